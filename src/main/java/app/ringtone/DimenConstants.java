/*
 * Holds named int constants with no behavior. Most are compile-time constants, which the Java
 * compiler copies into any class that reads them. The three LoadingDots fields are assigned in the
 * static initializer, so they are not constant expressions: they are read from this class at run
 * time, and the first read triggers its initialization.
 */
package app.ringtone;

public final class DimenConstants {

    /**
     * This and the next two are blank finals, each assigned exactly once in the static block
     * below; leaving out an assignment there would not compile.
     */
    public static final int LoadingDots_dots_size_default;

    public static final int LoadingDots_dots_space_default;

    public static final int LoadingDots_jump_height_default;

    /**
     * Every field from here down has an initializer that is a literal, which makes it a constant
     * expression usable in switch case labels and annotation values.
     */
    public static final int abc_action_bar_content_inset_material = 2131100411;

    public static final int abc_action_bar_default_height_material = 2131100413;

    public static final int abc_action_bar_default_padding_end_material = 2131100414;

    public static final int abc_action_bar_default_padding_start_material = 2131100415;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131100417;

    public static final int abc_action_bar_overflow_padding_end_material = 2131100418;

    public static final int abc_action_bar_overflow_padding_start_material = 2131100419;

    public static final int abc_action_bar_stacked_max_height = 2131100420;

    public static final int abc_action_bar_stacked_tab_max_width = 2131100421;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131100422;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131100423;

    public static final int abc_action_button_min_height_material = 2131100424;

    public static final int abc_action_button_min_width_material = 2131100425;

    public static final int abc_action_button_min_width_overflow_material = 2131100426;

    public static final int abc_alert_dialog_button_bar_height = 2131100427;

    public static final int abc_button_inset_horizontal_material = 2131100429;

    public static final int abc_button_inset_vertical_material = 2131100430;

    public static final int abc_button_padding_horizontal_material = 2131100431;

    public static final int abc_button_padding_vertical_material = 2131100432;

    public static final int abc_config_prefDialogWidth = 2131100434;

    public static final int abc_control_corner_material = 2131100435;

    public static final int abc_control_inset_material = 2131100436;

    public static final int abc_control_padding_material = 2131100437;

    public static final int abc_dialog_fixed_height_major = 2131100439;

    public static final int abc_dialog_fixed_height_minor = 2131100440;

    public static final int abc_dialog_fixed_width_major = 2131100441;

    public static final int abc_dialog_fixed_width_minor = 2131100442;

    public static final int abc_dialog_min_width_major = 2131100445;

    public static final int abc_dialog_min_width_minor = 2131100446;

    public static final int abc_dialog_padding_material = 2131100447;

    public static final int abc_dialog_padding_top_material = 2131100448;

    public static final int abc_disabled_alpha_material_dark = 2131100450;

    public static final int abc_disabled_alpha_material_light = 2131100451;

    public static final int abc_dropdownitem_icon_width = 2131100452;

    public static final int abc_dropdownitem_text_padding_left = 2131100453;

    public static final int abc_dropdownitem_text_padding_right = 2131100454;

    public static final int abc_edit_text_inset_bottom_material = 2131100455;

    public static final int abc_edit_text_inset_horizontal_material = 2131100456;

    public static final int abc_edit_text_inset_top_material = 2131100457;

    public static final int abc_floating_window_z = 2131100458;

    public static final int abc_list_item_padding_horizontal_material = 2131100459;

    public static final int abc_panel_menu_list_width = 2131100460;

    public static final int abc_search_view_preferred_width = 2131100463;

    public static final int abc_seekbar_track_background_height_material = 2131100464;

    public static final int abc_seekbar_track_progress_height_material = 2131100465;

    public static final int abc_select_dialog_padding_start_material = 2131100466;

    public static final int abc_switch_padding = 2131100467;

    public static final int abc_text_size_body_1_material = 2131100468;

    public static final int abc_text_size_body_2_material = 2131100469;

    public static final int abc_text_size_button_material = 2131100470;

    public static final int abc_text_size_caption_material = 2131100471;

    public static final int abc_text_size_display_1_material = 2131100472;

    public static final int abc_text_size_display_2_material = 2131100473;

    public static final int abc_text_size_display_3_material = 2131100474;

    public static final int abc_text_size_display_4_material = 2131100475;

    public static final int abc_text_size_headline_material = 2131100476;

    public static final int abc_text_size_large_material = 2131100477;

    public static final int abc_text_size_medium_material = 2131100478;

    public static final int abc_text_size_menu_material = 2131100480;

    public static final int abc_text_size_small_material = 2131100481;

    public static final int abc_text_size_subhead_material = 2131100482;

    public static final int abc_text_size_subtitle_material_toolbar = 2131100483;

    public static final int abc_text_size_title_material = 2131100484;

    public static final int abc_text_size_title_material_toolbar = 2131100485;

    public static final int disabled_alpha_material_dark = 2131100565;

    public static final int disabled_alpha_material_light = 2131100566;

    public static final int highlight_alpha_material_colored = 2131100575;

    public static final int highlight_alpha_material_dark = 2131100576;

    public static final int highlight_alpha_material_light = 2131100577;

    public static final int notification_large_icon_height = 2131100679;

    public static final int notification_large_icon_width = 2131100680;

    public static final int notification_subtext_size = 2131100687;

    static {
        // These three assignments cannot serve as switch case labels or annotation values, because
        // fields set in a static block are not constant expressions.
        LoadingDots_dots_size_default = 2131099648;
        LoadingDots_dots_space_default = 2131099649;
        LoadingDots_jump_height_default = 2131099650;
    }
}
