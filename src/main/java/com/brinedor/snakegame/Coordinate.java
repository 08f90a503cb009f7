/*
 * A grid cell in tile units, tied to a SnakeView whose offsets and tile size toRect uses to map
 * the cell to pixels. Equality compares only x and y, so cells belonging to different views can
 * still be equal.
 */
package com.brinedor.snakegame;

import android.graphics.Rect;

class Coordinate {
    final SnakeView view;
    private int x;
    private int y;

    public Coordinate(SnakeView view, int x, int y) {
        this.view = view;
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Example: offsetX 10, offsetY 0, tileSize 20 and cell (2,3) give left 50, top 60, right 70
     * and bottom 80; any fractional part of the offsets is dropped before adding.
     */
    public Rect toRect() {
        return new Rect((int) view.offsetX + x * view.tileSize,
                (int) view.offsetY + y * view.tileSize,
                (int) view.offsetX + (x + 1) * view.tileSize,
                (int) view.offsetY + (y + 1) * view.tileSize);
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof Coordinate) {
            Coordinate in = (Coordinate) o;
            return x == in.getX() && y == in.getY();
        }
        return false;
    }


    @Override
    public String toString() {
        return "Coordinate{" +
                "mX=" + x +
                ", mY=" + y +
                '}';
    }
}
