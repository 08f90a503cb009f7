/*
 * Writes each elapsed-seconds value from SnakeView's second-passed callback into ControlView's
 * duration label as minutes and seconds.
 */
package com.brinedor.snakegame;

class DurationUpdater implements ValueListener {
    final ControlView controlView;

    DurationUpdater(ControlView controlView)
    {
        this.controlView = controlView;
    }

    @Override
    public void onValueChanged(int data) {
        controlView.durationText.setText(Utility.formatDuration(controlView.context, data));
    }
}
