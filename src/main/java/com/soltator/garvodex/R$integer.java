/*
 * Holds identifiers of integer resources, which code turns into values with Resources.getInteger.
 * The constants are resource IDs in the 0x7F0B type range, not the numbers they name, so each must
 * go through a Resources lookup before being used as a duration, count or limit. Because that
 * lookup reads the resource table for the current configuration, the value it returns may differ
 * between devices. Like other fields here, they are compile-time constants that Java inlines into
 * callers.
 */
package com.soltator.garvodex;

public final class R$integer {
    /**
     * 2131427328 is 0x7F0B0000: package 0x7F, type byte 0x0B, entry 0, and each following field in
     * this class adds one to the entry index.
     */
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int app_bar_elevation_anim_duration = 2131427330;
    public static final int bottom_sheet_slide_duration = 2131427331;
    public static final int button_pressed_animation_delay = 2131427332;
    public static final int button_pressed_animation_duration = 2131427333;
    public static final int cancel_button_image_alpha = 2131427334;
    public static final int config_tooltipAnimTime = 2131427335;
    public static final int custom_match_parent = 2131427336;
    public static final int default_circle_indicator_orientation = 2131427337;
    public static final int default_title_indicator_footer_indicator_style = 2131427338;
    public static final int default_title_indicator_line_position = 2131427339;
    public static final int default_underline_indicator_fade_delay = 2131427340;
    public static final int default_underline_indicator_fade_length = 2131427341;
    public static final int design_snackbar_text_max_lines = 2131427342;
    public static final int design_tab_indicator_anim_duration_ms = 2131427343;
    public static final int google_play_services_version = 2131427344;
    public static final int hide_password_duration = 2131427345;
    public static final int m3_btn_anim_delay_ms = 2131427346;
    public static final int m3_btn_anim_duration_ms = 2131427347;
    public static final int m3_card_anim_delay_ms = 2131427348;
    public static final int m3_card_anim_duration_ms = 2131427349;
    public static final int m3_chip_anim_duration = 2131427350;
    /**
     * The numeral in a name is not the field's value: m3_sys_motion_duration_100 holds 2131427351,
     * and the resource's value is whatever getInteger returns for that ID. Entry order follows the
     * names as text, so _1000 comes right after _100 and _50 after _450, not in numeric order.
     */
    public static final int m3_sys_motion_duration_100 = 2131427351;
    public static final int m3_sys_motion_duration_1000 = 2131427352;
    public static final int m3_sys_motion_duration_150 = 2131427353;
    public static final int m3_sys_motion_duration_200 = 2131427354;
    public static final int m3_sys_motion_duration_250 = 2131427355;
    public static final int m3_sys_motion_duration_300 = 2131427356;
    public static final int m3_sys_motion_duration_350 = 2131427357;
    public static final int m3_sys_motion_duration_400 = 2131427358;
    public static final int m3_sys_motion_duration_450 = 2131427359;
    public static final int m3_sys_motion_duration_50 = 2131427360;
    public static final int m3_sys_motion_duration_500 = 2131427361;
    public static final int m3_sys_motion_duration_550 = 2131427362;
    public static final int m3_sys_motion_duration_600 = 2131427363;
    public static final int m3_sys_motion_duration_700 = 2131427364;
    public static final int m3_sys_motion_duration_800 = 2131427365;
    public static final int m3_sys_motion_duration_900 = 2131427366;
    public static final int m3_sys_motion_path = 2131427367;
    public static final int material_motion_duration_long_1 = 2131427368;
    public static final int material_motion_duration_long_2 = 2131427369;
    public static final int material_motion_duration_medium_1 = 2131427370;
    public static final int material_motion_duration_medium_2 = 2131427371;
    public static final int material_motion_duration_short_1 = 2131427372;
    public static final int material_motion_duration_short_2 = 2131427373;
    public static final int material_motion_path = 2131427374;
    public static final int mtrl_badge_max_character_count = 2131427375;
    public static final int mtrl_btn_anim_delay_ms = 2131427376;
    public static final int mtrl_btn_anim_duration_ms = 2131427377;
    public static final int mtrl_calendar_header_orientation = 2131427378;
    public static final int mtrl_calendar_selection_text_lines = 2131427379;
    public static final int mtrl_calendar_year_selector_span = 2131427380;
    public static final int mtrl_card_anim_delay_ms = 2131427381;
    public static final int mtrl_card_anim_duration_ms = 2131427382;
    public static final int mtrl_chip_anim_duration = 2131427383;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427384;
    /**
     * These three hold IDs, not View visibility flags; passing mtrl_view_gone straight to
     * View.setVisibility would pass 2131427385 rather than a visibility constant, so read it with
     * getInteger first.
     */
    public static final int mtrl_view_gone = 2131427385;
    public static final int mtrl_view_invisible = 2131427386;
    public static final int mtrl_view_visible = 2131427387;
    public static final int preferences_detail_pane_weight = 2131427388;
    public static final int preferences_header_pane_weight = 2131427389;
    public static final int salesforce_live_agent_message_retry_timeout_ms = 2131427390;
    public static final int salesforce_loading_balls_animation_duration = 2131427391;
    public static final int salesforce_message_item_enter_duration_ms = 2131427392;
    public static final int salesforce_message_item_exit_duration_ms = 2131427393;
    public static final int show_password_duration = 2131427394;
    public static final int status_bar_notification_info_maxnum = 2131427395;
    public static final int stripe_card_widget_progress_fade_in_duration = 2131427396;
    public static final int stripe_card_widget_progress_fade_out_duration = 2131427397;
    public static final int stripe_date_digits_length = 2131427398;
    /**
     * 2131427399 is 0x7F0B0047, entry 71, the last of this class's 72 consecutive entries starting
     * at 0x7F0B0000.
     */
    public static final int stripe_light_text_alpha_hex = 2131427399;

    /**
     * The private constructor prevents instances of this constants-only class.
     */
    private R$integer() {
    }
}
