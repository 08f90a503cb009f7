/*
 * Holds view id resources as static int constants, used to match or look up views by id. They are
 * compile-time constants, so classes that read them keep the copied value until they are
 * recompiled. Each field is only a number, with no link to the view it names.
 */
package com.brinedor.snakegame;

/** View id resources. */
public final class IdRes {

    /**
     * Names with a shared prefix are not kept together by value: action0 is 2131689822, while
     * action_bar is 2131689589.
     */
    public static final int action0 = 2131689822;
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
    /**
     * btnok (2131689729) and playagain (2131689730) directly follow the dialog_textView ids
     * 2131689726 to 2131689728, forming a run of five consecutive ids.
     */
    public static final int btnok = 2131689729;
    public static final int buttonPanel = 2131689567;
    public static final int cancel_action = 2131689823;
    public static final int center = 2131689508;
    public static final int centerCrop = 2131689527;
    public static final int centerInside = 2131689528;
    public static final int checkbox = 2131689581;
    public static final int chronometer = 2131689829;
    public static final int collapseActionView = 2131689539;
    public static final int container = 2131689766;
    public static final int contentPanel = 2131689573;
    public static final int custom = 2131689579;
    public static final int customPanel = 2131689578;
    /**
     * The cw_ ids rise in name order, cw_0, cw_180, cw_270 and cw_90, at 2131689549 to 2131689552,
     * so the value order does not follow the digits in the names.
     */
    public static final int cw_0 = 2131689549;
    public static final int cw_180 = 2131689550;
    public static final int cw_270 = 2131689551;
    public static final int cw_90 = 2131689552;
    public static final int decor_content_parent = 2131689587;
    public static final int default_activity_button = 2131689563;
    /**
     * Here the values fall as the names rise: duration 2131689728, length 2131689727, score
     * 2131689726.
     */
    public static final int dialog_textView_duration = 2131689728;
    public static final int dialog_textView_length = 2131689727;
    public static final int dialog_textView_score = 2131689726;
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
    /**
     * This is a view id. StringRes has a string id with the same name and the value 2131230928,
     * and passing one where the other is expected finds a different resource or none.
     */
    public static final int highscore = 2131689770;
    public static final int home = 2131689480;
    public static final int homeAsUp = 2131689493;
    public static final int icon = 2131689565;
    public static final int ifRoom = 2131689540;
    public static final int image = 2131689562;
    public static final int info = 2131689833;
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
    public static final int playagain = 2131689730;
    /**
     * container, tip, playpause, textView_score, highscore, textView_duration and snakeView take
     * the consecutive ids 2131689766 to 2131689772.
     */
    public static final int playpause = 2131689768;
    public static final int progress_circular = 2131689484;
    public static final int progress_horizontal = 2131689485;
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
    public static final int snakeView = 2131689772;
    public static final int spacer = 2131689568;
    public static final int split_action_bar = 2131689486;
    public static final int src_atop = 2131689519;
    public static final int src_in = 2131689520;
    public static final int src_over = 2131689521;
    public static final int status_bar_latest_event_content = 2131689824;
    public static final int submit_area = 2131689600;
    public static final int tabMode = 2131689491;
    public static final int text = 2131689832;
    public static final int text2 = 2131689830;
    public static final int textSpacerNoButtons = 2131689576;
    /**
     * textView_duration and textView_score differ from dialog_textView_duration and
     * dialog_textView_score, so a lookup by one of these ids does not return the dialog's view.
     */
    public static final int textView_duration = 2131689771;
    public static final int textView_score = 2131689769;
    public static final int time = 2131689828;
    public static final int tip = 2131689767;
    /**
     * tipview (2131689850) and tip (2131689767) are distinct ids; a view given one does not match
     * the other.
     */
    public static final int tipview = 2131689850;
    public static final int title = 2131689566;
    public static final int title_template = 2131689571;
    public static final int topPanel = 2131689570;
    public static final int up = 2131689487;
    public static final int useLogo = 2131689498;
    public static final int withText = 2131689542;
    /**
     * This view id shares its name with a layout size but is not a LayoutParams value; using it as
     * a width or height would pass this id number.
     */
    public static final int wrap_content = 2131689504;

}
