/*
 * Holds int identifiers for array resources, one public static final field per resource, all under
 * the 0x7f03 prefix. Many names come in groups ending in _entries and _values, and some also have
 * _icons, such as flash_entries, flash_icons and flash_values. The class only supplies separate
 * ids and does not link the members of a group, so any pairing between them lives in the code that
 * loads them. The private constructor prevents instantiation.
 */
package com.soltator.android.camera;

public final class R$array {
  /**
   * The seven autosize_ ids are consecutive, from 0x7f030000 through 0x7f030006, so they sort
   * first and start the entry count at zero.
   */
  public static final int autosize_full_text_sizes = 0x7f030000;

  public static final int autosize_large_sizes = 0x7f030001;

  public static final int autosize_medium_large_sizes = 0x7f030002;

  public static final int autosize_medium_small_text_sizes = 0x7f030003;

  public static final int autosize_medium_text_sizes = 0x7f030004;

  public static final int autosize_small_text_sizes = 0x7f030005;

  public static final int autosize_smallest_text_sizes = 0x7f030006;

  /**
   * The codes and the names are separate arrays with adjacent ids, 0x7f030007 and 0x7f030008.
   * Nothing here ties them together or checks that they hold the same number of items.
   */
  public static final int br_state_codes = 0x7f030007;

  public static final int br_states = 0x7f030008;

  /**
   * Each category list has a matching _constants array with the next id, for example
   * category_private_list at 0x7f030009 and category_private_list_constants at 0x7f03000a.
   */
  public static final int category_private_list = 0x7f030009;

  public static final int category_private_list_constants = 0x7f03000a;

  public static final int category_public_list = 0x7f03000b;

  public static final int category_public_list_constants = 0x7f03000c;

  /**
   * flash_entries, flash_icons and flash_values take three consecutive ids, 0x7f03000d to
   * 0x7f03000f. The focus_mode_ fields below repeat the same three-part pattern at 0x7f030010 to
   * 0x7f030012.
   */
  public static final int flash_entries = 0x7f03000d;

  public static final int flash_icons = 0x7f03000e;

  public static final int flash_values = 0x7f03000f;

  public static final int focus_mode_entries = 0x7f030010;

  public static final int focus_mode_icons = 0x7f030011;

  public static final int focus_mode_values = 0x7f030012;

  /**
   * Only one id is declared under this name, with no separate _entries or _values partner.
   */
  public static final int pref_dark_mode_entries_values = 0x7f030017;

  /**
   * Here the _values id is one above its _entries id (0x7f030018 and 0x7f030019). That adjacency
   * comes from alphabetical ordering, not from any rule, as the preference_ghost_image and
   * preference_stamp groups show.
   */
  public static final int preference_angle_highlight_color_entries = 0x7f030018;

  public static final int preference_angle_highlight_color_values = 0x7f030019;

  public static final int preference_audio_control_entries = 0x7f03001a;

  public static final int preference_audio_control_values = 0x7f03001b;

  public static final int preference_audio_noise_control_sensitivity_entries = 0x7f03001c;

  public static final int preference_audio_noise_control_sensitivity_values = 0x7f03001d;

  public static final int preference_burst_interval_entries = 0x7f03001e;

  public static final int preference_burst_interval_values = 0x7f03001f;

  public static final int preference_burst_mode_entries = 0x7f030020;

  public static final int preference_burst_mode_values = 0x7f030021;

  public static final int preference_crop_guide_entries = 0x7f030022;

  public static final int preference_crop_guide_values = 0x7f030023;

  public static final int preference_expo_bracketing_n_images_entries = 0x7f030024;

  public static final int preference_expo_bracketing_n_images_values = 0x7f030025;

  public static final int preference_expo_bracketing_stops_entries = 0x7f030026;

  public static final int preference_expo_bracketing_stops_values = 0x7f030027;

  public static final int preference_fast_burst_n_images_entries = 0x7f030028;

  public static final int preference_fast_burst_n_images_values = 0x7f030029;

  public static final int preference_focus_assist_entries = 0x7f03002a;

