/*
 * Callback that receives a change code and an optional value from an observable.
 */
package com.brinedor.lock.screen.photoselector.uicomp;

public interface Observer
{
    public void onChanged(int type, Object param);
}
