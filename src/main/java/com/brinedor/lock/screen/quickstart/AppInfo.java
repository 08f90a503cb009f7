package com.brinedor.lock.screen.quickstart;

/**
 * One launcher app in the pickers: its package, its label and whether the user picked it.
 */
public class AppInfo {
    private String packageName;
    private String label;
    private boolean selected = false;

    public AppInfo() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
