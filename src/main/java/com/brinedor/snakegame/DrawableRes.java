/*
 * Holds the single drawable resource id, snake_background, as an int constant.
 */
package com.brinedor.snakegame;

public final class DrawableRes {

    public static final int snake_background = 2131165184;

}