  public static final int preference_focus_assist_values = 0x7f03002b;

  public static final int preference_focus_bracketing_n_images_entries = 0x7f03002c;

  public static final int preference_focus_bracketing_n_images_values = 0x7f03002d;

  public static final int preference_focus_peaking_entries = 0x7f03002e;

  public static final int preference_focus_peaking_values = 0x7f03002f;

  public static final int preference_front_camera_mirror_entries = 0x7f030030;

  public static final int preference_front_camera_mirror_values = 0x7f030031;

  /**
   * Four ids cover this name: entries 0x7f030032, entries_preandroid5 0x7f030033, values
   * 0x7f030034 and values_preandroid5 0x7f030035. The plain _entries and _values ids are therefore
   * two apart, not adjacent, and picking a variant is left to whatever code uses them.
   */
  public static final int preference_ghost_image_entries = 0x7f030032;

  public static final int preference_ghost_image_entries_preandroid5 = 0x7f030033;

  public static final int preference_ghost_image_values = 0x7f030034;

  public static final int preference_ghost_image_values_preandroid5 = 0x7f030035;

  public static final int preference_grid_entries = 0x7f030036;

  public static final int preference_grid_values = 0x7f030037;

  public static final int preference_hdr_contrast_enhancement_entries = 0x7f030038;

  public static final int preference_hdr_contrast_enhancement_values = 0x7f030039;

  public static final int preference_histogram_entries = 0x7f03003a;

  public static final int preference_histogram_values = 0x7f03003b;

  public static final int preference_image_format_entries = 0x7f03003c;

  public static final int preference_image_format_values = 0x7f03003d;

  public static final int preference_immersive_mode_entries = 0x7f03003e;

  public static final int preference_immersive_mode_values = 0x7f03003f;

  public static final int preference_lock_orientation_entries = 0x7f030040;

  public static final int preference_lock_orientation_values = 0x7f030041;

  public static final int preference_nr_mode_entries = 0x7f030042;

  public static final int preference_nr_mode_values = 0x7f030043;

  public static final int preference_nr_save_entries = 0x7f030044;

  public static final int preference_nr_save_values = 0x7f030045;

  public static final int preference_panorama_crop_entries = 0x7f030046;

  public static final int preference_panorama_crop_values = 0x7f030047;

  public static final int preference_panorama_save_entries = 0x7f030048;

  public static final int preference_panorama_save_values = 0x7f030049;

  public static final int preference_preview_size_entries = 0x7f03004a;

  public static final int preference_preview_size_values = 0x7f03004b;

  /**
   * This group has the same four-way split as preference_ghost_image, with _preandroid7 variants
   * at 0x7f03004d and 0x7f03004f.
   */
  public static final int preference_raw_entries = 0x7f03004c;

  public static final int preference_raw_entries_preandroid7 = 0x7f03004d;

  public static final int preference_raw_values = 0x7f03004e;

  public static final int preference_raw_values_preandroid7 = 0x7f03004f;

  public static final int preference_record_audio_channels_entries = 0x7f030050;

  public static final int preference_record_audio_channels_values = 0x7f030051;

  /**
   * Another four-way split with _preandroid7 variants; the plain entries id is 0x7f030052 and the
   * plain values id is 0x7f030054.
   */
  public static final int preference_record_audio_src_entries = 0x7f030052;

  public static final int preference_record_audio_src_entries_preandroid7 = 0x7f030053;

  public static final int preference_record_audio_src_values = 0x7f030054;

  public static final int preference_record_audio_src_values_preandroid7 = 0x7f030055;

  public static final int preference_remote_type_entries = 0x7f030056;

  public static final int preference_remote_type_values = 0x7f030057;

  public static final int preference_rotate_preview_entries = 0x7f030058;

  public static final int preference_rotate_preview_values = 0x7f030059;

  public static final int preference_save_zulu_time_entries = 0x7f03005a;

  public static final int preference_save_zulu_time_values = 0x7f03005b;

  public static final int preference_stamp_dateformat_entries = 0x7f03005c;

