/*
 * Holds named int constants in a final class. Most are set in their declarations, but a large
 * share are blank finals assigned together in one static initializer at the end. The class has no
 * methods or state beyond these fields, and callers read them directly. Java treats the two kinds
 * of field differently, so when you change or add a field, keep it in the same form: either
 * initialized where it is declared, or assigned once in the static block.
 */
package com.welvolio.pluginweatherlib;

/**
 * Final, so it cannot be subclassed. No constructor is declared, so Java supplies a public
 * no-argument one, although every member is static and an instance holds nothing.
 */
public final class IdRes {
    /**
     * Initialized in its declaration, so it is a compile-time constant. javac inlines the value
     * into every class that reads it, so a change here reaches those classes only after they are
     * recompiled. Such fields can be used as switch case labels.
     */
    public static final int action0 = 2131689822;
    /**
     * Declaration order does not follow numeric order: this value is below the one above it, so
     * nothing should assume the fields form a sorted or contiguous run.
     */
    public static final int action_bar = 2131689589;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689588;
    public static final int action_bar_root = 2131689584;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689558;
    public static final int action_bar_title = 2131689557;
    public static final int action_context_bar = 2131689590;
    public static final int action_divider = 2131689826;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689586;
    public static final int action_mode_bar_stub = 2131689585;
    public static final int action_mode_close_button = 2131689559;
    public static final int activity_chooser_view_content = 2131689560;
    public static final int alertTitle = 2131689572;
    public static final int always = 2131689538;
    public static final int beginning = 2131689534;
    public static final int buttonPanel = 2131689567;
    public static final int cancel_action = 2131689823;
    public static final int center = 2131689508;
    public static final int centerCrop = 2131689527;
    public static final int centerInside = 2131689528;
    public static final int checkbox = 2131689581;
    public static final int chronometer = 2131689829;
    public static final int collapseActionView = 2131689539;
    public static final int contentPanel = 2131689573;
    public static final int custom = 2131689579;
    public static final int customPanel = 2131689578;
    public static final int cw_0 = 2131689549;
    public static final int cw_180 = 2131689550;
    public static final int cw_270 = 2131689551;
    public static final int cw_90 = 2131689552;
    public static final int decor_content_parent = 2131689587;
    public static final int default_activity_button = 2131689563;
    public static final int disableHome = 2131689492;
    public static final int edit_query = 2131689591;
    public static final int end = 2131689511;
    public static final int end_padder = 2131689834;
    public static final int expand_activities_button = 2131689561;
    public static final int expanded_menu = 2131689580;
    public static final int fitCenter = 2131689529;
    public static final int fitEnd = 2131689530;
    public static final int fitStart = 2131689531;
    public static final int fitXY = 2131689532;
    public static final int focusCrop = 2131689533;
    public static final int home = 2131689480;
    public static final int homeAsUp = 2131689493;
    public static final int icon = 2131689565;
    public static final int image = 2131689562;
    public static final int ifRoom = 2131689540;
    public static final int info = 2131689833;
    /**
     * Declared without an initializer, so it is a blank final whose value comes from the static
     * block. It must be assigned there exactly once, or the class fails to compile. It is read at
     * run time rather than inlined, and it cannot appear as a switch case label.
     */
    public static final int item_icon;
    public static final int line1 = 2131689827;
    public static final int line3 = 2131689831;
    public static final int linear = 2131689553;
    public static final int listMode = 2131689489;
    public static final int list_item = 2131689564;
    public static final int media_actions = 2131689825;
    public static final int middle = 2131689535;
    public static final int multiply = 2131689517;
    public static final int never = 2131689541;
    public static final int none = 2131689494;
    public static final int normal = 2131689490;
    public static final int parentPanel = 2131689569;
    public static final int progress_circular = 2131689484;
    public static final int progress_horizontal = 2131689485;
    public static final int ptr_classic_header_rotate_view_header_text = 2131689704;
    public static final int ptr_classic_header_rotate_view_header_title = 2131689705;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131689706;
    public static final int ptr_classic_header_rotate_view = 2131689707;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131689708;
    /**
     * A blank final among initialized neighbours. Its value comes from the static block, so it
     * behaves differently from the lines around it even though it looks the same.
     */
    public static final int img_weather_refresh_ptr_rotate;
    public static final int radial = 2131689554;
    public static final int radio = 2131689583;
    public static final int restart = 2131689547;
    public static final int reverse = 2131689548;
    public static final int screen = 2131689518;
    public static final int scrollIndicatorDown = 2131689577;
    public static final int scrollIndicatorUp = 2131689574;
    public static final int scrollView = 2131689575;
    public static final int search_badge = 2131689593;
    public static final int search_bar = 2131689592;
    public static final int search_button = 2131689594;
    public static final int search_close_btn = 2131689599;
    public static final int search_edit_frame = 2131689595;
    public static final int search_go_btn = 2131689601;
    public static final int search_mag_icon = 2131689596;
    public static final int search_plate = 2131689597;
    public static final int search_src_text = 2131689598;
    public static final int search_voice_btn = 2131689602;
    public static final int select_dialog_listview = 2131689603;
    public static final int shortcut = 2131689582;
    public static final int showCustom = 2131689495;
    public static final int showHome = 2131689496;
    public static final int showTitle = 2131689497;
    public static final int spacer = 2131689568;
    public static final int split_action_bar = 2131689486;
    public static final int src_atop = 2131689519;
    public static final int src_in = 2131689520;
    public static final int src_over = 2131689521;
    public static final int status_bar_latest_event_content = 2131689824;
    public static final int submit_area = 2131689600;
    public static final int tabMode = 2131689491;
    /**
     * A blank final; its value is set in the static block.
     */
    public static final int temp_text;
    public static final int text = 2131689832;
    public static final int text2 = 2131689830;
    public static final int textSpacerNoButtons = 2131689576;
    public static final int time = 2131689828;
    public static final int title = 2131689566;
    public static final int title_template = 2131689571;
    public static final int topPanel = 2131689570;
    /**
     * None of the toggle_button_, tv_ and txt_ fields from here through txt_week has an
     * initializer, so each needs exactly one assignment in the static block. Adding a field to
     * this run without that assignment fails to compile.
     */
    public static final int toggle_button_air_condition;
    public static final int toggle_button_daily_weather;
    public static final int toggle_button_sun;
    public static final int toggle_button_week_weather;
    public static final int toggle_button_wind_condition;
    public static final int tv_daily_weather_label;
    public static final int tv_humidity;
    public static final int tv_humidity_num;
    public static final int tv_min_max_temperature;
    public static final int tv_pressure;
    public static final int tv_pressure_num;
    public static final int tv_temperature;
    public static final int tv_weather_air_details_label;
    public static final int tv_weather_details;
    public static final int tv_weather_sun_details_label;
    public static final int tv_weather_wind_details_label;
    public static final int tv_week_weather_label;
    public static final int tv_wind_degree;
    public static final int tv_wind_direction;
    public static final int txt_date;
    public static final int txt_deg;
    public static final int txt_speed;
    public static final int txt_week;
    /**
     * Initialized constants resume here: up, useLogo, withText and wrap_content are inlined at
     * compile time like the earlier ones.
     */
    public static final int up = 2131689487;
    public static final int useLogo = 2131689498;
    public static final int withText = 2131689542;
    public static final int wrap_content = 2131689504;
    /**
     * From here on, the declarations no longer follow alphabetical order, and initialized fields
     * and blank finals are mixed together. Check each line for an initializer before assuming how
     * it behaves.
     */
    public static final int weather_temperature_details_layout = 2131690039;
    public static final int weather_temperature_line_view;
    public static final int layout_weather_loading;
    public static final int list_week_weather = 2131690070;
    public static final int view_divide_line = 2131690059;
    public static final int view_weather_details_divide_line = 2131690041;
    public static final int menu_layout_daily_weather = 2131690026;
    public static final int menu_layout_week_weather = 2131690028;
    public static final int menu_layout_air_condition = 2131690030;
    public static final int menu_layout_wind_condition = 2131690032;
    public static final int menu_layout_sun_rise_set = 2131690034;
    /**
     * A blank final; its value is set in the static block.
     */
    public static final int img_view_back_from_menu;
    public static final int img_view_humidity = 2131690056;
    public static final int img_view_pressure = 2131690060;
    public static final int img_view_wind = 2131690065;
    public static final int lock_clock_view = 2131689893;
    public static final int view_lock_divide_line = 2131689894;
    /**
     * A blank final sitting among initialized lock_ fields. Only this field and the two
     * lock_weather_plug_ fields below it get their values from the static block;
     * lock_calendar_view between them does not.
     */
    public static final int lock_weather_plug_view;
    public static final int lock_calendar_view = 2131689896;
    public static final int lock_weather_plug_img_view;
    public static final int lock_weather_plug_text_view;
    public static final int menu_layout_setting;
    public static final int image_button_menu;
    public static final int tv_weather_update_time;
    public static final int img_weather_loading;
    /**
     * The only initialized field in this stretch. tv_weather_loading is a compile-time constant,
     * while img_weather_loading above it and every field below it through
     * layout_weather_brief_information are blank finals.
     */
    public static final int tv_weather_loading = 2131690073;
    public static final int hour_text;
    public static final int weather_animation;
    public static final int img_weather_icon;
    public static final int weather_scroll_view;
    public static final int sun_rise_set_view;
    public static final int img_view_weather_details;
    public static final int weather_location_view;
    public static final int weather_refresh_view_frame;
    public static final int layout_weather_wind_week;
    public static final int layout_weather_details_week;
    public static final int layout_weather_week;
    public static final int list_weather_daily;
    public static final int layout_weather_wind_details;
    public static final int layout_weather_air_details;
    public static final int layout_weather_brief_information;

