/*
 * Integer identifiers kept in one holder class. Most fields are initialised where declared and
 * become compile-time constants copied into each class that reads them. Six fields are blank
 * finals that get their values once in the static block at the end, so readers fetch those at run
 * time.
 */
package com.brinedor.calendarlib;

public final class StringRes {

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

    public static final int add_event = 2131230835;

    /**
     * allday is a blank final and cannot be used as a switch case label, unlike the inline entries
     * beside it.
     */
    public static final int allday;

    public static final int app_name = 2131230840;

    /**
     * Fields are listed by name, not by value, so april comes before january here. A new entry can
     * go anywhere without affecting the others.
     */
    public static final int april = 2131230790;

    public static final int august = 2131230791;

    public static final int cancel = 2131230851;

    public static final int confirm_delete_event = 2131230858;

    public static final int day_in_month = 2131230792;

    public static final int day_unit = 2131230793;

    public static final int december = 2131230794;

    public static final int delete = 2131230862;

    public static final int delete_event = 2131230863;

    public static final int edit = 2131230881;

    /**
     * event_detail and event_start_warn_hour are blank finals assigned below.
     */
    public static final int event_detail;

    public static final int event_start_warn_hour;

    public static final int february = 2131230795;

    public static final int flurry_plugin_calendar;

    public static final int friday = 2131230796;

    public static final int january = 2131230797;

    public static final int july = 2131230798;

    public static final int june = 2131230799;

    public static final int march = 2131230800;

    public static final int may = 2131230801;

    public static final int monday = 2131230802;

    public static final int november = 2131230803;

    public static final int october = 2131230804;

    /**
     * Both plugin_calendar fields are blank finals, so a changed value here takes effect without
     * rebuilding the classes that read them.
     */
    public static final int plugin_calendar_brief;

    public static final int plugin_calendar_name;

    public static final int saturday = 2131230805;

    public static final int september = 2131230806;

    public static final int status_bar_notification_info_overflow = 2131230769;

    public static final int sunday = 2131230807;

    public static final int thursday = 2131230808;

    public static final int today = 2131231058;

    public static final int tuesday = 2131230809;

    public static final int wednesday = 2131230810;

    /**
     * yes is an inline constant. After a change, every class reading it needs recompiling.
     */
    public static final int yes = 2131231100;

    static {
        // Each of the six blank finals gets its single required assignment here. Dropping a line,
        // or declaring another blank field without one, fails to compile.
        allday = 2131230839;
        event_detail = 2131230884;
        event_start_warn_hour = 2131230885;
        flurry_plugin_calendar = 2131230909;
        plugin_calendar_brief = 2131230989;
        plugin_calendar_name = 2131230990;
    }

}
