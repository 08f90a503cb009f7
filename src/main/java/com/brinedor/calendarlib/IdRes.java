/*
 * Integer identifiers kept in one holder class. ScrollLayout passes main_layout, month_calendar,
 * week_text, week_calendar and content_layout to findViewById when it finishes inflating. Most
 * fields are initialised where they are declared. A smaller group is declared blank and assigned
 * once in the static block at the end, so that group is read at run time and not copied into
 * callers.
 */
package com.brinedor.calendarlib;

public final class IdRes {
    /**
     * Declared without a value, so this is not a constant variable. Readers fetch it after the
     * class initialises, and it cannot be used as a switch case label.
     */
    public static final int abs_description_text;
    public static final int abs_location_text;
    public static final int abs_notification_text;
    public static final int abs_start_allday_text;
    public static final int abs_start_warning_text;
    public static final int abs_title_text;
    /**
     * Initialised in place, so this is a compile-time constant that the compiler copies into every
     * class reading it. After a change, those classes must be rebuilt as well.
     */
    public static final int action0 = 2131689822;
    public static final int action_add_event = 2131690100;
    public static final int action_bar = 2131689589;
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689588;
    public static final int action_bar_root = 2131689584;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689558;
    public static final int action_bar_title = 2131689557;
    public static final int action_context_bar = 2131689590;
    /**
     * action_delete and action_edit get their values in the static block, unlike the inline
     * entries around them.
     */
    public static final int action_delete;
    public static final int action_divider = 2131689826;
    public static final int action_edit;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689586;
    public static final int action_mode_bar_stub = 2131689585;
    public static final int action_mode_close_button = 2131689559;
    public static final int action_today = 2131690099;
    public static final int activity_chooser_view_content = 2131689560;
    public static final int alertTitle = 2131689572;
    public static final int always = 2131689538;
    public static final int beginning = 2131689534;
    public static final int buttonPanel = 2131689567;
    /**
     * calendar_title_text and calendar_today_img are blank finals, so neither can appear in a
     * switch case label.
     */
    public static final int calendar_title_text;
    public static final int calendar_today_img;
    public static final int cancel_action = 2131689823;
    public static final int center = 2131689508;
    public static final int centerCrop = 2131689527;
    public static final int centerInside = 2131689528;
    public static final int checkbox = 2131689581;
    public static final int chronometer = 2131689829;
    public static final int collapseActionView = 2131689539;
    public static final int contentPanel = 2131689573;
    /**
     * ScrollLayout casts the view found under this id to LinearLayout, and its drag callback later
     * reads that view's measured height. If the id matches no view, findViewById returns null and
     * that read throws.
     */
    public static final int content_layout;
    public static final int custom = 2131689579;
    public static final int customPanel = 2131689578;
    public static final int cw_0 = 2131689549;
    public static final int cw_180 = 2131689550;
    public static final int cw_270 = 2131689551;
    public static final int cw_90 = 2131689552;
    public static final int decor_content_parent = 2131689587;
    public static final int default_activity_button = 2131689563;
    /**
     * The detail text ids here are blank finals, while detail_notification_spinner below is
     * inline.
     */
    public static final int detail_description_text;
    public static final int detail_location_text;
    public static final int detail_notification_spinner = 2131689644;
    public static final int detail_organizer_text;
    public static final int detail_time_text;
    public static final int detail_title_text;
    /**
     * dialog_no_btn and dialog_yes_btn are both assigned in the static block.
     */
    public static final int dialog_no_btn;
    public static final int dialog_yes_btn;
    public static final int disableHome = 2131689492;
    public static final int edit_query = 2131689591;
    public static final int end = 2131689511;
    public static final int end_padder = 2131689834;
    public static final int etFileName = 2131689695;
    /**
     * Of these layout ids, description, location and organizer are blank finals, while
     * notification and time are inline constants.
     */
    public static final int event_detail_description_layout;
    public static final int event_detail_location_layout;
    public static final int event_detail_notification_layout = 2131689643;
    public static final int event_detail_organizer_layout;
    public static final int event_detail_time_layout = 2131689635;
    /**
     * event_detail_toolbar is a blank final like the layout ids just above it.
     */
    public static final int event_detail_toolbar;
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
    public static final int ifRoom = 2131689540;
    public static final int image = 2131689562;
    public static final int info = 2131689833;
    public static final int line1 = 2131689827;
    public static final int line3 = 2131689831;
    public static final int linear = 2131689553;
    public static final int listMode = 2131689489;
    public static final int list_item = 2131689564;
    public static final int llFile = 2131689778;
    /**
     * ScrollLayout casts the view found under this id to LinearLayout. It places that view at
     * scrollOffset during layout, and it is the only view its drag callback captures.
     */
    public static final int main_layout;
    public static final int media_actions = 2131689825;
    public static final int middle = 2131689535;
    /**
     * ScrollLayout casts the view found under this id to MonthView and registers itself on it as
     * four listeners straight away. A missing view therefore fails during inflation.
     */
    public static final int month_calendar;
    public static final int multiply = 2131689517;
    public static final int never = 2131689541;
    public static final int none = 2131689494;
    public static final int normal = 2131689490;
    public static final int parentPanel = 2131689569;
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
    public static final int scrollViewList = 2131689777;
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
    public static final int text = 2131689832;
    public static final int text2 = 2131689830;
    public static final int textSpacerNoButtons = 2131689576;
    public static final int time = 2131689828;
    public static final int title = 2131689566;
    public static final int title_template = 2131689571;
    public static final int topPanel = 2131689570;
    public static final int tv_file_tips = 2131689694;
    public static final int up = 2131689487;
    public static final int useLogo = 2131689498;
    /**
     * ScrollLayout casts week_calendar to WeekView and week_text to MyTextView. Both ids are
     * assigned in the static block.
     */
    public static final int week_calendar;
    public static final int week_text;
    public static final int withText = 2131689542;
    public static final int wrap_content = 2131689504;

    static {
        // Each blank final above gets its single assignment here. Java requires exactly one, so
        // deleting a line here, or adding a blank field without one, fails to compile.
        abs_description_text = 2131689701;
        abs_location_text = 2131689700;
        abs_notification_text = 2131689702;
        abs_start_allday_text = 2131689698;
        abs_start_warning_text = 2131689703;
        abs_title_text = 2131689699;
        action_delete = 2131690098;
        action_edit = 2131690097;
        calendar_title_text = 2131689621;
        calendar_today_img = 2131689622;
        content_layout = 2131689626;
        detail_description_text = 2131689640;
        detail_location_text = 2131689638;
        detail_organizer_text = 2131689642;
        detail_time_text = 2131689636;
        detail_title_text = 2131689634;
        dialog_no_btn = 2131689696;
        dialog_yes_btn = 2131689697;
        event_detail_description_layout = 2131689639;
        event_detail_location_layout = 2131689637;
        event_detail_organizer_layout = 2131689641;
        event_detail_toolbar = 2131689633;
        // Every id that ScrollLayout looks up gets its value in this block.
        main_layout = 2131689623;
        month_calendar = 2131689624;
        week_calendar = 2131689627;
        week_text = 2131689625;
    }
}
