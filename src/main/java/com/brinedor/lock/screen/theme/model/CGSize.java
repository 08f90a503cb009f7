/*
 * A plain holder of two floats, both zero when made with no arguments.
 */
package com.brinedor.lock.screen.theme.model;

/** A width and height. */
public class CGSize {

    public float width;
    public float height;

    public CGSize() {
    }

    public CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
