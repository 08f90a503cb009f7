/*
 * Turns weather JSON answers into WeatherInfo objects. parseCurrent builds one object from a
 * current-conditions answer. parseHourly and parseDaily build one object per element of the "list"
 * array and also publish that list through hourlyList or dailyList. Each parser resolves a place
 * name from the top-level "coord" pair through LocationRequestManager, turns second timestamps
 * into milliseconds, and maps the icon code of the first "weather" element to display names
 * through maps each instance builds on first use. JSON errors are printed and give a null result.
 */
package com.welvolio.pluginweatherlib.weather;

import android.content.Context;

import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.pluginweatherlib.location.LocationRequestManager;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.welvolio.lockerboxlib.utils.JsonUtil.getJSONArray;
import static com.welvolio.lockerboxlib.utils.JsonUtil.getJSONDouble;
import static com.welvolio.lockerboxlib.utils.JsonUtil.getJSONFloat;
import static com.welvolio.lockerboxlib.utils.JsonUtil.getJSONLong;
import static com.welvolio.lockerboxlib.utils.JsonUtil.getJSONObject;
import static com.welvolio.lockerboxlib.utils.JsonUtil.getJSONValue;

/**
 * Serializable so a parsed reading can be passed whole; the icon maps are ordinary fields, so any
 * map already built travels with the object.
 */
public class WeatherInfo implements Serializable {

	private static final long serialVersionUID = -8904942653692087607L;
	/**
	 * Used only by parseDaily; parseCurrent and parseHourly create their own formatters on each
	 * call.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * static lists for hourly and daily data
	 */
	public static List<WeatherInfo> hourlyList;
	/**
	 * parseHourly and parseDaily replace these lists on each call, even when json is null. In that
	 * case the method returns null but the list is left empty. Each call adds to and returns its own
	 * new list, so two answers parsed at once on two threads keep their entries apart.
	 */
	public static List<WeatherInfo> dailyList;

	/**
	 * public members
	 */
	public String time;
	public String description;
	public String iconType;
	public String iconName;
	public String iconNameDetailed;
	public String location;
	public String main;
	/**
	 * windDeg is set only by parseCurrent and parseDaily; any value missing from the JSON stays 0.
	 */
	public float pressure, humidity, temp, tempMin, tempMax, windSpeed, windDeg;
	/**
	 * Filled by parseCurrent and parseHourly from temp taken as Celsius; parseDaily leaves it 0.
	 */
	public float tempFahrenheit;
	public String dateText;

	/**
	 * members to hold endpoint icon names
	 */
	protected Map<String, String> simpleIcons = null;
	private Map<String, String> iconNames = null;
    private Map<String, String> detailedIconNames = null;
	/**
	 * Epoch milliseconds, set only by parseCurrent from the seconds in "sys"; 0 when that object
	 * is absent.
	 */
	public long sunrise,sunset;

	/**
	 * Example: 100 gives 100*9/5+32 = 212. The parsers repeat the same formula inline instead of
	 * calling this.
	 */
	public static float toFahrenheit(float celcius) {
		return celcius * 9f / 5f + 32f;
	}

