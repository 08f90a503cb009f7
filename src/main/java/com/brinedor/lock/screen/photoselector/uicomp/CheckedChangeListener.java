/*
 * Copies a checkbox's checked state into the SelectableItem held by an EncryptItemView, doing
 * nothing while that view has no item.
 */
package com.brinedor.lock.screen.photoselector.uicomp;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{

    final EncryptItemView view;

    CheckedChangeListener(EncryptItemView view)
    {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b)
    {
        // The item is read when the event fires, so a view that has been given another item
        // updates the new one.
        if (view.item != null)
        {
            view.item.setSelected(b);
        }
    }
}
