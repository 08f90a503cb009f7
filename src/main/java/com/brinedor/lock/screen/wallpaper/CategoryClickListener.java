/*
 * Declares no methods; the category view hands one to each wallpaper adapter it builds.
 */
package com.brinedor.lock.screen.wallpaper;

public interface CategoryClickListener {
}
