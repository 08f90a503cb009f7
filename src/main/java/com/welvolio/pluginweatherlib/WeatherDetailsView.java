/*
 * Shows the weather plugin's detail screen: it inflates its layout, binds child views, sets up a
 * slide-in settings menu with five preference-backed switches, wires pull-to-refresh and asks
 * DataFetchService for data. Results come back through EventBus on the main thread: onWeatherEvent
 * routes each WeatherResult to the current, hourly or daily renderer, and onLocationEvent reacts
 * to string messages. The loaded flag marks the change from the spinning loading screen to the
 * content, after which restoreToggles re-hides switched-off sections. Events reach the handlers
 * only after onCreate registers the view; onResume and onPause start and stop the weather
 * animation.
 */
package com.welvolio.pluginweatherlib;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.welvolio.lockerboxlib.plugin.PluginLifecycle;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;
import com.welvolio.lockerboxlib.utils.TimeDateUtils;
import com.welvolio.pluginweatherlib.service.DataFetchService;
import com.welvolio.pluginweatherlib.utils.AnimationUtils;
import com.welvolio.pluginweatherlib.utils.Constants;
import com.welvolio.pluginweatherlib.views.HorizontalListView;
import com.welvolio.pluginweatherlib.views.HourWeatherAdapter;
import com.welvolio.pluginweatherlib.views.ObservableScrollView;
import com.welvolio.pluginweatherlib.views.SunRiseSetAnimationView;
import com.welvolio.pluginweatherlib.views.WeatherRefreshPtrHeader;
import com.welvolio.pluginweatherlib.views.WeatherTempLineItemView;
import com.welvolio.pluginweatherlib.views.WeatherTemperatureLineView;
import com.welvolio.pluginweatherlib.views.WeatherWindItemView;
import com.welvolio.pluginweatherlib.weather.WeatherAnimation;
import com.welvolio.pluginweatherlib.weather.WeatherInfo;
import com.welvolio.pluginweatherlib.weather.WeatherResult;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherDetailsView extends RelativeLayout implements PluginLifecycle {

    String logTag = "WeatherDetailsView";

    private ImageView backButton;
    private ImageView menuButton;
    /**
     * Each switch mirrors one boolean preference; restoreToggles sets it from that preference
     * together with the visibility of the section it controls.
     */
    private SwitchButton dailyWeatherToggle, weekWeatherToggle, airConditionToggle, windConditionToggle, sunToggle;

    private TextView dailyWeatherLabel, weekWeatherLabel, airDetailsLabel, windDetailsLabel, sunDetailsLabel;
    private LinearLayout settingMenuLayout, weekLayout, weekDetailsLayout, weekWindLayout;
    private RelativeLayout airDetailsLayout, windDetailsLayout;
    private HorizontalListView dailyListView;

    private TextView temperatureText, updateTimeText, weatherDetailsText, locationText, minMaxTempText, humidityText, humidityValueText, pressureText, pressureValueText,
            windDirectionText, windDegreeText;
    private SimpleDraweeView weatherIconView;

    SunRiseSetAnimationView sunRiseSetView;

    /**
     * Formats and parses times truncated to the hour: the digits in ":00:00" are literal text, so
     * 14:37 is written as hour 14 followed by ":00:00", and parsing requires that literal suffix.
     * It uses the default locale and time zone.
     */
    private SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
    /**
     * Parses dateText for the week columns; DateFormat.parse(String) need not consume the whole
     * string, so hour-format text parses too, its minutes read as 00 and the trailing ":00"
     * ignored.
     */
    private SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Month without padding and day padded to two digits, so month 3, day 5 prints as 3/05.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("M/dd");

    /**
     * False until the first non-empty WeatherResult arrives; only onWeatherEvent sets it, to true,
     * so it flips once per instance, and onResume shows the loading screen and refetches only
     * while it is still false.
     */
    private boolean loaded = false;

    private WeatherTemperatureLineView temperatureLineView;
    /**
     * 温度单位
     */
    private int temperatureUnit = 0;

    /**
     * 下拉刷新
     */
    private PtrFrameLayout refreshFrame = null;

    private ObservableScrollView scrollView = null;

    /**
     * Same object as weatherAnimation, kept through its AnimationStateListener type; assigned in
     * bindViews right after the lookup.
     */
    AnimationStateListener helper = null;
    private WeatherAnimation weatherAnimation;

    /**
     * Latest forecast list and current conditions from onWeatherEvent, which assigns them inside
     * its branch conditions.
     */
    private List<WeatherInfo> weatherList = null;
    private WeatherInfo currentWeather = null;

    /**
     * Every constructor inflates the layout and, through bindViews, immediately requests weather
     * data.
     */
    public WeatherDetailsView(Context context) {
        super(context);
        initView(context);
    }

    public WeatherDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, which the
     * findViewById calls in bindViews depend on, so inflation must come first.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_weather_details, this, true);
        bindViews(context);
    }

    private void bindViews(Context context) {
        temperatureText = (TextView) findViewById(R.id.tv_temperature);
        updateTimeText = (TextView) findViewById(R.id.tv_weather_update_time);
        weatherIconView = (SimpleDraweeView) findViewById(R.id.img_view_weather_details);
        weatherDetailsText = (TextView) findViewById(R.id.tv_weather_details);
        locationText = (TextView) findViewById(R.id.weather_location_view);
        minMaxTempText = (TextView) findViewById(R.id.tv_min_max_temperature);

        airDetailsLabel = (TextView) findViewById(R.id.tv_weather_air_details_label);
        airDetailsLayout = (RelativeLayout) findViewById(R.id.layout_weather_air_details);
        humidityText = (TextView) findViewById(R.id.tv_humidity);
        humidityValueText = (TextView) findViewById(R.id.tv_humidity_num);
        pressureText = (TextView) findViewById(R.id.tv_pressure);
        pressureValueText = (TextView) findViewById(R.id.tv_pressure_num);

        windDetailsLabel = (TextView) findViewById(R.id.tv_weather_wind_details_label);
        windDetailsLayout = (RelativeLayout) findViewById(R.id.layout_weather_wind_details);
        windDirectionText = (TextView) findViewById(R.id.tv_wind_direction);
        windDegreeText = (TextView) findViewById(R.id.tv_wind_degree);

        dailyWeatherLabel = (TextView) findViewById(R.id.tv_daily_weather_label);
        dailyListView = (HorizontalListView) findViewById(R.id.list_weather_daily);
        // Hidden here, but restoreToggles below shows it again when the daily preference is on,
        // which is the default.
        dailyListView.setVisibility(View.GONE);
        weekWeatherLabel = (TextView) findViewById(R.id.tv_week_weather_label);
        weekLayout = (LinearLayout) findViewById(R.id.layout_weather_week);
        weekDetailsLayout = (LinearLayout) findViewById(R.id.layout_weather_details_week);
        weekWindLayout = (LinearLayout) findViewById(R.id.layout_weather_wind_week);
        temperatureLineView = (WeatherTemperatureLineView) findViewById(R.id.weather_temperature_line_view);

        sunDetailsLabel = (TextView) findViewById(R.id.tv_weather_sun_details_label);
        sunRiseSetView = (SunRiseSetAnimationView) findViewById(R.id.sun_rise_set_view);

        // The animation of the current weather; the menu clears it while open.
        weatherAnimation = (WeatherAnimation) findViewById(R.id.weather_animation);
        helper = weatherAnimation;

        // initMenu has to run before restoreToggles, which calls setChecked on the switch fields
        // that initMenu assigns; the other order would hit null fields.
        initMenu(context);

        restoreToggles();

        // Assigns refreshFrame, on which both event handlers call refreshComplete.
        initRefresh(context);

        // Each construction requests a load; the answer arrives later as a WeatherResult event.
        fetchWeather();
    }

    /**
     * 下拉刷新
     */
    private void initRefresh(Context context) {
        refreshFrame = (PtrFrameLayout) findViewById(R.id.weather_refresh_view_frame);

        scrollView = (ObservableScrollView) findViewById(R.id.weather_scroll_view);
        // Scroll changes go to a WeatherScrollListener that holds this view.
        scrollView.setScrollChangeListener(new WeatherScrollListener(this));
        WeatherRefreshPtrHeader header = new WeatherRefreshPtrHeader(context);
        // The header serves both as the pulled view and as a UI handler, so it follows the pull
        // progress; PullRefreshHandler receives this view, and the event handlers end each refresh
        // with refreshComplete.
        refreshFrame.setHeaderView(header);
        refreshFrame.addPtrUIHandler(header);
        refreshFrame.setPtrHandler(new PullRefreshHandler(this));
    }

    /**
     * Runs on the main thread for each posted WeatherResult. refreshComplete comes first so that
     * even an empty result stops the pull-to-refresh header; an empty result then returns before
     * loaded changes, leaving the loading screen up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(WeatherResult wr) {
        refreshFrame.refreshComplete();

        if (wr.isEmpty()) {
            return;
        }
        // First non-empty result for this instance: every section is made visible, then
        // restoreToggles hides the switched-off ones.
        if (!loaded) {
            loaded = true;
            showLoadedContent();
            // Sections switched off in the menu stay hidden.
            restoreToggles();
        }
        // Only one branch runs per event, in this order of precedence: a result with both current
        // weather and an hourly forecast only updates current conditions. A flag set with a null
        // getter falls through: hasCurrentWeather true with getCurrentWeather null stores null in
        // currentWeather and tries the hourly branch. Hourly and daily lists come from the same
        // getForecastList, so only the flags tell them apart.
        if (wr.hasCurrentWeather() && (currentWeather = wr.getCurrentWeather()) != null) {
            updateCurrentWeather(currentWeather);
        } else if (wr.hasHourlyForecast() && (weatherList = wr.getForecastList()) != null) {
            loadHourlyWeather(weatherList);
        } else if (wr.hasDailyForecast() && (weatherList = wr.getForecastList()) != null) {
            loadDailyTemperature(weatherList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(String location) {
        // A failed location update ends the refresh; a new location or new animation frames are
        // taken up.
        if (location.equals(Constants.MSG_LOCATION_UPDATE_FAIL)) {
            // Receives every String posted on the bus; strings other than the three constants are
            // ignored.
            refreshFrame.refreshComplete();
        } else if (location.equals(Constants.MSG_LOCATION_UPDATED)) {
            // A new location: the weather for it.
            DataFetchService.startWithFlag(getContext(), Constants.CMD_UPDATE_WEATHER, true);
        } else if (location.equals(Constants.MSG_WEATHER_ANIMATION_UPDATED) && isShown()) {
            // isShown requires this view and every ancestor to be visible and attached, so frames
            // that arrive while the screen is hidden are started by onResume instead.
            weatherAnimation.start();
        }
    }

    /**
     * 更新当前界面
     */
    private void showLoadedContent() {

        //隐藏loading layout
        RelativeLayout loadingLayout = (RelativeLayout) findViewById(R.id.layout_weather_loading);
        ImageView loadingIcon = (ImageView) findViewById(R.id.img_weather_loading);
        // The infinite rotation from showLoadingState stays attached to the icon until cleared
        // here; hiding the layout alone would not remove it.
        loadingIcon.clearAnimation();
        loadingLayout.setVisibility(View.GONE);

        // Reverses showLoadingState view for view; the caller's restoreToggles then hides the
        // sections switched off in the menu.
        RelativeLayout briefInformation = (RelativeLayout) findViewById(R.id.layout_weather_brief_information);
        briefInformation.setVisibility(View.VISIBLE);

        dailyWeatherLabel.setVisibility(View.VISIBLE);
        dailyListView.setVisibility(View.VISIBLE);
        weekWeatherLabel.setVisibility(View.VISIBLE);
        weekLayout.setVisibility(View.VISIBLE);

        airDetailsLabel.setVisibility(View.VISIBLE);
        airDetailsLayout.setVisibility(View.VISIBLE);
        windDetailsLabel.setVisibility(View.VISIBLE);
        windDetailsLayout.setVisibility(View.VISIBLE);
        sunDetailsLabel.setVisibility(View.VISIBLE);
        sunRiseSetView.setVisibility(View.VISIBLE);
    }
    /**
     * 更新当前界面
     */
    private void showLoadingState() {
        // Puts the screen into its loading state: the icon spins about its centre, one turn per
        // 1000 ms without end, and every section is hidden whatever the menu switches say.
        // onResume calls it only while loaded is false, and showLoadedContent undoes it.
        RelativeLayout loadingLayout = (RelativeLayout) findViewById(R.id.layout_weather_loading);
        ImageView loadingIcon = (ImageView) findViewById(R.id.img_weather_loading);

        //创建一个线性初始器，用来设置旋转动画
        LinearInterpolator lin = new LinearInterpolator();
        //用来设置动画效果，参数0f->360f说明旋转角度
        //参数1、fromDegrees为动画起始时的旋转角度；
        //参数2、toDegrees为动画旋转到的角度；
        // 参数3、pivotXType为动画在x轴相对于物件位置类型；
        //参数4、pivotXValue为动画相对于物件的x坐标的开始位置；
        //参数5、pivotYType为动画在y轴相对于物件位置类型；
        // 参数6、pivotYValue为动画相对于物件的y坐标的开始位置；
        final Animation rotateAnimation = new RotateAnimation(0f, 360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        //设置动画为循环重复
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        //设置动画为重复旋转
        rotateAnimation.setRepeatMode(Animation.RESTART);
        //给动画设置相应的线性器
        rotateAnimation.setInterpolator(lin);
        //设置动画执行的时间
        rotateAnimation.setDuration(1000);
        // 给物件相应的图片设置动画
        loadingIcon.startAnimation(rotateAnimation);
        loadingLayout.setVisibility(View.VISIBLE);

        RelativeLayout briefInformation = (RelativeLayout) findViewById(R.id.layout_weather_brief_information);
        briefInformation.setVisibility(View.GONE);

        dailyWeatherLabel.setVisibility(View.GONE);
        dailyListView.setVisibility(View.GONE);
        weekWeatherLabel.setVisibility(View.GONE);
        weekLayout.setVisibility(View.GONE);

        airDetailsLabel.setVisibility(View.GONE);
        airDetailsLayout.setVisibility(View.GONE);
        windDetailsLabel.setVisibility(View.GONE);
        windDetailsLayout.setVisibility(View.GONE);
        sunDetailsLabel.setVisibility(View.GONE);
        sunRiseSetView.setVisibility(View.GONE);
    }
    /**
     * 初始化菜单
     */
    private void initMenu(Context context) {
        settingMenuLayout = (LinearLayout) findViewById(R.id.menu_layout_setting);
        settingMenuLayout.bringToFront();
        // setX to the screen width parks the menu past the right edge; openMenu and closeMenu
        // animate translationX between the screen width and 0, so this start position matches
        // closeMenu's end position when the menu's left edge is 0.
        settingMenuLayout.setX(PhoneCommonUtils.getScreenWidth(context));
        settingMenuLayout.bringToFront();
        backButton = (ImageView) findViewById(R.id.img_view_back_from_menu);
        // The back button, the menu button and each switch below get their own listener object
        // holding this view.
        backButton.setOnClickListener(new StopAnimationClickListener(this));

        dailyWeatherToggle = (SwitchButton)findViewById(R.id.toggle_button_daily_weather);
        dailyWeatherToggle.setOnCheckedChangeListener(new DailyWeatherToggleListener(this));

        weekWeatherToggle = (SwitchButton)findViewById(R.id.toggle_button_week_weather);
        weekWeatherToggle.setOnCheckedChangeListener(new WeekWeatherToggleListener(this));

        airConditionToggle = (SwitchButton)findViewById(R.id.toggle_button_air_condition);
        airConditionToggle.setOnCheckedChangeListener(new AirDetailsCheckedListener(this));

        windConditionToggle = (SwitchButton)findViewById(R.id.toggle_button_wind_condition);
        windConditionToggle.setOnCheckedChangeListener(new WindDetailsCheckedListener(this));

        sunToggle = (SwitchButton)findViewById(R.id.toggle_button_sun);
        sunToggle.setOnCheckedChangeListener(new SunRiseSetCheckedListener(this));

        menuButton = (ImageView) findViewById(R.id.image_button_menu);
        menuButton.setOnClickListener(new StartAnimationClickListener(this));
    }

    /**
     * For each of the five sections, reads its preference (true when absent), sets the switch and
     * shows or hides the label and content as a pair. Example: with MENU_WEEK_WEATHER_ON stored
     * false, weekWeatherToggle is unchecked and weekWeatherLabel and weekLayout become GONE.
     */
    final void restoreToggles() {
        dailyWeatherToggle.setChecked(PreferencesUtils.getBoolean(Constants.MENU_DAILY_WEATHER_ON, true, getContext()));
        if (PreferencesUtils.getBoolean(Constants.MENU_DAILY_WEATHER_ON, true, getContext())) {
            dailyWeatherLabel.setVisibility(View.VISIBLE);
            dailyListView.setVisibility(View.VISIBLE);
        } else {
            dailyWeatherLabel.setVisibility(View.GONE);
            dailyListView.setVisibility(View.GONE);
        }

        weekWeatherToggle.setChecked(PreferencesUtils.getBoolean(Constants.MENU_WEEK_WEATHER_ON, true, getContext()));
        if (PreferencesUtils.getBoolean(Constants.MENU_WEEK_WEATHER_ON, true, getContext())) {
            weekWeatherLabel.setVisibility(View.VISIBLE);
            weekLayout.setVisibility(View.VISIBLE);
        } else {
            weekWeatherLabel.setVisibility(View.GONE);
            weekLayout.setVisibility(View.GONE);
        }

        airConditionToggle.setChecked(PreferencesUtils.getBoolean(Constants.MENU_AIR_DETAILS, true, getContext()));
        if (PreferencesUtils.getBoolean(Constants.MENU_AIR_DETAILS, true, getContext())) {
            airDetailsLabel.setVisibility(View.VISIBLE);
            airDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            airDetailsLabel.setVisibility(View.GONE);
            airDetailsLayout.setVisibility(View.GONE);
        }

        windConditionToggle.setChecked(PreferencesUtils.getBoolean(Constants.MENU_WIND_DETAILS, true, getContext()));
        if (PreferencesUtils.getBoolean(Constants.MENU_WIND_DETAILS, true, getContext())) {
            windDetailsLabel.setVisibility(View.VISIBLE);
            windDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            windDetailsLabel.setVisibility(View.GONE);
            windDetailsLayout.setVisibility(View.GONE);
        }

        sunToggle.setChecked(PreferencesUtils.getBoolean(Constants.MENU_SUN_RISE_SET, true, getContext()));
        if (PreferencesUtils.getBoolean(Constants.MENU_SUN_RISE_SET, true, getContext())) {
            sunDetailsLabel.setVisibility(View.VISIBLE);
            sunRiseSetView.setVisibility(View.VISIBLE);
        } else {
            sunDetailsLabel.setVisibility(View.GONE);
            sunRiseSetView.setVisibility(View.GONE);
        }
    }

    /**
     * Spins the menu button one full turn over 1000 ms with a bounce and slides the menu in from
     * the screen width to 0 over 300 ms. Each call builds new animators and does not cancel ones
     * still running.
     */
    final void openMenu() {
        ObjectAnimator change1 = ObjectAnimator.ofFloat(menuButton, "rotation", 0f, 360f).setDuration(1000);
        change1.setInterpolator(new BounceInterpolator());
        change1.start();

        ObjectAnimator change2 = ObjectAnimator.ofFloat(settingMenuLayout, "translationX", PhoneCommonUtils.getScreenWidth(getContext()), 0f).setDuration(300);
        change2.start();
    }

    /**
     * Mirror of openMenu: the slide runs from 0 back to the screen width, and the button spin is
     * shortened to 300 ms. Both spins go from 0 to 360 degrees, which leaves the button at its
     * starting angle.
     */
    final void closeMenu() {
        ObjectAnimator change1 = ObjectAnimator.ofFloat(menuButton, "rotation", 0f, 360f).setDuration(300);
        change1.setInterpolator(new BounceInterpolator());
        change1.start();

        ObjectAnimator change2 = ObjectAnimator.ofFloat(settingMenuLayout, "translationX", 0f, PhoneCommonUtils.getScreenWidth(getContext())).setDuration(300);
        change2.start();
    }

    private void loadHourlyWeather(List<WeatherInfo> weathers) {
        Date nowDate = new Date();
        try {
            // Needs more than 8 entries; a null list or one of 8 or fewer entries is replaced by
            // placeholders in the else branch.
            if (weathers != null && weathers.size() > 8) {
                int i = 0;
                // Stops at the first entry dated after now; i equals size when every entry is in
                // the past. A dateText that fails to parse throws ParseException, caught below,
                // and the list shown before is kept.
                for (i = 0; i < weathers.size(); i++) {
                    WeatherInfo wi = weathers.get(i);
                    Date date = hourFormat.parse(wi.dateText);
                    if (nowDate.getTime() < date.getTime()) {
                        break;
                    }
                }
                //计算下标
                if (i >= weathers.size()) {
                    i = 0;
                } else if (i != 0) {
                    i = i - 1;
                }

                // Shows exactly 8 consecutive entries, the last 8 when fewer follow.
                i = Math.min(i, weathers.size() - 8);
                // Trace: 10 entries with i = 5 gives min(5, 2) = 2, so entries 2 to 9 are shown.
                List<WeatherInfo> subList = weathers.subList(i, i+8);
                setHourWeatherInfo(subList);
            } else {
                // Eight placeholders carrying only dateText: the current hour and seven more at
                // three-hour steps. Calendar is lenient by default, so 22 + 3 = 25 rolls over to
                // 01 of the next day.
                List<WeatherInfo> hours = new ArrayList<>();
                WeatherInfo wi = new WeatherInfo();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                wi.dateText = hourFormat.format(calendar.getTime());
                hours.add(wi);

                for (int i = 0; i < 7; i++) {
                    WeatherInfo info = new WeatherInfo();
                    //计算每隔三小时的时间
                    int h = calendar.get(Calendar.HOUR_OF_DAY);
                    calendar.set(Calendar.HOUR_OF_DAY, h + 3);
                    info.dateText = hourFormat.format(calendar.getTime());
                    hours.add(info);
                }

                setHourWeatherInfo(hours);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDailyTemperature(List<WeatherInfo> weathers) {
        try {
            if (weathers != null && weathers.size() > 0) {
                // The min-max text uses only the first entry, and the int casts truncate toward
                // zero: a Celsius min of -5.6 and max of -1.2 print as -5--1°C.
                if (temperatureUnit == 0) {
                    if (PhoneCommonUtils.IsSimpleChinese()) {
                        //摄氏度
                        minMaxTempText.setText((int)weathers.get(0).tempMin + "-" + (int)weathers.get(0).tempMax + "°C");
                    } else {
                        //华摄度
                        minMaxTempText.setText((int)WeatherInfo.toFahrenheit(weathers.get(0).tempMin) + "-" + (int)WeatherInfo.toFahrenheit(weathers.get(0).tempMax) + "°F");
                    }
                } else if (temperatureUnit == 1) {
                    //摄氏度
                    minMaxTempText.setText((int)weathers.get(0).tempMin + "-" + (int)weathers.get(0).tempMax + "°C");
                } else if (temperatureUnit == 2) {
                    //华摄度
                    minMaxTempText.setText((int)WeatherInfo.toFahrenheit(weathers.get(0).tempMin) + "-" + (int)WeatherInfo.toFahrenheit(weathers.get(0).tempMax) + "°F");
                }
            } else {
                // Five placeholders with only dateText, today and the next four days, written with
                // hourFormat; a DAY_OF_MONTH past the month's end rolls into the next month
                // because Calendar is lenient. The min-max text keeps its previous value in this
                // case.
                weathers = new ArrayList<>();
                WeatherInfo wi = new WeatherInfo();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                wi.dateText = hourFormat.format(calendar.getTime());

                weathers.add(wi);
                for (int i = 0; i < 4; i++) {
                    WeatherInfo info = new WeatherInfo();
                    //计算每隔一天的时间
                    int h = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, h + 1);
                    info.dateText = hourFormat.format(calendar.getTime());
                    weathers.add(info);
                }
            }
            // Both branches reach here, but an exception while setting the text above skips the
            // week section.
            setWeatherLine(weathers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCurrentWeather(WeatherInfo weatherInfo) {
        try {
            if (weatherInfo != null) {
                // Any exception along the way is caught below, and the fields not yet reached keep
                // their old text.
                setTemperatureText(temperatureText, weatherInfo);

                //Get image from asset.
                Uri uri = Uri.parse("asset:///weather/" + weatherInfo.iconType + ".png");
                DraweeController controller1 = Fresco.newDraweeControllerBuilder().setUri(uri).build();
                weatherIconView.setController(controller1);
                updateTimeText.setText(weatherInfo.time + getResources().getString(R.string.weather_update_time_label));
                locationText.setText(weatherInfo.location);

                weatherDetailsText.setText(weatherInfo.description);
                weatherDetailsText.setVisibility(View.VISIBLE);

                //Wind
                windDegreeText.setText(getResources().getString(R.string.wind_speed) + formatWindSpeed(weatherInfo.windSpeed));
                windDirectionText.setText(getResources().getString(R.string.wind_direction) + " " + formatWindDirection(weatherInfo.windDeg));

                //Air details
                pressureValueText.setText((int)weatherInfo.pressure + " hpa");
                // The int cast truncates, so 1013.8 shows as 1013 hpa while formatPressure still
                // calls it above the 1013 threshold.
                pressureText.setText(formatPressure(weatherInfo.pressure));
                humidityValueText.setText((int)weatherInfo.humidity + "%");
                humidityText.setText(formatHumidity(weatherInfo.humidity));

                //Sun rise set info.
                sunRiseSetView.setWeatherInfo(weatherInfo);

                // The animation's frames are named like the detailed icon (e.g. rain_night).
                weatherAnimation.setAnimationName(weatherInfo.iconNameDetailed);

            } else {
                weatherDetailsText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHourWeatherInfo(List<WeatherInfo> weatherInfoList) {
        try {
            // A new adapter is built for each list, replacing whatever the horizontal list showed
            // before.
            if (dailyListView != null) {
                HourWeatherAdapter adapter = new HourWeatherAdapter(getContext(), weatherInfoList);
                dailyListView.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the week section from the list: the temperature line view gets a drawing area of
     * screen width minus 20 dp by 250 dp, then one date column and one wind column are rebuilt per
     * entry.
     */
    private void setWeatherLine(List<WeatherInfo> weatherInfoList) {
        //Draw weather temperature line.
        temperatureLineView.setPointPositions(
                PhoneCommonUtils.getScreenWidth(getContext()) - PhoneCommonUtils.dip2px(getContext(), 20),
                PhoneCommonUtils.dip2px(getContext(), 250)
        );
        temperatureLineView.updateWeatherData(weatherInfoList, weekLayout, temperatureLineView);

        try {
            //remove all weather indicate.
            weekDetailsLayout.removeAllViews();
            //remove all wind indicate.
            weekWindLayout.removeAllViews();
            // Clearing both rows first keeps repeated calls from stacking columns; all columns
            // share one LayoutParams with weight 1, so each row is split into equal widths.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            lp.gravity = Gravity.CENTER;
            for (int i = 0; i < weatherInfoList.size(); i++) {
                WeatherTempLineItemView weatherText = new WeatherTempLineItemView(getContext());
                WeatherWindItemView windView = new WeatherWindItemView(getContext());

                WeatherInfo info = weatherInfoList.get(i);
                // The first column is labelled today; the others show dayFormat of the dateText
                // parsed by minuteFormat. A dateText that fails to parse ends the loop, leaving
                // only the columns added so far.
                if (i == 0) {
                    weatherText.getTxtDate().setText(getResources().getString(R.string.today));
                } else {
                    weatherText.getTxtDate().setText(dayFormat.format(minuteFormat.parse(info.dateText)));
                }
                weatherText.getTxtWeek().setText(TimeDateUtils.getWeekDay(getContext(), minuteFormat.parse(info.dateText)));
                // Entries with a null or empty iconType get no icon and no wind text, only the
                // date and weekday.
                if (info.iconType != null && !info.iconType.equals("")) {
                    //Get image from asset.
                    Uri uri = Uri.parse("asset:///weather/" + info.iconType + ".png");
                    DraweeController controller1 = Fresco.newDraweeControllerBuilder().setUri(uri).build();
                    weatherText.getImgWeatherIcon().setController(controller1);
                    windView.getHtvWindSpeed().setText(formatWindSpeed(info.windSpeed));
                    windView.getHtvWindDegree().setText(formatWindDirection(info.windDeg));
                }
                weekDetailsLayout.addView(weatherText, lp);
                weekWindLayout.addView(windView, lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置当前气温文本
     */
    private void setTemperatureText(TextView textView, WeatherInfo weatherInfo) {
        // The int cast truncates rather than rounds: 23.9 shows as 23°C, and -0.5 as 0°C.
        if (temperatureUnit == 0) {
            if (PhoneCommonUtils.IsSimpleChinese()) {
                //摄氏度
                textView.setText((int) weatherInfo.temp + "°C");
            } else {
                //华摄度
                textView.setText((int) WeatherInfo.toFahrenheit(weatherInfo.temp) + "°F");
            }
        } else if (temperatureUnit == 1) {
            //摄氏度
            textView.setText((int) weatherInfo.temp + "°C");
        } else if (temperatureUnit == 2) {
            //华摄度
            textView.setText((int) WeatherInfo.toFahrenheit(weatherInfo.temp) + "°F");
        }
    }

    /**
     * Maps the speed onto levels 0 to 17 by ascending thresholds, each lower bound inclusive and
     * upper bound exclusive except 61.2, which is inclusive. Example: 9.0 falls in 8.0 to 10.8 and
     * gives " 5" followed by the unit string. Negative values, values above 61.2 and NaN match
     * nothing, so only the unit is returned.
     */
    private String formatWindSpeed(float speed) {
        String level = "";
        if(speed >= 0.0 && speed < 0.3){
            level = " 0";
        } else if(speed >= 0.3 && speed < 1.6){
            level = " 1";
        } else if(speed >= 1.6 && speed < 3.4){
            level = " 2";
        } else if(speed >= 3.4 && speed < 5.5){
            level = " 3";
        } else if(speed >= 5.5 && speed < 8.0){
            level = " 4";
        } else if(speed >= 8.0 && speed < 10.8){
            level = " 5";
        } else if(speed >= 10.8 && speed < 13.9){
            level = " 6";
        } else if(speed >= 13.9 && speed < 17.2){
            level = " 7";
        } else if(speed >= 17.2 && speed < 20.8){
            level = " 8";
        } else if(speed >= 20.8 && speed < 24.5){
            level = " 9";
        } else if(speed >= 24.5 && speed < 28.5){
            level = " 10";
        } else if(speed >= 28.5 && speed < 32.7){
            level = " 11";
        } else if(speed >= 32.7 && speed < 37.0){
            level = " 12";
        } else if(speed >= 37.0 && speed < 41.5){
            level = " 13";
        } else if(speed >= 41.5 && speed < 46.2){
            level = " 14";
        } else if(speed >= 46.2 && speed < 51.0){
            level = " 15";
        } else if(speed >= 51.0 && speed < 56.1){
            level = " 16";
        } else if(speed >= 56.1 && speed <= 61.2){
            level = " 17";
        }
        level += getResources().getString(R.string.wind_speed_unit);
        return level;
    }

    /**
     * Sorts a degree value into eight compass sectors; north wraps around 0 and, being checked
     * first, also takes 11.25. Example: 45 gives north-east and 200 south-west. Negative values
     * and values over 360 land in north, while NaN or a value inside the hundredth-wide gaps
     * between sectors, such as 78.755, matches nothing and returns an empty string.
     */
    private String formatWindDirection(float degree) {
        String direction = "";
        if (degree >= 348.76 || degree <= 11.25) {
            //北
            direction = getResources().getString(R.string.wind_direction_north);
        } else if (degree >= 11.25 && degree <= 78.75) {
            //东北
            direction = getResources().getString(R.string.wind_direction_ne);
        } else if (degree >= 78.76 && degree <= 101.25) {
            //东
            direction = getResources().getString(R.string.wind_direction_east);
        } else if (degree >= 101.26 && degree <= 168.75) {
            //东南
            direction = getResources().getString(R.string.wind_direction_se);
        } else if (degree >= 168.76 && degree <= 191.25) {
            //南
            direction = getResources().getString(R.string.wind_direction_south);
        } else if (degree >= 191.26 && degree <= 258.75) {
            //西南
            direction = getResources().getString(R.string.wind_direction_sw);
        } else if (degree >= 258.76 && degree <= 281.25) {
            //西
            direction = getResources().getString(R.string.wind_direction_west);
        } else if (degree >= 281.26 && degree <= 348.75) {
            //西北
            direction = getResources().getString(R.string.wind_direction_nw);
        }
        return direction;
    }

    /**
     * Exactly 1013 counts as standard; 1013.5 is high and 1012.9 low. NaN fails both comparisons
     * and also lands on standard.
     */
    private String formatPressure(float pressure) {
        String result = "";
        if (pressure > 1013) {
            result = getResources().getString(R.string.pressure_hight);
        } else if (pressure < 1013) {
            result = getResources().getString(R.string.pressure_low);
        } else {
            result = getResources().getString(R.string.pressure_standard);
        }
        return result;
    }

    /**
     * Humidity of 55 or less is dry, strictly between 55 and 65 suitable, and 65 or more humid;
     * NaN fails every comparison and ends up humid.
     */
    private String formatHumidity(float humidity) {
        String result = "";
        if (humidity <= 55) {
            result = getResources().getString(R.string.humidity_dry);
        } else if (humidity > 55 && humidity < 65) {
            result = getResources().getString(R.string.humidity_suitable);
        } else {
            result = getResources().getString(R.string.humidity_humid);
        }
        return result;
    }

    /**
     * Always asks for the weather, and asks for the animation frames only when AnimationUtils
     * finds none; onLocationEvent starts the animation when MSG_WEATHER_ANIMATION_UPDATED is
     * posted.
     */
    private void fetchWeather() {
        DataFetchService.startWithFlag(getContext(), Constants.CMD_LOAD_WEATHER, true);
        if (!AnimationUtils.hasWeatherAnimation(getContext())) {
            DataFetchService.startWithFlag(getContext(), Constants.CMD_UPDATE_ANIMATION, true);
        }
    }

    public void setContainerBackground(SimpleDraweeView container) {

    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        // Until the first result arrives, every resume shows the spinner again and repeats the
        // request.
        if (!loaded) {
            showLoadingState();
            fetchWeather();
        }
        // The animation starts only when its frames are present; otherwise it waits for the update
        // message handled in onLocationEvent.
        if (AnimationUtils.hasWeatherAnimation(getContext())) {
            weatherAnimation.start();
        }
    }

    @Override
    public void onPause() {
        weatherAnimation.stop();
    }
}
