/*
 * Holds string resource ids as static int constants; each field is only an id, and getting the
 * text takes a lookup through a Context or Resources. The values are compile-time constants copied
 * into the classes that read them.
 */
package com.brinedor.snakegame;

/** String resource ids. */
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
    public static final int app_name = 2131230840;
    /**
     * Month ids follow alphabetical order, not calendar order: april is 2131230790, august
     * 2131230791, december 2131230794, and january only 2131230797. Adding a month number to a
     * base id would give the wrong month.
     */
    public static final int april = 2131230790;
    public static final int august = 2131230791;
    public static final int day_in_month = 2131230792;
    public static final int day_unit = 2131230793;
    public static final int december = 2131230794;
    public static final int description = 2131230865;
    public static final int duration = 2131230880;
    public static final int february = 2131230795;
    public static final int flurry_plugin_snake = 2131230910;
    public static final int format_duration = 2131230921;
    /**
     * Weekday ids are alphabetical too and interleave with the months: january at 2131230797 falls
     * between friday at 2131230796 and monday at 2131230802.
     */
    public static final int friday = 2131230796;
    public static final int game_title = 2131230922;
    public static final int help = 2131230927;
    /**
     * This string id is unrelated to the view id of the same name in IdRes.
     */
    public static final int highscore = 2131230928;
    public static final int january = 2131230797;
    public static final int july = 2131230798;
    public static final int june = 2131230799;
    public static final int march = 2131230800;
    public static final int may = 2131230801;
    public static final int monday = 2131230802;
    public static final int november = 2131230803;
    public static final int october = 2131230804;
    /**
     * ColorRes has a color id with this name but a different value; this field is the string id.
     */
    public static final int over_ok = 2131230981;
    public static final int over_playagain = 2131230982;
    public static final int plugin_snake_brief = 2131230996;
    public static final int plugin_snake_details = 2131230997;
    public static final int plugin_snake_name = 2131230998;
    public static final int saturday = 2131230805;
    public static final int score = 2131231015;
    public static final int september = 2131230806;
    public static final int snake_length = 2131231038;
    public static final int status_bar_notification_info_overflow = 2131230769;
    public static final int sunday = 2131230807;
    public static final int thursday = 2131230808;
    public static final int tuesday = 2131230809;
    public static final int wednesday = 2131230810;

}
