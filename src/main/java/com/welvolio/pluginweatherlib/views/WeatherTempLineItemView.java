/*
 * Compound item view that inflates a layout into itself. The layout holds a date text, a week text
 * and a SimpleDraweeView icon. Callers get the three children through the getters and fill them
 * in. Every constructor goes through initView, so the children are looked up once, at
 * construction.
 */
package com.welvolio.pluginweatherlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvolio.pluginweatherlib.IdRes;
import com.welvolio.pluginweatherlib.R;

public class WeatherTempLineItemView extends FrameLayout {

    private TextView dateText;
    private TextView weekText;
    private SimpleDraweeView weatherIconView;

    public WeatherTempLineItemView(Context context) {
        super(context);
        initView(context);
    }

    public WeatherTempLineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherTempLineItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with attachToRoot set to true, so its views become children of
        // this frame, and the findViewById calls on this view find them. A getter returns null if
        // the layout has no view with its id.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_weather_temp_line_item, this, true);
        dateText = (TextView)findViewById(IdRes.txt_date);
        weekText = (TextView)findViewById(IdRes.txt_week);
        weatherIconView = (SimpleDraweeView)findViewById(IdRes.img_weather_icon);
    }

    public TextView getTxtDate(){
        return dateText;
    }
    public TextView getTxtWeek(){
        return weekText;
    }
    public SimpleDraweeView getImgWeatherIcon(){
        return weatherIconView;
    }

}
