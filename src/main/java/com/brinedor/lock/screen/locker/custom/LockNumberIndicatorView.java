/*
 * Lays out the row of PIN-progress dots in a 30dp-high, four-column GridLayout whose cells come
 * from an IndicatorGridAdapter built around this view. select, clearIndicator and clearAll reach
 * the dots by position through the indicators list. startAnimations shakes the first four dots
 * sideways at the same time. setInfos stores new theme infos and swaps in a fresh adapter.
 */
package com.brinedor.lock.screen.locker.custom;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.pattern.IndicatorInfo;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LockNumberIndicatorView extends FrameLayout {

    private GridLayout gridLayout;
    /**
     * Theme infos, assigned by setInfos before the new adapter is created.
     */
    List<IndicatorInfo> infos;

    /**
     * Starts empty in initViews; the index methods act only on positions already in it.
     */
    ArrayList<LockNumberIndicator>indicators= null;
    public LockNumberIndicatorView(Context context) {
        super(context);
        initViews();
    }

    public LockNumberIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LockNumberIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        indicators = new ArrayList<>();
        gridLayout = new GridLayout(getContext());
        gridLayout.setGridAdapter(new IndicatorGridAdapter(this));
        // Four columns, the same count that startAnimations shakes.
        gridLayout.columnCount = 4;
        gridLayout.spacing = 2;

        int height = PhoneCommonUtils.dip2px(getContext(), 30);

        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        layoutParams.gravity = Gravity.NO_GRAVITY;

        addView(gridLayout, layoutParams);

    }

    public void setInfos(List<IndicatorInfo> infos) {

        if (gridLayout != null) {
            this.infos = infos;

            gridLayout.removeAllViews();
            gridLayout.setGridAdapter(new IndicatorGridAdapter(this));

        }
    }

    /**
     * Needs at least four entries in indicators, otherwise get throws IndexOutOfBoundsException.
     * All four animators start together, and each runs a single 250 ms shake because a repeat
     * count of 0 means no repeat.
     */
    @SuppressLint("NewApi")
    public void startAnimations()
    {
        //第一个
        ObjectAnimator shakeAnimator = createShakeAnimator(indicators.get(0));

        shakeAnimator.setRepeatCount(0);
        shakeAnimator.start();
        //第2个
       final ObjectAnimator shakeAnimator2= createShakeAnimator(indicators.get(1));
        shakeAnimator2.setRepeatCount(0);

        shakeAnimator2.start();
        //第3个
        final ObjectAnimator shakeAnimator3 =createShakeAnimator(indicators.get(2));
        shakeAnimator3.setRepeatCount(0);
        shakeAnimator3.start();
        //第4个
        final ObjectAnimator shakeAnimator4 = createShakeAnimator(indicators.get(3));
        shakeAnimator4.setRepeatCount(0);
        shakeAnimator4.start();


    }

    /**
     * An index at or past the list size is ignored without error.
     */
    public void select(int index, String value, int color) {

        if (indicators != null && indicators.size()>index) {
            LockNumberIndicator indicator = indicators.get(index);
            indicator.select(value, color);
        }
    }

    public void clearIndicator(int index) {

        if (indicators != null && indicators.size()>index) {
            LockNumberIndicator indicator = indicators.get(index);
            indicator.clearSelection();
        }
    }

    /**
     * Clears every dot in list order through clearSelection, which also requests a redraw.
     */
    public void clearAll() {

        if(indicators != null){
            for(int i=0;i<indicators.size();i++){
                LockNumberIndicator indicator = indicators.get(i);
                indicator.clearSelection();
            }
        }
    }

    /**
     * The offset alternates between -width and +width at fractions 0.1 to 0.9, spaced 0.16 apart,
     * then returns to 0 so the view rests where it started. Over 250 ms each swing takes about 40
     * ms. width is the spacing_medium dimension in pixels.
     */
    @SuppressLint("NewApi")
    public static ObjectAnimator createShakeAnimator(View view) {


        int width = view.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
        Property<View, Float> propertyName = View.TRANSLATION_X;
        Keyframe keyframe = Keyframe.ofFloat(0,0);
        Keyframe keyframe1 = Keyframe.ofFloat(0.1f,-width);
        Keyframe keyframe2 = Keyframe.ofFloat(0.26f,width);
        Keyframe keyframe3 = Keyframe.ofFloat(0.42f,-width);
        Keyframe keyframe4 = Keyframe.ofFloat(0.58f,width);
        Keyframe keyframe5 = Keyframe.ofFloat(0.74f,-width);
        Keyframe keyframe6 = Keyframe.ofFloat(0.9f,width);
        Keyframe keyframe7 = Keyframe.ofFloat(1,0);

        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(propertyName, keyframe,keyframe1,keyframe2,keyframe3,keyframe4,keyframe5,keyframe6,keyframe7);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holder);
        objectAnimator.setDuration(250);

        return objectAnimator;
    }
}
