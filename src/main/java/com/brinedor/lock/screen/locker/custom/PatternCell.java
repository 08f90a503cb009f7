/*
 * Holds a fixed row and column pair; its constructor is package-private, so only code in this
 * package creates cells.
 */
package com.brinedor.lock.screen.locker.custom;

/**
 * One point of LockPatternView's 3 x 3 grid.
 */
public class PatternCell {
    private final int row;
    private final int column;

    PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
