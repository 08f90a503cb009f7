/*
 * Compound wind item view. Every constructor inflates a layout into this frame and looks up its
 * speed and degree TextViews once. Callers reach the two TextViews through the getters and fill
 * them in.
 */
package com.welvolio.pluginweatherlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvolio.pluginweatherlib.IdRes;
import com.welvolio.pluginweatherlib.R;

public class WeatherWindItemView extends FrameLayout {

    private TextView speedText;
    private TextView degreeText;

    public WeatherWindItemView(Context context) {
        super(context);
        initView(context);
    }

    public WeatherWindItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherWindItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is attached to this frame, so the findViewById calls below search its
        // children and return null for an id the layout lacks.
        inflater.inflate(R.layout.view_weather_temp_speed_item, this, true);
        speedText = (TextView)findViewById(IdRes.txt_speed);
        degreeText = (TextView)findViewById(IdRes.txt_deg);
    }

    public TextView getHtvWindDegree(){
        return degreeText;
    }

    public TextView getHtvWindSpeed(){
        return speedText;
    }

}
