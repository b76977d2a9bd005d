/*
 * Holds int identifiers for integer resources, all under the 0x7f0b prefix, as public static final
 * fields with a private constructor. Each field is the id of a resource, not its number:
 * m3_sys_motion_duration_300 is 0x7f0b001c, and the number itself must be looked up through the
 * resource system by that id.
 */
package com.soltator.android.camera;

public final class R$integer {
  /**
   * Ids follow the field names in ascending string order, so abc_config_activityDefaultDur gets
   * entry 0x0000 and the last field in the class gets 0x0047.
   */
  public static final int abc_config_activityDefaultDur = 0x7f0b0000;

  public static final int abc_config_activityShortDur = 0x7f0b0001;

  public static final int app_bar_elevation_anim_duration = 0x7f0b0002;

  public static final int bottom_sheet_slide_duration = 0x7f0b0003;

  public static final int button_pressed_animation_delay = 0x7f0b0004;

  public static final int button_pressed_animation_duration = 0x7f0b0005;

  public static final int cancel_button_image_alpha = 0x7f0b0006;

  public static final int config_tooltipAnimTime = 0x7f0b0007;

  public static final int custom_match_parent = 0x7f0b0008;

  public static final int default_circle_indicator_orientation = 0x7f0b0009;

  public static final int default_title_indicator_footer_indicator_style = 0x7f0b000a;

  public static final int default_title_indicator_line_position = 0x7f0b000b;

  public static final int default_underline_indicator_fade_delay = 0x7f0b000c;

  public static final int default_underline_indicator_fade_length = 0x7f0b000d;

  public static final int design_snackbar_text_max_lines = 0x7f0b000e;

  public static final int design_tab_indicator_anim_duration_ms = 0x7f0b000f;

  public static final int google_play_services_version = 0x7f0b0010;

  public static final int hide_password_duration = 0x7f0b0011;

  public static final int m3_btn_anim_delay_ms = 0x7f0b0012;

  public static final int m3_btn_anim_duration_ms = 0x7f0b0013;

  public static final int m3_card_anim_delay_ms = 0x7f0b0014;

  public static final int m3_card_anim_duration_ms = 0x7f0b0015;

  public static final int m3_chip_anim_duration = 0x7f0b0016;

  /**
   * The suffixes sort as strings, not as numbers, so _100 (0x7f0b0017) is followed by _1000
   * (0x7f0b0018) and then _150, and _50 comes after _450 at 0x7f0b0020. Stepping through these ids
   * in numeric order does not give the suffixes in rising order.
   */
  public static final int m3_sys_motion_duration_100 = 0x7f0b0017;

  public static final int m3_sys_motion_duration_1000 = 0x7f0b0018;

  public static final int m3_sys_motion_duration_150 = 0x7f0b0019;

  public static final int m3_sys_motion_duration_200 = 0x7f0b001a;

  public static final int m3_sys_motion_duration_250 = 0x7f0b001b;

  public static final int m3_sys_motion_duration_300 = 0x7f0b001c;

  public static final int m3_sys_motion_duration_350 = 0x7f0b001d;

  public static final int m3_sys_motion_duration_400 = 0x7f0b001e;

  public static final int m3_sys_motion_duration_450 = 0x7f0b001f;

  public static final int m3_sys_motion_duration_50 = 0x7f0b0020;

  public static final int m3_sys_motion_duration_500 = 0x7f0b0021;

  public static final int m3_sys_motion_duration_550 = 0x7f0b0022;

  public static final int m3_sys_motion_duration_600 = 0x7f0b0023;

  public static final int m3_sys_motion_duration_700 = 0x7f0b0024;

  public static final int m3_sys_motion_duration_800 = 0x7f0b0025;

  public static final int m3_sys_motion_duration_900 = 0x7f0b0026;

  public static final int m3_sys_motion_path = 0x7f0b0027;

  /**
   * The material_motion_duration_ ids are ordered by name, long then medium then short, and run
   * from 0x7f0b0028 to 0x7f0b002d.
   */
  public static final int material_motion_duration_long_1 = 0x7f0b0028;

  public static final int material_motion_duration_long_2 = 0x7f0b0029;

  public static final int material_motion_duration_medium_1 = 0x7f0b002a;

  public static final int material_motion_duration_medium_2 = 0x7f0b002b;

  public static final int material_motion_duration_short_1 = 0x7f0b002c;

  public static final int material_motion_duration_short_2 = 0x7f0b002d;

  public static final int material_motion_path = 0x7f0b002e;

  /**
   * This is the id 0x7f0b002f of the resource that holds the count, not the count itself.
   */
  public static final int mtrl_badge_max_character_count = 0x7f0b002f;

  public static final int mtrl_btn_anim_delay_ms = 0x7f0b0030;

  public static final int mtrl_btn_anim_duration_ms = 0x7f0b0031;

  public static final int mtrl_calendar_header_orientation = 0x7f0b0032;

  public static final int mtrl_calendar_selection_text_lines = 0x7f0b0033;

  public static final int mtrl_calendar_year_selector_span = 0x7f0b0034;

  public static final int mtrl_card_anim_delay_ms = 0x7f0b0035;

  public static final int mtrl_card_anim_duration_ms = 0x7f0b0036;

  public static final int mtrl_chip_anim_duration = 0x7f0b0037;

  public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0b0038;

  /**
   * These three ids are consecutive, 0x7f0b0039 to 0x7f0b003b, in the alphabetical order gone,
   * invisible, visible. They are resource ids, not the visibility values themselves.
   */
  public static final int mtrl_view_gone = 0x7f0b0039;

  public static final int mtrl_view_invisible = 0x7f0b003a;

  public static final int mtrl_view_visible = 0x7f0b003b;

  public static final int preferences_detail_pane_weight = 0x7f0b003c;

  public static final int preferences_header_pane_weight = 0x7f0b003d;

  public static final int salesforce_live_agent_message_retry_timeout_ms = 0x7f0b003e;

  public static final int salesforce_loading_balls_animation_duration = 0x7f0b003f;

  public static final int salesforce_message_item_enter_duration_ms = 0x7f0b0040;

  public static final int salesforce_message_item_exit_duration_ms = 0x7f0b0041;

  public static final int show_password_duration = 0x7f0b0042;

  public static final int status_bar_notification_info_maxnum = 0x7f0b0043;

  public static final int stripe_card_widget_progress_fade_in_duration = 0x7f0b0044;

  public static final int stripe_card_widget_progress_fade_out_duration = 0x7f0b0045;

  public static final int stripe_date_digits_length = 0x7f0b0046;

  public static final int stripe_light_text_alpha_hex = 0x7f0b0047;

  /**
   * The private constructor blocks instantiation; callers use only the static fields.
   */
  private R$integer() {}
}