	/**
	 * Returns null when json is null, has no "weather" key, or a JSONException is thrown.
	 * Otherwise every section is optional, and a missing one leaves its fields at their defaults.
	 */
	public static WeatherInfo parseCurrent(JSONObject json, Context context) {
		try {
			if (json != null) {
				if (json.has("weather")) {
					WeatherInfo weather = new WeatherInfo();
					if (json.has("coord")) {
						JSONObject coord = getJSONObject(json, "coord");
						double lon = getJSONDouble(coord, "lon");
						double lat = getJSONDouble(coord, "lat");
						// Reverse lookup of the city name from the coordinates; display_location
						// just below replaces it when present.
						weather.location = LocationRequestManager.getInstance().getCityName(lat, lon, context);
					}
					if (json.has("display_location"))
						weather.location = json.getString("display_location");
					if (json.has("dt")) {
						Long time = getJSONLong(json, "dt");
						// dt is epoch seconds, so times 1000 gives milliseconds: 1700000000
						// becomes 1700000000000, shown as hour and minute in the device's time
						// zone.
						weather.time = new SimpleDateFormat("HH:mm").format(time * 1000);
						LogUtils.v("WeatherTime", "get weather time from json = " + time.toString() + " = " + weather.time);
					}
					if (json.has("weather")) {
						JSONArray details = getJSONArray(json, "weather");
						// Only the first condition entry is read, and the "main" temperatures are
						// read only inside this branch, so an empty weather array leaves them 0 as
						// well.
						if (details != null && details.length() > 0) {
							JSONObject arr = details.getJSONObject(0);
							String iconCode = getJSONValue(arr, "icon");
							// A code missing from a map gives a null name here and in the two
							// lookups below.
							weather.iconType = weather.getSimpleIcons().get(iconCode);
							weather.main = getJSONValue(arr, "main");

                            weather.iconName = weather.getIconNames().get(iconCode);
                            weather.iconNameDetailed = weather.getDetailedIconNames().get(iconCode);

							weather.description = getJSONValue(arr, "description");
							if (json.has("main")) {
								JSONObject obj = getJSONObject(json, "main");
								weather.pressure = getJSONFloat(obj, "pressure");
								weather.humidity = getJSONFloat(obj, "humidity");
								weather.temp = getJSONFloat(obj, "temp");
								weather.tempMax = getJSONFloat(obj, "temp_max");
								weather.tempMin = getJSONFloat(obj, "temp_min");
								// e.g. temp 20 gives 20*9/5+32 = 68.
								weather.tempFahrenheit = weather.temp * 9 / 5 + 32;
							}
						}
					}
					if (json.has("wind")) {
						JSONObject wind = getJSONObject(json, "wind");
						// When the wind object is null, windDeg keeps its default of 0.
						if (wind != null) {
							weather.windSpeed = getJSONFloat(wind, "speed");
							weather.windDeg = getJSONFloat(wind, "deg");
						} else
							weather.windSpeed = 0;

					}
					if(json.has("sys")){
						JSONObject sys = getJSONObject(json, "sys");
						if(sys != null){
							// Seconds become milliseconds, the unit java.util.Date uses.
							weather.sunrise = getJSONLong(sys, "sunrise")*1000;
							weather.sunset = getJSONLong(sys, "sunset")*1000;
						}
					}
					return weather;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static List<WeatherInfo> parseHourly(JSONObject json, Context context) {
		// hours and hourlyList are the same object, so entries added before a JSONException stay
		// in hourlyList even though null is returned.
		List<WeatherInfo> hours = hourlyList = new ArrayList<WeatherInfo>();
		if (json != null) {
			try {
				JSONArray list = getJSONArray(json, "list");
				for (int i = 0; i < list.length(); i++) {
					WeatherInfo weather = new WeatherInfo();
					// coord and display_location are read from the top-level object, so every
					// entry gets the same location, and the lookup runs again on each pass.
					if (json.has("coord")) {
						JSONObject coord = getJSONObject(json, "coord");
						double lon = getJSONDouble(coord, "lon");
						double lat = getJSONDouble(coord, "lat");
						weather.location = LocationRequestManager.getInstance().getCityName(lat, lon, context);
					}
					if (json.has("display_location"))
						weather.location = json.getString("display_location");
					JSONObject jsonObject = (JSONObject) list.get(i);
					if (jsonObject.has("weather")) {
						JSONArray details = getJSONArray(jsonObject, "weather");
						if (details != null && details.length() > 0) {
							JSONObject arr = details.getJSONObject(0);
							// Unlike parseCurrent, this parser does not fill iconName,
							// iconNameDetailed or description.
							String iconCode = getJSONValue(arr, "icon");
							weather.iconType = weather.getSimpleIcons().get(iconCode);
							weather.main = getJSONValue(arr, "main");
							if (jsonObject.has("main")) {
								JSONObject obj = getJSONObject(jsonObject, "main");
								weather.pressure = getJSONFloat(obj, "pressure");
								weather.humidity = getJSONFloat(obj, "humidity");
								weather.temp = getJSONFloat(obj, "temp");
								weather.tempMax = getJSONFloat(obj, "temp_max");
								weather.tempMin = getJSONFloat(obj, "temp_min");
								weather.tempFahrenheit = weather.temp * 9 / 5 + 32;
							}
						}
					}
					if (jsonObject.has("wind")) {
						JSONObject wind = getJSONObject(jsonObject, "wind");
						if (wind != null)
							weather.windSpeed = getJSONFloat(wind, "speed");
						else
							weather.windSpeed = 0;
					}
					// dt_txt is UTC; dateText holds the slot's time in the device's time zone, as the
					// views read it.
					weather.dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(getJSONLong(jsonObject, "dt") * 1000));
                    hours.add(weather);
				}
				return hours;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static List<WeatherInfo> parseDaily(JSONObject json, Context context) {
		// Shares its list the same way parseHourly does: dailyList keeps the entries added before
		// a JSONException.
		List<WeatherInfo> days = dailyList = new ArrayList<WeatherInfo>();
		if (json != null) {
			try {
				JSONArray list = getJSONArray(json, "list");
				for (int i = 0; i < list.length(); i++) {
					WeatherInfo weather = new WeatherInfo();
					// There is no display_location override here, so the name comes only from the
					// reverse lookup, and only when coord is present.
					if (json.has("coord")) {
						JSONObject coord = getJSONObject(json, "coord");
						double lon = getJSONDouble(coord, "lon");
						double lat = getJSONDouble(coord, "lat");
						weather.location = LocationRequestManager.getInstance().getCityName(lat, lon, context);
					}
					JSONObject jsonObject = (JSONObject) list.get(i);
					if (jsonObject.has("weather")) {
						JSONArray details = getJSONArray(jsonObject, "weather");
						if (details != null && details.length() > 0) {
							JSONObject arr = details.getJSONObject(0);
							String iconCode = getJSONValue(arr, "icon");
							weather.iconType = weather.getSimpleIcons().get(iconCode);
							weather.main = getJSONValue(arr, "main");
						}
					}

					// Daily entries nest temperatures in a "temp" object with "max" and "min"
					// keys. Pressure, humidity, wind direction and wind speed sit directly on the
					// entry.
					if (jsonObject.has("temp")) {
						JSONObject obj = getJSONObject(jsonObject, "temp");
						weather.temp = getJSONFloat(obj, "temp");
						weather.tempMax = getJSONFloat(obj, "max");
						weather.tempMin = getJSONFloat(obj, "min");
					}
					weather.pressure = getJSONFloat(jsonObject, "pressure");
					weather.humidity = getJSONFloat(jsonObject, "humidity");
					weather.windDeg = getJSONFloat(jsonObject, "deg");
					weather.windSpeed = getJSONFloat(jsonObject, "speed");
					
					// dt is padded with trailing zeros up to 13 digits. "1700000000" gets three
					// zeros and becomes 1700000000000 ms; a 13-digit value is left as it is, and a
					// longer one is never cut.
					String dt = getJSONLong(jsonObject, "dt").longValue()+"";
					// convert  second dt to millisecond
					int len = 13-dt.length();
					for(int j=0;j<len;j++){
						dt+="0";
					}
					// A parse failure is printed and leaves dateText null, but the entry is still
					// added to the list.
					try {
						long timestamp = Long.parseLong(dt);
						Date d = new Date(timestamp);
						weather.dateText = dateFormat.format(d);
					} catch (Exception e) {
						e.printStackTrace();
					}
					days.add(weather);
				}
				return days;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Built on the first call for each instance, then reused. Keys are the two digits of a
	 * condition plus d for day or n for night. Night codes map to nt_ names where a night variant
	 * exists; the rain and snow codes share one name for day and night.
	 */
	public Map<String, String> getSimpleIcons() {
		if (simpleIcons == null) {
			simpleIcons = new HashMap<String, String>(50);
			simpleIcons.put("01d", "clear");
			simpleIcons.put("01n", "nt_clear");
			simpleIcons.put("02d", "partlysunny");
			simpleIcons.put("02n", "nt_partlysunny");
			simpleIcons.put("03d", "cloudy");
			simpleIcons.put("03n", "nt_cloudy");
			simpleIcons.put("04d", "mostlycloudy");
			simpleIcons.put("04n", "nt_mostlycloudy");
			simpleIcons.put("09d", "rain");
			simpleIcons.put("09n", "rain");
			simpleIcons.put("10d", "rain");
			simpleIcons.put("10n", "rain");
			simpleIcons.put("11d", "tstorms");
			simpleIcons.put("11n", "nt_tstorms");
			simpleIcons.put("13d", "snow");
			simpleIcons.put("13n", "snow");
			simpleIcons.put("50d", "fog");
			simpleIcons.put("50n", "nt_fog");
		}
		return simpleIcons;
	}

	/**
	 * Takes the same 18 codes. Only the clear and cloud groups separate day from night, and 02d
	 * through 04d all give clouds_day.
	 */
	public Map<String, String> getIconNames() {
		if (iconNames == null) {
			iconNames = new HashMap<String, String>();
			iconNames.put("01d", "clear_day");
			iconNames.put("01n", "clear_night");
			iconNames.put("02d", "clouds_day");
			iconNames.put("02n", "clouds_night");
			iconNames.put("03d", "clouds_day");
			iconNames.put("03n", "clouds_night");
			iconNames.put("04d", "clouds_day");
			iconNames.put("04n", "clouds_night");
			iconNames.put("09d", "shower_rain");
			iconNames.put("09n", "shower_rain");
			iconNames.put("10d", "rain");
			iconNames.put("10n", "rain");
			iconNames.put("11d", "thunderstorm");
			iconNames.put("11n", "thunderstorm");
			iconNames.put("13d", "snow");
			iconNames.put("13n", "snow");
			iconNames.put("50d", "mist");
			iconNames.put("50n", "mist");
		}
		return iconNames;
	}

    /**
     * Gives every group separate day and night names; the thunderstorm codes 11d and 11n share
     * rain_day and rain_night.
     */
    public Map<String, String> getDetailedIconNames() {
        if(detailedIconNames == null){
            detailedIconNames = new HashMap<String, String>();
            detailedIconNames.put("01d", "clear_day");
            detailedIconNames.put("01n", "clear_night");
            detailedIconNames.put("02d", "clouds_day");
            detailedIconNames.put("02n", "clouds_night");
            detailedIconNames.put("03d", "clouds_day");
            detailedIconNames.put("03n", "clouds_night");
            detailedIconNames.put("04d", "clouds_day");
            detailedIconNames.put("04n", "clouds_night");
            detailedIconNames.put("09d", "rain_day");
            detailedIconNames.put("09n", "rain_night");
            detailedIconNames.put("10d", "rain_day");
            detailedIconNames.put("10n", "rain_night");
            detailedIconNames.put("11d", "rain_day");
            detailedIconNames.put("11n", "rain_night");
            detailedIconNames.put("13d", "snow_day");
            detailedIconNames.put("13n", "snow_night");
            detailedIconNames.put("50d", "mist_day");
            detailedIconNames.put("50n", "mist_night");
        }
        return detailedIconNames;
    }
}
