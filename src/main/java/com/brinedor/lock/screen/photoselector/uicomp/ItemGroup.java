/*
 * Base for a selectable item that also holds an ordered list of child items and supplies a title;
 * both getters return the live list, so changes made by callers affect the group.
 */
package com.brinedor.lock.screen.photoselector.uicomp;

import java.util.ArrayList;

public abstract class ItemGroup extends SelectableItem {

    protected ArrayList<SelectableItem> children = new ArrayList<>(5);


    public final ArrayList<? extends SelectableItem> getChildren() {
        return children;
    }

    public void addChild(SelectableItem child) {
        children.add(child);
    }

    public ArrayList<SelectableItem> getChildList() {
        return children;
    }

    public abstract String getTitle();

}
