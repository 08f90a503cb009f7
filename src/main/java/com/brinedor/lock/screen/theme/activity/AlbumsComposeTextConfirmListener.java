/*
 * Confirms a text edit on the compose fragment: it copies the editor's text into the info layer's
 * currently selected decoration, shows the activity's edit button again, then hides the keyboard
 * and the editor bar.
 */
package com.brinedor.lock.screen.theme.activity;

import android.view.View;

class AlbumsComposeTextConfirmListener implements View.OnClickListener {

    final AlbumsComposeFragement fragment;
    AlbumsComposeTextConfirmListener(final AlbumsComposeFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {

        this.fragment.infoLayerView.setCurSelectedDecorateText(this.fragment.textEditor.getText().toString());

        // The text is applied even when the fragment has no activity; only the button step is
        // skipped.
        if (this.fragment.activity != null) {
            this.fragment.activity.setEditButtonVisible(true);
        }

        this.fragment.hideKeyboard(this.fragment.textEditor);
        this.fragment.textEditor.clearFocus();
        this.fragment.textEditorBar.setVisibility(View.INVISIBLE);
    }
}
