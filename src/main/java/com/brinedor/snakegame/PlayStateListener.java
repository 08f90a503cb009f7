/*
 * Updates the ControlView play/pause icon when the SnakeView mode changes. Mode 100 shows the
 * pause icon, 101 and 102 show the play icon, and 102 also opens the score dialog; any other mode
 * changes nothing.
 */
package com.brinedor.snakegame;

class PlayStateListener implements SnakeModeListener {
    final ControlView view;

    PlayStateListener(ControlView view) {
        this.view = view;
    }

    @Override
    public void onModeChanged(final int mode) {

        switch (mode) {
            case 100:
                if (view.playPauseButton != null)
                    view.playPauseButton.setImageResource(R.drawable.ic_pause);

                break;
            case 101:
                if (view.playPauseButton != null)
                    view.playPauseButton.setImageResource(R.drawable.ic_play);
                break;
            case 102:
                // The dialog opens before the null check, so it appears even when no button
                // exists.
                view.showScoreDialog();
                if (view.playPauseButton != null)
                    view.playPauseButton.setImageResource(R.drawable.ic_play);
                break;
        }

    }
}
