/*
 * attach2Window adds a full-size instance to a container, and explode then reads the target view's
 * visible rect, picks random directions and speeds for 24 particles and runs a 600 ms animator
 * whose progress drives onDraw. The particles move out from the rect's centre while shrinking and
 * fading. Nothing is drawn while progress is 1, which is also its starting value.
 */
package com.brinedor.lock.screen.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

/** A transparent layer over a container that draws a burst of particles out of a view. */
public class ExplosionField extends View {

    private static final int PARTICLES = 24;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private float[] angles = new float[0];
    private float[] speeds = new float[0];
    private float centerX, centerY, radius, progress = 1f;

    public ExplosionField(Context context) {
        super(context);
        paint.setColor(0xFFFFFFFF);
    }

    public static ExplosionField attach2Window(ViewGroup container, Context context) {
        ExplosionField field = new ExplosionField(context);
        container.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    /** Bursts particles out of the centre of the view, fading over 600 ms. */
    public void explode(View view) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        int[] location = new int[2];
        getLocationOnScreen(location);
        View root = getRootView();
        int[] rootLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        // The global rect is in window coordinates, and subtracting this layer's offset from the
        // root view moves it into this view's coordinates: a layer 100 px below the root's top
        // turns a rect centred at y 500 into centerY 400.
        centerX = r.exactCenterX() - (location[0] - rootLocation[0]);
        centerY = r.exactCenterY() - (location[1] - rootLocation[1]);
        // Half the larger side, so a 40 by 80 view gives a radius of 40.
        radius = Math.max(r.width(), r.height()) / 2f;
        angles = new float[PARTICLES];
        speeds = new float[PARTICLES];
        for (int i = 0; i < PARTICLES; i++) {
            angles[i] = (float) (random.nextFloat() * Math.PI * 2);
            // Speed factors lie in [0.5, 1.5), so the particles spread unevenly.
            speeds[i] = 0.5f + random.nextFloat();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 1f) {
            return;
        }
        paint.setAlpha((int) (255 * (1f - progress)));
        for (int i = 0; i < angles.length; i++) {
            // Distance grows linearly with progress, so a particle of speed 1 approaches 1.5 times
            // the radius near the end.
            float d = radius * speeds[i] * progress * 1.5f;
            // Each particle shrinks from radius / 10 + 1 toward 1 px as progress grows.
            canvas.drawCircle(centerX + (float) Math.cos(angles[i]) * d, centerY + (float) Math.sin(angles[i]) * d,
                    radius / 10f * (1f - progress) + 1f, paint);
        }
    }
}
