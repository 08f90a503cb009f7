/*
 * Keeps one boolean and redraws whenever it is set. This class adds no touch handling, so the
 * state only changes through setSwitchState.
 */
package com.brinedor.lock.screen.locker.custom.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb; its owner sets the state.
 */
public class SwitchButton extends View {
    private boolean switchOn = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitchState(boolean on) {
        switchOn = on;
        invalidate();
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        // The track fills the whole view, and radius h/2 makes its ends semicircles; a 100 x 40
        // view gets radius 20.
        track.set(0, 0, getWidth(), h);
        paint.setColor(switchOn ? Color.rgb(76, 217, 100) : Color.rgb(200, 200, 200));
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The thumb centre sits h/2 in from the right edge when on and from the left edge when
        // off. Radius h/2 - 2 leaves a 2 px ring of track, so a 40 px high view gets a thumb of
        // radius 18.
        float cx = switchOn ? getWidth() - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 2, paint);
    }
}
