/*
 * Holds a fixed table of named int constants in a final class, with no methods and no state beyond
 * the constants themselves. Most fields are compile-time constants set in their declarations. Two
 * are blank finals that get their values in a static initializer at the end. Callers read the
 * fields directly, and nothing here checks, groups or looks up the values, so what each number
 * means is up to whatever reads it.
 */
package com.welvolio.pluginweatherlib;

/**
 * Final, so it cannot be subclassed. No constructor is declared, so Java supplies a public
 * no-argument one, but every member is static and an instance carries nothing.
 */
public final class ColorRes {
    /**
     * A field with a constant initializer like this is a compile-time constant. javac copies the
     * value into every class that reads it, so changing a number here has no effect on already
     * compiled callers until they are recompiled. Such fields may also serve as switch case
     * labels.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624201;
    public static final int abc_background_cache_hint_selector_material_light = 2131624202;
    public static final int abc_color_highlight_material = 2131624203;
    /**
     * Declaration order does not follow numeric order: this value is smaller than those on both
     * neighbouring lines, so nothing should assume the fields form a sorted or contiguous run.
     */
    public static final int abc_input_method_navigation_guard = 2131623938;
    public static final int abc_primary_text_disable_only_material_dark = 2131624204;
    public static final int abc_primary_text_disable_only_material_light = 2131624205;
    public static final int abc_primary_text_material_dark = 2131624206;
    public static final int abc_primary_text_material_light = 2131624207;
    public static final int abc_search_url_text = 2131624208;
    public static final int abc_search_url_text_normal = 2131623939;
    public static final int abc_search_url_text_pressed = 2131623940;
    public static final int abc_search_url_text_selected = 2131623941;
    public static final int abc_secondary_text_material_dark = 2131624209;
    public static final int abc_secondary_text_material_light = 2131624210;
    public static final int accent_material_dark = 2131623942;
    public static final int accent_material_light = 2131623943;
    public static final int background_floating_material_dark = 2131623958;
    public static final int background_floating_material_light = 2131623959;
    public static final int background_material_dark = 2131623960;
    public static final int background_material_light = 2131623961;
    public static final int black = 2131623962;
    public static final int bright_foreground_disabled_material_dark = 2131623966;
    public static final int bright_foreground_disabled_material_light = 2131623967;
    public static final int bright_foreground_inverse_material_dark = 2131623968;
    public static final int bright_foreground_inverse_material_light = 2131623969;
    public static final int bright_foreground_material_dark = 2131623970;
    public static final int bright_foreground_material_light = 2131623971;
    public static final int button_material_dark = 2131623972;
    public static final int button_material_light = 2131623973;
    public static final int default_overlay_color = 2131624000;
    public static final int dialog_divide_line = 2131624012;
    public static final int dialog_text_color = 2131624014;
    public static final int dim_foreground_disabled_material_dark = 2131624017;
    public static final int dim_foreground_disabled_material_light = 2131624018;
    public static final int dim_foreground_material_dark = 2131624019;
    public static final int dim_foreground_material_light = 2131624020;
    public static final int foreground_material_dark = 2131624021;
    public static final int foreground_material_light = 2131624022;
    public static final int highlighted_text_material_dark = 2131624032;
    public static final int highlighted_text_material_light = 2131624033;
    public static final int hint_foreground_material_dark = 2131624034;
    public static final int hint_foreground_material_light = 2131624035;
    public static final int ksw_md_back_color = 2131624213;
    public static final int ksw_md_ripple_checked = 2131624040;
    public static final int ksw_md_ripple_normal = 2131624041;
    public static final int ksw_md_solid_checked = 2131624042;
    public static final int ksw_md_solid_checked_disable = 2131624043;
    public static final int ksw_md_solid_disable = 2131624044;
    public static final int ksw_md_solid_normal = 2131624045;
    public static final int ksw_md_solid_shadow = 2131624046;
    public static final int lock_screen_overlay_color = 2131624050;
    public static final int material_blue_grey_800 = 2131624051;
    public static final int material_blue_grey_900 = 2131624052;
    public static final int material_blue_grey_950 = 2131624053;
    public static final int material_deep_teal_200 = 2131624054;
    public static final int material_deep_teal_500 = 2131624055;
    public static final int material_grey_100 = 2131624056;
    public static final int material_grey_300 = 2131624057;
    public static final int material_grey_50 = 2131624058;
    public static final int material_grey_600 = 2131624059;
    public static final int material_grey_800 = 2131624060;
    public static final int material_grey_850 = 2131624061;
    public static final int material_grey_900 = 2131624062;
    public static final int menu_background = 2131624100;
    public static final int menu_divide_line = 2131624101;
    public static final int menu_item_text = 2131624102;
    public static final int menu_title = 2131624104;
    public static final int plugin_weather_loading_text_color = 2131624126;
    public static final int primary_dark_material_dark = 2131624127;
    public static final int primary_dark_material_light = 2131624128;
    public static final int primary_material_dark = 2131624129;
    public static final int primary_material_light = 2131624130;
    public static final int primary_text_default_material_dark = 2131624131;
    public static final int primary_text_default_material_light = 2131624132;
    public static final int primary_text_disabled_material_dark = 2131624133;
    public static final int primary_text_disabled_material_light = 2131624134;
    public static final int ripple_material_dark = 2131624140;
    public static final int ripple_material_light = 2131624141;
    public static final int secondary_text_default_material_dark = 2131624142;
    public static final int secondary_text_default_material_light = 2131624143;
    public static final int secondary_text_disabled_material_dark = 2131624144;
    public static final int secondary_text_disabled_material_light = 2131624145;
    /**
     * Declared without an initializer, so it is a blank final that the static block must assign
     * exactly once; leaving out or repeating that assignment is a compile error. Unlike the
     * initialized fields, it is not a compile-time constant, so readers fetch it at run time and
     * it cannot be a case label.
     */
    public static final int sun_area;
    /**
     * Uses the same blank-final arrangement as sun_area and is assigned in the same static block.
     */
    public static final int sun_rise_set;
    public static final int switch_thumb_disabled_material_dark = 2131624168;
    public static final int switch_thumb_disabled_material_light = 2131624169;
    public static final int switch_thumb_material_dark = 2131624218;
    public static final int switch_thumb_material_light = 2131624219;
    public static final int switch_thumb_normal_material_dark = 2131624170;
    public static final int switch_thumb_normal_material_light = 2131624171;
    public static final int transparent = 2131624178;
    public static final int transparent_37 = 2131624179;
    public static final int transparent_black_85 = 2131624186;
    public static final int transparent_half = 2131624187;
    public static final int transparent_overlay_color = 2131624188;
    public static final int weather_view_background = 2131624193;
    public static final int white = 2131624194;
    public static final int white_transparent_46 = 2131624197;
    public static final int white_transparent_70 = 2131624199;
    public static final int white_transparent_96 = 2131624200;

    static {
        // Runs once, when the class is initialized. Reading either blank final triggers that, but
        // reading only the initialized constants does not, because their values are already
        // inlined into the caller. The two assignments are independent, so their order does not
        // matter.
        sun_area = 2131624165;
        sun_rise_set = 2131624166;
    }
}