    static {
        // Runs once, when the class is initialized. Reading any blank final listed here triggers
        // that; reading only initialized constants does not, since their values are already copied
        // into the caller. Each assignment sets a different field and none reads another, so the
        // name-sorted order below is only for lookup and can change freely. Removing an
        // assignment, or assigning a field twice, is a compile error.
        hour_text = 2131690074;
        image_button_menu = 2131690023;
        img_view_back_from_menu = 2131690025;
        img_view_weather_details = 2131690042;
        img_weather_icon = 2131690079;
        img_weather_loading = 2131690072;
        img_weather_refresh_ptr_rotate = 2131689743;
        item_icon = 2131689848;
        layout_weather_air_details = 2131690055;
        layout_weather_brief_information = 2131690038;
        layout_weather_details_week = 2131690051;
        layout_weather_loading = 2131690071;
        layout_weather_week = 2131690050;
        layout_weather_wind_details = 2131690064;
        layout_weather_wind_week = 2131690053;
        list_weather_daily = 2131690048;
        lock_weather_plug_img_view = 2131689897;
        lock_weather_plug_text_view = 2131689898;
        lock_weather_plug_view = 2131689895;
        menu_layout_setting = 2131690024;
        sun_rise_set_view = 2131690069;
        temp_text = 2131690075;
        toggle_button_air_condition = 2131690031;
        toggle_button_daily_weather = 2131690027;
        toggle_button_sun = 2131690035;
        toggle_button_week_weather = 2131690029;
        toggle_button_wind_condition = 2131690033;
        tv_daily_weather_label = 2131690047;
        tv_humidity = 2131690057;
        tv_humidity_num = 2131690058;
        tv_min_max_temperature = 2131690044;
        tv_pressure = 2131690062;
        tv_pressure_num = 2131690061;
        tv_temperature = 2131690040;
        tv_weather_air_details_label = 2131690054;
        tv_weather_details = 2131690045;
        tv_weather_sun_details_label = 2131690068;
        tv_weather_update_time = 2131690046;
        tv_weather_wind_details_label = 2131690063;
        tv_week_weather_label = 2131690049;
        tv_wind_degree = 2131690067;
        tv_wind_direction = 2131690066;
        txt_date = 2131690077;
        txt_deg = 2131690080;
        txt_speed = 2131690081;
        txt_week = 2131690078;
        weather_animation = 2131690076;
        weather_location_view = 2131690043;
        weather_refresh_view_frame = 2131690036;
        weather_scroll_view = 2131690037;
        weather_temperature_line_view = 2131690052;
    }
}
