/*
 * Holds named int constants in a final class with no methods. Most are compile-time constants set
 * where they are declared. The rest are blank finals grouped near the end and assigned in one
 * static initializer. Callers read the fields directly, and nothing here validates or maps the
 * values, so keep each field in its current form when you edit it.
 */
package com.welvolio.pluginweatherlib;

/**
 * Final, so it cannot be subclassed. Java supplies a public no-argument constructor, but an
 * instance holds nothing because every member is static.
 */
public final class StringRes {
    /**
     * Initialized in its declaration, so it is a compile-time constant. javac inlines it into
     * every class that reads it, so a new value reaches those classes only after they are
     * recompiled. It may be used as a switch case label.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230721;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
    public static final int abc_action_bar_up_description = 2131230723;
    public static final int abc_action_menu_overflow_description = 2131230724;
    public static final int abc_action_mode_done = 2131230725;
    public static final int abc_activity_chooser_view_see_all = 2131230726;
    public static final int abc_activitychooserview_choose_application = 2131230727;
    public static final int abc_capital_off = 2131230728;
    public static final int abc_capital_on = 2131230729;
    public static final int abc_search_hint = 2131230730;
    public static final int abc_searchview_description_clear = 2131230731;
    public static final int abc_searchview_description_query = 2131230732;
    public static final int abc_searchview_description_search = 2131230733;
    public static final int abc_searchview_description_submit = 2131230734;
    public static final int abc_searchview_description_voice = 2131230735;
    public static final int abc_shareactionprovider_share_with = 2131230736;
    public static final int abc_shareactionprovider_share_with_application = 2131230737;
    public static final int abc_toolbar_collapse_description = 2131230738;
    public static final int app_name = 2131230840;
    public static final int april = 2131230790;
    public static final int august = 2131230791;
    public static final int day_in_month = 2131230792;
    public static final int day_unit = 2131230793;
    public static final int december = 2131230794;
    public static final int february = 2131230795;
    public static final int friday = 2131230796;
    public static final int january = 2131230797;
    public static final int july = 2131230798;
    public static final int june = 2131230799;
    public static final int march = 2131230800;
    public static final int may = 2131230801;
    public static final int monday = 2131230802;
    public static final int november = 2131230803;
    public static final int october = 2131230804;
    public static final int saturday = 2131230805;
    public static final int september = 2131230806;
    public static final int status_bar_notification_info_overflow = 2131230769;
    public static final int sunday = 2131230807;
    public static final int thursday = 2131230808;
    public static final int tuesday = 2131230809;
    public static final int wednesday = 2131230810;
    public static final int cube_ptr_hours_ago = 2131230811;
    public static final int cube_ptr_last_update = 2131230812;
    public static final int cube_ptr_minutes_ago = 2131230813;
    public static final int cube_ptr_pull_down = 2131230814;
    public static final int cube_ptr_pull_down_to_refresh = 2131230815;
    public static final int cube_ptr_refresh_complete = 2131230816;
    public static final int cube_ptr_refreshing = 2131230817;
    public static final int cube_ptr_release_to_refresh = 2131230818;
    public static final int cube_ptr_seconds_ago = 2131230819;
    public static final int plugin_weather_load_fail = 2131231000;
    public static final int plugin_weather_loading = 2131231001;
    /**
     * Declared without an initializer, so it is a blank final that the static block must assign
     * exactly once; omitting or repeating the assignment is a compile error. It is read at run
     * time instead of being inlined, and it cannot serve as a case label.
     */
    public static final int plugin_weather_brief;
    public static final int plugin_weather_name;
    public static final int weather_sun_rise_set = 2131231079;
    public static final int menu_title = 2131230957;
    public static final int weather_update_time_label;
    /**
     * Every field from wind_direction through wind_direction_sw is uninitialized, so each needs
     * its one assignment in the static block.
     */
    public static final int wind_direction;
    public static final int wind_direction_north;
    public static final int wind_direction_south;
    public static final int wind_direction_east;
    public static final int wind_direction_west;
    public static final int wind_direction_ne;
    public static final int wind_direction_nw;
    public static final int wind_direction_se;
    public static final int wind_direction_sw;
    public static final int weather_daily_forecast_title = 2131231077;
    public static final int weather_week_forecast_title = 2131231081;
    public static final int weather_air_details = 2131231076;
    public static final int weather_wind_details = 2131231082;
    public static final int weather_no_data = 2131231078;
    /**
     * A blank final; its value is set in the static block.
     */
    public static final int today;
    public static final int min_maxTemperature = 2131230958;
    /**
     * Every field from here to the end of the declarations is a blank final.
     */
    public static final int wind_speed_unit;
    public static final int wind_speed;
    public static final int humidity_suitable;
    public static final int humidity_dry;
    public static final int humidity_humid;
    public static final int pressure_hight;
    public static final int pressure_standard;
    public static final int pressure_low;
    public static final int flurry_plugin_weather;

    static {
        // Runs once, when the class is initialized. Reading any of these blank finals triggers
        // that, but reading only the initialized constants does not, because their values are
        // already inlined. The assignments are independent and sorted by name, so their order can
        // change without effect.
        flurry_plugin_weather = 2131230912;
        humidity_dry = 2131230929;
        humidity_humid = 2131230930;
        humidity_suitable = 2131230931;
        plugin_weather_brief = 2131230999;
        plugin_weather_name = 2131231002;
        pressure_hight = 2131231007;
        pressure_low = 2131231008;
        pressure_standard = 2131231009;
        today = 2131231058;
        weather_update_time_label = 2131231080;
        wind_direction = 2131231083;
        wind_direction_east = 2131231084;
        wind_direction_ne = 2131231085;
        wind_direction_north = 2131231086;
        wind_direction_nw = 2131231087;
        wind_direction_se = 2131231088;
        wind_direction_south = 2131231089;
        wind_direction_sw = 2131231090;
        wind_direction_west = 2131231091;
        wind_speed = 2131231092;
        wind_speed_unit = 2131231093;
    }
}
