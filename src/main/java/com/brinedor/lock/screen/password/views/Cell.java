package com.brinedor.lock.screen.password.views;

/**
 * One point of the pattern grid: its centre in view pixels and its state.
 */
class Cell {
    static final int NORMAL = 0;
    static final int SELECTED = 1;
    static final int ERROR = 2;

    float x;
    float y;
    int state = NORMAL;

    Cell(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Straight-line distance between the two centres.
     */
    float distanceTo(Cell other) {
        return (float) Math.hypot(x - other.x, y - other.y);
    }
}