  public static final int preference_stamp_dateformat_values = 0x7f03005d;

  /**
   * Its partner preference_stamp_values is 0x7f030069, eleven ids later, because the other
   * preference_stamp_ names sort between them.
   */
  public static final int preference_stamp_entries = 0x7f03005e;

  public static final int preference_stamp_fontsize_entries = 0x7f03005f;

  public static final int preference_stamp_fontsize_values = 0x7f030060;

  public static final int preference_stamp_geo_address_entries = 0x7f030061;

  public static final int preference_stamp_geo_address_values = 0x7f030062;

  public static final int preference_stamp_gpsformat_entries = 0x7f030063;

  public static final int preference_stamp_gpsformat_values = 0x7f030064;

  public static final int preference_stamp_style_entries = 0x7f030065;

  public static final int preference_stamp_style_values = 0x7f030066;

  public static final int preference_stamp_timeformat_entries = 0x7f030067;

  public static final int preference_stamp_timeformat_values = 0x7f030068;

  public static final int preference_stamp_values = 0x7f030069;

  public static final int preference_timer_entries = 0x7f03006a;

  public static final int preference_timer_values = 0x7f03006b;

  public static final int preference_touch_capture_entries = 0x7f03006c;

  public static final int preference_touch_capture_values = 0x7f03006d;

  public static final int preference_ui_placement_entries = 0x7f03006e;

  public static final int preference_ui_placement_values = 0x7f03006f;

  public static final int preference_units_distance_entries = 0x7f030070;

  public static final int preference_units_distance_values = 0x7f030071;

  /**
   * The preference_video_ fields span 0x7f030072 to 0x7f030081 as eight entries and values pairs,
   * each pair taking two adjacent ids.
   */
  public static final int preference_video_bitrate_entries = 0x7f030072;

  public static final int preference_video_bitrate_values = 0x7f030073;

  public static final int preference_video_log_entries = 0x7f030074;

  public static final int preference_video_log_values = 0x7f030075;

  public static final int preference_video_max_duration_entries = 0x7f030076;

  public static final int preference_video_max_duration_values = 0x7f030077;

  public static final int preference_video_max_filesize_entries = 0x7f030078;

  public static final int preference_video_max_filesize_values = 0x7f030079;

  public static final int preference_video_output_format_entries = 0x7f03007a;

  public static final int preference_video_output_format_values = 0x7f03007b;

  public static final int preference_video_profile_gamma_entries = 0x7f03007c;

  public static final int preference_video_profile_gamma_values = 0x7f03007d;

  public static final int preference_video_restart_entries = 0x7f03007e;

  public static final int preference_video_restart_values = 0x7f03007f;

  public static final int preference_video_subtitle_entries = 0x7f030080;

  public static final int preference_video_subtitle_values = 0x7f030081;

  public static final int preference_volume_keys_entries = 0x7f030082;

  public static final int preference_volume_keys_values = 0x7f030083;

  public static final int preference_zebra_stripes_background_color_entries = 0x7f030084;

  public static final int preference_zebra_stripes_background_color_values = 0x7f030085;

  /**
   * preference_zebra_stripes_entries (0x7f030086) and preference_zebra_stripes_values (0x7f030089)
   * are split by the foreground colour pair, while the background colour pair sits just before
   * them.
   */
  public static final int preference_zebra_stripes_entries = 0x7f030086;

  public static final int preference_zebra_stripes_foreground_color_entries = 0x7f030087;

  public static final int preference_zebra_stripes_foreground_color_values = 0x7f030088;

  public static final int preference_zebra_stripes_values = 0x7f030089;

  /**
   * As with br_state_codes, the codes and the state names are two arrays with adjacent ids,
   * 0x7f03008e and 0x7f03008f. Nothing in this class ties the two together or checks that their
   * lengths match.
   */
  public static final int us_state_codes = 0x7f03008e;

  public static final int us_states = 0x7f03008f;

  /**
   * The private constructor keeps the class a pure holder of static ids.
   */
  private R$array() {}
}
