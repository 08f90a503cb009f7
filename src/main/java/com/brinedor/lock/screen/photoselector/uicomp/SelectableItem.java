package com.brinedor.lock.screen.photoselector.uicomp;

/**
 * One entry of the selector's grid. Each change tells the observers (the grid cell) which part
 * changed: 1 selection state, 2 number, 3 checked badge.
 */
public class SelectableItem extends WeakObservable {

    private boolean selected;

    private boolean selectable = true;

    /**
     * Position in the selection, counted from 1; 0 shows no number.
     */
    private int number;

    private boolean marked;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean s) {
        if (selected != s) {
            selected = s;
            notifyObservers(1, null);
        }
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean s) {
        if (selectable != s) {
            selectable = s;
            notifyObservers(1, null);
        }
    }

    public boolean hasNumber() {
        return number > 0;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int n) {
        if (number != n) {
            number = n;
            notifyObservers(2, null);
        }
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean m) {
        if (marked != m) {
            marked = m;
            notifyObservers(3, null);
        }
    }
}
