/*
 * Shows a list of hourly WeatherInfo entries as rows with an hour, a temperature and an icon
 * loaded from assets. getView reuses rows through an HourViewHolder stored as the view's tag. It
 * reformats each entry's dateText to hours and minutes, writes the temperature in the unit picked
 * by the stored preference, and hands the icon to Fresco. The unit preference is read once in the
 * constructor, so a changed setting shows only in a newly built adapter.
 */
package com.welvolio.pluginweatherlib.views;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;
import com.welvolio.pluginweatherlib.R;
import com.welvolio.pluginweatherlib.utils.Constants;
import com.welvolio.pluginweatherlib.weather.WeatherInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HourWeatherAdapter extends ArrayAdapter<WeatherInfo> {

    private SimpleDateFormat inputFormat;
    private SimpleDateFormat hourFormat;
    private int unitMode = 0;
    private LayoutInflater inflater;

    public HourWeatherAdapter(Context context, List<WeatherInfo> objects) {
        super(context, R.layout.view_weather_hour_item, objects);
        // The input pattern is yyyy-MM-dd HH:mm and only the HH:mm part is kept for display, so
        // the date part of each entry is dropped.
        inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        hourFormat = new SimpleDateFormat("HH:mm");
        unitMode = PreferencesUtils.getUserDefaultInteger(Constants.CurrentWeatherTemperatureUnit, 0, context);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override public View getView(int position, View view, ViewGroup parent) {

        HourViewHolder holder;
        // A null view means there is no row to reuse, so a new one is inflated and its holder is
        // stored as the tag; otherwise the stored holder is taken back.
        if (view == null) {
            view = inflater.inflate(R.layout.view_weather_hour_item, parent, false);
            holder = new HourViewHolder();
            holder.hourText = (TextView) view.findViewById(R.id.hour_text);
            holder.tempText = (TextView) view.findViewById(R.id.temp_text);
            holder.iconView = (SimpleDraweeView) view.findViewById(R.id.item_icon);
            view.setTag(holder);
        } else {
            holder = (HourViewHolder) view.getTag();
        }

        String dateTime = getItem(position).dateText;
        // A dateText that is null or doesn't match the input pattern throws here. The temperature
        // and icon for that row are then skipped too, and the exception is only printed.
        try {
            Date date = inputFormat.parse(dateTime);
            holder.hourText.setText(hourFormat.format(date));

            setTemperatureText(holder.tempText, getItem(position));

            // With no icon type, the temperature text that was just set is replaced by N/A and no
            // image is requested.
            if (getItem(position).iconType == null ||getItem(position).iconType.equals("")){
                 holder.tempText.setText("N/A");
            }else {
                Uri uri = Uri.parse("asset:///weather/" + getItem(position).iconType + ".png");
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .build();
                holder.iconView.setController(controller);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Mode 0 follows the locale (Celsius for simplified Chinese, Fahrenheit otherwise), 1 forces Celsius and
     * 2 forces Fahrenheit. Any other value leaves the text unchanged. The cast truncates toward
     * zero, so 21.9 shows as 21°C.
     */
    private void setTemperatureText(TextView textView, WeatherInfo info) {
        if (unitMode == 0) {
            if (PhoneCommonUtils.IsSimpleChinese()) {
                textView.setText((int) info.temp + "°C");
            } else {
                textView.setText((int)(WeatherInfo.toFahrenheit(info.temp)) + "°F");
            }
        } else if (unitMode == 1) {
            textView.setText((int) info.temp + "°C");
        } else if (unitMode == 2) {
            textView.setText((int)(WeatherInfo.toFahrenheit(info.temp)) + "°F");
        }
    }
}
