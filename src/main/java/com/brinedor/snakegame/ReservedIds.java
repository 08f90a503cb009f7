/*
 * Declares an empty final class with no fields or methods.
 */
package com.brinedor.snakegame;

public final class ReservedIds {
}
