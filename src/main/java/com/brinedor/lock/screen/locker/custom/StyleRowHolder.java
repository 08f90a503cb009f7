/*
 * View holder that keeps a grid row's left and right style item views.
 */
package com.brinedor.lock.screen.locker.custom;

class StyleRowHolder {

    public PasswordStyleItemView leftItem;
    public PasswordStyleItemView rightItem;

}
