/*
 * Holds the integer ids under which the app's drawable resources are looked up, one public static
 * final int per drawable name and nothing else. All 2616 fields share the upper half 0x7f08, and
 * the lower half runs from 0x00db at the first field to 0x0b12 at the last, a span of exactly 2616
 * values. Every field carries the AndroidX @DrawableRes annotation, so lint can flag a drawable id
 * passed where another resource kind is expected, or the reverse. The fields are compile-time
 * constants, so javac copies each value into every class that reads it, and a changed value
 * reaches callers only after they are recompiled. A private constructor keeps the class from being
 * instantiated.
 */
package soltator.web.app.common;

import androidx.annotation.DrawableRes;

/**
 * Final and made only of static constants, so there is nothing to subclass and no instance state
 * to share; a caller names a field such as R$drawable.flag_ad and receives a plain int. Because
 * each value is a constant expression, the fields may also serve as case labels in a switch over a
 * drawable id, which would not compile if they were read at run time instead.
 */
public final class R$drawable {
  @DrawableRes
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0800db;

  @DrawableRes
  public static final int abc_action_bar_item_background_material = 0x7f0800dc;

  @DrawableRes
  public static final int abc_btn_borderless_material = 0x7f0800dd;

  @DrawableRes
  public static final int abc_btn_check_material = 0x7f0800de;

  /**
   * The check and radio groups hold four ids each: the material drawable, its _anim variant and
   * two _to_on_mtrl frames. For the check group these are 0x7f0800de, 0x7f0800df, 0x7f0800e0 and
   * 0x7f0800e1, so the animated variant sits directly after its static drawable.
   */
  @DrawableRes
  public static final int abc_btn_check_material_anim = 0x7f0800df;

  @DrawableRes
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0800e0;

  @DrawableRes
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0800e1;

  @DrawableRes
  public static final int abc_btn_colored_material = 0x7f0800e2;

  @DrawableRes
  public static final int abc_btn_default_mtrl_shape = 0x7f0800e3;

  @DrawableRes
  public static final int abc_btn_radio_material = 0x7f0800e4;

  @DrawableRes
  public static final int abc_btn_radio_material_anim = 0x7f0800e5;

  @DrawableRes
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0800e6;

  @DrawableRes
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0800e7;

  /**
   * Two switch frames follow with the suffixes _00001 and _00012 at 0x7f0800e8 and 0x7f0800e9; the
   * suffix digits are part of the name only, and the ids differ by one, not by eleven.
   */
  @DrawableRes
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800e8;

  @DrawableRes
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800e9;

  @DrawableRes
  public static final int abc_cab_background_internal_bg = 0x7f0800ea;

  @DrawableRes
  public static final int abc_cab_background_top_material = 0x7f0800eb;

  @DrawableRes
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0800ec;

  @DrawableRes
  public static final int abc_control_background_material = 0x7f0800ed;

  @DrawableRes
  public static final int abc_dialog_material_background = 0x7f0800ee;

  @DrawableRes
  public static final int abc_edit_text_material = 0x7f0800ef;

  @DrawableRes
  public static final int abc_ic_ab_back_material = 0x7f0800f0;

  @DrawableRes
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0800f1;

  @DrawableRes
  public static final int abc_ic_clear_material = 0x7f0800f2;

  @DrawableRes
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800f3;

  @DrawableRes
  public static final int abc_ic_go_search_api_material = 0x7f0800f4;

  @DrawableRes
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800f5;

  @DrawableRes
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800f6;

  @DrawableRes
  public static final int abc_ic_menu_overflow_material = 0x7f0800f7;

  @DrawableRes
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800f8;

  @DrawableRes
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800f9;

  @DrawableRes
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800fa;

  @DrawableRes
  public static final int abc_ic_search_api_material = 0x7f0800fb;

  @DrawableRes
  public static final int abc_ic_voice_search_api_material = 0x7f0800fc;

  @DrawableRes
  public static final int abc_item_background_holo_dark = 0x7f0800fd;

  @DrawableRes
  public static final int abc_item_background_holo_light = 0x7f0800fe;

  @DrawableRes
  public static final int abc_list_divider_material = 0x7f0800ff;

  @DrawableRes
  public static final int abc_list_divider_mtrl_alpha = 0x7f080100;

  @DrawableRes
  public static final int abc_list_focused_holo = 0x7f080101;

  @DrawableRes
  public static final int abc_list_longpressed_holo = 0x7f080102;

  @DrawableRes
  public static final int abc_list_pressed_holo_dark = 0x7f080103;

  @DrawableRes
  public static final int abc_list_pressed_holo_light = 0x7f080104;

  /**
   * The holo list selectors come as dark and light pairs, with _dark always one below _light
   * because of the name order: abc_list_selector_holo_dark is 0x7f080109 and
   * abc_list_selector_holo_light is 0x7f08010a.
   */
  @DrawableRes
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080105;

  @DrawableRes
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080106;

  @DrawableRes
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080107;

  @DrawableRes
  public static final int abc_list_selector_disabled_holo_light = 0x7f080108;

  @DrawableRes
  public static final int abc_list_selector_holo_dark = 0x7f080109;

  @DrawableRes
  public static final int abc_list_selector_holo_light = 0x7f08010a;

  @DrawableRes
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08010b;

  @DrawableRes
  public static final int abc_popup_background_mtrl_mult = 0x7f08010c;

  @DrawableRes
  public static final int abc_ratingbar_indicator_material = 0x7f08010d;

  @DrawableRes
  public static final int abc_ratingbar_material = 0x7f08010e;

  @DrawableRes
  public static final int abc_ratingbar_small_material = 0x7f08010f;

  @DrawableRes
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080110;

  @DrawableRes
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080111;

  @DrawableRes
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080112;

  @DrawableRes
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080113;

  @DrawableRes
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080114;

  @DrawableRes
  public static final int abc_seekbar_thumb_material = 0x7f080115;

  @DrawableRes
  public static final int abc_seekbar_tick_mark_material = 0x7f080116;

  @DrawableRes
  public static final int abc_seekbar_track_material = 0x7f080117;

  @DrawableRes
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080118;

  @DrawableRes
  public static final int abc_spinner_textfield_background_material = 0x7f080119;

  @DrawableRes
  public static final int abc_star_black_48dp = 0x7f08011a;

  @DrawableRes
  public static final int abc_star_half_black_48dp = 0x7f08011b;

  @DrawableRes
  public static final int abc_switch_thumb_material = 0x7f08011c;

  @DrawableRes
  public static final int abc_switch_track_mtrl_alpha = 0x7f08011d;

  @DrawableRes
  public static final int abc_tab_indicator_material = 0x7f08011e;

  @DrawableRes
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08011f;

  @DrawableRes
  public static final int abc_text_cursor_material = 0x7f080120;

  @DrawableRes
  public static final int abc_text_select_handle_left_mtrl = 0x7f080121;

  @DrawableRes
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080122;

  @DrawableRes
  public static final int abc_text_select_handle_right_mtrl = 0x7f080123;

  @DrawableRes
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080124;

  @DrawableRes
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080125;

  @DrawableRes
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080126;

  @DrawableRes
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080127;

  @DrawableRes
  public static final int abc_textfield_search_material = 0x7f080128;

  /**
   * Last of the 79 abc_ fields, which span 0x7f0800db through 0x7f080129; 0x129 minus 0xdb plus
   * one gives the same 79, so the run has no gaps.
   */
  @DrawableRes
  public static final int abc_vector_test = 0x7f080129;

  /**
   * The next id, 0x7f08012a, follows the last abc_ id directly; name prefixes get no numbering
   * block of their own, so adding or removing one drawable anywhere earlier in the list shifts
   * every id after it.
   */
  @DrawableRes
  public static final int about_winelist_edit = 0x7f08012a;

  @DrawableRes
  public static final int about_winelist_header = 0x7f08012b;

  @DrawableRes
  public static final int about_winelist_try = 0x7f08012c;

  @DrawableRes
  public static final int achievements_deactivated = 0x7f08012d;

  @DrawableRes
  public static final int achievements_foreground = 0x7f08012e;

  @DrawableRes
  public static final int achievements_foreground_selected = 0x7f08012f;

  @DrawableRes
  public static final int achievements_tab = 0x7f080130;

  @DrawableRes
  public static final int action_background = 0x7f080131;

  @DrawableRes
  public static final int actionbar_logo = 0x7f080132;

  @DrawableRes
  public static final int actionbar_logo_padded = 0x7f080133;

  @DrawableRes
  public static final int actionbar_notification_badge = 0x7f080134;

  @DrawableRes
  public static final int address_finder_divider = 0x7f080135;

  @DrawableRes
  public static final int address_finder_location_background = 0x7f080136;

  @DrawableRes
  public static final int address_finder_toolbar_background = 0x7f080137;

  @DrawableRes
  public static final int adventure_badge_gradient = 0x7f080138;

  @DrawableRes
  public static final int adventure_item_new_indicator = 0x7f080139;

  @DrawableRes
  public static final int adventure_mono_color_badge = 0x7f08013a;

  @DrawableRes
  public static final int age_limit_dk = 0x7f08013b;

  @DrawableRes
  public static final int agent_initial_avatar = 0x7f08013c;

  @DrawableRes
  public static final int amex = 0x7f08013d;

  @DrawableRes
  public static final int announcement_error = 0x7f08013e;

  @DrawableRes
  public static final int auto_stabilise_icon = 0x7f08013f;

  @DrawableRes
  public static final int auto_stabilise_icon_red = 0x7f080140;

  @DrawableRes
  public static final int available_vintage_item_background = 0x7f080141;

  @DrawableRes
  public static final int available_vintage_item_selected_background = 0x7f080142;

  @DrawableRes
  public static final int available_vintage_item_state_default = 0x7f080143;

  @DrawableRes
  public static final int available_vintage_item_state_pressed = 0x7f080144;

  /**
   * The password-visibility pair holds adjacent ids, 0x7f080145 for hide and 0x7f080146 for show;
   * code that swaps between them swaps ids that differ by one, and that holds only while no name
   * falls between the two.
   */
  @DrawableRes
  public static final int avd_hide_password = 0x7f080145;

  @DrawableRes
  public static final int avd_show_password = 0x7f080146;

  @DrawableRes
  public static final int avg_ratingstars_red = 0x7f080147;

  @DrawableRes
  public static final int avg_ratingstars_tiny_red = 0x7f080148;

  @DrawableRes
  public static final int award_winning = 0x7f080149;

  @DrawableRes
  public static final int award_wsa_36 = 0x7f08014a;

  @DrawableRes
  public static final int background_color_divider = 0x7f08014b;

  @DrawableRes
  public static final int background_copy_comment = 0x7f08014c;

  @DrawableRes
  public static final int background_delete_comment = 0x7f08014d;

  @DrawableRes
  public static final int background_item_profile_adventure = 0x7f08014e;

  @DrawableRes
  public static final int background_join = 0x7f08014f;

  @DrawableRes
  public static final int background_page_detail_item = 0x7f080150;

  @DrawableRes
  public static final int background_page_detail_item_blue = 0x7f080151;

  @DrawableRes
  public static final int background_profile_adventure_item = 0x7f080152;

  @DrawableRes
  public static final int background_profile_adventure_new = 0x7f080153;

  @DrawableRes
  public static final int background_profile_adventure_shape = 0x7f080154;

  @DrawableRes
  public static final int background_reply_comment = 0x7f080155;

  @DrawableRes
  public static final int background_report_comment = 0x7f080156;

  @DrawableRes
  public static final int background_subscription_status_active = 0x7f080157;

  @DrawableRes
  public static final int background_with_border_like_chip = 0x7f080158;

  @DrawableRes
  public static final int badge_big_featured = 0x7f080159;

  @DrawableRes
  public static final int badge_small_featured = 0x7f08015a;

  @DrawableRes
  public static final int bancontact = 0x7f08015b;

  @DrawableRes
  public static final int baseline_add_a_photo_white_48 = 0x7f08015c;

  @DrawableRes
  public static final int baseline_bluetooth_white_48 = 0x7f08015d;

  @DrawableRes
  public static final int baseline_check_white_48 = 0x7f08015e;

  @DrawableRes
  public static final int baseline_close_white_48 = 0x7f08015f;

  @DrawableRes
  public static final int baseline_filter_vintage_white_48 = 0x7f080160;

  @DrawableRes
  public static final int baseline_folder_open_white_48 = 0x7f080161;

  @DrawableRes
  public static final int baseline_highlight_white_48 = 0x7f080162;

  @DrawableRes
  public static final int baseline_panorama_horizontal_white_48 = 0x7f080163;

  @DrawableRes
  public static final int baseline_photo_library_white_48 = 0x7f080164;

  @DrawableRes
  public static final int baseline_remove_red_eye_white_48 = 0x7f080165;

  @DrawableRes
  public static final int baseline_rotate_left_white_48 = 0x7f080166;

  @DrawableRes
  public static final int baseline_rotate_right_white_48 = 0x7f080167;

  @DrawableRes
  public static final int baseline_shutter_speed_white_48 = 0x7f080168;

  @DrawableRes
  public static final int baseline_text_fields_red_48 = 0x7f080169;

  @DrawableRes
  public static final int baseline_text_fields_white_48 = 0x7f08016a;

  @DrawableRes
  public static final int best_user_rated = 0x7f08016b;

  @DrawableRes
  public static final int best_vintage_36 = 0x7f08016c;

  @DrawableRes
  public static final int bg_guest_warning = 0x7f08016d;

  @DrawableRes
  public static final int bill = 0x7f08016e;

  @DrawableRes
  public static final int bills = 0x7f08016f;

  @DrawableRes
  public static final int binoculars = 0x7f080170;

  @DrawableRes
  public static final int blackberries_36 = 0x7f080171;

  @DrawableRes
  public static final int blurred_content_background = 0x7f080172;

  /**
   * body_red_1 to body_red_5 sit at 0x7f080173 through 0x7f080177, so body_red_k equals 0x7f080172
   * plus k; body_white_1 to body_white_5 follow at 0x7f080178 through 0x7f08017c, so body_white_k
   * equals 0x7f080177 plus k. For k = 3 that gives 0x7f080175 and 0x7f08017a, matching the fields
   * below. The plus-k relation depends on this exact listing.
   */
  @DrawableRes
  public static final int body_red_1 = 0x7f080173;

  @DrawableRes
  public static final int body_red_2 = 0x7f080174;

  @DrawableRes
  public static final int body_red_3 = 0x7f080175;

  @DrawableRes
  public static final int body_red_4 = 0x7f080176;

  @DrawableRes
  public static final int body_red_5 = 0x7f080177;

  @DrawableRes
  public static final int body_white_1 = 0x7f080178;

  @DrawableRes
  public static final int body_white_2 = 0x7f080179;

  @DrawableRes
  public static final int body_white_3 = 0x7f08017a;

  @DrawableRes
  public static final int body_white_4 = 0x7f08017b;

  @DrawableRes
  public static final int body_white_5 = 0x7f08017c;

  @DrawableRes
  public static final int border_top = 0x7f08017d;

  @DrawableRes
  public static final int bordered_white_button_shape_14dp = 0x7f08017e;

  @DrawableRes
  public static final int bordered_white_button_shape_40dp = 0x7f08017f;

  /**
   * The bottle_generic suffixes are ordered as text, not as numbers: _1 at 0x7f080180, _2 at
   * 0x7f080181, then _24 at 0x7f080182 ahead of _3 at 0x7f080183, _4 and _7. The suffix therefore
   * cannot be used to compute an id.
   */
  @DrawableRes
  public static final int bottle_generic_1 = 0x7f080180;

  @DrawableRes
  public static final int bottle_generic_2 = 0x7f080181;

  @DrawableRes
  public static final int bottle_generic_24 = 0x7f080182;

  @DrawableRes
  public static final int bottle_generic_3 = 0x7f080183;

  @DrawableRes
  public static final int bottle_generic_4 = 0x7f080184;

  @DrawableRes
  public static final int bottle_generic_7 = 0x7f080185;

  @DrawableRes
  public static final int bottle_placeholder = 0x7f080186;

  @DrawableRes
  public static final int bottle_shadow = 0x7f080187;

  @DrawableRes
  public static final int btn_actions = 0x7f080188;

  @DrawableRes
  public static final int btn_actions_active = 0x7f080189;

  @DrawableRes
  public static final int btn_cab_done_default_example = 0x7f08018a;

  @DrawableRes
  public static final int btn_cab_done_example = 0x7f08018b;

  @DrawableRes
  public static final int btn_cab_done_focused_example = 0x7f08018c;

  @DrawableRes
  public static final int btn_cab_done_pressed_example = 0x7f08018d;

  /**
   * The checkbox group is two static states and the two animations between them: checked
   * 0x7f08018e, checked_to_unchecked 0x7f08018f, unchecked 0x7f080190, unchecked_to_checked
   * 0x7f080191. The radio group below repeats the pattern from 0x7f080199 to 0x7f08019c, with off
   * and its animation first.
   */
  @DrawableRes
  public static final int btn_checkbox_checked_mtrl = 0x7f08018e;

  @DrawableRes
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08018f;

  @DrawableRes
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080190;

  @DrawableRes
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080191;

  @DrawableRes
  public static final int btn_comment = 0x7f080192;

  @DrawableRes
  public static final int btn_comment_down = 0x7f080193;

  @DrawableRes
  public static final int btn_editwine_mini = 0x7f080194;

  @DrawableRes
  public static final int btn_editwine_mini_pushdown = 0x7f080195;

  @DrawableRes
  public static final int btn_lightgrey_roundedcorners = 0x7f080196;

  /**
   * Base and _active variants sit side by side: btn_like is 0x7f080197 and btn_like_active
   * 0x7f080198. btn_wishlist further down adds a third, _selector, so it spans 0x7f0801a3 to
   * 0x7f0801a5.
   */
  @DrawableRes
  public static final int btn_like = 0x7f080197;

  @DrawableRes
  public static final int btn_like_active = 0x7f080198;

  @DrawableRes
  public static final int btn_radio_off_mtrl = 0x7f080199;

  @DrawableRes
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08019a;

  @DrawableRes
  public static final int btn_radio_on_mtrl = 0x7f08019b;

  @DrawableRes
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08019c;

  @DrawableRes
  public static final int btn_recommend = 0x7f08019d;

  @DrawableRes
  public static final int btn_recommend_down = 0x7f08019e;

  @DrawableRes
  public static final int btn_share = 0x7f08019f;

  @DrawableRes
  public static final int btn_share_down = 0x7f0801a0;

  @DrawableRes
  public static final int btn_trash_small = 0x7f0801a1;

  @DrawableRes
  public static final int btn_white_rounded_nocorners = 0x7f0801a2;

  @DrawableRes
  public static final int btn_wishlist = 0x7f0801a3;

  @DrawableRes
  public static final int btn_wishlist_active = 0x7f0801a4;

  @DrawableRes
  public static final int btn_wishlist_selector = 0x7f0801a5;

  @DrawableRes
  public static final int bubble_rating = 0x7f0801a6;

  @DrawableRes
  public static final int buy_again_36 = 0x7f0801a7;

  @DrawableRes
  public static final int buy_button_mixcase = 0x7f0801a8;

  @DrawableRes
  public static final int buy_button_mixcase_shape = 0x7f0801a9;

  @DrawableRes
  public static final int buy_button_non_inset_shape = 0x7f0801aa;

  @DrawableRes
  public static final int buy_with_googlepay_button_content = 0x7f0801ab;

  @DrawableRes
  public static final int buying_option_buy_button_shape = 0x7f0801ac;

  @DrawableRes
  public static final int buying_option_tab_state = 0x7f0801ad;

  @DrawableRes
  public static final int cab_background_bottom_example = 0x7f0801ae;

  @DrawableRes
  public static final int camera_bg_logo = 0x7f0801af;

  @DrawableRes
  public static final int camera_rings = 0x7f0801b0;

  @DrawableRes
  public static final int cancelled_icon = 0x7f0801b1;

  @DrawableRes
  public static final int caramel_36 = 0x7f0801b2;

  @DrawableRes
  public static final int card_border = 0x7f0801b3;

  @DrawableRes
  public static final int card_error = 0x7f0801b4;

  @DrawableRes
  public static final int card_img_friends = 0x7f0801b5;

  @DrawableRes
  public static final int card_img_quickcompare = 0x7f0801b6;

  /**
   * The rank images are not evenly spaced by rank number because the b variants sit between them:
   * rank1 0x7f0801b7, rank2 0x7f0801b8, rank2b 0x7f0801b9, rank3 0x7f0801ba, rank3b 0x7f0801bb,
   * rank4 0x7f0801bc. rank4 is five above rank1, not three.
   */
  @DrawableRes
  public static final int card_img_rank1 = 0x7f0801b7;

  @DrawableRes
  public static final int card_img_rank2 = 0x7f0801b8;

  @DrawableRes
  public static final int card_img_rank2b = 0x7f0801b9;

  @DrawableRes
  public static final int card_img_rank3 = 0x7f0801ba;

  @DrawableRes
  public static final int card_img_rank3b = 0x7f0801bb;

  @DrawableRes
  public static final int card_img_rank4 = 0x7f0801bc;

  @DrawableRes
  public static final int card_img_rating1 = 0x7f0801bd;

  @DrawableRes
  public static final int card_img_rating2 = 0x7f0801be;

  @DrawableRes
  public static final int card_img_rating3 = 0x7f0801bf;

  @DrawableRes
  public static final int card_img_toplists = 0x7f0801c0;

  @DrawableRes
  public static final int card_img_vivinocheckout = 0x7f0801c1;

  @DrawableRes
  public static final int card_img_winelist = 0x7f0801c2;

  @DrawableRes
  public static final int cart = 0x7f0801c3;

  /**
   * The 13 cases_ fields start here and run from 0x7f0801c4 to 0x7f0801d0 without a gap.
   */
  @DrawableRes
  public static final int cases_ic_arrow_back = 0x7f0801c4;

  @DrawableRes
  public static final int cases_ic_check = 0x7f0801c5;

  @DrawableRes
  public static final int cases_ic_clear = 0x7f0801c6;

  @DrawableRes
  public static final int cases_ic_cloud = 0x7f0801c7;

  @DrawableRes
  public static final int cases_ic_compose = 0x7f0801c8;

  @DrawableRes
  public static final int cases_ic_empty_inbox = 0x7f0801c9;

  @DrawableRes
  public static final int cases_ic_error = 0x7f0801ca;

  @DrawableRes
  public static final int cases_ic_offline = 0x7f0801cb;

  @DrawableRes
  public static final int cases_ic_send = 0x7f0801cc;

  @DrawableRes
  public static final int cases_ic_success_icon = 0x7f0801cd;

  @DrawableRes
  public static final int cases_list_divider = 0x7f0801ce;

  @DrawableRes
  public static final int cases_scrollbar = 0x7f0801cf;

  @DrawableRes
  public static final int cases_unread_indicator = 0x7f0801d0;

  /**
   * The 8 cash_ fields run from 0x7f0801d1 to 0x7f0801d8. The last four form an input set ordered
   * as text: cash_input 0x7f0801d5, cash_input_error 0x7f0801d6, cash_input_error_shape
   * 0x7f0801d7, cash_input_shape 0x7f0801d8, so the error shape comes before the plain shape.
   */
  @DrawableRes
  public static final int cash_bright_background = 0x7f0801d1;

  @DrawableRes
  public static final int cash_bright_background_14dp_rounded_bottom = 0x7f0801d2;

  @DrawableRes
  public static final int cash_bright_background_non_rounded = 0x7f0801d3;

  @DrawableRes
  public static final int cash_bright_pill_background = 0x7f0801d4;

  @DrawableRes
  public static final int cash_input = 0x7f0801d5;

  @DrawableRes
  public static final int cash_input_error = 0x7f0801d6;

  @DrawableRes
  public static final int cash_input_error_shape = 0x7f0801d7;

  @DrawableRes
  public static final int cash_input_shape = 0x7f0801d8;

  @DrawableRes
  public static final int change_background_shape = 0x7f0801d9;

  @DrawableRes
  public static final int change_selection_state_default = 0x7f0801da;

  @DrawableRes
  public static final int change_selection_state_pressed = 0x7f0801db;

  @DrawableRes
  public static final int chapter_default_circle_indicator_shape = 0x7f0801dc;

  @DrawableRes
  public static final int chapter_header_background = 0x7f0801dd;

  @DrawableRes
  public static final int chapter_hint_continue_background = 0x7f0801de;

  @DrawableRes
  public static final int chapter_selected_circle_indicator_shape = 0x7f0801df;

  /**
   * The 18 chat_ fields start here, from 0x7f0801e0 to 0x7f0801f1; chat_button and
   * chat_button_pressed are adjacent at 0x7f0801e0 and 0x7f0801e1.
   */
  @DrawableRes
  public static final int chat_button = 0x7f0801e0;

  @DrawableRes
  public static final int chat_button_pressed = 0x7f0801e1;

  @DrawableRes
  public static final int chat_footer_menu_item = 0x7f0801e2;

  @DrawableRes
  public static final int chat_ic_bubble = 0x7f0801e3;

  @DrawableRes
  public static final int chat_ic_close = 0x7f0801e4;

  @DrawableRes
  public static final int chat_ic_collapse = 0x7f0801e5;

  @DrawableRes
  public static final int chat_ic_error = 0x7f0801e6;

  @DrawableRes
  public static final int chat_ic_footer_menu = 0x7f0801e7;

  @DrawableRes
  public static final int chat_ic_last_photo = 0x7f0801e8;

  @DrawableRes
  public static final int chat_ic_minimized_connecting = 0x7f0801e9;

  @DrawableRes
  public static final int chat_ic_photo_gallery = 0x7f0801ea;

  @DrawableRes
  public static final int chat_menu_bottom_button = 0x7f0801eb;

  @DrawableRes
  public static final int chat_menu_button = 0x7f0801ec;

  @DrawableRes
  public static final int chat_menu_header = 0x7f0801ed;

  @DrawableRes
  public static final int chat_menu_solo_button = 0x7f0801ee;

  @DrawableRes
  public static final int chat_menu_speech_arrow = 0x7f0801ef;

  @DrawableRes
  public static final int chat_menu_top_button = 0x7f0801f0;

  @DrawableRes
  public static final int chat_minimized_message_indicator = 0x7f0801f1;

  @DrawableRes
  public static final int cheapest_available = 0x7f0801f2;

  @DrawableRes
  public static final int check_disabled_32dp = 0x7f0801f3;

  @DrawableRes
  public static final int check_enabled_32dp = 0x7f0801f4;

  /**
   * The checkbox_ run holds six ids, 0x7f0801f5 to 0x7f0801fa, and checkbox_selector at 0x7f0801f9
   * sits among the other variants in name order rather than at either end.
   */
  @DrawableRes
  public static final int checkbox = 0x7f0801f5;

  @DrawableRes
  public static final int checkbox_google_plus = 0x7f0801f6;

  @DrawableRes
  public static final int checkbox_instagram = 0x7f0801f7;

  @DrawableRes
  public static final int checkbox_mail = 0x7f0801f8;

  @DrawableRes
  public static final int checkbox_selector = 0x7f0801f9;

  @DrawableRes
  public static final int checkbox_twitter = 0x7f0801fa;

  @DrawableRes
  public static final int checkmark = 0x7f0801fb;

  @DrawableRes
  public static final int checkmark_badge = 0x7f0801fc;

  @DrawableRes
  public static final int checkmark_fill_24 = 0x7f0801fd;

  @DrawableRes
  public static final int checkmark_red_vector = 0x7f0801fe;

  @DrawableRes
  public static final int checkout_address_finder_button_background = 0x7f0801ff;

  @DrawableRes
  public static final int checkout_continue_container_background = 0x7f080200;

  @DrawableRes
  public static final int chip_user_rating_average_background = 0x7f080201;

  @DrawableRes
  public static final int chip_user_rating_average_background_selected = 0x7f080202;

  @DrawableRes
  public static final int chocolate_36 = 0x7f080203;

  @DrawableRes
  public static final int circle_background = 0x7f080204;

  @DrawableRes
  public static final int circle_outline_shape = 0x7f080205;

  @DrawableRes
  public static final int circle_shape = 0x7f080206;

  @DrawableRes
  public static final int citrus_36 = 0x7f080207;

  @DrawableRes
  public static final int close_background = 0x7f080208;

  @DrawableRes
  public static final int close_background_dark = 0x7f080209;

  @DrawableRes
  public static final int close_disabled_32dp = 0x7f08020a;

  @DrawableRes
  public static final int close_enabled_32dp = 0x7f08020b;

  @DrawableRes
  public static final int club_box = 0x7f08020c;

  @DrawableRes
  public static final int club_phone = 0x7f08020d;

  @DrawableRes
  public static final int clubbox_bg = 0x7f08020e;

  @DrawableRes
  public static final int coin = 0x7f08020f;

  @DrawableRes
  public static final int coins = 0x7f080210;

  /**
   * The 27 fields that share the com_ prefix start here and end at 0x7f08022b; 0x22b minus 0x211
   * plus one gives 27.
   */
  @DrawableRes
  public static final int com_facebook_auth_dialog_background = 0x7f080211;

  @DrawableRes
  public static final int com_facebook_auth_dialog_cancel_background = 0x7f080212;

  @DrawableRes
  public static final int com_facebook_auth_dialog_header_background = 0x7f080213;

  @DrawableRes
  public static final int com_facebook_button_background = 0x7f080214;

  @DrawableRes
  public static final int com_facebook_button_icon = 0x7f080215;

  @DrawableRes
  public static final int com_facebook_button_icon_white = 0x7f080216;

  @DrawableRes
  public static final int com_facebook_button_like_background = 0x7f080217;

  @DrawableRes
  public static final int com_facebook_button_like_icon_selected = 0x7f080218;

  @DrawableRes
  public static final int com_facebook_button_send_background = 0x7f080219;

  @DrawableRes
  public static final int com_facebook_button_send_icon_blue = 0x7f08021a;

  @DrawableRes
  public static final int com_facebook_button_send_icon_white = 0x7f08021b;

  @DrawableRes
  public static final int com_facebook_close = 0x7f08021c;

  @DrawableRes
  public static final int com_facebook_favicon_blue = 0x7f08021d;

  @DrawableRes
  public static final int com_facebook_profile_picture_blank_portrait = 0x7f08021e;

  @DrawableRes
  public static final int com_facebook_profile_picture_blank_square = 0x7f08021f;

  @DrawableRes
  public static final int com_facebook_send_button_icon = 0x7f080220;

  @DrawableRes
  public static final int com_facebook_tooltip_black_background = 0x7f080221;

  @DrawableRes
  public static final int com_facebook_tooltip_black_bottomnub = 0x7f080222;

  @DrawableRes
  public static final int com_facebook_tooltip_black_topnub = 0x7f080223;

  @DrawableRes
  public static final int com_facebook_tooltip_black_xout = 0x7f080224;

  @DrawableRes
  public static final int com_facebook_tooltip_blue_background = 0x7f080225;

  @DrawableRes
  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f080226;

  @DrawableRes
  public static final int com_facebook_tooltip_blue_topnub = 0x7f080227;

  @DrawableRes
  public static final int com_facebook_tooltip_blue_xout = 0x7f080228;

  @DrawableRes
  public static final int com_mixpanel_android_close_new = 0x7f080229;

  @DrawableRes
  public static final int com_mixpanel_android_logo = 0x7f08022a;

  @DrawableRes
  public static final int com_mixpanel_android_mini_inapp_rounded = 0x7f08022b;

  @DrawableRes
  public static final int comment = 0x7f08022c;

  @DrawableRes
  public static final int comment_clickable_section = 0x7f08022d;

  @DrawableRes
  public static final int comment_item_background = 0x7f08022e;

  /**
   * The 20 common_ fields run from 0x7f08022f to 0x7f080242. The sign-in button ids come in dark
   * and light sets of four or five, each set ordered base, focused, normal, normal_background, so
   * that order must be read from the names, not assumed from state.
   */
  @DrawableRes
  public static final int common_full_open_on_phone = 0x7f08022f;

  @DrawableRes
  public static final int common_google_signin_btn_icon_dark = 0x7f080230;

  @DrawableRes
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080231;

  @DrawableRes
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080232;

  @DrawableRes
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080233;

  @DrawableRes
  public static final int common_google_signin_btn_icon_disabled = 0x7f080234;

  @DrawableRes
  public static final int common_google_signin_btn_icon_light = 0x7f080235;

  @DrawableRes
  public static final int common_google_signin_btn_icon_light_focused = 0x7f080236;

  @DrawableRes
  public static final int common_google_signin_btn_icon_light_normal = 0x7f080237;

  @DrawableRes
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080238;

  @DrawableRes
  public static final int common_google_signin_btn_text_dark = 0x7f080239;

  @DrawableRes
  public static final int common_google_signin_btn_text_dark_focused = 0x7f08023a;

  @DrawableRes
  public static final int common_google_signin_btn_text_dark_normal = 0x7f08023b;

  @DrawableRes
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08023c;

  @DrawableRes
  public static final int common_google_signin_btn_text_disabled = 0x7f08023d;

  @DrawableRes
  public static final int common_google_signin_btn_text_light = 0x7f08023e;

  @DrawableRes
  public static final int common_google_signin_btn_text_light_focused = 0x7f08023f;

  @DrawableRes
  public static final int common_google_signin_btn_text_light_normal = 0x7f080240;

  @DrawableRes
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080241;

  @DrawableRes
  public static final int common_ic_clear = 0x7f080242;

  @DrawableRes
  public static final int confirmed_icon = 0x7f080243;

  @DrawableRes
  public static final int content_merchant_section_background = 0x7f080244;

  @DrawableRes
  public static final int content_merchant_section_item_background = 0x7f080245;

  @DrawableRes
  public static final int continue_next_question = 0x7f080246;

  @DrawableRes
  public static final int continue_wine_adventure_background = 0x7f080247;

  @DrawableRes
  public static final int control_background_multi_material = 0x7f080248;

  @DrawableRes
  public static final int cork_bright_background = 0x7f080249;

  @DrawableRes
  public static final int corner_background = 0x7f08024a;

  @DrawableRes
  public static final int corner_icon_collection = 0x7f08024b;

  @DrawableRes
  public static final int corner_icon_mywines = 0x7f08024c;

  @DrawableRes
  public static final int corner_icon_wishlist = 0x7f08024d;

  @DrawableRes
  public static final int correct_option_background = 0x7f08024e;

  @DrawableRes
  public static final int correct_option_circle = 0x7f08024f;

  @DrawableRes
  public static final int credit_card_24 = 0x7f080250;

  @DrawableRes
  public static final int critic_circle_indicator_shape = 0x7f080251;

  @DrawableRes
  public static final int critic_favorite = 0x7f080252;

  @DrawableRes
  public static final int critic_glass_icon = 0x7f080253;

  @DrawableRes
  public static final int critic_glass_off = 0x7f080254;

  @DrawableRes
  public static final int critic_star_icon = 0x7f080255;

  @DrawableRes
  public static final int critic_star_off = 0x7f080256;

  @DrawableRes
  public static final int cvc = 0x7f080257;

  @DrawableRes
  public static final int deals_badge_border = 0x7f080258;

  @DrawableRes
  public static final int deals_badge_round = 0x7f080259;

  @DrawableRes
  public static final int deals_badge_round_icon = 0x7f08025a;

  @DrawableRes
  public static final int decimal_review_background = 0x7f08025b;

  @DrawableRes
  public static final int default_button = 0x7f08025c;

  @DrawableRes
  public static final int default_button_shape = 0x7f08025d;

  @DrawableRes
  public static final int default_circle_indicator_shape = 0x7f08025e;

  @DrawableRes
  public static final int default_option_circle = 0x7f08025f;

  @DrawableRes
  public static final int delivered_icon = 0x7f080260;

  @DrawableRes
  public static final int design_fab_background = 0x7f080261;

  @DrawableRes
  public static final int design_ic_visibility = 0x7f080262;

  @DrawableRes
  public static final int design_ic_visibility_off = 0x7f080263;

  @DrawableRes
  public static final int design_password_eye = 0x7f080264;

  @DrawableRes
  public static final int design_snackbar_background = 0x7f080265;

  @DrawableRes
  public static final int dialog_fragment_rounded_background = 0x7f080266;

  @DrawableRes
  public static final int dinersclub = 0x7f080267;

  @DrawableRes
  public static final int discount_expired_background = 0x7f080268;

  @DrawableRes
  public static final int discover = 0x7f080269;

  @DrawableRes
  public static final int discover_header_item_ripple = 0x7f08026a;

  /**
   * The dislike and disliked groups sit back to back: dislike_foreground 0x7f08026b, dislike_tab
   * 0x7f08026c, dislike_tab_selected 0x7f08026d, dislike_tab_toggle 0x7f08026e, then
   * disliked_deactivated 0x7f08026f, disliked_foreground 0x7f080270, disliked_foreground_selected
   * 0x7f080271. The like and tried groups further down keep the same name pattern but get their
   * own numbers.
   */
  @DrawableRes
  public static final int dislike_foreground = 0x7f08026b;

  @DrawableRes
  public static final int dislike_tab = 0x7f08026c;

  @DrawableRes
  public static final int dislike_tab_selected = 0x7f08026d;

  @DrawableRes
  public static final int dislike_tab_toggle = 0x7f08026e;

  @DrawableRes
  public static final int disliked_deactivated = 0x7f08026f;

  @DrawableRes
  public static final int disliked_foreground = 0x7f080270;

  @DrawableRes
  public static final int disliked_foreground_selected = 0x7f080271;

  @DrawableRes
  public static final int divider = 0x7f080272;

  @DrawableRes
  public static final int divider_1dp = 0x7f080273;

  @DrawableRes
  public static final int divider_left_margin = 0x7f080274;

  @DrawableRes
  public static final int divider_smoke_bright = 0x7f080275;

  @DrawableRes
  public static final int drag_handle_background = 0x7f080276;

  @DrawableRes
  public static final int drag_handle_bar = 0x7f080277;

  @DrawableRes
  public static final int drag_handle_shadow = 0x7f080278;

  @DrawableRes
  public static final int dried_fruit_36 = 0x7f080279;

  @DrawableRes
  public static final int dro_icon = 0x7f08027a;

  @DrawableRes
  public static final int drop_down_list_selector_example = 0x7f08027b;

  @DrawableRes
  public static final int drop_shadow = 0x7f08027c;

  @DrawableRes
  public static final int dummy_oval = 0x7f08027d;

  @DrawableRes
  public static final int dyscan_outlined_button = 0x7f08027e;

  @DrawableRes
  public static final int earthy_36 = 0x7f08027f;

  @DrawableRes
  public static final int edit_address_background = 0x7f080280;

  @DrawableRes
  public static final int editor_pick_background = 0x7f080281;

  @DrawableRes
  public static final int editwinemini_button_downeffect = 0x7f080282;

  @DrawableRes
  public static final int example_bar_shape = 0x7f080283;

  @DrawableRes
  public static final int expand_arrow = 0x7f080284;

  @DrawableRes
  public static final int expertratingicon = 0x7f080285;

  @DrawableRes
  public static final int explain_popup_bg = 0x7f080286;

  @DrawableRes
  public static final int explorer_36 = 0x7f080287;

  @DrawableRes
  public static final int expo_icon = 0x7f080288;

  /**
   * exposure_locked is 0x7f080289 and exposure_unlocked 0x7f08028a; locked sorts first, so the
   * unlocked id is always the higher one of this pair. white_balance_locked and
   * white_balance_unlocked near the end of the class follow the same order at 0x7f080ac4 and
   * 0x7f080ac5.
   */
  @DrawableRes
  public static final int exposure_locked = 0x7f080289;

  @DrawableRes
  public static final int exposure_unlocked = 0x7f08028a;

  @DrawableRes
  public static final int extended_info_default_circle_shape = 0x7f08028b;

  @DrawableRes
  public static final int extended_info_selected_circle_shape = 0x7f08028c;

  @DrawableRes
  public static final int external_shop_price_message_background = 0x7f08028d;

  @DrawableRes
  public static final int fab_icon_label = 0x7f08028e;

  @DrawableRes
  public static final int fab_icon_winelist = 0x7f08028f;

  @DrawableRes
  public static final int facebook_button = 0x7f080290;

  @DrawableRes
  public static final int facebook_button_shape = 0x7f080291;

  @DrawableRes
  public static final int fancy_price_button_shape = 0x7f080292;

  @DrawableRes
  public static final int featured_user_card = 0x7f080293;

  @DrawableRes
  public static final int feed_item_image_overlay = 0x7f080294;

  @DrawableRes
  public static final int field_error_item_view_background = 0x7f080295;

  @DrawableRes
  public static final int field_type_list_header_item_background = 0x7f080296;

  @DrawableRes
  public static final int filter_background_checkbox = 0x7f080297;

  /**
   * Most filter_ names come as a base and a _basic variant right after it, for example
   * filter_country 0x7f08029d and filter_country_basic 0x7f08029e. filter_item_count breaks the
   * pattern with a third id, _selected at 0x7f0802a4, and several names without a _basic twin are
   * mixed into the run.
   */
  @DrawableRes
  public static final int filter_bottle_size = 0x7f080298;

  @DrawableRes
  public static final int filter_bottle_size_basic = 0x7f080299;

  @DrawableRes
  public static final int filter_chip_background = 0x7f08029a;

  @DrawableRes
  public static final int filter_chip_selected_background = 0x7f08029b;

  @DrawableRes
  public static final int filter_clear_all_background = 0x7f08029c;

  @DrawableRes
  public static final int filter_country = 0x7f08029d;

  @DrawableRes
  public static final int filter_country_basic = 0x7f08029e;

  @DrawableRes
  public static final int filter_done_background = 0x7f08029f;

  @DrawableRes
  public static final int filter_grape = 0x7f0802a0;

  @DrawableRes
  public static final int filter_grape_basic = 0x7f0802a1;

  @DrawableRes
  public static final int filter_item_count = 0x7f0802a2;

  @DrawableRes
  public static final int filter_item_count_basic = 0x7f0802a3;

  @DrawableRes
  public static final int filter_item_count_selected = 0x7f0802a4;

  @DrawableRes
  public static final int filter_merchant = 0x7f0802a5;

  @DrawableRes
  public static final int filter_merchant_basic = 0x7f0802a6;

  @DrawableRes
  public static final int filter_pairing = 0x7f0802a7;

  @DrawableRes
  public static final int filter_pairing_basic = 0x7f0802a8;

  @DrawableRes
  public static final int filter_region = 0x7f0802a9;

  @DrawableRes
  public static final int filter_region_basic = 0x7f0802aa;

  @DrawableRes
  public static final int filter_search_bar_background = 0x7f0802ab;

  @DrawableRes
  public static final int filter_select_footer_background = 0x7f0802ac;

  @DrawableRes
  public static final int filter_special = 0x7f0802ad;

  @DrawableRes
  public static final int filter_special_basic = 0x7f0802ae;

  @DrawableRes
  public static final int filter_style = 0x7f0802af;

  @DrawableRes
  public static final int filter_style_basic = 0x7f0802b0;

  @DrawableRes
  public static final int filter_taste = 0x7f0802b1;

  @DrawableRes
  public static final int filter_taste_basic = 0x7f0802b2;

  @DrawableRes
  public static final int filter_type = 0x7f0802b3;

  @DrawableRes
  public static final int filter_type_basic = 0x7f0802b4;

  @DrawableRes
  public static final int filter_vintage = 0x7f0802b5;

  @DrawableRes
  public static final int filter_vintage_basic = 0x7f0802b6;

  @DrawableRes
  public static final int find_wines_shape = 0x7f0802b7;

  /**
   * The 260 flag_ fields start here, from flag_00 at 0x7f0802b8 to flag_zz at 0x7f0803bb; 0x3bb
   * minus 0x2b8 plus one is 260. The suffixes are ordered as text, so an id cannot be computed
   * from its suffix alone.
   */
  @DrawableRes
  public static final int flag_00 = 0x7f0802b8;

  @DrawableRes
  public static final int flag_ad = 0x7f0802b9;

  @DrawableRes
  public static final int flag_ae = 0x7f0802ba;

  @DrawableRes
  public static final int flag_af = 0x7f0802bb;

  @DrawableRes
  public static final int flag_ag = 0x7f0802bc;

  @DrawableRes
  public static final int flag_ai = 0x7f0802bd;

  @DrawableRes
  public static final int flag_al = 0x7f0802be;

  @DrawableRes
  public static final int flag_am = 0x7f0802bf;

  @DrawableRes
  public static final int flag_an = 0x7f0802c0;

  @DrawableRes
  public static final int flag_ao = 0x7f0802c1;

  @DrawableRes
  public static final int flag_aq = 0x7f0802c2;

  @DrawableRes
  public static final int flag_ar = 0x7f0802c3;

  @DrawableRes
  public static final int flag_as = 0x7f0802c4;

  @DrawableRes
  public static final int flag_at = 0x7f0802c5;

  @DrawableRes
  public static final int flag_au = 0x7f0802c6;

  @DrawableRes
  public static final int flag_aw = 0x7f0802c7;

  @DrawableRes
  public static final int flag_ax = 0x7f0802c8;

  @DrawableRes
  public static final int flag_az = 0x7f0802c9;

  @DrawableRes
  public static final int flag_ba = 0x7f0802ca;

  @DrawableRes
  public static final int flag_bb = 0x7f0802cb;

  @DrawableRes
  public static final int flag_bd = 0x7f0802cc;

  @DrawableRes
  public static final int flag_be = 0x7f0802cd;

  @DrawableRes
  public static final int flag_bf = 0x7f0802ce;

  @DrawableRes
  public static final int flag_bg = 0x7f0802cf;

  @DrawableRes
  public static final int flag_bh = 0x7f0802d0;

  @DrawableRes
  public static final int flag_bi = 0x7f0802d1;

  @DrawableRes
  public static final int flag_bj = 0x7f0802d2;

  @DrawableRes
  public static final int flag_bl = 0x7f0802d3;

  @DrawableRes
  public static final int flag_bm = 0x7f0802d4;

  @DrawableRes
  public static final int flag_bn = 0x7f0802d5;

  @DrawableRes
  public static final int flag_bo = 0x7f0802d6;

  @DrawableRes
  public static final int flag_bq = 0x7f0802d7;

  @DrawableRes
  public static final int flag_br = 0x7f0802d8;

  @DrawableRes
  public static final int flag_bs = 0x7f0802d9;

  @DrawableRes
  public static final int flag_bt = 0x7f0802da;

  @DrawableRes
  public static final int flag_bv = 0x7f0802db;

  @DrawableRes
  public static final int flag_bw = 0x7f0802dc;

  @DrawableRes
  public static final int flag_by = 0x7f0802dd;

  @DrawableRes
  public static final int flag_bz = 0x7f0802de;

  @DrawableRes
  public static final int flag_ca = 0x7f0802df;

  @DrawableRes
  public static final int flag_cc = 0x7f0802e0;

  @DrawableRes
  public static final int flag_cd = 0x7f0802e1;

  @DrawableRes
  public static final int flag_cf = 0x7f0802e2;

  @DrawableRes
  public static final int flag_cg = 0x7f0802e3;

  @DrawableRes
  public static final int flag_ch = 0x7f0802e4;

  @DrawableRes
  public static final int flag_ci = 0x7f0802e5;

  @DrawableRes
  public static final int flag_ck = 0x7f0802e6;

  @DrawableRes
  public static final int flag_cl = 0x7f0802e7;

  @DrawableRes
  public static final int flag_cm = 0x7f0802e8;

  @DrawableRes
  public static final int flag_cn = 0x7f0802e9;

  @DrawableRes
  public static final int flag_co = 0x7f0802ea;

  @DrawableRes
  public static final int flag_cr = 0x7f0802eb;

  @DrawableRes
  public static final int flag_cu = 0x7f0802ec;

  @DrawableRes
  public static final int flag_cv = 0x7f0802ed;

  @DrawableRes
  public static final int flag_cw = 0x7f0802ee;

  @DrawableRes
  public static final int flag_cx = 0x7f0802ef;

  @DrawableRes
  public static final int flag_cy = 0x7f0802f0;

  @DrawableRes
  public static final int flag_cz = 0x7f0802f1;

  @DrawableRes
  public static final int flag_de = 0x7f0802f2;

  @DrawableRes
  public static final int flag_dj = 0x7f0802f3;

  @DrawableRes
  public static final int flag_dk = 0x7f0802f4;

  @DrawableRes
  public static final int flag_dm = 0x7f0802f5;

  @DrawableRes
  public static final int flag_do = 0x7f0802f6;

  @DrawableRes
  public static final int flag_dz = 0x7f0802f7;

  @DrawableRes
  public static final int flag_ec = 0x7f0802f8;

  @DrawableRes
  public static final int flag_ee = 0x7f0802f9;

  @DrawableRes
  public static final int flag_eg = 0x7f0802fa;

  @DrawableRes
  public static final int flag_eh = 0x7f0802fb;

  @DrawableRes
  public static final int flag_er = 0x7f0802fc;

  @DrawableRes
  public static final int flag_es = 0x7f0802fd;

  @DrawableRes
  public static final int flag_et = 0x7f0802fe;

  @DrawableRes
  public static final int flag_eu = 0x7f0802ff;

  @DrawableRes
  public static final int flag_fi = 0x7f080300;

  @DrawableRes
  public static final int flag_fj = 0x7f080301;

  @DrawableRes
  public static final int flag_fk = 0x7f080302;

  @DrawableRes
  public static final int flag_fm = 0x7f080303;

  @DrawableRes
  public static final int flag_fo = 0x7f080304;

  @DrawableRes
  public static final int flag_fr = 0x7f080305;

  @DrawableRes
  public static final int flag_ga = 0x7f080306;

  /**
   * flag_gb at 0x7f080307 is followed by four longer names, _eng, _nir, _sct and _wls, at
   * 0x7f080308 through 0x7f08030b. flag_gd therefore lands at 0x7f08030c, five above flag_gb
   * instead of one, and every later flag id is shifted by those four entries.
   */
  @DrawableRes
  public static final int flag_gb = 0x7f080307;

  @DrawableRes
  public static final int flag_gb_eng = 0x7f080308;

  @DrawableRes
  public static final int flag_gb_nir = 0x7f080309;

  @DrawableRes
  public static final int flag_gb_sct = 0x7f08030a;

  @DrawableRes
  public static final int flag_gb_wls = 0x7f08030b;

  @DrawableRes
  public static final int flag_gd = 0x7f08030c;

  @DrawableRes
  public static final int flag_ge = 0x7f08030d;

  @DrawableRes
  public static final int flag_gf = 0x7f08030e;

  @DrawableRes
  public static final int flag_gg = 0x7f08030f;

  @DrawableRes
  public static final int flag_gh = 0x7f080310;

  @DrawableRes
  public static final int flag_gi = 0x7f080311;

  @DrawableRes
  public static final int flag_gl = 0x7f080312;

  @DrawableRes
  public static final int flag_gm = 0x7f080313;

  @DrawableRes
  public static final int flag_gn = 0x7f080314;

  @DrawableRes
  public static final int flag_gp = 0x7f080315;

  @DrawableRes
  public static final int flag_gq = 0x7f080316;

  @DrawableRes
  public static final int flag_gr = 0x7f080317;

  @DrawableRes
  public static final int flag_gs = 0x7f080318;

  @DrawableRes
  public static final int flag_gt = 0x7f080319;

  @DrawableRes
  public static final int flag_gu = 0x7f08031a;

  @DrawableRes
  public static final int flag_gw = 0x7f08031b;

  @DrawableRes
  public static final int flag_gy = 0x7f08031c;

  @DrawableRes
  public static final int flag_hk = 0x7f08031d;

  @DrawableRes
  public static final int flag_hm = 0x7f08031e;

  @DrawableRes
  public static final int flag_hn = 0x7f08031f;

  @DrawableRes
  public static final int flag_hr = 0x7f080320;

  @DrawableRes
  public static final int flag_ht = 0x7f080321;

  @DrawableRes
  public static final int flag_hu = 0x7f080322;

  @DrawableRes
  public static final int flag_id = 0x7f080323;

  @DrawableRes
  public static final int flag_ie = 0x7f080324;

  @DrawableRes
  public static final int flag_il = 0x7f080325;

  @DrawableRes
  public static final int flag_im = 0x7f080326;

  @DrawableRes
  public static final int flag_in = 0x7f080327;

  @DrawableRes
  public static final int flag_io = 0x7f080328;

  @DrawableRes
  public static final int flag_iq = 0x7f080329;

  @DrawableRes
  public static final int flag_ir = 0x7f08032a;

  @DrawableRes
  public static final int flag_is = 0x7f08032b;

  @DrawableRes
  public static final int flag_it = 0x7f08032c;

  @DrawableRes
  public static final int flag_je = 0x7f08032d;

  @DrawableRes
  public static final int flag_jm = 0x7f08032e;

  @DrawableRes
  public static final int flag_jo = 0x7f08032f;

  @DrawableRes
  public static final int flag_jp = 0x7f080330;

  @DrawableRes
  public static final int flag_ke = 0x7f080331;

  @DrawableRes
  public static final int flag_kg = 0x7f080332;

  @DrawableRes
  public static final int flag_kh = 0x7f080333;

  @DrawableRes
  public static final int flag_ki = 0x7f080334;

  @DrawableRes
  public static final int flag_km = 0x7f080335;

  @DrawableRes
  public static final int flag_kn = 0x7f080336;

  @DrawableRes
  public static final int flag_kp = 0x7f080337;

  @DrawableRes
  public static final int flag_kr = 0x7f080338;

  @DrawableRes
  public static final int flag_kw = 0x7f080339;

  @DrawableRes
  public static final int flag_ky = 0x7f08033a;

  @DrawableRes
  public static final int flag_kz = 0x7f08033b;

  @DrawableRes
  public static final int flag_la = 0x7f08033c;

  @DrawableRes
  public static final int flag_lb = 0x7f08033d;

  @DrawableRes
  public static final int flag_lc = 0x7f08033e;

  @DrawableRes
  public static final int flag_li = 0x7f08033f;

  @DrawableRes
  public static final int flag_lk = 0x7f080340;

  @DrawableRes
  public static final int flag_lr = 0x7f080341;

  @DrawableRes
  public static final int flag_ls = 0x7f080342;

  @DrawableRes
  public static final int flag_lt = 0x7f080343;

  @DrawableRes
  public static final int flag_lu = 0x7f080344;

  @DrawableRes
  public static final int flag_lv = 0x7f080345;

  @DrawableRes
  public static final int flag_ly = 0x7f080346;

  @DrawableRes
  public static final int flag_ma = 0x7f080347;

  @DrawableRes
  public static final int flag_mc = 0x7f080348;

  @DrawableRes
  public static final int flag_md = 0x7f080349;

  @DrawableRes
  public static final int flag_me = 0x7f08034a;

  @DrawableRes
  public static final int flag_mf = 0x7f08034b;

  @DrawableRes
  public static final int flag_mg = 0x7f08034c;

  @DrawableRes
  public static final int flag_mh = 0x7f08034d;

  @DrawableRes
  public static final int flag_mk = 0x7f08034e;

  @DrawableRes
  public static final int flag_ml = 0x7f08034f;

  @DrawableRes
  public static final int flag_mm = 0x7f080350;

  @DrawableRes
  public static final int flag_mn = 0x7f080351;

  @DrawableRes
  public static final int flag_mo = 0x7f080352;

  @DrawableRes
  public static final int flag_mp = 0x7f080353;

  @DrawableRes
  public static final int flag_mq = 0x7f080354;

  @DrawableRes
  public static final int flag_mr = 0x7f080355;

  @DrawableRes
  public static final int flag_ms = 0x7f080356;

  @DrawableRes
  public static final int flag_mt = 0x7f080357;

  @DrawableRes
  public static final int flag_mu = 0x7f080358;

  @DrawableRes
  public static final int flag_mv = 0x7f080359;

  @DrawableRes
  public static final int flag_mw = 0x7f08035a;

  @DrawableRes
  public static final int flag_mx = 0x7f08035b;

  @DrawableRes
  public static final int flag_my = 0x7f08035c;

  @DrawableRes
  public static final int flag_mz = 0x7f08035d;

  @DrawableRes
  public static final int flag_na = 0x7f08035e;

  @DrawableRes
  public static final int flag_nc = 0x7f08035f;

  @DrawableRes
  public static final int flag_ne = 0x7f080360;

  @DrawableRes
  public static final int flag_nf = 0x7f080361;

  @DrawableRes
  public static final int flag_ng = 0x7f080362;

  @DrawableRes
  public static final int flag_ni = 0x7f080363;

  @DrawableRes
  public static final int flag_nl = 0x7f080364;

  @DrawableRes
  public static final int flag_no = 0x7f080365;

  @DrawableRes
  public static final int flag_np = 0x7f080366;

  @DrawableRes
  public static final int flag_nr = 0x7f080367;

  @DrawableRes
  public static final int flag_nu = 0x7f080368;

  @DrawableRes
  public static final int flag_nz = 0x7f080369;

  @DrawableRes
  public static final int flag_om = 0x7f08036a;

  @DrawableRes
  public static final int flag_pa = 0x7f08036b;

  @DrawableRes
  public static final int flag_pe = 0x7f08036c;

  @DrawableRes
  public static final int flag_pf = 0x7f08036d;

  @DrawableRes
  public static final int flag_pg = 0x7f08036e;

  @DrawableRes
  public static final int flag_ph = 0x7f08036f;

  @DrawableRes
  public static final int flag_pk = 0x7f080370;

  @DrawableRes
  public static final int flag_pl = 0x7f080371;

  @DrawableRes
  public static final int flag_pm = 0x7f080372;

  @DrawableRes
  public static final int flag_pn = 0x7f080373;

  @DrawableRes
  public static final int flag_pr = 0x7f080374;

  @DrawableRes
  public static final int flag_ps = 0x7f080375;

  @DrawableRes
  public static final int flag_pt = 0x7f080376;

  @DrawableRes
  public static final int flag_pw = 0x7f080377;

  @DrawableRes
  public static final int flag_py = 0x7f080378;

  @DrawableRes
  public static final int flag_qa = 0x7f080379;

  @DrawableRes
  public static final int flag_re = 0x7f08037a;

  @DrawableRes
  public static final int flag_ro = 0x7f08037b;

  @DrawableRes
  public static final int flag_rs = 0x7f08037c;

  @DrawableRes
  public static final int flag_ru = 0x7f08037d;

  @DrawableRes
  public static final int flag_rw = 0x7f08037e;

  @DrawableRes
  public static final int flag_sa = 0x7f08037f;

  @DrawableRes
  public static final int flag_sb = 0x7f080380;

  @DrawableRes
  public static final int flag_sc = 0x7f080381;

  @DrawableRes
  public static final int flag_sd = 0x7f080382;

  @DrawableRes
  public static final int flag_se = 0x7f080383;

  @DrawableRes
  public static final int flag_sg = 0x7f080384;

  @DrawableRes
  public static final int flag_sh = 0x7f080385;

  @DrawableRes
  public static final int flag_si = 0x7f080386;

  @DrawableRes
  public static final int flag_sj = 0x7f080387;

  @DrawableRes
  public static final int flag_sk = 0x7f080388;

  @DrawableRes
  public static final int flag_sl = 0x7f080389;

  @DrawableRes
  public static final int flag_sm = 0x7f08038a;

  @DrawableRes
  public static final int flag_sn = 0x7f08038b;

  @DrawableRes
  public static final int flag_so = 0x7f08038c;

  @DrawableRes
  public static final int flag_sr = 0x7f08038d;

  @DrawableRes
  public static final int flag_ss = 0x7f08038e;

  @DrawableRes
  public static final int flag_st = 0x7f08038f;

  @DrawableRes
  public static final int flag_sv = 0x7f080390;

  @DrawableRes
  public static final int flag_sx = 0x7f080391;

  @DrawableRes
  public static final int flag_sy = 0x7f080392;

  @DrawableRes
  public static final int flag_sz = 0x7f080393;

  @DrawableRes
  public static final int flag_tc = 0x7f080394;

  @DrawableRes
  public static final int flag_td = 0x7f080395;

  @DrawableRes
  public static final int flag_tf = 0x7f080396;

  @DrawableRes
  public static final int flag_tg = 0x7f080397;

  @DrawableRes
  public static final int flag_th = 0x7f080398;

  @DrawableRes
  public static final int flag_tj = 0x7f080399;

  @DrawableRes
  public static final int flag_tk = 0x7f08039a;

  @DrawableRes
  public static final int flag_tl = 0x7f08039b;

  @DrawableRes
  public static final int flag_tm = 0x7f08039c;

  @DrawableRes
  public static final int flag_tn = 0x7f08039d;

  @DrawableRes
  public static final int flag_to = 0x7f08039e;

  @DrawableRes
  public static final int flag_tr = 0x7f08039f;

  @DrawableRes
  public static final int flag_tt = 0x7f0803a0;

  @DrawableRes
  public static final int flag_tv = 0x7f0803a1;

  @DrawableRes
  public static final int flag_tw = 0x7f0803a2;

  @DrawableRes
  public static final int flag_tz = 0x7f0803a3;

  @DrawableRes
  public static final int flag_ua = 0x7f0803a4;

  @DrawableRes
  public static final int flag_ug = 0x7f0803a5;

  @DrawableRes
  public static final int flag_um = 0x7f0803a6;

  @DrawableRes
  public static final int flag_un = 0x7f0803a7;

  @DrawableRes
  public static final int flag_us = 0x7f0803a8;

  @DrawableRes
  public static final int flag_uy = 0x7f0803a9;

  @DrawableRes
  public static final int flag_uz = 0x7f0803aa;

  @DrawableRes
  public static final int flag_va = 0x7f0803ab;

  @DrawableRes
  public static final int flag_vc = 0x7f0803ac;

  @DrawableRes
  public static final int flag_ve = 0x7f0803ad;

  @DrawableRes
  public static final int flag_vg = 0x7f0803ae;

  @DrawableRes
  public static final int flag_vi = 0x7f0803af;

  @DrawableRes
  public static final int flag_vn = 0x7f0803b0;

  @DrawableRes
  public static final int flag_vu = 0x7f0803b1;

  @DrawableRes
  public static final int flag_we = 0x7f0803b2;

  @DrawableRes
  public static final int flag_wf = 0x7f0803b3;

  @DrawableRes
  public static final int flag_ws = 0x7f0803b4;

  @DrawableRes
  public static final int flag_xk = 0x7f0803b5;

  @DrawableRes
  public static final int flag_ye = 0x7f0803b6;

  @DrawableRes
  public static final int flag_yt = 0x7f0803b7;

  @DrawableRes
  public static final int flag_za = 0x7f0803b8;

  @DrawableRes
  public static final int flag_zm = 0x7f0803b9;

  @DrawableRes
  public static final int flag_zw = 0x7f0803ba;

  /**
   * Last flag_ field, at the top of the 260-value span; the field after it continues at
   * 0x7f0803bc.
   */
  @DrawableRes
  public static final int flag_zz = 0x7f0803bb;

  @DrawableRes
  public static final int flare = 0x7f0803bc;

  /**
   * The three flash ids run auto 0x7f0803bd, off 0x7f0803be, on 0x7f0803bf. The popup_flash_ set
   * further down has five: auto, off, on, red_eye and torch, at 0x7f080821 through 0x7f080825.
   */
  @DrawableRes
  public static final int flash_auto = 0x7f0803bd;

  @DrawableRes
  public static final int flash_off = 0x7f0803be;

  @DrawableRes
  public static final int flash_on = 0x7f0803bf;

  @DrawableRes
  public static final int flashradio_btn = 0x7f0803c0;

  @DrawableRes
  public static final int flat_button_rounded_shape = 0x7f0803c1;

  @DrawableRes
  public static final int floral_36 = 0x7f0803c2;

  @DrawableRes
  public static final int flurp_button = 0x7f0803c3;

  @DrawableRes
  public static final int focus_bracket_icon = 0x7f0803c4;

  /**
   * The eight focus_mode_ ids run from 0x7f0803c5 to 0x7f0803cc in name order: auto,
   * continuous_picture, continuous_video, edof, fixed, infinity, locked, manual.
   */
  @DrawableRes
  public static final int focus_mode_auto = 0x7f0803c5;

  @DrawableRes
  public static final int focus_mode_continuous_picture = 0x7f0803c6;

  @DrawableRes
  public static final int focus_mode_continuous_video = 0x7f0803c7;

  @DrawableRes
  public static final int focus_mode_edof = 0x7f0803c8;

  @DrawableRes
  public static final int focus_mode_fixed = 0x7f0803c9;

  @DrawableRes
  public static final int focus_mode_infinity = 0x7f0803ca;

  @DrawableRes
  public static final int focus_mode_locked = 0x7f0803cb;

  @DrawableRes
  public static final int focus_mode_manual = 0x7f0803cc;

  @DrawableRes
  public static final int follow_hollow_button_shape = 0x7f0803cd;

  @DrawableRes
  public static final int follow_request_button_shape = 0x7f0803ce;

  /**
   * The 46 food_ fields start here, from 0x7f0803cf to 0x7f0803fc: 23 numbers, each with a _large
   * id directly followed by its _med id, for example food_10_large 0x7f0803cf and food_10_med
   * 0x7f0803d0. The numbers are not consecutive; 14, 18 and others are absent.
   */
  @DrawableRes
  public static final int food_10_large = 0x7f0803cf;

  @DrawableRes
  public static final int food_10_med = 0x7f0803d0;

  @DrawableRes
  public static final int food_11_large = 0x7f0803d1;

  @DrawableRes
  public static final int food_11_med = 0x7f0803d2;

  @DrawableRes
  public static final int food_12_large = 0x7f0803d3;

  @DrawableRes
  public static final int food_12_med = 0x7f0803d4;

  @DrawableRes
  public static final int food_13_large = 0x7f0803d5;

  @DrawableRes
  public static final int food_13_med = 0x7f0803d6;

  @DrawableRes
  public static final int food_15_large = 0x7f0803d7;

  @DrawableRes
  public static final int food_15_med = 0x7f0803d8;

  @DrawableRes
  public static final int food_16_large = 0x7f0803d9;

  @DrawableRes
  public static final int food_16_med = 0x7f0803da;

  @DrawableRes
  public static final int food_17_large = 0x7f0803db;

  @DrawableRes
  public static final int food_17_med = 0x7f0803dc;

  @DrawableRes
  public static final int food_19_large = 0x7f0803dd;

  @DrawableRes
  public static final int food_19_med = 0x7f0803de;

  @DrawableRes
  public static final int food_20_large = 0x7f0803df;

  @DrawableRes
  public static final int food_20_med = 0x7f0803e0;

  @DrawableRes
  public static final int food_21_large = 0x7f0803e1;

  @DrawableRes
  public static final int food_21_med = 0x7f0803e2;

  @DrawableRes
  public static final int food_27_large = 0x7f0803e3;

  @DrawableRes
  public static final int food_27_med = 0x7f0803e4;

  @DrawableRes
  public static final int food_28_large = 0x7f0803e5;

  @DrawableRes
  public static final int food_28_med = 0x7f0803e6;

  @DrawableRes
  public static final int food_34_large = 0x7f0803e7;

  @DrawableRes
  public static final int food_34_med = 0x7f0803e8;

  @DrawableRes
  public static final int food_35_large = 0x7f0803e9;

  @DrawableRes
  public static final int food_35_med = 0x7f0803ea;

  @DrawableRes
  public static final int food_37_large = 0x7f0803eb;

  @DrawableRes
  public static final int food_37_med = 0x7f0803ec;

  @DrawableRes
  public static final int food_38_large = 0x7f0803ed;

  @DrawableRes
  public static final int food_38_med = 0x7f0803ee;

  @DrawableRes
  public static final int food_39_large = 0x7f0803ef;

  @DrawableRes
  public static final int food_39_med = 0x7f0803f0;

  @DrawableRes
  public static final int food_40_large = 0x7f0803f1;

  @DrawableRes
  public static final int food_40_med = 0x7f0803f2;

  @DrawableRes
  public static final int food_41_large = 0x7f0803f3;

  @DrawableRes
  public static final int food_41_med = 0x7f0803f4;

  /**
   * Ordering the numbers as text puts food_4_large at 0x7f0803f5, straight after food_41_med at
   * 0x7f0803f4, and food_5, food_8 and food_9 after it. Code that maps a food number to its
   * drawable must look the name up and cannot count from food_10_large.
   */
  @DrawableRes
  public static final int food_4_large = 0x7f0803f5;

  @DrawableRes
  public static final int food_4_med = 0x7f0803f6;

  @DrawableRes
  public static final int food_5_large = 0x7f0803f7;

  @DrawableRes
  public static final int food_5_med = 0x7f0803f8;

  @DrawableRes
  public static final int food_8_large = 0x7f0803f9;

  @DrawableRes
  public static final int food_8_med = 0x7f0803fa;

  @DrawableRes
  public static final int food_9_large = 0x7f0803fb;

  @DrawableRes
  public static final int food_9_med = 0x7f0803fc;

  @DrawableRes
  public static final int footer_background = 0x7f0803fd;

  @DrawableRes
  public static final int frame_blend = 0x7f0803fe;

  @DrawableRes
  public static final int frame_line = 0x7f0803ff;

  @DrawableRes
  public static final int frame_outer = 0x7f080400;

  @DrawableRes
  public static final int frame_winelist_line = 0x7f080401;

  @DrawableRes
  public static final int frame_winelist_outer = 0x7f080402;

  @DrawableRes
  public static final int frame_winelist_outer_guide = 0x7f080403;

  @DrawableRes
  public static final int french_text_splash = 0x7f080404;

  @DrawableRes
  public static final int friends = 0x7f080405;

  @DrawableRes
  public static final int friends_like_this_36 = 0x7f080406;

  @DrawableRes
  public static final int friends_toggle_selector = 0x7f080407;

  @DrawableRes
  public static final int generic_error_dialog_background = 0x7f080408;

  /**
   * The 9 glass_ fields run from 0x7f080409 to 0x7f080411; backdrop, divider, indicator and light
   * names are mixed in name order, not grouped by kind.
   */
  @DrawableRes
  public static final int glass_backdrop_14_ripple = 0x7f080409;

  @DrawableRes
  public static final int glass_backdrop_40_background = 0x7f08040a;

  @DrawableRes
  public static final int glass_backdrop_background = 0x7f08040b;

  @DrawableRes
  public static final int glass_backdrop_background_14dp_rounded_bottom = 0x7f08040c;

  @DrawableRes
  public static final int glass_backdrop_divider = 0x7f08040d;

  @DrawableRes
  public static final int glass_bold_circle_indicator_shape = 0x7f08040e;

  @DrawableRes
  public static final int glass_divider = 0x7f08040f;

  @DrawableRes
  public static final int glass_light_14_bordered_background = 0x7f080410;

  @DrawableRes
  public static final int glass_light_circle_background_with_border_glass_highlight = 0x7f080411;

  @DrawableRes
  public static final int golden_backdrop_ring = 0x7f080412;

  @DrawableRes
  public static final int golden_bright_pill_background = 0x7f080413;

  @DrawableRes
  public static final int google_pay = 0x7f080414;

  @DrawableRes
  public static final int googleg_disabled_color_18 = 0x7f080415;

  @DrawableRes
  public static final int googleg_standard_color_18 = 0x7f080416;

  @DrawableRes
  public static final int googlepay_button_background = 0x7f080417;

  @DrawableRes
  public static final int googlepay_button_background_image = 0x7f080418;

  @DrawableRes
  public static final int googlepay_button_background_image_focused = 0x7f080419;

  @DrawableRes
  public static final int googlepay_button_background_image_pressed = 0x7f08041a;

  @DrawableRes
  public static final int googlepay_button_content = 0x7f08041b;

  @DrawableRes
  public static final int googlepay_button_no_shadow_background = 0x7f08041c;

  @DrawableRes
  public static final int googlepay_button_no_shadow_background_image = 0x7f08041d;

  @DrawableRes
  public static final int googlepay_button_no_shadow_background_image_focused = 0x7f08041e;

  @DrawableRes
  public static final int googlepay_button_no_shadow_background_image_pressed = 0x7f08041f;

  @DrawableRes
  public static final int googlepay_button_overlay = 0x7f080420;

  @DrawableRes
  public static final int grapes_preferences = 0x7f080421;

  @DrawableRes
  public static final int grapes_ratings = 0x7f080422;

  @DrawableRes
  public static final int grapevine_bright_background = 0x7f080423;

  @DrawableRes
  public static final int great_value = 0x7f080424;

  @DrawableRes
  public static final int great_value_36 = 0x7f080425;

  @DrawableRes
  public static final int green_border = 0x7f080426;

  @DrawableRes
  public static final int green_button = 0x7f080427;

  @DrawableRes
  public static final int green_button_shape = 0x7f080428;

  @DrawableRes
  public static final int green_rounded_button_shape = 0x7f080429;

  @DrawableRes
  public static final int grey_chip_background = 0x7f08042a;

  @DrawableRes
  public static final int grey_outline_button = 0x7f08042b;

  @DrawableRes
  public static final int grey_outline_button_shape = 0x7f08042c;

  @DrawableRes
  public static final int grey_outline_white_circle = 0x7f08042d;

  @DrawableRes
  public static final int group_item_star_grey = 0x7f08042e;

  @DrawableRes
  public static final int guide_android = 0x7f08042f;

  @DrawableRes
  public static final int guide_arrow = 0x7f080430;

  @DrawableRes
  public static final int guide_arrow_up = 0x7f080431;

  @DrawableRes
  public static final int guide_background = 0x7f080432;

  @DrawableRes
  public static final int guide_btn_white = 0x7f080433;

  @DrawableRes
  public static final int guide_close = 0x7f080434;

  @DrawableRes
  public static final int guide_compare = 0x7f080435;

  @DrawableRes
  public static final int guide_hr_wide = 0x7f080436;

  @DrawableRes
  public static final int guide_image_med_listscanner = 0x7f080437;

  @DrawableRes
  public static final int guide_winelist = 0x7f080438;

  @DrawableRes
  public static final int handpick_soltator_offer_footer = 0x7f080439;

  @DrawableRes
  public static final int handpicked_offer_badge = 0x7f08043a;

  @DrawableRes
  public static final int handpicked_offer_badge_wine_page = 0x7f08043b;

  @DrawableRes
  public static final int handpicked_soltator_offer_badge_background = 0x7f08043c;

  @DrawableRes
  public static final int header_toplists = 0x7f08043d;

  @DrawableRes
  public static final int horizontal = 0x7f08043e;

  /**
   * The 665 ic_ fields start here, from ic_3ds at 0x7f08043f to ic_zoom_in_white_24dp at
   * 0x7f0806d7; 0x6d7 minus 0x43f plus one gives 665, so the run has no gaps.
   */
  @DrawableRes
  public static final int ic_3ds = 0x7f08043f;

  @DrawableRes
  public static final int ic_achievement_star = 0x7f080440;

  @DrawableRes
  public static final int ic_achievment_background = 0x7f080441;

  /**
   * ic_acidity_1 to ic_acidity_5 sit at 0x7f080442 through 0x7f080446, so ic_acidity_k equals
   * 0x7f080441 plus k; for k = 4 that is 0x7f080445, matching the field below. The relation holds
   * only while nothing sorts between them.
   */
  @DrawableRes
  public static final int ic_acidity_1 = 0x7f080442;

  @DrawableRes
  public static final int ic_acidity_2 = 0x7f080443;

  @DrawableRes
  public static final int ic_acidity_3 = 0x7f080444;

  @DrawableRes
  public static final int ic_acidity_4 = 0x7f080445;

  @DrawableRes
  public static final int ic_acidity_5 = 0x7f080446;

  @DrawableRes
  public static final int ic_add = 0x7f080447;

  @DrawableRes
  public static final int ic_add_thin = 0x7f080448;

  @DrawableRes
  public static final int ic_add_white_24dp = 0x7f080449;

  @DrawableRes
  public static final int ic_adventure_24dp = 0x7f08044a;

  @DrawableRes
  public static final int ic_adventure_28dp = 0x7f08044b;

  @DrawableRes
  public static final int ic_adventure_white_24dp = 0x7f08044c;

  @DrawableRes
  public static final int ic_ambassador_icon = 0x7f08044d;

  @DrawableRes
  public static final int ic_aperitif_20 = 0x7f08044e;

  @DrawableRes
  public static final int ic_aperitif_white_20 = 0x7f08044f;

  @DrawableRes
  public static final int ic_aperitif_white_48 = 0x7f080450;

  @DrawableRes
  public static final int ic_arrow_down_24dp = 0x7f080451;

  @DrawableRes
  public static final int ic_arrow_left = 0x7f080452;

  @DrawableRes
  public static final int ic_arrow_up_grey_24dp = 0x7f080453;

  @DrawableRes
  public static final int ic_award_wsa_20 = 0x7f080454;

  @DrawableRes
  public static final int ic_award_wsa_24 = 0x7f080455;

  @DrawableRes
  public static final int ic_award_wsa_36 = 0x7f080456;

  @DrawableRes
  public static final int ic_back = 0x7f080457;

  /**
   * The 21 ic_badge_ fields run from 0x7f080458 to 0x7f08046c. The size suffixes differ between
   * names (20dp, 24pt, 28dp, 36dp, 48dp), and some names come in two sizes, such as latestvintage
   * at 28dp 0x7f08045d and 48dp 0x7f08045e.
   */
  @DrawableRes
  public static final int ic_badge_buyagain_36dp = 0x7f080458;

  @DrawableRes
  public static final int ic_badge_comment_20dp = 0x7f080459;

  @DrawableRes
  public static final int ic_badge_comment_border_20dp = 0x7f08045a;

  @DrawableRes
  public static final int ic_badge_explorer_36dp = 0x7f08045b;

  @DrawableRes
  public static final int ic_badge_friendslikethis_36dp = 0x7f08045c;

  @DrawableRes
  public static final int ic_badge_latestvintage_28dp = 0x7f08045d;

  @DrawableRes
  public static final int ic_badge_latestvintage_48dp = 0x7f08045e;

  @DrawableRes
  public static final int ic_badge_priceagent_36dp = 0x7f08045f;

  @DrawableRes
  public static final int ic_badge_rate_20dp = 0x7f080460;

  @DrawableRes
  public static final int ic_badge_rate_border_20dp = 0x7f080461;

  @DrawableRes
  public static final int ic_badge_scan_36dp = 0x7f080462;

  @DrawableRes
  public static final int ic_badge_social_rating_36dp = 0x7f080463;

  @DrawableRes
  public static final int ic_badge_toprated_28dp = 0x7f080464;

  @DrawableRes
  public static final int ic_badge_toprated_48dp = 0x7f080465;

  @DrawableRes
  public static final int ic_badge_topselling_24pt = 0x7f080466;

  @DrawableRes
  public static final int ic_badge_wa_adventure_36dp = 0x7f080467;

  @DrawableRes
  public static final int ic_badge_wa_locked_36dp = 0x7f080468;

  @DrawableRes
  public static final int ic_badge_wa_unlocked_36dp = 0x7f080469;

  @DrawableRes
  public static final int ic_badge_warning = 0x7f08046a;

  @DrawableRes
  public static final int ic_badge_wishlisted_36dp = 0x7f08046b;

  @DrawableRes
  public static final int ic_badge_yourstyle_36dp = 0x7f08046c;

  @DrawableRes
  public static final int ic_banner_star_grey = 0x7f08046d;

  /**
   * Food icons mostly come in threes: a base _20, a _white_20 and a _white_48, for example
   * ic_beef_20 0x7f08046e, ic_beef_white_20 0x7f08046f, ic_beef_white_48 0x7f080470. Other names
   * fall between the sets, so the sets are not evenly spaced.
   */
  @DrawableRes
  public static final int ic_beef_20 = 0x7f08046e;

  @DrawableRes
  public static final int ic_beef_white_20 = 0x7f08046f;

  @DrawableRes
  public static final int ic_beef_white_48 = 0x7f080470;

  @DrawableRes
  public static final int ic_best_vintage_20 = 0x7f080471;

  @DrawableRes
  public static final int ic_best_vintage_24 = 0x7f080472;

  @DrawableRes
  public static final int ic_bluecheese_20 = 0x7f080473;

  @DrawableRes
  public static final int ic_bluecheese_white_20 = 0x7f080474;

  @DrawableRes
  public static final int ic_bluecheese_white_48 = 0x7f080475;

  /**
   * ic_body_red_1 to _5 sit at 0x7f080476 through 0x7f08047a, so ic_body_red_k equals 0x7f080475
   * plus k; ic_body_white_1 to _5 follow at 0x7f08047b through 0x7f08047f, so ic_body_white_k
   * equals 0x7f08047a plus k. These are separate ids from the body_red_ and body_white_ fields
   * higher up, even though the names differ only by the ic_ prefix.
   */
  @DrawableRes
  public static final int ic_body_red_1 = 0x7f080476;

  @DrawableRes
  public static final int ic_body_red_2 = 0x7f080477;

  @DrawableRes
  public static final int ic_body_red_3 = 0x7f080478;

  @DrawableRes
  public static final int ic_body_red_4 = 0x7f080479;

  @DrawableRes
  public static final int ic_body_red_5 = 0x7f08047a;

  @DrawableRes
  public static final int ic_body_white_1 = 0x7f08047b;

  @DrawableRes
  public static final int ic_body_white_2 = 0x7f08047c;

  @DrawableRes
  public static final int ic_body_white_3 = 0x7f08047d;

  @DrawableRes
  public static final int ic_body_white_4 = 0x7f08047e;

  @DrawableRes
  public static final int ic_body_white_5 = 0x7f08047f;

  @DrawableRes
  public static final int ic_bottle_fill_24 = 0x7f080480;

  @DrawableRes
  public static final int ic_bottle_size = 0x7f080481;

  @DrawableRes
  public static final int ic_bottles_16dp = 0x7f080482;

  @DrawableRes
  public static final int ic_bottles_20dp = 0x7f080483;

  @DrawableRes
  public static final int ic_bottles_24dp = 0x7f080484;

  @DrawableRes
  public static final int ic_bottles_fill_24 = 0x7f080485;

  @DrawableRes
  public static final int ic_bubble_mask = 0x7f080486;

  @DrawableRes
  public static final int ic_bullet_16dp = 0x7f080487;

  @DrawableRes
  public static final int ic_burst_mode_white_48dp = 0x7f080488;

  @DrawableRes
  public static final int ic_buy_again_20 = 0x7f080489;

  @DrawableRes
  public static final int ic_buy_again_24 = 0x7f08048a;

  @DrawableRes
  public static final int ic_buy_again_badge = 0x7f08048b;

  @DrawableRes
  public static final int ic_buyagain_16dp = 0x7f08048c;

  @DrawableRes
  public static final int ic_buying_option_star_grey = 0x7f08048d;

  @DrawableRes
  public static final int ic_camera_rings = 0x7f08048e;

  @DrawableRes
  public static final int ic_camera_rings_pressed = 0x7f08048f;

  @DrawableRes
  public static final int ic_camera_white_24dp = 0x7f080490;

  @DrawableRes
  public static final int ic_cancelled = 0x7f080491;

  @DrawableRes
  public static final int ic_cart_16dp = 0x7f080492;

  @DrawableRes
  public static final int ic_cart_48 = 0x7f080493;

  @DrawableRes
  public static final int ic_case_24dp = 0x7f080494;

  @DrawableRes
  public static final int ic_case_72 = 0x7f080495;

  @DrawableRes
  public static final int ic_category_20dp = 0x7f080496;

  @DrawableRes
  public static final int ic_category_fill_16 = 0x7f080497;

  @DrawableRes
  public static final int ic_category_fill_20 = 0x7f080498;

  @DrawableRes
  public static final int ic_cellar = 0x7f080499;

  @DrawableRes
  public static final int ic_cellar_front_16dp = 0x7f08049a;

  @DrawableRes
  public static final int ic_cellar_front_24dp = 0x7f08049b;

  @DrawableRes
  public static final int ic_cellar_front_28dp = 0x7f08049c;

  @DrawableRes
  public static final int ic_cellar_pi = 0x7f08049d;

  @DrawableRes
  public static final int ic_challenge = 0x7f08049e;

  @DrawableRes
  public static final int ic_challenge_complete = 0x7f08049f;

  @DrawableRes
  public static final int ic_challenge_locked = 0x7f0804a0;

  @DrawableRes
  public static final int ic_chat_28dp = 0x7f0804a1;

  @DrawableRes
  public static final int ic_cheap_small = 0x7f0804a2;

  @DrawableRes
  public static final int ic_check_challenge_complete = 0x7f0804a3;

  @DrawableRes
  public static final int ic_checkbox = 0x7f0804a4;

  @DrawableRes
  public static final int ic_checkbox_checked = 0x7f0804a5;

  @DrawableRes
  public static final int ic_checkmark_default = 0x7f0804a6;

  @DrawableRes
  public static final int ic_checkmark_thin = 0x7f0804a7;

  @DrawableRes
  public static final int ic_chevron_down = 0x7f0804a8;

  @DrawableRes
  public static final int ic_chevron_right_16 = 0x7f0804a9;

  @DrawableRes
  public static final int ic_chevron_right_24dp = 0x7f0804aa;

  @DrawableRes
  public static final int ic_chevron_right_smoke_light_24dp = 0x7f0804ab;

  @DrawableRes
  public static final int ic_chevron_smoke_right = 0x7f0804ac;

  @DrawableRes
  public static final int ic_circle_24 = 0x7f0804ad;

  @DrawableRes
  public static final int ic_circle_check_complete = 0x7f0804ae;

  @DrawableRes
  public static final int ic_circle_check_incomplete = 0x7f0804af;

  @DrawableRes
  public static final int ic_circle_chevron = 0x7f0804b0;

  @DrawableRes
  public static final int ic_circlecheck_24 = 0x7f0804b1;

  @DrawableRes
  public static final int ic_clear_24 = 0x7f0804b2;

  @DrawableRes
  public static final int ic_clock_black_24dp = 0x7f0804b3;

  @DrawableRes
  public static final int ic_close_filter_clear_all = 0x7f0804b4;

  @DrawableRes
  public static final int ic_close_glass_24dp = 0x7f0804b5;

  @DrawableRes
  public static final int ic_close_gray_18dp = 0x7f0804b6;

  @DrawableRes
  public static final int ic_close_gray_247_18dp = 0x7f0804b7;

  @DrawableRes
  public static final int ic_close_gray_24dp = 0x7f0804b8;

  @DrawableRes
  public static final int ic_close_rounded = 0x7f0804b9;

  @DrawableRes
  public static final int ic_close_smoke_24dp = 0x7f0804ba;

  @DrawableRes
  public static final int ic_close_smoke_light_24dp = 0x7f0804bb;

  @DrawableRes
  public static final int ic_close_white_18dp = 0x7f0804bc;

  @DrawableRes
  public static final int ic_close_white_24dp = 0x7f0804bd;

  @DrawableRes
  public static final int ic_cloud_off_24 = 0x7f0804be;

  @DrawableRes
  public static final int ic_collapse = 0x7f0804bf;

  @DrawableRes
  public static final int ic_colorize_white_48dp = 0x7f0804c0;

  @DrawableRes
  public static final int ic_comment_20dp = 0x7f0804c1;

  @DrawableRes
  public static final int ic_comment_selected_16dp = 0x7f0804c2;

  @DrawableRes
  public static final int ic_comment_selected_20dp = 0x7f0804c3;

  @DrawableRes
  public static final int ic_contact = 0x7f0804c4;

  @DrawableRes
  public static final int ic_copy_20dp = 0x7f0804c5;

  @DrawableRes
  public static final int ic_corkscrew_16dp = 0x7f0804c6;

  @DrawableRes
  public static final int ic_country_fallback = 0x7f0804c7;

  @DrawableRes
  public static final int ic_cross_rounded = 0x7f0804c8;

  @DrawableRes
  public static final int ic_curedmeat_20 = 0x7f0804c9;

  @DrawableRes
  public static final int ic_curedmeat_white_20 = 0x7f0804ca;

  @DrawableRes
  public static final int ic_curedmeat_white_48 = 0x7f0804cb;

  @DrawableRes
  public static final int ic_date_20dp = 0x7f0804cc;

  @DrawableRes
  public static final int ic_date_24 = 0x7f0804cd;

  @DrawableRes
  public static final int ic_date_28 = 0x7f0804ce;

  @DrawableRes
  public static final int ic_delete_20dp = 0x7f0804cf;

  @DrawableRes
  public static final int ic_delivery_48 = 0x7f0804d0;

  @DrawableRes
  public static final int ic_delivery_problem = 0x7f0804d1;

  @DrawableRes
  public static final int ic_delivery_time_28dp = 0x7f0804d2;

  @DrawableRes
  public static final int ic_dessert_20 = 0x7f0804d3;

  @DrawableRes
  public static final int ic_dessert_white_20 = 0x7f0804d4;

  @DrawableRes
  public static final int ic_dessert_white_48 = 0x7f0804d5;

  @DrawableRes
  public static final int ic_ding = 0x7f0804d6;

  @DrawableRes
  public static final int ic_discount_sticker = 0x7f0804d7;

  @DrawableRes
  public static final int ic_discount_sticker_24dp = 0x7f0804d8;

  @DrawableRes
  public static final int ic_disliked_24dp = 0x7f0804d9;

  @DrawableRes
  public static final int ic_document_24 = 0x7f0804da;

  @DrawableRes
  public static final int ic_document_28 = 0x7f0804db;

  @DrawableRes
  public static final int ic_done_black_24dp = 0x7f0804dc;

  @DrawableRes
  public static final int ic_drag = 0x7f0804dd;

  @DrawableRes
  public static final int ic_edit = 0x7f0804de;

  @DrawableRes
  public static final int ic_edit_red = 0x7f0804df;

  @DrawableRes
  public static final int ic_email_24 = 0x7f0804e0;

  @DrawableRes
  public static final int ic_empty_bottle = 0x7f0804e1;

  @DrawableRes
  public static final int ic_envelope_back = 0x7f0804e2;

  @DrawableRes
  public static final int ic_envelope_closed = 0x7f0804e3;

  @DrawableRes
  public static final int ic_envelope_front = 0x7f0804e4;

  @DrawableRes
  public static final int ic_error = 0x7f0804e5;

  @DrawableRes
  public static final int ic_expand = 0x7f0804e6;

  @DrawableRes
  public static final int ic_explorer_20 = 0x7f0804e7;

  @DrawableRes
  public static final int ic_explorer_24 = 0x7f0804e8;

  @DrawableRes
  public static final int ic_exposure_red_48dp = 0x7f0804e9;

  @DrawableRes
  public static final int ic_exposure_white_48dp = 0x7f0804ea;

  @DrawableRes
  public static final int ic_face_red_48dp = 0x7f0804eb;

  @DrawableRes
  public static final int ic_face_white_48dp = 0x7f0804ec;

  @DrawableRes
  public static final int ic_facebook_24 = 0x7f0804ed;

  @DrawableRes
  public static final int ic_facebook_24dp = 0x7f0804ee;

  @DrawableRes
  public static final int ic_facebook_selected_24dp = 0x7f0804ef;

  @DrawableRes
  public static final int ic_facebook_toggle_24dp = 0x7f0804f0;

  @DrawableRes
  public static final int ic_fast_and_easy = 0x7f0804f1;

  @DrawableRes
  public static final int ic_fast_forward_white_48dp = 0x7f0804f2;

  @DrawableRes
  public static final int ic_filter = 0x7f0804f3;

  /**
   * Most ic_filter_ names come in fours: plain, _disabled, _fill and _selected, for example
   * bottle_size at 0x7f0804f4, 0x7f0804f5, 0x7f0804f6 and 0x7f0804f7. The set for the next name
   * starts four higher, with country at 0x7f0804f8.
   */
  @DrawableRes
  public static final int ic_filter_bottle_size_24dp = 0x7f0804f4;

  @DrawableRes
  public static final int ic_filter_bottle_size_disabled_24dp = 0x7f0804f5;

  @DrawableRes
  public static final int ic_filter_bottle_size_fill_24dp = 0x7f0804f6;

  @DrawableRes
  public static final int ic_filter_bottle_size_selected_24dp = 0x7f0804f7;

  @DrawableRes
  public static final int ic_filter_country_24dp = 0x7f0804f8;

  @DrawableRes
  public static final int ic_filter_country_disabled_24dp = 0x7f0804f9;

  @DrawableRes
  public static final int ic_filter_country_fill_24dp = 0x7f0804fa;

  @DrawableRes
  public static final int ic_filter_country_selected_24dp = 0x7f0804fb;

  @DrawableRes
  public static final int ic_filter_food_pairing_24dp = 0x7f0804fc;

  @DrawableRes
  public static final int ic_filter_food_pairing_disabled_24dp = 0x7f0804fd;

  @DrawableRes
  public static final int ic_filter_food_pairing_fill_24dp = 0x7f0804fe;

  @DrawableRes
  public static final int ic_filter_food_pairing_selected_24dp = 0x7f0804ff;

  @DrawableRes
  public static final int ic_filter_grape_24dp = 0x7f080500;

  @DrawableRes
  public static final int ic_filter_grape_disabled_24dp = 0x7f080501;

  @DrawableRes
  public static final int ic_filter_grape_fill_24dp = 0x7f080502;

  @DrawableRes
  public static final int ic_filter_grape_selected_24dp = 0x7f080503;

  /**
   * ic_filter_location_24dp stands alone at 0x7f080504 between the grape and region sets, so
   * region starts at 0x7f080505, not 0x7f080504. The region, taste, vintage, wine_style and
   * wine_type sets that follow keep the four-id spacing from there, ending at 0x7f080518.
   */
  @DrawableRes
  public static final int ic_filter_location_24dp = 0x7f080504;

  @DrawableRes
  public static final int ic_filter_region_24dp = 0x7f080505;

  @DrawableRes
  public static final int ic_filter_region_disabled_24dp = 0x7f080506;

  @DrawableRes
  public static final int ic_filter_region_fill_24dp = 0x7f080507;

  @DrawableRes
  public static final int ic_filter_region_selected_24dp = 0x7f080508;

  @DrawableRes
  public static final int ic_filter_taste_24dp = 0x7f080509;

  @DrawableRes
  public static final int ic_filter_taste_disabled_24dp = 0x7f08050a;

  @DrawableRes
  public static final int ic_filter_taste_fill_24dp = 0x7f08050b;

  @DrawableRes
  public static final int ic_filter_taste_selected_24dp = 0x7f08050c;

  @DrawableRes
  public static final int ic_filter_vintage_24dp = 0x7f08050d;

  @DrawableRes
  public static final int ic_filter_vintage_disabled_24dp = 0x7f08050e;

  @DrawableRes
  public static final int ic_filter_vintage_fill_24dp = 0x7f08050f;

  @DrawableRes
  public static final int ic_filter_vintage_selected_24dp = 0x7f080510;

  @DrawableRes
  public static final int ic_filter_wine_style_24dp = 0x7f080511;

  @DrawableRes
  public static final int ic_filter_wine_style_disabled_24dp = 0x7f080512;

  @DrawableRes
  public static final int ic_filter_wine_style_fill_24dp = 0x7f080513;

  @DrawableRes
  public static final int ic_filter_wine_style_selected_24dp = 0x7f080514;

  @DrawableRes
  public static final int ic_filter_wine_type_24dp = 0x7f080515;

  @DrawableRes
  public static final int ic_filter_wine_type_disabled_24dp = 0x7f080516;

  @DrawableRes
  public static final int ic_filter_wine_type_fill_24dp = 0x7f080517;

  @DrawableRes
  public static final int ic_filter_wine_type_selected_24dp = 0x7f080518;

  @DrawableRes
  public static final int ic_find_friends_24dp = 0x7f080519;

  @DrawableRes
  public static final int ic_flag_fill_24dp = 0x7f08051a;

  @DrawableRes
  public static final int ic_flash_off_24 = 0x7f08051b;

  @DrawableRes
  public static final int ic_flash_on_24 = 0x7f08051c;

  @DrawableRes
  public static final int ic_flavor_cherry_24dp = 0x7f08051d;

  @DrawableRes
  public static final int ic_flavor_cherry_selected_24dp = 0x7f08051e;

  @DrawableRes
  public static final int ic_flavor_cherry_toggle_24dp = 0x7f08051f;

  @DrawableRes
  public static final int ic_food_20dp = 0x7f080520;

  @DrawableRes
  public static final int ic_fortified_20 = 0x7f080521;

  @DrawableRes
  public static final int ic_fortified_white_20 = 0x7f080522;

  @DrawableRes
  public static final int ic_fortified_white_48 = 0x7f080523;

  @DrawableRes
  public static final int ic_foryou_24dp = 0x7f080524;

  @DrawableRes
  public static final int ic_foryou_active_24dp = 0x7f080525;

  @DrawableRes
  public static final int ic_foryou_inactive_24dp = 0x7f080526;

  @DrawableRes
  public static final int ic_friend_20dp = 0x7f080527;

  @DrawableRes
  public static final int ic_friend_border_20dp = 0x7f080528;

  @DrawableRes
  public static final int ic_friends_28dp = 0x7f080529;

  @DrawableRes
  public static final int ic_friends_like_this = 0x7f08052a;

  @DrawableRes
  public static final int ic_friends_like_this_20 = 0x7f08052b;

  @DrawableRes
  public static final int ic_friends_like_this_24 = 0x7f08052c;

  /**
   * The fruity icons break the threefold food pattern: ic_fruity_20 0x7f08052d and ic_fruity_20dp
   * 0x7f08052e are both present before ic_fruity_white_20 0x7f08052f and ic_fruity_white_48
   * 0x7f080530. The two near-identical names still resolve to different drawables.
   */
  @DrawableRes
  public static final int ic_fruity_20 = 0x7f08052d;

  @DrawableRes
  public static final int ic_fruity_20dp = 0x7f08052e;

  @DrawableRes
  public static final int ic_fruity_white_20 = 0x7f08052f;

  @DrawableRes
  public static final int ic_fruity_white_48 = 0x7f080530;

  @DrawableRes
  public static final int ic_g_plus_24dp = 0x7f080531;

  @DrawableRes
  public static final int ic_g_plus_selected_24dp = 0x7f080532;

  @DrawableRes
  public static final int ic_g_plus_toggle_24dp = 0x7f080533;

  @DrawableRes
  public static final int ic_gallery_20pt = 0x7f080534;

  @DrawableRes
  public static final int ic_gallery_24dp = 0x7f080535;

  @DrawableRes
  public static final int ic_gallery_white_20pt = 0x7f080536;

  @DrawableRes
  public static final int ic_ghost = 0x7f080537;

  @DrawableRes
  public static final int ic_gmail_16pt = 0x7f080538;

  @DrawableRes
  public static final int ic_gmail_selected_24pt = 0x7f080539;

  @DrawableRes
  public static final int ic_goatcheese_20 = 0x7f08053a;

  @DrawableRes
  public static final int ic_goatcheese_white_20 = 0x7f08053b;

  @DrawableRes
  public static final int ic_goatcheese_white_48 = 0x7f08053c;

  @DrawableRes
  public static final int ic_google_logo = 0x7f08053d;

  @DrawableRes
  public static final int ic_gps_fixed_red_48dp = 0x7f08053e;

  @DrawableRes
  public static final int ic_gps_fixed_white_48dp = 0x7f08053f;

  @DrawableRes
  public static final int ic_gps_off_white_48dp = 0x7f080540;

  @DrawableRes
  public static final int ic_grape_20dp = 0x7f080541;

  @DrawableRes
  public static final int ic_grape_fill_16 = 0x7f080542;

  @DrawableRes
  public static final int ic_grape_fill_20 = 0x7f080543;

  @DrawableRes
  public static final int ic_grape_fill_24 = 0x7f080544;

  @DrawableRes
  public static final int ic_great_value_20 = 0x7f080545;

  @DrawableRes
  public static final int ic_great_value_24 = 0x7f080546;

  @DrawableRes
  public static final int ic_guest_warning_all_features = 0x7f080547;

  @DrawableRes
  public static final int ic_guest_warning_no_saving = 0x7f080548;

  @DrawableRes
  public static final int ic_guest_warning_other_devices = 0x7f080549;

  @DrawableRes
  public static final int ic_handpicked_16dp = 0x7f08054a;

  @DrawableRes
  public static final int ic_handpicked_20 = 0x7f08054b;

  @DrawableRes
  public static final int ic_handpicked_24 = 0x7f08054c;

  @DrawableRes
  public static final int ic_hardcheese_20 = 0x7f08054d;

  @DrawableRes
  public static final int ic_hardcheese_white_20 = 0x7f08054e;

  @DrawableRes
  public static final int ic_hardcheese_white_48 = 0x7f08054f;

  @DrawableRes
  public static final int ic_hdr_on_white_48dp = 0x7f080550;

  @DrawableRes
  public static final int ic_heart_fill_24 = 0x7f080551;

  @DrawableRes
  public static final int ic_help = 0x7f080552;

  @DrawableRes
  public static final int ic_help_24dp = 0x7f080553;

  @DrawableRes
  public static final int ic_help_outline_grey_24dp = 0x7f080554;

  @DrawableRes
  public static final int ic_help_outline_white_24dp = 0x7f080555;

  @DrawableRes
  public static final int ic_help_outline_white_48dp = 0x7f080556;

  @DrawableRes
  public static final int ic_home_48 = 0x7f080557;

  @DrawableRes
  public static final int ic_honour = 0x7f080558;

  /**
   * ic_honour_16 at 0x7f080559 and ic_honour_16dp at 0x7f08055a are separate entries; a suffix
   * like dp makes a different name and a different id, not an alias.
   */
  @DrawableRes
  public static final int ic_honour_16 = 0x7f080559;

  @DrawableRes
  public static final int ic_honour_16dp = 0x7f08055a;

  @DrawableRes
  public static final int ic_ice_24 = 0x7f08055b;

  @DrawableRes
  public static final int ic_ice_28dp = 0x7f08055c;

  @DrawableRes
  public static final int ic_icon_notifications = 0x7f08055d;

  @DrawableRes
  public static final int ic_icon_trash_24dp = 0x7f08055e;

  @DrawableRes
  public static final int ic_info = 0x7f08055f;

  @DrawableRes
  public static final int ic_info_16dp = 0x7f080560;

  @DrawableRes
  public static final int ic_info_20 = 0x7f080561;

  @DrawableRes
  public static final int ic_info_24 = 0x7f080562;

  @DrawableRes
  public static final int ic_info_fill_small = 0x7f080563;

  @DrawableRes
  public static final int ic_info_outline_white_48dp = 0x7f080564;

  @DrawableRes
  public static final int ic_instagram_24dp = 0x7f080565;

  @DrawableRes
  public static final int ic_instagram_selected_24dp = 0x7f080566;

  @DrawableRes
  public static final int ic_instagram_toggle_24dp = 0x7f080567;

  @DrawableRes
  public static final int ic_junkfood_20 = 0x7f080568;

  @DrawableRes
  public static final int ic_junkfood_white_20 = 0x7f080569;

  @DrawableRes
  public static final int ic_junkfood_white_48 = 0x7f08056a;

  @DrawableRes
  public static final int ic_keyboard_black_24dp = 0x7f08056b;

  @DrawableRes
  public static final int ic_kraken_icon = 0x7f08056c;

  @DrawableRes
  public static final int ic_lamb_20 = 0x7f08056d;

  @DrawableRes
  public static final int ic_lamb_white_20 = 0x7f08056e;

  @DrawableRes
  public static final int ic_lamb_white_48 = 0x7f08056f;

  @DrawableRes
  public static final int ic_latest_vintage_20 = 0x7f080570;

  @DrawableRes
  public static final int ic_latest_vintage_24 = 0x7f080571;

  @DrawableRes
  public static final int ic_launcher_background = 0x7f080572;

  @DrawableRes
  public static final int ic_launcher_foreground = 0x7f080573;

  @DrawableRes
  public static final int ic_launcher_monochrome = 0x7f080574;

  @DrawableRes
  public static final int ic_launcher_take_photo = 0x7f080575;

  @DrawableRes
  public static final int ic_leanfish_20 = 0x7f080576;

  @DrawableRes
  public static final int ic_leanfish_white_20 = 0x7f080577;

  @DrawableRes
  public static final int ic_leanfish_white_48 = 0x7f080578;

  @DrawableRes
  public static final int ic_like_20dp = 0x7f080579;

  @DrawableRes
  public static final int ic_like_pressed_20dp = 0x7f08057a;

  @DrawableRes
  public static final int ic_like_selected_16dp = 0x7f08057b;

  @DrawableRes
  public static final int ic_like_selected_20dp = 0x7f08057c;

  @DrawableRes
  public static final int ic_like_toggle_20dp = 0x7f08057d;

  @DrawableRes
  public static final int ic_liked_24dp = 0x7f08057e;

  /**
   * The 7 ic_link_ fields run from 0x7f08057f to 0x7f080585 in name order: add, back, chevron,
   * close, complete, error, logo.
   */
  @DrawableRes
  public static final int ic_link_add = 0x7f08057f;

  @DrawableRes
  public static final int ic_link_back = 0x7f080580;

  @DrawableRes
  public static final int ic_link_chevron = 0x7f080581;

  @DrawableRes
  public static final int ic_link_close = 0x7f080582;

  @DrawableRes
  public static final int ic_link_complete = 0x7f080583;

  @DrawableRes
  public static final int ic_link_error = 0x7f080584;

  @DrawableRes
  public static final int ic_link_logo = 0x7f080585;

  @DrawableRes
  public static final int ic_location = 0x7f080586;

  @DrawableRes
  public static final int ic_location_12dp = 0x7f080587;

  @DrawableRes
  public static final int ic_location_16dp = 0x7f080588;

  @DrawableRes
  public static final int ic_location_20dp = 0x7f080589;

  @DrawableRes
  public static final int ic_location_24dp = 0x7f08058a;

  @DrawableRes
  public static final int ic_location_28dp = 0x7f08058b;

  @DrawableRes
  public static final int ic_location_fill_16 = 0x7f08058c;

  @DrawableRes
  public static final int ic_location_fill_20 = 0x7f08058d;

  @DrawableRes
  public static final int ic_location_fill_24 = 0x7f08058e;

  @DrawableRes
  public static final int ic_lock_black_24px = 0x7f08058f;

  @DrawableRes
  public static final int ic_lock_secure = 0x7f080590;

  @DrawableRes
  public static final int ic_locked = 0x7f080591;

  @DrawableRes
  public static final int ic_logomark = 0x7f080592;

  @DrawableRes
  public static final int ic_m3_chip_check = 0x7f080593;

  @DrawableRes
  public static final int ic_m3_chip_checked_circle = 0x7f080594;

  @DrawableRes
  public static final int ic_m3_chip_close = 0x7f080595;

  @DrawableRes
  public static final int ic_magic_20 = 0x7f080596;

  @DrawableRes
  public static final int ic_magic_24 = 0x7f080597;

  @DrawableRes
  public static final int ic_map_pin = 0x7f080598;

  @DrawableRes
  public static final int ic_market_section_rated = 0x7f080599;

  @DrawableRes
  public static final int ic_market_section_recommended_merchants = 0x7f08059a;

  @DrawableRes
  public static final int ic_market_section_recommended_merchants_grey = 0x7f08059b;

  @DrawableRes
  public static final int ic_market_star_grey = 0x7f08059c;

  @DrawableRes
  public static final int ic_mention_24dp = 0x7f08059d;

  @DrawableRes
  public static final int ic_mentions_24dp = 0x7f08059e;

  @DrawableRes
  public static final int ic_mentions_selected_24dp = 0x7f08059f;

  @DrawableRes
  public static final int ic_mentions_toggle_24dp = 0x7f0805a0;

  @DrawableRes
  public static final int ic_merchant_20 = 0x7f0805a1;

  @DrawableRes
  public static final int ic_merchant_24 = 0x7f0805a2;

  @DrawableRes
  public static final int ic_merchant_off = 0x7f0805a3;

  @DrawableRes
  public static final int ic_mic_off_white_48dp = 0x7f0805a4;

  @DrawableRes
  public static final int ic_mic_red_48dp = 0x7f0805a5;

  @DrawableRes
  public static final int ic_mic_white_48dp = 0x7f0805a6;

  @DrawableRes
  public static final int ic_more_20dp = 0x7f0805a7;

  @DrawableRes
  public static final int ic_more_24 = 0x7f0805a8;

  @DrawableRes
  public static final int ic_more_horiz_white_48dp = 0x7f0805a9;

  @DrawableRes
  public static final int ic_more_vert_grey_21dp = 0x7f0805aa;

  @DrawableRes
  public static final int ic_more_vert_light_grey_21dp = 0x7f0805ab;

  @DrawableRes
  public static final int ic_mtrl_checked_circle = 0x7f0805ac;

  @DrawableRes
  public static final int ic_mtrl_chip_checked_black = 0x7f0805ad;

  @DrawableRes
  public static final int ic_mtrl_chip_checked_circle = 0x7f0805ae;

  @DrawableRes
  public static final int ic_mtrl_chip_close_circle = 0x7f0805af;

  @DrawableRes
  public static final int ic_mushrooms_20 = 0x7f0805b0;

  @DrawableRes
  public static final int ic_mushrooms_white_20 = 0x7f0805b1;

  @DrawableRes
  public static final int ic_mushrooms_white_48 = 0x7f0805b2;

  @DrawableRes
  public static final int ic_mywines = 0x7f0805b3;

  @DrawableRes
  public static final int ic_natural_wine_36 = 0x7f0805b4;

  @DrawableRes
  public static final int ic_nav_shop = 0x7f0805b5;

  @DrawableRes
  public static final int ic_nav_shop_disabled = 0x7f0805b6;

  @DrawableRes
  public static final int ic_nav_shop_fill = 0x7f0805b7;

  @DrawableRes
  public static final int ic_nav_shop_selected = 0x7f0805b8;

  @DrawableRes
  public static final int ic_navbar_icon_history = 0x7f0805b9;

  @DrawableRes
  public static final int ic_near_me_24dp = 0x7f0805ba;

  @DrawableRes
  public static final int ic_neutral = 0x7f0805bb;

  @DrawableRes
  public static final int ic_no_match = 0x7f0805bc;

  @DrawableRes
  public static final int ic_no_registration = 0x7f0805bd;

  @DrawableRes
  public static final int ic_notification = 0x7f0805be;

  @DrawableRes
  public static final int ic_offer = 0x7f0805bf;

  @DrawableRes
  public static final int ic_offline = 0x7f0805c0;

  @DrawableRes
  public static final int ic_oldest_vintage_20 = 0x7f0805c1;

  @DrawableRes
  public static final int ic_oldest_vintage_24 = 0x7f0805c2;

  @DrawableRes
  public static final int ic_on_hold = 0x7f0805c3;

  @DrawableRes
  public static final int ic_orders = 0x7f0805c4;

  @DrawableRes
  public static final int ic_orders_24dp = 0x7f0805c5;

  @DrawableRes
  public static final int ic_outline_bg = 0x7f0805c6;

  @DrawableRes
  public static final int ic_overflow = 0x7f0805c7;

  @DrawableRes
  public static final int ic_paperclip_16dp = 0x7f0805c8;

  @DrawableRes
  public static final int ic_paperclip_28 = 0x7f0805c9;

  @DrawableRes
  public static final int ic_pasta_20 = 0x7f0805ca;

  @DrawableRes
  public static final int ic_pasta_white_20 = 0x7f0805cb;

  @DrawableRes
  public static final int ic_pasta_white_48 = 0x7f0805cc;

  @DrawableRes
  public static final int ic_pause_circle_outline_white_48dp = 0x7f0805cd;

  /**
   * The 17 ic_payment_ fields run from 0x7f0805ce to 0x7f0805de. Names for payment methods and
   * generic ones such as _24, _card_error, _fill_24 and _unknown_card are interleaved in name
   * order.
   */
  @DrawableRes
  public static final int ic_payment_24 = 0x7f0805ce;

  @DrawableRes
  public static final int ic_payment_amex = 0x7f0805cf;

  @DrawableRes
  public static final int ic_payment_card_error = 0x7f0805d0;

  @DrawableRes
  public static final int ic_payment_creditcard = 0x7f0805d1;

  @DrawableRes
  public static final int ic_payment_cvc = 0x7f0805d2;

  @DrawableRes
  public static final int ic_payment_dinersclub = 0x7f0805d3;

  @DrawableRes
  public static final int ic_payment_discover = 0x7f0805d4;

  @DrawableRes
  public static final int ic_payment_fill_24 = 0x7f0805d5;

  @DrawableRes
  public static final int ic_payment_giropay = 0x7f0805d6;

  @DrawableRes
  public static final int ic_payment_googlepay = 0x7f0805d7;

  @DrawableRes
  public static final int ic_payment_ideal = 0x7f0805d8;

  @DrawableRes
  public static final int ic_payment_jcb = 0x7f0805d9;

  @DrawableRes
  public static final int ic_payment_mastercard = 0x7f0805da;

  @DrawableRes
  public static final int ic_payment_paypal = 0x7f0805db;

  @DrawableRes
  public static final int ic_payment_unionpay = 0x7f0805dc;

  @DrawableRes
  public static final int ic_payment_unknown_card = 0x7f0805dd;

  @DrawableRes
  public static final int ic_payment_visa = 0x7f0805de;

  @DrawableRes
  public static final int ic_photo_camera = 0x7f0805df;

  @DrawableRes
  public static final int ic_photo_camera_white_48dp = 0x7f0805e0;

  @DrawableRes
  public static final int ic_photo_size_select_large_white_48dp = 0x7f0805e1;

  @DrawableRes
  public static final int ic_play_48dp = 0x7f0805e2;

  @DrawableRes
  public static final int ic_play_circle_outline_white_48dp = 0x7f0805e3;

  @DrawableRes
  public static final int ic_plus_24dp = 0x7f0805e4;

  @DrawableRes
  public static final int ic_popular_16 = 0x7f0805e5;

  @DrawableRes
  public static final int ic_popular_20 = 0x7f0805e6;

  @DrawableRes
  public static final int ic_popular_24 = 0x7f0805e7;

  @DrawableRes
  public static final int ic_pork_20 = 0x7f0805e8;

  @DrawableRes
  public static final int ic_pork_white_20 = 0x7f0805e9;

  @DrawableRes
  public static final int ic_pork_white_48 = 0x7f0805ea;

  @DrawableRes
  public static final int ic_poultry_20 = 0x7f0805eb;

  @DrawableRes
  public static final int ic_poultry_white_20 = 0x7f0805ec;

  @DrawableRes
  public static final int ic_poultry_white_48 = 0x7f0805ed;

  @DrawableRes
  public static final int ic_power_settings_new_white_48dp = 0x7f0805ee;

  @DrawableRes
  public static final int ic_price_16dp = 0x7f0805ef;

  @DrawableRes
  public static final int ic_price_20 = 0x7f0805f0;

  @DrawableRes
  public static final int ic_price_24dp = 0x7f0805f1;

  @DrawableRes
  public static final int ic_price_28dp = 0x7f0805f2;

  @DrawableRes
  public static final int ic_price_agent_20 = 0x7f0805f3;

  @DrawableRes
  public static final int ic_price_agent_24 = 0x7f0805f4;

  @DrawableRes
  public static final int ic_price_markup = 0x7f0805f5;

  @DrawableRes
  public static final int ic_price_selected_16dp = 0x7f0805f6;

  @DrawableRes
  public static final int ic_priceagent_60 = 0x7f0805f7;

  @DrawableRes
  public static final int ic_pricetag = 0x7f0805f8;

  @DrawableRes
  public static final int ic_profile_48 = 0x7f0805f9;

  @DrawableRes
  public static final int ic_profile_featured_72 = 0x7f0805fa;

  @DrawableRes
  public static final int ic_profile_icon = 0x7f0805fb;

  @DrawableRes
  public static final int ic_profile_icon_active = 0x7f0805fc;

  @DrawableRes
  public static final int ic_profile_icon_inactive = 0x7f0805fd;

  @DrawableRes
  public static final int ic_query_builder_black_24dp = 0x7f0805fe;

  @DrawableRes
  public static final int ic_quickaction_compare = 0x7f0805ff;

  @DrawableRes
  public static final int ic_quickaction_label = 0x7f080600;

  @DrawableRes
  public static final int ic_quickaction_winelist = 0x7f080601;

  @DrawableRes
  public static final int ic_rating_star = 0x7f080602;

  @DrawableRes
  public static final int ic_rating_star_small = 0x7f080603;

  @DrawableRes
  public static final int ic_ratings = 0x7f080604;

  @DrawableRes
  public static final int ic_ratings_48 = 0x7f080605;

  @DrawableRes
  public static final int ic_ratings_72 = 0x7f080606;

  @DrawableRes
  public static final int ic_ratingstar_36dp = 0x7f080607;

  @DrawableRes
  public static final int ic_ratingstar_yellow_36dp = 0x7f080608;

  @DrawableRes
  public static final int ic_receipt_20 = 0x7f080609;

  @DrawableRes
  public static final int ic_receipt_48 = 0x7f08060a;

  @DrawableRes
  public static final int ic_rectangle_mask = 0x7f08060b;

  @DrawableRes
  public static final int ic_red_20 = 0x7f08060c;

  @DrawableRes
  public static final int ic_red_white_20 = 0x7f08060d;

  @DrawableRes
  public static final int ic_red_white_48 = 0x7f08060e;

  @DrawableRes
  public static final int ic_region_fallback = 0x7f08060f;

  @DrawableRes
  public static final int ic_remove = 0x7f080610;

  @DrawableRes
  public static final int ic_remove_thin = 0x7f080611;

  @DrawableRes
  public static final int ic_report_20 = 0x7f080612;

  @DrawableRes
  public static final int ic_restore = 0x7f080613;

  @DrawableRes
  public static final int ic_richfish_20 = 0x7f080614;

  @DrawableRes
  public static final int ic_richfish_white_20 = 0x7f080615;

  @DrawableRes
  public static final int ic_richfish_white_48 = 0x7f080616;

  @DrawableRes
  public static final int ic_ripple_pricetag = 0x7f080617;

  @DrawableRes
  public static final int ic_rose_20 = 0x7f080618;

  @DrawableRes
  public static final int ic_rose_white_20 = 0x7f080619;

  @DrawableRes
  public static final int ic_rose_white_48 = 0x7f08061a;

  @DrawableRes
  public static final int ic_rosette_24 = 0x7f08061b;

  @DrawableRes
  public static final int ic_rosette_activated_24 = 0x7f08061c;

  @DrawableRes
  public static final int ic_rosette_disabled_24 = 0x7f08061d;

  @DrawableRes
  public static final int ic_rosette_fill_24 = 0x7f08061e;

  @DrawableRes
  public static final int ic_rosette_selected_24 = 0x7f08061f;

  @DrawableRes
  public static final int ic_rounded_arrow = 0x7f080620;

  @DrawableRes
  public static final int ic_save_white_48dp = 0x7f080621;

  @DrawableRes
  public static final int ic_scan_20 = 0x7f080622;

  @DrawableRes
  public static final int ic_scan_24 = 0x7f080623;

  @DrawableRes
  public static final int ic_scan_badge = 0x7f080624;

  @DrawableRes
  public static final int ic_schedule_grey_24dp = 0x7f080625;

  @DrawableRes
  public static final int ic_search = 0x7f080626;

  @DrawableRes
  public static final int ic_search_glass_bright_24dp = 0x7f080627;

  @DrawableRes
  public static final int ic_search_history = 0x7f080628;

  @DrawableRes
  public static final int ic_search_offers = 0x7f080629;

  @DrawableRes
  public static final int ic_search_outline = 0x7f08062a;

  @DrawableRes
  public static final int ic_search_smoke_24dp = 0x7f08062b;

  @DrawableRes
  public static final int ic_secure_payment = 0x7f08062c;

  @DrawableRes
  public static final int ic_settings_24 = 0x7f08062d;

  @DrawableRes
  public static final int ic_share_20dp = 0x7f08062e;

  @DrawableRes
  public static final int ic_share_24 = 0x7f08062f;

  @DrawableRes
  public static final int ic_share_white_24dp = 0x7f080630;

  @DrawableRes
  public static final int ic_shellfish_20 = 0x7f080631;

  @DrawableRes
  public static final int ic_shellfish_white_20 = 0x7f080632;

  @DrawableRes
  public static final int ic_shellfish_white_48 = 0x7f080633;

  @DrawableRes
  public static final int ic_shield_achievement = 0x7f080634;

  @DrawableRes
  public static final int ic_shop_28dp = 0x7f080635;

  @DrawableRes
  public static final int ic_shopping_cart_white_24dp = 0x7f080636;

  /**
   * The 9 ic_signal_ fields run from 0x7f080637 to 0x7f08063f, one id per signal name in name
   * order.
   */
  @DrawableRes
  public static final int ic_signal_fewerwines = 0x7f080637;

  @DrawableRes
  public static final int ic_signal_lessfrequentdeliveries = 0x7f080638;

  @DrawableRes
  public static final int ic_signal_nothome = 0x7f080639;

  @DrawableRes
  public static final int ic_signal_notmygrape = 0x7f08063a;

  @DrawableRes
  public static final int ic_signal_notmyprice = 0x7f08063b;

  @DrawableRes
  public static final int ic_signal_notmystyle = 0x7f08063c;

  @DrawableRes
  public static final int ic_signal_notmything = 0x7f08063d;

  @DrawableRes
  public static final int ic_signal_notmytype = 0x7f08063e;

  @DrawableRes
  public static final int ic_signal_problemwithorder = 0x7f08063f;

  @DrawableRes
  public static final int ic_slow_motion_video_white_48dp = 0x7f080640;

  @DrawableRes
  public static final int ic_snacks_20 = 0x7f080641;

  @DrawableRes
  public static final int ic_snacks_white_20 = 0x7f080642;

  @DrawableRes
  public static final int ic_snacks_white_48 = 0x7f080643;

  /**
   * The 8 ic_social_ fields hold four names, each at _20 then _24: comment 0x7f080644 and
   * 0x7f080645, featured_user, friend, rating, ending at 0x7f08064b.
   */
  @DrawableRes
  public static final int ic_social_comment_20 = 0x7f080644;

  @DrawableRes
  public static final int ic_social_comment_24 = 0x7f080645;

  @DrawableRes
  public static final int ic_social_featured_user_20 = 0x7f080646;

  @DrawableRes
  public static final int ic_social_featured_user_24 = 0x7f080647;

  @DrawableRes
  public static final int ic_social_friend_20 = 0x7f080648;

  @DrawableRes
  public static final int ic_social_friend_24 = 0x7f080649;

  @DrawableRes
  public static final int ic_social_rating_20 = 0x7f08064a;

  @DrawableRes
  public static final int ic_social_rating_24 = 0x7f08064b;

  @DrawableRes
  public static final int ic_softcheese_20 = 0x7f08064c;

  @DrawableRes
  public static final int ic_softcheese_white_20 = 0x7f08064d;

  @DrawableRes
  public static final int ic_softcheese_white_48 = 0x7f08064e;

  /**
   * The 8 ic_sort_ fields run from 0x7f08064f to 0x7f080656; price_highest sits one below
   * price_lowest, at 0x7f080654 against 0x7f080655.
   */
  @DrawableRes
  public static final int ic_sort_alphabetical = 0x7f08064f;

  @DrawableRes
  public static final int ic_sort_avg_rating = 0x7f080650;

  @DrawableRes
  public static final int ic_sort_latest = 0x7f080651;

  @DrawableRes
  public static final int ic_sort_my_rating = 0x7f080652;

  @DrawableRes
  public static final int ic_sort_popularity = 0x7f080653;

  @DrawableRes
  public static final int ic_sort_price_highest = 0x7f080654;

  @DrawableRes
  public static final int ic_sort_price_lowest = 0x7f080655;

  @DrawableRes
  public static final int ic_sort_year = 0x7f080656;

  @DrawableRes
  public static final int ic_sparkling_20 = 0x7f080657;

  @DrawableRes
  public static final int ic_sparkling_white_20 = 0x7f080658;

  @DrawableRes
  public static final int ic_sparkling_white_48 = 0x7f080659;

  @DrawableRes
  public static final int ic_speak = 0x7f08065a;

  @DrawableRes
  public static final int ic_spicy_20 = 0x7f08065b;

  @DrawableRes
  public static final int ic_spicy_white_20 = 0x7f08065c;

  @DrawableRes
  public static final int ic_spicy_white_48 = 0x7f08065d;

  @DrawableRes
  public static final int ic_star_16dp = 0x7f08065e;

  @DrawableRes
  public static final int ic_star_24dp = 0x7f08065f;

  @DrawableRes
  public static final int ic_star_28dp = 0x7f080660;

  @DrawableRes
  public static final int ic_star_actions = 0x7f080661;

  @DrawableRes
  public static final int ic_star_grey = 0x7f080662;

  @DrawableRes
  public static final int ic_star_grey_12dp = 0x7f080663;

  @DrawableRes
  public static final int ic_star_grey_14dp = 0x7f080664;

  @DrawableRes
  public static final int ic_star_grey_24dp = 0x7f080665;

  @DrawableRes
  public static final int ic_star_mini_12dp = 0x7f080666;

  @DrawableRes
  public static final int ic_star_outline = 0x7f080667;

  @DrawableRes
  public static final int ic_star_red = 0x7f080668;

  @DrawableRes
  public static final int ic_star_vintage_comparison = 0x7f080669;

  @DrawableRes
  public static final int ic_stars_20pt = 0x7f08066a;

  @DrawableRes
  public static final int ic_stars_24dp = 0x7f08066b;

  @DrawableRes
  public static final int ic_stars_white_24dp = 0x7f08066c;

  @DrawableRes
  public static final int ic_stat_notify_take_photo = 0x7f08066d;

  @DrawableRes
  public static final int ic_style_fallback = 0x7f08066e;

  @DrawableRes
  public static final int ic_styles_ratings_72 = 0x7f08066f;

  @DrawableRes
  public static final int ic_supercard_mask = 0x7f080670;

  @DrawableRes
  public static final int ic_support = 0x7f080671;

  @DrawableRes
  public static final int ic_support_24 = 0x7f080672;

  @DrawableRes
  public static final int ic_support_filled_24 = 0x7f080673;

  @DrawableRes
  public static final int ic_sweet_20 = 0x7f080674;

  @DrawableRes
  public static final int ic_sweet_white_20 = 0x7f080675;

  @DrawableRes
  public static final int ic_sweet_white_48 = 0x7f080676;

  @DrawableRes
  public static final int ic_tastestructure_16 = 0x7f080677;

  @DrawableRes
  public static final int ic_tastestructure_20 = 0x7f080678;

  @DrawableRes
  public static final int ic_temparature_16dp = 0x7f080679;

  @DrawableRes
  public static final int ic_text_format_red_48dp = 0x7f08067a;

  @DrawableRes
  public static final int ic_text_format_white_48dp = 0x7f08067b;

  @DrawableRes
  public static final int ic_thanks_feedback = 0x7f08067c;

  @DrawableRes
  public static final int ic_timelapse_white_48dp = 0x7f08067d;

  @DrawableRes
  public static final int ic_timer_24 = 0x7f08067e;

  @DrawableRes
  public static final int ic_timer_white_48dp = 0x7f08067f;

  @DrawableRes
  public static final int ic_top_selling_20 = 0x7f080680;

  @DrawableRes
  public static final int ic_top_selling_24 = 0x7f080681;

  @DrawableRes
  public static final int ic_top_winery_20 = 0x7f080682;

  @DrawableRes
  public static final int ic_top_winery_24 = 0x7f080683;

  @DrawableRes
  public static final int ic_toplist = 0x7f080684;

  @DrawableRes
  public static final int ic_toplist_20 = 0x7f080685;

  @DrawableRes
  public static final int ic_toplist_23dp = 0x7f080686;

  @DrawableRes
  public static final int ic_toplist_24 = 0x7f080687;

  @DrawableRes
  public static final int ic_touch_app_white_48dp = 0x7f080688;

  @DrawableRes
  public static final int ic_translate = 0x7f080689;

  @DrawableRes
  public static final int ic_trash_10dp = 0x7f08068a;

  @DrawableRes
  public static final int ic_trash_16dp = 0x7f08068b;

  @DrawableRes
  public static final int ic_trash_white_24dp = 0x7f08068c;

  @DrawableRes
  public static final int ic_try_new_style_20 = 0x7f08068d;

  @DrawableRes
  public static final int ic_try_new_style_24 = 0x7f08068e;

  @DrawableRes
  public static final int ic_trynewstyle_16 = 0x7f08068f;

  @DrawableRes
  public static final int ic_twitter_24dp = 0x7f080690;

  @DrawableRes
  public static final int ic_twitter_selected_24dp = 0x7f080691;

  @DrawableRes
  public static final int ic_twitter_toggle_24dp = 0x7f080692;

  @DrawableRes
  public static final int ic_user_icon = 0x7f080693;

  @DrawableRes
  public static final int ic_user_location = 0x7f080694;

  @DrawableRes
  public static final int ic_user_placeholder_round = 0x7f080695;

  @DrawableRes
  public static final int ic_user_placeholder_round_24dp = 0x7f080696;

  @DrawableRes
  public static final int ic_veal_20 = 0x7f080697;

  @DrawableRes
  public static final int ic_veal_white_20 = 0x7f080698;

  @DrawableRes
  public static final int ic_veal_white_48 = 0x7f080699;

  @DrawableRes
  public static final int ic_vegetarian_20 = 0x7f08069a;

  @DrawableRes
  public static final int ic_vegetarian_white_20 = 0x7f08069b;

  @DrawableRes
  public static final int ic_vegetarian_white_48 = 0x7f08069c;

  @DrawableRes
  public static final int ic_venison_20 = 0x7f08069d;

  @DrawableRes
  public static final int ic_venison_white_20 = 0x7f08069e;

  @DrawableRes
  public static final int ic_venison_white_48 = 0x7f08069f;

  @DrawableRes
  public static final int ic_videocam_white_48dp = 0x7f0806a0;

  /**
   * The 13 ic_vwc_ fields run from 0x7f0806a1 to 0x7f0806ad in name order; they are distinct from
   * the vwc_ fields near the end of the class.
   */
  @DrawableRes
  public static final int ic_vwc_barrel = 0x7f0806a1;

  @DrawableRes
  public static final int ic_vwc_bottle = 0x7f0806a2;

  @DrawableRes
  public static final int ic_vwc_bottles = 0x7f0806a3;

  @DrawableRes
  public static final int ic_vwc_box = 0x7f0806a4;

  @DrawableRes
  public static final int ic_vwc_cheers = 0x7f0806a5;

  @DrawableRes
  public static final int ic_vwc_glass = 0x7f0806a6;

  @DrawableRes
  public static final int ic_vwc_phone = 0x7f0806a7;

  @DrawableRes
  public static final int ic_vwc_phonebottle = 0x7f0806a8;

  @DrawableRes
  public static final int ic_vwc_phonestar = 0x7f0806a9;

  @DrawableRes
  public static final int ic_vwc_ready = 0x7f0806aa;

  @DrawableRes
  public static final int ic_vwc_types = 0x7f0806ab;

  @DrawableRes
  public static final int ic_vwc_wine = 0x7f0806ac;

  @DrawableRes
  public static final int ic_vwc_you = 0x7f0806ad;

  @DrawableRes
  public static final int ic_wa_adventure_20 = 0x7f0806ae;

  @DrawableRes
  public static final int ic_wa_adventure_24 = 0x7f0806af;

  @DrawableRes
  public static final int ic_wa_badge_adventure = 0x7f0806b0;

  @DrawableRes
  public static final int ic_wa_badge_locked_28pt = 0x7f0806b1;

  @DrawableRes
  public static final int ic_wa_badge_unlocked = 0x7f0806b2;

  @DrawableRes
  public static final int ic_wa_locked_20 = 0x7f0806b3;

  @DrawableRes
  public static final int ic_wa_locked_24 = 0x7f0806b4;

  @DrawableRes
  public static final int ic_wa_unlocked_20 = 0x7f0806b5;

  @DrawableRes
  public static final int ic_wa_unlocked_24 = 0x7f0806b6;

  @DrawableRes
  public static final int ic_warning_24 = 0x7f0806b7;

  @DrawableRes
  public static final int ic_wave = 0x7f0806b8;

  @DrawableRes
  public static final int ic_web_content_28dp = 0x7f0806b9;

  @DrawableRes
  public static final int ic_white_20 = 0x7f0806ba;

  @DrawableRes
  public static final int ic_white_white_20 = 0x7f0806bb;

  @DrawableRes
  public static final int ic_white_white_48 = 0x7f0806bc;

  @DrawableRes
  public static final int ic_wine_placeholder = 0x7f0806bd;

  @DrawableRes
  public static final int ic_wine_type_natural = 0x7f0806be;

  @DrawableRes
  public static final int ic_winemaker_16 = 0x7f0806bf;

  @DrawableRes
  public static final int ic_winery_32dp = 0x7f0806c0;

  @DrawableRes
  public static final int ic_winner_16dp = 0x7f0806c1;

  @DrawableRes
  public static final int ic_winner_20 = 0x7f0806c2;

  @DrawableRes
  public static final int ic_winner_24 = 0x7f0806c3;

  @DrawableRes
  public static final int ic_winner_48dp = 0x7f0806c4;

  /**
   * The ic_wishlist_ group holds ten ids from 0x7f0806c5 to 0x7f0806ce, sizes 16dp to 28dp with
   * _fill, _pi, _selected and _toggle variants, and the ic_wishlisted group that follows holds
   * four more, up to 0x7f0806d2.
   */
  @DrawableRes
  public static final int ic_wishlist_16dp = 0x7f0806c5;

  @DrawableRes
  public static final int ic_wishlist_20dp = 0x7f0806c6;

  @DrawableRes
  public static final int ic_wishlist_24dp = 0x7f0806c7;

  @DrawableRes
  public static final int ic_wishlist_28dp = 0x7f0806c8;

  @DrawableRes
  public static final int ic_wishlist_fill_24dp = 0x7f0806c9;

  @DrawableRes
  public static final int ic_wishlist_pi = 0x7f0806ca;

  @DrawableRes
  public static final int ic_wishlist_selected_20dp = 0x7f0806cb;

  @DrawableRes
  public static final int ic_wishlist_selected_28dp = 0x7f0806cc;

  @DrawableRes
  public static final int ic_wishlist_toggle_20dp = 0x7f0806cd;

  @DrawableRes
  public static final int ic_wishlist_toggle_28dp = 0x7f0806ce;

  @DrawableRes
  public static final int ic_wishlisted = 0x7f0806cf;

  @DrawableRes
  public static final int ic_wishlisted_20 = 0x7f0806d0;

  @DrawableRes
  public static final int ic_wishlisted_24 = 0x7f0806d1;

  @DrawableRes
  public static final int ic_wishlisted_badge = 0x7f0806d2;

  @DrawableRes
  public static final int ic_ws_closure_48 = 0x7f0806d3;

  @DrawableRes
  public static final int ic_you_16dp = 0x7f0806d4;

  @DrawableRes
  public static final int ic_your_style_20 = 0x7f0806d5;

  @DrawableRes
  public static final int ic_your_style_24 = 0x7f0806d6;

  /**
   * Last of the 665 ic_ fields, at 0x7f0806d7; the next field, 0x7f0806d8, starts a new prefix.
   */
  @DrawableRes
  public static final int ic_zoom_in_white_24dp = 0x7f0806d7;

  @DrawableRes
  public static final int ice_pack_accept_background = 0x7f0806d8;

  @DrawableRes
  public static final int ice_pack_background = 0x7f0806d9;

  @DrawableRes
  public static final int ice_pack_background_shape = 0x7f0806da;

  /**
   * The 80 icon_ fields start here, from 0x7f0806db to 0x7f08072a, and are separate from the ic_
   * run above even where the rest of the name matches, such as icon_search 0x7f080713 against
   * ic_search 0x7f080626.
   */
  @DrawableRes
  public static final int icon_add_wine = 0x7f0806db;

  @DrawableRes
  public static final int icon_addfriends = 0x7f0806dc;

  @DrawableRes
  public static final int icon_append = 0x7f0806dd;

  @DrawableRes
  public static final int icon_back_android_24pt = 0x7f0806de;

  @DrawableRes
  public static final int icon_back_white_android_24pt = 0x7f0806df;

  @DrawableRes
  public static final int icon_bottle = 0x7f0806e0;

  @DrawableRes
  public static final int icon_bottle_single = 0x7f0806e1;

  @DrawableRes
  public static final int icon_camera = 0x7f0806e2;

  @DrawableRes
  public static final int icon_checkmark = 0x7f0806e3;

  @DrawableRes
  public static final int icon_clear = 0x7f0806e4;

  @DrawableRes
  public static final int icon_comment = 0x7f0806e5;

  @DrawableRes
  public static final int icon_comments = 0x7f0806e6;

  @DrawableRes
  public static final int icon_critic_award = 0x7f0806e7;

  @DrawableRes
  public static final int icon_exclamation = 0x7f0806e8;

  @DrawableRes
  public static final int icon_explorer = 0x7f0806e9;

  @DrawableRes
  public static final int icon_explorer_wrapper = 0x7f0806ea;

  @DrawableRes
  public static final int icon_facebook = 0x7f0806eb;

  @DrawableRes
  public static final int icon_facebook_fill_16pt = 0x7f0806ec;

  @DrawableRes
  public static final int icon_facebook_fill_selected_16pt = 0x7f0806ed;

  @DrawableRes
  public static final int icon_flag = 0x7f0806ee;

  @DrawableRes
  public static final int icon_friend = 0x7f0806ef;

  @DrawableRes
  public static final int icon_friends = 0x7f0806f0;

  @DrawableRes
  public static final int icon_grape = 0x7f0806f1;

  @DrawableRes
  public static final int icon_history = 0x7f0806f2;

  @DrawableRes
  public static final int icon_honour_28dp = 0x7f0806f3;

  @DrawableRes
  public static final int icon_honour_48pt = 0x7f0806f4;

  @DrawableRes
  public static final int icon_large_article = 0x7f0806f5;

  @DrawableRes
  public static final int icon_large_featured = 0x7f0806f6;

  @DrawableRes
  public static final int icon_large_winery = 0x7f0806f7;

  @DrawableRes
  public static final int icon_likes_big = 0x7f0806f8;

  @DrawableRes
  public static final int icon_medium_style = 0x7f0806f9;

  @DrawableRes
  public static final int icon_myorders = 0x7f0806fa;

  @DrawableRes
  public static final int icon_not_matched_list = 0x7f0806fb;

  @DrawableRes
  public static final int icon_place_verified_big = 0x7f0806fc;

  @DrawableRes
  public static final int icon_price_16pt = 0x7f0806fd;

  /**
   * The price range icons come in threes: plain, _dark, _white. So icon_pricerange_k equals
   * 0x7f0806fe plus 3 times (k minus 1), with _dark one above and _white two above. For k = 3:
   * 0x7f0806fe plus 6 is 0x7f080704, _dark 0x7f080705, _white 0x7f080706, matching the fields
   * below.
   */
  @DrawableRes
  public static final int icon_pricerange_1 = 0x7f0806fe;

  @DrawableRes
  public static final int icon_pricerange_1_dark = 0x7f0806ff;

  @DrawableRes
  public static final int icon_pricerange_1_white = 0x7f080700;

  @DrawableRes
  public static final int icon_pricerange_2 = 0x7f080701;

  @DrawableRes
  public static final int icon_pricerange_2_dark = 0x7f080702;

  @DrawableRes
  public static final int icon_pricerange_2_white = 0x7f080703;

  @DrawableRes
  public static final int icon_pricerange_3 = 0x7f080704;

  @DrawableRes
  public static final int icon_pricerange_3_dark = 0x7f080705;

  @DrawableRes
  public static final int icon_pricerange_3_white = 0x7f080706;

  @DrawableRes
  public static final int icon_pricerange_4 = 0x7f080707;

  @DrawableRes
  public static final int icon_pricerange_4_dark = 0x7f080708;

  @DrawableRes
  public static final int icon_pricerange_4_white = 0x7f080709;

  @DrawableRes
  public static final int icon_retailer_placeholder = 0x7f08070a;

  @DrawableRes
  public static final int icon_retake_28pt = 0x7f08070b;

  @DrawableRes
  public static final int icon_retry = 0x7f08070c;

  @DrawableRes
  public static final int icon_rosette_28dp = 0x7f08070d;

  @DrawableRes
  public static final int icon_rosette_48pt = 0x7f08070e;

  @DrawableRes
  public static final int icon_scan_20pt = 0x7f08070f;

  @DrawableRes
  public static final int icon_scan_48pt = 0x7f080710;

  @DrawableRes
  public static final int icon_scan_fill_24pt = 0x7f080711;

  @DrawableRes
  public static final int icon_scan_fill_red_24pt = 0x7f080712;

  @DrawableRes
  public static final int icon_search = 0x7f080713;

  @DrawableRes
  public static final int icon_search_my_wines = 0x7f080714;

  @DrawableRes
  public static final int icon_search_smoke_light = 0x7f080715;

  @DrawableRes
  public static final int icon_search_suggestion = 0x7f080716;

  @DrawableRes
  public static final int icon_selfie_24pt = 0x7f080717;

  @DrawableRes
  public static final int icon_selfie_white_24pt = 0x7f080718;

  @DrawableRes
  public static final int icon_shop = 0x7f080719;

  @DrawableRes
  public static final int icon_shop_grey = 0x7f08071a;

  @DrawableRes
  public static final int icon_small_price_grey = 0x7f08071b;

  @DrawableRes
  public static final int icon_small_star_grey = 0x7f08071c;

  @DrawableRes
  public static final int icon_star_fill_16pt = 0x7f08071d;

  @DrawableRes
  public static final int icon_thanks = 0x7f08071e;

  @DrawableRes
  public static final int icon_thumbsup = 0x7f08071f;

  @DrawableRes
  public static final int icon_time = 0x7f080720;

  @DrawableRes
  public static final int icon_tiny_price = 0x7f080721;

  @DrawableRes
  public static final int icon_tiny_star = 0x7f080722;

  @DrawableRes
  public static final int icon_twitter = 0x7f080723;

  @DrawableRes
  public static final int icon_twitter_fill_16pt = 0x7f080724;

  @DrawableRes
  public static final int icon_twitter_fill_selected_16pt = 0x7f080725;

  @DrawableRes
  public static final int icon_user_location = 0x7f080726;

  @DrawableRes
  public static final int icon_webstore = 0x7f080727;

  @DrawableRes
  public static final int icon_webstore_big = 0x7f080728;

  @DrawableRes
  public static final int icon_winestyle = 0x7f080729;

  @DrawableRes
  public static final int icon_winestyle_wrapper = 0x7f08072a;

  @DrawableRes
  public static final int iconbadge_priceagent = 0x7f08072b;

  @DrawableRes
  public static final int ideal = 0x7f08072c;

  @DrawableRes
  public static final int image_dimmer = 0x7f08072d;

  @DrawableRes
  public static final int img_friends = 0x7f08072e;

  @DrawableRes
  public static final int imgargentinian_malbec_wines = 0x7f08072f;

  @DrawableRes
  public static final int imgbordeaux_red_wines = 0x7f080730;

  @DrawableRes
  public static final int imgcabernet_sauvignon_wines_for_beef = 0x7f080731;

  @DrawableRes
  public static final int imgcabernet_sauvignon_wines_from_us = 0x7f080732;

  @DrawableRes
  public static final int imgchardonnay_wines_for_fish = 0x7f080733;

  @DrawableRes
  public static final int imgitalian_amarone_wines = 0x7f080734;

  @DrawableRes
  public static final int imgitalian_chianti_wines = 0x7f080735;

  @DrawableRes
  public static final int imgred_from_argentina = 0x7f080736;

  @DrawableRes
  public static final int imgred_from_italy = 0x7f080737;

  @DrawableRes
  public static final int imgred_from_spain = 0x7f080738;

  @DrawableRes
  public static final int imgsparkling_wines_from_france = 0x7f080739;

  @DrawableRes
  public static final int imgwhite_from_italy = 0x7f08073a;

  @DrawableRes
  public static final int imgwhite_from_us = 0x7f08073b;

  @DrawableRes
  public static final int in_progress_icon = 0x7f08073c;

  @DrawableRes
  public static final int input_zip_code_background = 0x7f08073d;

  @DrawableRes
  public static final int input_zip_code_ripple = 0x7f08073e;

  @DrawableRes
  public static final int input_zip_code_transparent = 0x7f08073f;

  @DrawableRes
  public static final int input_zip_code_transparent_circle_background_light = 0x7f080740;

  @DrawableRes
  public static final int input_zip_code_white = 0x7f080741;

  @DrawableRes
  public static final int interactive_button_non_inset_shape = 0x7f080742;

  @DrawableRes
  public static final int intro_fallback = 0x7f080743;

  @DrawableRes
  public static final int iso_icon = 0x7f080744;

  @DrawableRes
  public static final int jcb = 0x7f080745;

  @DrawableRes
  public static final int kb_icon_favicon = 0x7f080746;

  @DrawableRes
  public static final int kb_icon_hero = 0x7f080747;

  @DrawableRes
  public static final int keyword_item_background = 0x7f080748;

  @DrawableRes
  public static final int keyword_item_default = 0x7f080749;

  @DrawableRes
  public static final int keyword_item_pressed = 0x7f08074a;

  @DrawableRes
  public static final int knob = 0x7f08074b;

  /**
   * The 17 knowledge_ fields run from 0x7f08074c to 0x7f08075c; the icon names inside the run also
   * share knowledge_ic_ and sort ahead of knowledge_search_.
   */
  @DrawableRes
  public static final int knowledge_background_border = 0x7f08074c;

  @DrawableRes
  public static final int knowledge_header_gradient = 0x7f08074d;

  @DrawableRes
  public static final int knowledge_home_background = 0x7f08074e;

  @DrawableRes
  public static final int knowledge_ic_arrow_down = 0x7f08074f;

  @DrawableRes
  public static final int knowledge_ic_arrow_right = 0x7f080750;

  @DrawableRes
  public static final int knowledge_ic_clear = 0x7f080751;

  @DrawableRes
  public static final int knowledge_ic_empty = 0x7f080752;

  @DrawableRes
  public static final int knowledge_ic_error = 0x7f080753;

  @DrawableRes
  public static final int knowledge_ic_folder_open_black_18dp = 0x7f080754;

  @DrawableRes
  public static final int knowledge_ic_home = 0x7f080755;

  @DrawableRes
  public static final int knowledge_ic_minimize = 0x7f080756;

  @DrawableRes
  public static final int knowledge_ic_nav_back = 0x7f080757;

  @DrawableRes
  public static final int knowledge_ic_nav_back_icon = 0x7f080758;

  @DrawableRes
  public static final int knowledge_ic_offline = 0x7f080759;

  @DrawableRes
  public static final int knowledge_ic_search = 0x7f08075a;

  @DrawableRes
  public static final int knowledge_search_icon = 0x7f08075b;

  @DrawableRes
  public static final int knowledge_search_results_empty = 0x7f08075c;

  @DrawableRes
  public static final int label_text_view_icon = 0x7f08075d;

  @DrawableRes
  public static final int label_view_icon = 0x7f08075e;

  @DrawableRes
  public static final int landing_screen_mask = 0x7f08075f;

  /**
   * landscape_1 to landscape_5 sit at 0x7f080760 through 0x7f080764, so landscape_k equals
   * 0x7f08075f plus k; k = 5 gives 0x7f080764.
   */
  @DrawableRes
  public static final int landscape_1 = 0x7f080760;

  @DrawableRes
  public static final int landscape_2 = 0x7f080761;

  @DrawableRes
  public static final int landscape_3 = 0x7f080762;

  @DrawableRes
  public static final int landscape_4 = 0x7f080763;

  @DrawableRes
  public static final int landscape_5 = 0x7f080764;

  @DrawableRes
  public static final int latest_available = 0x7f080765;

  @DrawableRes
  public static final int latest_vintage_36 = 0x7f080766;

  @DrawableRes
  public static final int laurel = 0x7f080767;

  /**
   * The like group repeats the dislike pattern: like_foreground 0x7f080768, like_tab 0x7f080769,
   * like_tab_selected 0x7f08076a, like_tab_toggle 0x7f08076b, then liked_deactivated,
   * liked_foreground and liked_foreground_selected at 0x7f08076c through 0x7f08076e.
   */
  @DrawableRes
  public static final int like_foreground = 0x7f080768;

  @DrawableRes
  public static final int like_tab = 0x7f080769;

  @DrawableRes
  public static final int like_tab_selected = 0x7f08076a;

  @DrawableRes
  public static final int like_tab_toggle = 0x7f08076b;

  @DrawableRes
  public static final int liked_deactivated = 0x7f08076c;

  @DrawableRes
  public static final int liked_foreground = 0x7f08076d;

  @DrawableRes
  public static final int liked_foreground_selected = 0x7f08076e;

  @DrawableRes
  public static final int line = 0x7f08076f;

  @DrawableRes
  public static final int line_dashed_upwards = 0x7f080770;

  @DrawableRes
  public static final int line_up_left = 0x7f080771;

  @DrawableRes
  public static final int link_preview_arrow = 0x7f080772;

  @DrawableRes
  public static final int list_background = 0x7f080773;

  @DrawableRes
  public static final int list_background_transparent = 0x7f080774;

  @DrawableRes
  public static final int list_img_cellar = 0x7f080775;

  @DrawableRes
  public static final int list_ripple = 0x7f080776;

  @DrawableRes
  public static final int list_ripple_transparent = 0x7f080777;

  @DrawableRes
  public static final int loading_review = 0x7f080778;

  @DrawableRes
  public static final int loading_shop_alternative = 0x7f080779;

  @DrawableRes
  public static final int log_icon_note = 0x7f08077a;

  @DrawableRes
  public static final int logo = 0x7f08077b;

  @DrawableRes
  public static final int logo_foursquare = 0x7f08077c;

  @DrawableRes
  public static final int logo_kooaba = 0x7f08077d;

  @DrawableRes
  public static final int logo_microsoft = 0x7f08077e;

  @DrawableRes
  public static final int logo_red = 0x7f08077f;

  @DrawableRes
  public static final int logo_subtle = 0x7f080780;

  /**
   * The 8 m3_ fields run from 0x7f080781 to 0x7f080788; the four tab drawables among them are
   * contiguous at 0x7f080785 through 0x7f080788.
   */
  @DrawableRes
  public static final int m3_appbar_background = 0x7f080781;

  @DrawableRes
  public static final int m3_popupmenu_background_overlay = 0x7f080782;

  @DrawableRes
  public static final int m3_radiobutton_ripple = 0x7f080783;

  @DrawableRes
  public static final int m3_selection_control_ripple = 0x7f080784;

  @DrawableRes
  public static final int m3_tabs_background = 0x7f080785;

  @DrawableRes
  public static final int m3_tabs_line_indicator = 0x7f080786;

  @DrawableRes
  public static final int m3_tabs_rounded_line_indicator = 0x7f080787;

  @DrawableRes
  public static final int m3_tabs_transparent_background = 0x7f080788;

  @DrawableRes
  public static final int magic_36 = 0x7f080789;

  @DrawableRes
  public static final int map_pin = 0x7f08078a;

  /**
   * The 11 market_ fields run from 0x7f08078b to 0x7f080795; the four section drawables close the
   * run at 0x7f080792 through 0x7f080795.
   */
  @DrawableRes
  public static final int market_close_background_dark = 0x7f08078b;

  @DrawableRes
  public static final int market_header_opacity = 0x7f08078c;

  @DrawableRes
  public static final int market_ic_close_gray_24dp = 0x7f08078d;

  @DrawableRes
  public static final int market_intro_header = 0x7f08078e;

  @DrawableRes
  public static final int market_loading_card = 0x7f08078f;

  @DrawableRes
  public static final int market_loading_card_repeat = 0x7f080790;

  @DrawableRes
  public static final int market_loading_top = 0x7f080791;

  @DrawableRes
  public static final int market_section_explorer = 0x7f080792;

  @DrawableRes
  public static final int market_section_friends = 0x7f080793;

  @DrawableRes
  public static final int market_section_priceagent = 0x7f080794;

  @DrawableRes
  public static final int market_section_toppicks = 0x7f080795;

  @DrawableRes
  public static final int mastercard = 0x7f080796;

  @DrawableRes
  public static final int material_cursor_drawable = 0x7f080797;

  @DrawableRes
  public static final int material_ic_calendar_black_24dp = 0x7f080798;

  @DrawableRes
  public static final int material_ic_clear_black_24dp = 0x7f080799;

  @DrawableRes
  public static final int material_ic_edit_black_24dp = 0x7f08079a;

  @DrawableRes
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08079b;

  @DrawableRes
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08079c;

  @DrawableRes
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08079d;

  @DrawableRes
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08079e;

  @DrawableRes
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08079f;

  @DrawableRes
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0807a0;

  @DrawableRes
  public static final int merchant_36 = 0x7f0807a1;

  @DrawableRes
  public static final int messenger_bubble_large_blue = 0x7f0807a2;

  @DrawableRes
  public static final int messenger_bubble_large_white = 0x7f0807a3;

  @DrawableRes
  public static final int messenger_bubble_small_blue = 0x7f0807a4;

  @DrawableRes
  public static final int messenger_bubble_small_white = 0x7f0807a5;

  @DrawableRes
  public static final int messenger_button_blue_bg_round = 0x7f0807a6;

  @DrawableRes
  public static final int messenger_button_blue_bg_selector = 0x7f0807a7;

  @DrawableRes
  public static final int messenger_button_send_round_shadow = 0x7f0807a8;

  @DrawableRes
  public static final int messenger_button_white_bg_round = 0x7f0807a9;

  @DrawableRes
  public static final int messenger_button_white_bg_selector = 0x7f0807aa;

  @DrawableRes
  public static final int micro_bio_36 = 0x7f0807ab;

  @DrawableRes
  public static final int mixed_case_banner_background = 0x7f0807ac;

  @DrawableRes
  public static final int mixed_case_bottom_mask = 0x7f0807ad;

  @DrawableRes
  public static final int mobilepay = 0x7f0807ae;

  @DrawableRes
  public static final int mode_compare = 0x7f0807af;

  @DrawableRes
  public static final int mode_compare_down = 0x7f0807b0;

  @DrawableRes
  public static final int mode_label = 0x7f0807b1;

  @DrawableRes
  public static final int mode_label_down = 0x7f0807b2;

  @DrawableRes
  public static final int mode_winelist = 0x7f0807b3;

  @DrawableRes
  public static final int mode_winelist_down = 0x7f0807b4;

  @DrawableRes
  public static final int mood_image_mask = 0x7f0807b5;

  @DrawableRes
  public static final int more_filters_shape = 0x7f0807b6;

  @DrawableRes
  public static final int most_user_rated = 0x7f0807b7;

  @DrawableRes
  public static final int moved_icon = 0x7f0807b8;

  @DrawableRes
  public static final int mtrl_dialog_background = 0x7f0807b9;

  @DrawableRes
  public static final int mtrl_dropdown_arrow = 0x7f0807ba;

  @DrawableRes
  public static final int mtrl_ic_arrow_drop_down = 0x7f0807bb;

  @DrawableRes
  public static final int mtrl_ic_arrow_drop_up = 0x7f0807bc;

  @DrawableRes
  public static final int mtrl_ic_cancel = 0x7f0807bd;

  @DrawableRes
  public static final int mtrl_ic_error = 0x7f0807be;

  @DrawableRes
  public static final int mtrl_navigation_bar_item_background = 0x7f0807bf;

  @DrawableRes
  public static final int mtrl_popupmenu_background = 0x7f0807c0;

  @DrawableRes
  public static final int mtrl_popupmenu_background_overlay = 0x7f0807c1;

  @DrawableRes
  public static final int mtrl_tabs_default_indicator = 0x7f0807c2;

  /**
   * The 14 multislider_ fields run from 0x7f0807c3 to 0x7f0807d0. Each thumb transition has a
   * static id right before its _animation id, for example pressed_to_unpressed 0x7f0807ca and
   * pressed_to_unpressed_animation 0x7f0807cb.
   */
  @DrawableRes
  public static final int multislider_control_off_mtrl_alpha = 0x7f0807c3;

  @DrawableRes
  public static final int multislider_control_to_pressed_mtrl_000 = 0x7f0807c4;

  @DrawableRes
  public static final int multislider_control_to_pressed_mtrl_005 = 0x7f0807c5;

  @DrawableRes
  public static final int multislider_primary_mtrl_alpha = 0x7f0807c6;

  @DrawableRes
  public static final int multislider_range_material = 0x7f0807c7;

  @DrawableRes
  public static final int multislider_thumb_material = 0x7f0807c8;

  @DrawableRes
  public static final int multislider_thumb_material_anim = 0x7f0807c9;

  @DrawableRes
  public static final int multislider_thumb_pressed_to_unpressed = 0x7f0807ca;

  @DrawableRes
  public static final int multislider_thumb_pressed_to_unpressed_animation = 0x7f0807cb;

  @DrawableRes
  public static final int multislider_thumb_unpressed_to_pressed = 0x7f0807cc;

  @DrawableRes
  public static final int multislider_thumb_unpressed_to_pressed_animation = 0x7f0807cd;

  @DrawableRes
  public static final int multislider_tick_mark_material = 0x7f0807ce;

  @DrawableRes
  public static final int multislider_track_material = 0x7f0807cf;

  @DrawableRes
  public static final int multislider_track_mtrl_alpha = 0x7f0807d0;

  @DrawableRes
  public static final int my_wines_list_ratingstars = 0x7f0807d1;

  @DrawableRes
  public static final int navbar_icon_cart = 0x7f0807d2;

  @DrawableRes
  public static final int navbar_icon_delete = 0x7f0807d3;

  @DrawableRes
  public static final int navbar_icon_map = 0x7f0807d4;

  @DrawableRes
  public static final int navigation_empty_icon = 0x7f0807d5;

  /**
   * The negative_ group holds six ids, 0x7f0807d6 to 0x7f0807db, and positive_ further down holds
   * the same six names at 0x7f080826 to 0x7f08082b. The neutral_ group between them has only
   * three, 0x7f0807dc to 0x7f0807de, with no _selected, _state_list or _white variant.
   */
  @DrawableRes
  public static final int negative_36dp = 0x7f0807d6;

  @DrawableRes
  public static final int negative_response = 0x7f0807d7;

  @DrawableRes
  public static final int negative_response_20dp = 0x7f0807d8;

  @DrawableRes
  public static final int negative_response_selected = 0x7f0807d9;

  @DrawableRes
  public static final int negative_response_state_list = 0x7f0807da;

  @DrawableRes
  public static final int negative_white_36dp = 0x7f0807db;

  @DrawableRes
  public static final int neutral_36dp = 0x7f0807dc;

  @DrawableRes
  public static final int neutral_response = 0x7f0807dd;

  @DrawableRes
  public static final int neutral_response_20dp = 0x7f0807de;

  @DrawableRes
  public static final int no_rating_image = 0x7f0807df;

  @DrawableRes
  public static final int non_oak_36 = 0x7f0807e0;

  @DrawableRes
  public static final int non_rating_source_background = 0x7f0807e1;

  @DrawableRes
  public static final int not_my_grape = 0x7f0807e2;

  @DrawableRes
  public static final int not_my_price = 0x7f0807e3;

  @DrawableRes
  public static final int not_my_style = 0x7f0807e4;

  @DrawableRes
  public static final int not_my_thing = 0x7f0807e5;

  @DrawableRes
  public static final int not_my_type = 0x7f0807e6;

  /**
   * The 12 notification_ fields run from 0x7f0807e7 to 0x7f0807f2;
   * notify_panel_notification_icon_bg after them at 0x7f0807f3 has a different prefix and is not
   * part of the count.
   */
  @DrawableRes
  public static final int notification_action_background = 0x7f0807e7;

  @DrawableRes
  public static final int notification_badge = 0x7f0807e8;

  @DrawableRes
  public static final int notification_bg = 0x7f0807e9;

  @DrawableRes
  public static final int notification_bg_low = 0x7f0807ea;

  @DrawableRes
  public static final int notification_bg_low_normal = 0x7f0807eb;

  @DrawableRes
  public static final int notification_bg_low_pressed = 0x7f0807ec;

  @DrawableRes
  public static final int notification_bg_normal = 0x7f0807ed;

  @DrawableRes
  public static final int notification_bg_normal_pressed = 0x7f0807ee;

  @DrawableRes
  public static final int notification_icon_background = 0x7f0807ef;

  @DrawableRes
  public static final int notification_template_icon_bg = 0x7f0807f0;

  @DrawableRes
  public static final int notification_template_icon_low_bg = 0x7f0807f1;

  @DrawableRes
  public static final int notification_tile_bg = 0x7f0807f2;

  @DrawableRes
  public static final int notify_panel_notification_icon_bg = 0x7f0807f3;

  @DrawableRes
  public static final int nr_icon = 0x7f0807f4;

  @DrawableRes
  public static final int oaky_36 = 0x7f0807f5;

  @DrawableRes
  public static final int offers_gradient = 0x7f0807f6;

  @DrawableRes
  public static final int offers_image_mask = 0x7f0807f7;

  @DrawableRes
  public static final int oldest_available = 0x7f0807f8;

  @DrawableRes
  public static final int oldest_vintage_36 = 0x7f0807f9;

  @DrawableRes
  public static final int on_boarding_camera = 0x7f0807fa;

  @DrawableRes
  public static final int onhold_icon = 0x7f0807fb;

  /**
   * The 8 order_*_36 fields run from 0x7f0807fc to 0x7f080803, one per state name in name order,
   * so cancelled is lowest and shipping_state highest.
   */
  @DrawableRes
  public static final int order_cancelled_36 = 0x7f0807fc;

  @DrawableRes
  public static final int order_confirmed_36 = 0x7f0807fd;

  @DrawableRes
  public static final int order_delivered_36 = 0x7f0807fe;

  @DrawableRes
  public static final int order_inprogress_36 = 0x7f0807ff;

  @DrawableRes
  public static final int order_moved_36 = 0x7f080800;

  @DrawableRes
  public static final int order_on_hold_36 = 0x7f080801;

  @DrawableRes
  public static final int order_refunded_36 = 0x7f080802;

  @DrawableRes
  public static final int order_shipping_state_36 = 0x7f080803;

  @DrawableRes
  public static final int outline_button_bg_shape = 0x7f080804;

  @DrawableRes
  public static final int outline_button_shape = 0x7f080805;

  @DrawableRes
  public static final int outline_default_bg_button = 0x7f080806;

  @DrawableRes
  public static final int outline_default_button = 0x7f080807;

  @DrawableRes
  public static final int page_detail_header_gradient = 0x7f080808;

  @DrawableRes
  public static final int page_detail_header_rating_background = 0x7f080809;

  @DrawableRes
  public static final int particle_badge = 0x7f08080a;

  @DrawableRes
  public static final int particle_circle = 0x7f08080b;

  @DrawableRes
  public static final int particle_ribbon = 0x7f08080c;

  @DrawableRes
  public static final int payment_creditcards = 0x7f08080d;

  @DrawableRes
  public static final int paypal = 0x7f08080e;

  @DrawableRes
  public static final int pepper_36 = 0x7f08080f;

  @DrawableRes
  public static final int perfect_photo_example = 0x7f080810;

  @DrawableRes
  public static final int perfect_photo_winelist = 0x7f080811;

  @DrawableRes
  public static final int phone_24 = 0x7f080812;

  @DrawableRes
  public static final int pin_deselected = 0x7f080813;

  @DrawableRes
  public static final int pin_selected = 0x7f080814;

  @DrawableRes
  public static final int placeholder = 0x7f080815;

  @DrawableRes
  public static final int places_autocomplete_toolbar_shadow = 0x7f080816;

  @DrawableRes
  public static final int places_ic_clear = 0x7f080817;

  @DrawableRes
  public static final int places_ic_search = 0x7f080818;

  @DrawableRes
  public static final int places_powered_by_google_dark = 0x7f080819;

  @DrawableRes
  public static final int places_powered_by_google_light = 0x7f08081a;

  @DrawableRes
  public static final int plums_36 = 0x7f08081b;

  @DrawableRes
  public static final int popover_arrow = 0x7f08081c;

  @DrawableRes
  public static final int popover_arrow_inverted = 0x7f08081d;

  @DrawableRes
  public static final int popular_36 = 0x7f08081e;

  @DrawableRes
  public static final int popular_search_background = 0x7f08081f;

  @DrawableRes
  public static final int popup = 0x7f080820;

  @DrawableRes
  public static final int popup_flash_auto = 0x7f080821;

  @DrawableRes
  public static final int popup_flash_off = 0x7f080822;

  @DrawableRes
  public static final int popup_flash_on = 0x7f080823;

  @DrawableRes
  public static final int popup_flash_red_eye = 0x7f080824;

  @DrawableRes
  public static final int popup_flash_torch = 0x7f080825;

  @DrawableRes
  public static final int positive_36dp = 0x7f080826;

  @DrawableRes
  public static final int positive_response = 0x7f080827;

  @DrawableRes
  public static final int positive_response_20dp = 0x7f080828;

  @DrawableRes
  public static final int positive_response_selected = 0x7f080829;

  @DrawableRes
  public static final int positive_response_state_list = 0x7f08082a;

  @DrawableRes
  public static final int positive_white_36dp = 0x7f08082b;

  @DrawableRes
  public static final int post_user_story_background = 0x7f08082c;

  @DrawableRes
  public static final int powered_by_foursquare = 0x7f08082d;

  @DrawableRes
  public static final int powered_by_google_dark = 0x7f08082e;

  @DrawableRes
  public static final int powered_by_google_light = 0x7f08082f;

  @DrawableRes
  public static final int preference_list_divider_material = 0x7f080830;

  @DrawableRes
  public static final int price_agent_36 = 0x7f080831;

  @DrawableRes
  public static final int price_agent_background = 0x7f080832;

  @DrawableRes
  public static final int price_agent_badge = 0x7f080833;

  @DrawableRes
  public static final int price_agent_band_background = 0x7f080834;

  @DrawableRes
  public static final int price_agent_svg = 0x7f080835;

  @DrawableRes
  public static final int price_qpr = 0x7f080836;

  @DrawableRes
  public static final int price_tag_fill_24 = 0x7f080837;

  @DrawableRes
  public static final int primary_keyword_mention = 0x7f080838;

  @DrawableRes
  public static final int privacy_checkbox_drawable = 0x7f080839;

  @DrawableRes
  public static final int profile_onboarding_compare = 0x7f08083a;

  /**
   * profile_onboarding_curve_1 to _5 sit at 0x7f08083b through 0x7f08083f, so curve_k equals
   * 0x7f08083a plus k; k = 2 gives 0x7f08083c.
   */
  @DrawableRes
  public static final int profile_onboarding_curve_1 = 0x7f08083b;

  @DrawableRes
  public static final int profile_onboarding_curve_2 = 0x7f08083c;

  @DrawableRes
  public static final int profile_onboarding_curve_3 = 0x7f08083d;

  @DrawableRes
  public static final int profile_onboarding_curve_4 = 0x7f08083e;

  @DrawableRes
  public static final int profile_onboarding_curve_5 = 0x7f08083f;

  @DrawableRes
  public static final int profile_onboarding_follow = 0x7f080840;

  @DrawableRes
  public static final int profile_onboarding_prefs = 0x7f080841;

  @DrawableRes
  public static final int profile_onboarding_profile = 0x7f080842;

  @DrawableRes
  public static final int profile_onboarding_rate = 0x7f080843;

  @DrawableRes
  public static final int profile_onboarding_scan = 0x7f080844;

  @DrawableRes
  public static final int profile_onboarding_search = 0x7f080845;

  @DrawableRes
  public static final int profile_onboarding_winelist = 0x7f080846;

  @DrawableRes
  public static final int profile_onboarding_wishlist = 0x7f080847;

  @DrawableRes
  public static final int progress_indeterminate_horizontal_material = 0x7f080848;

  @DrawableRes
  public static final int qty_icon_dropdown = 0x7f080849;

  @DrawableRes
  public static final int quantity_picker_background = 0x7f08084a;

  @DrawableRes
  public static final int quantum_ic_arrow_back_grey600_24 = 0x7f08084b;

  @DrawableRes
  public static final int quantum_ic_clear_grey600_24 = 0x7f08084c;

  @DrawableRes
  public static final int quantum_ic_cloud_off_vd_theme_24 = 0x7f08084d;

  @DrawableRes
  public static final int quantum_ic_search_grey600_24 = 0x7f08084e;

  @DrawableRes
  public static final int question_background = 0x7f08084f;

  @DrawableRes
  public static final int question_options_background = 0x7f080850;

  @DrawableRes
  public static final int quickcompare_item_placeholder = 0x7f080851;

  @DrawableRes
  public static final int quickcompare_item_placeholder_dark_overlay = 0x7f080852;

  @DrawableRes
  public static final int quiz_complete_footer_background = 0x7f080853;

  @DrawableRes
  public static final int quiz_complete_header_background = 0x7f080854;

  @DrawableRes
  public static final int quotation_mark = 0x7f080855;

  @DrawableRes
  public static final int rank_badge_color_gradient = 0x7f080856;

  @DrawableRes
  public static final int rank_badge_fill = 0x7f080857;

  @DrawableRes
  public static final int rank_badge_mask = 0x7f080858;

  @DrawableRes
  public static final int rank_badge_overlay = 0x7f080859;

  @DrawableRes
  public static final int rank_bar_overlay = 0x7f08085a;

  @DrawableRes
  public static final int rank_color_gradient_vertical = 0x7f08085b;

  @DrawableRes
  public static final int ranks_color_gradient_compressed = 0x7f08085c;

  @DrawableRes
  public static final int raspberries_36 = 0x7f08085d;

  @DrawableRes
  public static final int rate_button = 0x7f08085e;

  @DrawableRes
  public static final int rate_button_shape = 0x7f08085f;

  @DrawableRes
  public static final int rating_dial = 0x7f080860;

  @DrawableRes
  public static final int rating_popup = 0x7f080861;

  @DrawableRes
  public static final int rating_stars_background = 0x7f080862;

  @DrawableRes
  public static final int ratings_bar_bg = 0x7f080863;

  @DrawableRes
  public static final int ratings_bar_fill = 0x7f080864;

  @DrawableRes
  public static final int raw_icon = 0x7f080865;

  @DrawableRes
  public static final int raw_off_icon = 0x7f080866;

  @DrawableRes
  public static final int raw_only_icon = 0x7f080867;

  @DrawableRes
  public static final int recommendatoin_related_user_ratingstars = 0x7f080868;

  @DrawableRes
  public static final int recommendatoin_user_ratingstars = 0x7f080869;

  @DrawableRes
  public static final int red = 0x7f08086a;

  @DrawableRes
  public static final int red_berries_36 = 0x7f08086b;

  @DrawableRes
  public static final int red_border = 0x7f08086c;

  @DrawableRes
  public static final int red_bubbles_placeholder = 0x7f08086d;

  @DrawableRes
  public static final int refer_a_friend = 0x7f08086e;

  @DrawableRes
  public static final int refunded_icon = 0x7f08086f;

  @DrawableRes
  public static final int regions_preferences = 0x7f080870;

  @DrawableRes
  public static final int regions_ratings = 0x7f080871;

  @DrawableRes
  public static final int related_style_average_rating_star = 0x7f080872;

  @DrawableRes
  public static final int review_background = 0x7f080873;

  @DrawableRes
  public static final int review_chip_close_selector = 0x7f080874;

  @DrawableRes
  public static final int review_comment = 0x7f080875;

  @DrawableRes
  public static final int review_container = 0x7f080876;

  @DrawableRes
  public static final int review_like_active = 0x7f080877;

  @DrawableRes
  public static final int review_like_checkbox = 0x7f080878;

  @DrawableRes
  public static final int review_like_inactive = 0x7f080879;

  @DrawableRes
  public static final int review_tab_selector = 0x7f08087a;

  @DrawableRes
  public static final int reviews_like_button = 0x7f08087b;

  @DrawableRes
  public static final int reviews_like_button_normal = 0x7f08087c;

  @DrawableRes
  public static final int reviews_like_button_pressed = 0x7f08087d;

  @DrawableRes
  public static final int ribbon = 0x7f08087e;

  @DrawableRes
  public static final int ribbon_with_border = 0x7f08087f;

  @DrawableRes
  public static final int ripple_cash_bright_backdrop_shape = 0x7f080880;

  @DrawableRes
  public static final int ripple_cork_bright_backdrop_shape = 0x7f080881;

  @DrawableRes
  public static final int ripple_search_bar_shape = 0x7f080882;

  @DrawableRes
  public static final int ripple_smoke_backdrop_shape = 0x7f080883;

  @DrawableRes
  public static final int ripple_transparent_shape = 0x7f080884;

  @DrawableRes
  public static final int ripple_white = 0x7f080885;

  @DrawableRes
  public static final int rounded_button_shape = 0x7f080886;

  @DrawableRes
  public static final int rounded_cancel_shape = 0x7f080887;

  @DrawableRes
  public static final int rounded_glass_backdrop_background = 0x7f080888;

  @DrawableRes
  public static final int rounded_gray_background = 0x7f080889;

  @DrawableRes
  public static final int rounded_top_14dp_glass_bright_background = 0x7f08088a;

  @DrawableRes
  public static final int rounded_top_14dp_transparent_background = 0x7f08088b;

  @DrawableRes
  public static final int rounded_white_background_search = 0x7f08088c;

  @DrawableRes
  public static final int rounded_white_background_search_grey = 0x7f08088d;

  @DrawableRes
  public static final int rounded_white_background_search_selector = 0x7f08088e;

  /**
   * The smoke-border background has four states at 0x7f08088f through 0x7f080892: base, _disabled,
   * _error, _focussed, in name order rather than any state order.
   */
  @DrawableRes
  public static final int rounded_white_background_smoke_border = 0x7f08088f;

  @DrawableRes
  public static final int rounded_white_background_smoke_border_disabled = 0x7f080890;

  @DrawableRes
  public static final int rounded_white_background_smoke_border_error = 0x7f080891;

  @DrawableRes
  public static final int rounded_white_background_smoke_border_focussed = 0x7f080892;

  @DrawableRes
  public static final int ruby_bold_background = 0x7f080893;

  @DrawableRes
  public static final int ruby_bold_circle_indicator_shape = 0x7f080894;

  @DrawableRes
  public static final int ruby_bright_circle_background = 0x7f080895;

  /**
   * ruby_input follows the cash_input pattern: ruby_input 0x7f080896, _error 0x7f080897,
   * _error_shape 0x7f080898, _shape 0x7f080899. smoke_input repeats it at 0x7f0808dc through
   * 0x7f0808df.
   */
  @DrawableRes
  public static final int ruby_input = 0x7f080896;

  @DrawableRes
  public static final int ruby_input_error = 0x7f080897;

  @DrawableRes
  public static final int ruby_input_error_shape = 0x7f080898;

  @DrawableRes
  public static final int ruby_input_shape = 0x7f080899;

  /**
   * The 16 fields sharing the prefix on the next line run from 0x7f08089a to 0x7f0808a9; the three
   * message bubble names sit together at 0x7f0808a5 through 0x7f0808a7.
   */
  @DrawableRes
  public static final int salesforce_agent_avatar = 0x7f08089a;

  @DrawableRes
  public static final int salesforce_button = 0x7f08089b;

  @DrawableRes
  public static final int salesforce_button_solid = 0x7f08089c;

  @DrawableRes
  public static final int salesforce_chat_service_icon = 0x7f08089d;

  @DrawableRes
  public static final int salesforce_horizontal_rule = 0x7f08089e;

  @DrawableRes
  public static final int salesforce_ic_camera = 0x7f08089f;

  @DrawableRes
  public static final int salesforce_ic_message_send = 0x7f0808a0;

  @DrawableRes
  public static final int salesforce_ic_minimize = 0x7f0808a1;

  @DrawableRes
  public static final int salesforce_ic_warning = 0x7f0808a2;

  @DrawableRes
  public static final int salesforce_loading_ball = 0x7f0808a3;

  @DrawableRes
  public static final int salesforce_message_bubble_overlay = 0x7f0808a4;

  @DrawableRes
  public static final int salesforce_message_bubble_received = 0x7f0808a5;

  @DrawableRes
  public static final int salesforce_message_bubble_received_speech_arrow = 0x7f0808a6;

  @DrawableRes
  public static final int salesforce_message_bubble_sent = 0x7f0808a7;

  @DrawableRes
  public static final int salesforce_minimized_view = 0x7f0808a8;

  @DrawableRes
  public static final int salesforce_minimized_view_toolbar = 0x7f0808a9;

  @DrawableRes
  public static final int same_as_delivery_address_background = 0x7f0808aa;

  @DrawableRes
  public static final int scan_36 = 0x7f0808ab;

  @DrawableRes
  public static final int scan_guide_frame = 0x7f0808ac;

  @DrawableRes
  public static final int scan_your_credit_card_background = 0x7f0808ad;

  @DrawableRes
  public static final int scrubber_control_on_mtrl_alpha = 0x7f0808ae;

  @DrawableRes
  public static final int scrubber_control_on_pressed_mtrl_alpha = 0x7f0808af;

  @DrawableRes
  public static final int search_bar_shape = 0x7f0808b0;

  /**
   * The search filter item set holds four ids: background 0x7f0808b1, selected_background
   * 0x7f0808b2, state_default 0x7f0808b3, state_pressed 0x7f0808b4.
   */
  @DrawableRes
  public static final int search_filter_item_background = 0x7f0808b1;

  @DrawableRes
  public static final int search_filter_item_selected_background = 0x7f0808b2;

  @DrawableRes
  public static final int search_filter_item_state_default = 0x7f0808b3;

  @DrawableRes
  public static final int search_filter_item_state_pressed = 0x7f0808b4;

  @DrawableRes
  public static final int search_header = 0x7f0808b5;

  @DrawableRes
  public static final int search_ic_arrow_back_black_24dp = 0x7f0808b6;

  @DrawableRes
  public static final int search_ic_clear_black_24dp = 0x7f0808b7;

  @DrawableRes
  public static final int search_ic_history_black_24dp = 0x7f0808b8;

  @DrawableRes
  public static final int search_ic_mic_black_24dp = 0x7f0808b9;

  @DrawableRes
  public static final int search_ic_search_black_24dp = 0x7f0808ba;

  @DrawableRes
  public static final int search_my_wines_button = 0x7f0808bb;

  @DrawableRes
  public static final int search_my_wines_button_shape = 0x7f0808bc;

  @DrawableRes
  public static final int segment_map = 0x7f0808bd;

  @DrawableRes
  public static final int segment_map_active = 0x7f0808be;

  @DrawableRes
  public static final int segment_tab = 0x7f0808bf;

  @DrawableRes
  public static final int selectable_item_background = 0x7f0808c0;

  @DrawableRes
  public static final int selected_circle_indicator_shape = 0x7f0808c1;

  @DrawableRes
  public static final int semitransparent_to_transparent = 0x7f0808c2;

  @DrawableRes
  public static final int settings = 0x7f0808c3;

  @DrawableRes
  public static final int share = 0x7f0808c4;

  @DrawableRes
  public static final int shimmer_effect = 0x7f0808c5;

  @DrawableRes
  public static final int shimmer_effect_simple = 0x7f0808c6;

  @DrawableRes
  public static final int ship_to_ripple = 0x7f0808c7;

  @DrawableRes
  public static final int ship_to_transparent = 0x7f0808c8;

  @DrawableRes
  public static final int ship_to_transparent_circle_background_light = 0x7f0808c9;

  @DrawableRes
  public static final int ship_to_white = 0x7f0808ca;

  @DrawableRes
  public static final int shipping_radiobutton_off = 0x7f0808cb;

  @DrawableRes
  public static final int shipping_radiobutton_on = 0x7f0808cc;

  @DrawableRes
  public static final int shipping_state_icon = 0x7f0808cd;

  @DrawableRes
  public static final int shops_linked = 0x7f0808ce;

  @DrawableRes
  public static final int shops_selling_small = 0x7f0808cf;

  @DrawableRes
  public static final int shortcut_gallery = 0x7f0808d0;

  @DrawableRes
  public static final int shortcut_ic_face_white_48dp = 0x7f0808d1;

  @DrawableRes
  public static final int shortcut_ic_photo_camera_white_48dp = 0x7f0808d2;

  @DrawableRes
  public static final int shortcut_ic_videocam_white_48dp = 0x7f0808d3;

  @DrawableRes
  public static final int shortcut_settings = 0x7f0808d4;

  @DrawableRes
  public static final int slider_handle = 0x7f0808d5;

  @DrawableRes
  public static final int slider_track = 0x7f0808d6;

  @DrawableRes
  public static final int slider_track_active = 0x7f0808d7;

  @DrawableRes
  public static final int small_info = 0x7f0808d8;

  @DrawableRes
  public static final int smoke_bright_14_background = 0x7f0808d9;

  @DrawableRes
  public static final int smoke_bright_backdrop_divider = 0x7f0808da;

  @DrawableRes
  public static final int smoke_bright_outline_glass_bright_circle = 0x7f0808db;

  @DrawableRes
  public static final int smoke_input = 0x7f0808dc;

  @DrawableRes
  public static final int smoke_input_error = 0x7f0808dd;

  @DrawableRes
  public static final int smoke_input_error_shape = 0x7f0808de;

  @DrawableRes
  public static final int smoke_input_shape = 0x7f0808df;

  @DrawableRes
  public static final int social_comment_36 = 0x7f0808e0;

  @DrawableRes
  public static final int social_featured_user_36 = 0x7f0808e1;

  @DrawableRes
  public static final int social_friend_36 = 0x7f0808e2;

  /**
   * The 12 social_pill_ fields run from 0x7f0808e3 to 0x7f0808ee: three filter_item
   * _selected_background ids, then three item sets of background, state_default and state_pressed.
   */
  @DrawableRes
  public static final int social_pill_filter_item_facebook_selected_background = 0x7f0808e3;

  @DrawableRes
  public static final int social_pill_filter_item_google_selected_background = 0x7f0808e4;

  @DrawableRes
  public static final int social_pill_filter_item_twitter_selected_background = 0x7f0808e5;

  @DrawableRes
  public static final int social_pill_item_facebook_background = 0x7f0808e6;

  @DrawableRes
  public static final int social_pill_item_facebook_state_default = 0x7f0808e7;

  @DrawableRes
  public static final int social_pill_item_facebook_state_pressed = 0x7f0808e8;

  @DrawableRes
  public static final int social_pill_item_google_background = 0x7f0808e9;

  @DrawableRes
  public static final int social_pill_item_google_state_default = 0x7f0808ea;

  @DrawableRes
  public static final int social_pill_item_google_state_pressed = 0x7f0808eb;

  @DrawableRes
  public static final int social_pill_item_twitter_background = 0x7f0808ec;

  @DrawableRes
  public static final int social_pill_item_twitter_state_default = 0x7f0808ed;

  @DrawableRes
  public static final int social_pill_item_twitter_state_pressed = 0x7f0808ee;

  @DrawableRes
  public static final int social_rating_36 = 0x7f0808ef;

  @DrawableRes
  public static final int sort_latest = 0x7f0808f0;

  @DrawableRes
  public static final int spices_36 = 0x7f0808f1;

  @DrawableRes
  public static final int splash_background = 0x7f0808f2;

  @DrawableRes
  public static final int splash_logo = 0x7f0808f3;

  /**
   * The 21 star_ fields run from 0x7f0808f4 to 0x7f080908. Empty, full and half variants come in
   * several families (avg, inline, small), each ordered empty, full, half: star_small_empty
   * 0x7f080906, star_small_full 0x7f080907, star_small_half 0x7f080908.
   */
  @DrawableRes
  public static final int star_avg_empty = 0x7f0808f4;

  @DrawableRes
  public static final int star_avg_full = 0x7f0808f5;

  @DrawableRes
  public static final int star_avg_tiny = 0x7f0808f6;

  @DrawableRes
  public static final int star_avg_tiny_1 = 0x7f0808f7;

  @DrawableRes
  public static final int star_avg_tiny_empty = 0x7f0808f8;

  @DrawableRes
  public static final int star_black = 0x7f0808f9;

  @DrawableRes
  public static final int star_black_half = 0x7f0808fa;

  @DrawableRes
  public static final int star_empty = 0x7f0808fb;

  @DrawableRes
  public static final int star_fill_grey = 0x7f0808fc;

  @DrawableRes
  public static final int star_fill_yellow = 0x7f0808fd;

  @DrawableRes
  public static final int star_full = 0x7f0808fe;

  @DrawableRes
  public static final int star_half = 0x7f0808ff;

  @DrawableRes
  public static final int star_inline_empty = 0x7f080900;

  @DrawableRes
  public static final int star_inline_full = 0x7f080901;

  @DrawableRes
  public static final int star_inline_half = 0x7f080902;

  @DrawableRes
  public static final int star_knob = 0x7f080903;

  @DrawableRes
  public static final int star_mask = 0x7f080904;

  @DrawableRes
  public static final int star_mask_grey = 0x7f080905;

  @DrawableRes
  public static final int star_small_empty = 0x7f080906;

  @DrawableRes
  public static final int star_small_full = 0x7f080907;

  @DrawableRes
  public static final int star_small_half = 0x7f080908;

  @DrawableRes
  public static final int start_rating = 0x7f080909;

  @DrawableRes
  public static final int strawberries_36 = 0x7f08090a;

  /**
   * The 123 fields sharing the prefix on the next line start here and end at 0x7f080985; 0x985
   * minus 0x90b plus one gives 123. Within the run, names with a _template_32 suffix sit right
   * after their plain name, one id higher.
   */
  @DrawableRes
  public static final int stripe_3ds2_ic_amex = 0x7f08090b;

  @DrawableRes
  public static final int stripe_3ds2_ic_arrow = 0x7f08090c;

  @DrawableRes
  public static final int stripe_3ds2_ic_cartesbancaires = 0x7f08090d;

  @DrawableRes
  public static final int stripe_3ds2_ic_discover = 0x7f08090e;

  @DrawableRes
  public static final int stripe_3ds2_ic_indicator = 0x7f08090f;

  @DrawableRes
  public static final int stripe_3ds2_ic_mastercard = 0x7f080910;

  @DrawableRes
  public static final int stripe_3ds2_ic_unionpay = 0x7f080911;

  @DrawableRes
  public static final int stripe_3ds2_ic_unknown = 0x7f080912;

  @DrawableRes
  public static final int stripe_3ds2_ic_visa = 0x7f080913;

  @DrawableRes
  public static final int stripe_card_form_view_text_input_layout_background = 0x7f080914;

  @DrawableRes
  public static final int stripe_card_progress_background = 0x7f080915;

  @DrawableRes
  public static final int stripe_google_pay_mark = 0x7f080916;

  @DrawableRes
  public static final int stripe_googlepay_button_content_dark = 0x7f080917;

  @DrawableRes
  public static final int stripe_googlepay_button_content_light = 0x7f080918;

  @DrawableRes
  public static final int stripe_googlepay_button_no_shadow_background_dark = 0x7f080919;

  @DrawableRes
  public static final int stripe_googlepay_button_no_shadow_background_image_dark = 0x7f08091a;

  @DrawableRes
  public static final int stripe_googlepay_button_no_shadow_background_image_focused_dark = 0x7f08091b;

  @DrawableRes
  public static final int stripe_googlepay_button_no_shadow_background_image_focused_light = 0x7f08091c;

  @DrawableRes
  public static final int stripe_googlepay_button_no_shadow_background_image_light = 0x7f08091d;

  @DrawableRes
  public static final int stripe_googlepay_button_no_shadow_background_image_pressed_dark = 0x7f08091e;

  @DrawableRes
  public static final int stripe_googlepay_button_no_shadow_background_image_pressed_light = 0x7f08091f;

  @DrawableRes
  public static final int stripe_googlepay_button_no_shadow_background_light = 0x7f080920;

  @DrawableRes
  public static final int stripe_googlepay_button_overlay = 0x7f080921;

  @DrawableRes
  public static final int stripe_ic_add_black_32dp = 0x7f080922;

  @DrawableRes
  public static final int stripe_ic_affirm_logo = 0x7f080923;

  @DrawableRes
  public static final int stripe_ic_afterpay_logo = 0x7f080924;

  @DrawableRes
  public static final int stripe_ic_amex = 0x7f080925;

  @DrawableRes
  public static final int stripe_ic_amex_template_32 = 0x7f080926;

  @DrawableRes
  public static final int stripe_ic_bank = 0x7f080927;

  @DrawableRes
  public static final int stripe_ic_bank_affin = 0x7f080928;

  @DrawableRes
  public static final int stripe_ic_bank_alliance = 0x7f080929;

  @DrawableRes
  public static final int stripe_ic_bank_ambank = 0x7f08092a;

  @DrawableRes
  public static final int stripe_ic_bank_becs = 0x7f08092b;

  @DrawableRes
  public static final int stripe_ic_bank_boa = 0x7f08092c;

  @DrawableRes
  public static final int stripe_ic_bank_bsn = 0x7f08092d;

  @DrawableRes
  public static final int stripe_ic_bank_capitalone = 0x7f08092e;

  @DrawableRes
  public static final int stripe_ic_bank_cimb = 0x7f08092f;

  @DrawableRes
  public static final int stripe_ic_bank_citi = 0x7f080930;

  @DrawableRes
  public static final int stripe_ic_bank_compass = 0x7f080931;

  @DrawableRes
  public static final int stripe_ic_bank_error = 0x7f080932;

  @DrawableRes
  public static final int stripe_ic_bank_generic = 0x7f080933;

  @DrawableRes
  public static final int stripe_ic_bank_hong_leong = 0x7f080934;

  @DrawableRes
  public static final int stripe_ic_bank_hsbc = 0x7f080935;

  @DrawableRes
  public static final int stripe_ic_bank_islam = 0x7f080936;

  @DrawableRes
  public static final int stripe_ic_bank_kfh = 0x7f080937;

  @DrawableRes
  public static final int stripe_ic_bank_maybank = 0x7f080938;

  @DrawableRes
  public static final int stripe_ic_bank_morganchase = 0x7f080939;

  @DrawableRes
  public static final int stripe_ic_bank_muamalat = 0x7f08093a;

  @DrawableRes
  public static final int stripe_ic_bank_nfcu = 0x7f08093b;

  @DrawableRes
  public static final int stripe_ic_bank_ocbc = 0x7f08093c;

  @DrawableRes
  public static final int stripe_ic_bank_pnc = 0x7f08093d;

  @DrawableRes
  public static final int stripe_ic_bank_public = 0x7f08093e;

  @DrawableRes
  public static final int stripe_ic_bank_raykat = 0x7f08093f;

  @DrawableRes
  public static final int stripe_ic_bank_rhb = 0x7f080940;

  @DrawableRes
  public static final int stripe_ic_bank_standard_chartered = 0x7f080941;

  @DrawableRes
  public static final int stripe_ic_bank_stripe = 0x7f080942;

  @DrawableRes
  public static final int stripe_ic_bank_suntrust = 0x7f080943;

  @DrawableRes
  public static final int stripe_ic_bank_svb = 0x7f080944;

  @DrawableRes
  public static final int stripe_ic_bank_td = 0x7f080945;

  @DrawableRes
  public static final int stripe_ic_bank_uob = 0x7f080946;

  @DrawableRes
  public static final int stripe_ic_bank_usaa = 0x7f080947;

  @DrawableRes
  public static final int stripe_ic_bank_usbank = 0x7f080948;

  @DrawableRes
  public static final int stripe_ic_bank_wellsfargo = 0x7f080949;

  @DrawableRes
  public static final int stripe_ic_checkmark = 0x7f08094a;

  @DrawableRes
  public static final int stripe_ic_checkmark_tinted = 0x7f08094b;

  @DrawableRes
  public static final int stripe_ic_clear = 0x7f08094c;

  @DrawableRes
  public static final int stripe_ic_clearpay_logo = 0x7f08094d;

  @DrawableRes
  public static final int stripe_ic_cvc = 0x7f08094e;

  @DrawableRes
  public static final int stripe_ic_cvc_amex = 0x7f08094f;

  @DrawableRes
  public static final int stripe_ic_delete_symbol = 0x7f080950;

  @DrawableRes
  public static final int stripe_ic_diners = 0x7f080951;

  @DrawableRes
  public static final int stripe_ic_diners_template_32 = 0x7f080952;

  @DrawableRes
  public static final int stripe_ic_discover = 0x7f080953;

  @DrawableRes
  public static final int stripe_ic_discover_template_32 = 0x7f080954;

  @DrawableRes
  public static final int stripe_ic_error = 0x7f080955;

  @DrawableRes
  public static final int stripe_ic_error_amex = 0x7f080956;

  @DrawableRes
  public static final int stripe_ic_jcb = 0x7f080957;

  @DrawableRes
  public static final int stripe_ic_jcb_template_32 = 0x7f080958;

  @DrawableRes
  public static final int stripe_ic_lock = 0x7f080959;

  @DrawableRes
  public static final int stripe_ic_mastercard = 0x7f08095a;

  @DrawableRes
  public static final int stripe_ic_mastercard_template_32 = 0x7f08095b;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_add_dark = 0x7f08095c;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_add_light = 0x7f08095d;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_back_disabled = 0x7f08095e;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_back_enabled = 0x7f08095f;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_card_amex = 0x7f080960;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_card_dinersclub = 0x7f080961;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_card_discover = 0x7f080962;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_card_jcb = 0x7f080963;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_card_mastercard = 0x7f080964;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_card_unionpay = 0x7f080965;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_card_unknown = 0x7f080966;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_card_visa = 0x7f080967;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_close_disabled = 0x7f080968;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_close_enabled = 0x7f080969;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_ctil_chevron = 0x7f08096a;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_ctil_chevron_down = 0x7f08096b;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_ctil_chevron_up = 0x7f08096c;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_link = 0x7f08096d;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_pm_affirm = 0x7f08096e;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_pm_afterpay_clearpay = 0x7f08096f;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_pm_bancontact = 0x7f080970;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_pm_bank = 0x7f080971;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_pm_card = 0x7f080972;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_pm_eps = 0x7f080973;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_pm_giropay = 0x7f080974;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_pm_ideal = 0x7f080975;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_pm_klarna = 0x7f080976;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_pm_p24 = 0x7f080977;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_pm_paypal = 0x7f080978;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_pm_sepa_debit = 0x7f080979;

  @DrawableRes
  public static final int stripe_ic_paymentsheet_primary_button_checkmark = 0x7f08097a;

  @DrawableRes
  public static final int stripe_ic_trash = 0x7f08097b;

  @DrawableRes
  public static final int stripe_ic_unionpay = 0x7f08097c;

  @DrawableRes
  public static final int stripe_ic_unionpay_template_32 = 0x7f08097d;

  @DrawableRes
  public static final int stripe_ic_unknown = 0x7f08097e;

  @DrawableRes
  public static final int stripe_ic_visa = 0x7f08097f;

  @DrawableRes
  public static final int stripe_ic_visa_template_32 = 0x7f080980;

  @DrawableRes
  public static final int stripe_link_mark = 0x7f080981;

  @DrawableRes
  public static final int stripe_paymentsheet_testmode_background = 0x7f080982;

  @DrawableRes
  public static final int stripe_paymentsheet_toolbar_back = 0x7f080983;

  @DrawableRes
  public static final int stripe_paymentsheet_toolbar_close = 0x7f080984;

  @DrawableRes
  public static final int stripe_simple_button_background = 0x7f080985;

  @DrawableRes
  public static final int structure_dimension_progress = 0x7f080986;

  @DrawableRes
  public static final int structure_dimension_thumb = 0x7f080987;

  @DrawableRes
  public static final int style_section_header = 0x7f080988;

  @DrawableRes
  public static final int styles_preferences = 0x7f080989;

  @DrawableRes
  public static final int styles_ratings = 0x7f08098a;

  @DrawableRes
  public static final int subscribe_button = 0x7f08098b;

  @DrawableRes
  public static final int subscribe_button_shape = 0x7f08098c;

  @DrawableRes
  public static final int subscribe_with_googlepay_button_content = 0x7f08098d;

  /**
   * The 5 super_card_ fields run from 0x7f08098e to 0x7f080992, with the default and selected
   * circle shapes at either end and the three response drawables between them.
   */
  @DrawableRes
  public static final int super_card_default_circle_shape = 0x7f08098e;

  @DrawableRes
  public static final int super_card_negative_response = 0x7f08098f;

  @DrawableRes
  public static final int super_card_neutral_response = 0x7f080990;

  @DrawableRes
  public static final int super_card_positive_response = 0x7f080991;

  @DrawableRes
  public static final int super_card_selected_circle_shape = 0x7f080992;

  @DrawableRes
  public static final int supercard_review_background = 0x7f080993;

  /**
   * The social switches come as off and on pairs with off first, since off sorts before on:
   * switch_email_off 0x7f080995 and switch_email_on 0x7f080996, through switch_twitter_on
   * 0x7f08099e. switch_camera at 0x7f080994 stands apart at the start.
   */
  @DrawableRes
  public static final int switch_camera = 0x7f080994;

  @DrawableRes
  public static final int switch_email_off = 0x7f080995;

  @DrawableRes
  public static final int switch_email_on = 0x7f080996;

  @DrawableRes
  public static final int switch_facebook_off = 0x7f080997;

  @DrawableRes
  public static final int switch_facebook_on = 0x7f080998;

  @DrawableRes
  public static final int switch_google_off = 0x7f080999;

  @DrawableRes
  public static final int switch_google_on = 0x7f08099a;

  @DrawableRes
  public static final int switch_instagram_off = 0x7f08099b;

  @DrawableRes
  public static final int switch_instagram_on = 0x7f08099c;

  @DrawableRes
  public static final int switch_twitter_off = 0x7f08099d;

  @DrawableRes
  public static final int switch_twitter_on = 0x7f08099e;

  @DrawableRes
  public static final int tab_achievements_toggle = 0x7f08099f;

  @DrawableRes
  public static final int tab_background = 0x7f0809a0;

  @DrawableRes
  public static final int tab_bg = 0x7f0809a1;

  @DrawableRes
  public static final int tab_bottom_line = 0x7f0809a2;

  @DrawableRes
  public static final int tab_circle = 0x7f0809a3;

  @DrawableRes
  public static final int tab_circle_selected = 0x7f0809a4;

  @DrawableRes
  public static final int tab_compare = 0x7f0809a5;

  @DrawableRes
  public static final int tab_disliked_toggle = 0x7f0809a6;

  @DrawableRes
  public static final int tab_header_small_toplists = 0x7f0809a7;

  @DrawableRes
  public static final int tab_header_toplists = 0x7f0809a8;

  @DrawableRes
  public static final int tab_icon_explore = 0x7f0809a9;

  @DrawableRes
  public static final int tab_icon_explore_active = 0x7f0809aa;

  @DrawableRes
  public static final int tab_icon_friends = 0x7f0809ab;

  @DrawableRes
  public static final int tab_icon_friends_24dp = 0x7f0809ac;

  @DrawableRes
  public static final int tab_icon_friends_active = 0x7f0809ad;

  @DrawableRes
  public static final int tab_icon_friends_active_24dp = 0x7f0809ae;

  @DrawableRes
  public static final int tab_icon_friends_inactive_24dp = 0x7f0809af;

  @DrawableRes
  public static final int tab_icon_toplists_new = 0x7f0809b0;

  @DrawableRes
  public static final int tab_icon_wine_explorer_new = 0x7f0809b1;

  @DrawableRes
  public static final int tab_label = 0x7f0809b2;

  @DrawableRes
  public static final int tab_layout_divider = 0x7f0809b3;

  @DrawableRes
  public static final int tab_liked_toggle = 0x7f0809b4;

  @DrawableRes
  public static final int tab_ripple = 0x7f0809b5;

  @DrawableRes
  public static final int tab_search_text = 0x7f0809b6;

  @DrawableRes
  public static final int tab_tried_toggle = 0x7f0809b7;

  @DrawableRes
  public static final int tab_winelist = 0x7f0809b8;

  @DrawableRes
  public static final int tab_winetype_text = 0x7f0809b9;

  /**
   * The 12 tabbar_ fields run from 0x7f0809ba to 0x7f0809c5. continue, gallery and retake each
   * hold three ids, base, _disabled and _state; cancel holds only base and _disabled, and
   * tabbar_cancel_button closes the run.
   */
  @DrawableRes
  public static final int tabbar_btn_cancel = 0x7f0809ba;

  @DrawableRes
  public static final int tabbar_btn_cancel_disabled = 0x7f0809bb;

  @DrawableRes
  public static final int tabbar_btn_continue = 0x7f0809bc;

  @DrawableRes
  public static final int tabbar_btn_continue_disabled = 0x7f0809bd;

  @DrawableRes
  public static final int tabbar_btn_continue_state = 0x7f0809be;

  @DrawableRes
  public static final int tabbar_btn_gallery = 0x7f0809bf;

  @DrawableRes
  public static final int tabbar_btn_gallery_disabled = 0x7f0809c0;

  @DrawableRes
  public static final int tabbar_btn_gallery_state = 0x7f0809c1;

  @DrawableRes
  public static final int tabbar_btn_retake = 0x7f0809c2;

  @DrawableRes
  public static final int tabbar_btn_retake_disabled = 0x7f0809c3;

  @DrawableRes
  public static final int tabbar_btn_retake_state = 0x7f0809c4;

  @DrawableRes
  public static final int tabbar_cancel_button = 0x7f0809c5;

  /**
   * take_photo and take_video have five ids each: take_photo 0x7f0809c6 to
   * take_photo_when_video_recording 0x7f0809ca, take_video 0x7f0809cd to take_video_selector
   * 0x7f0809d1, with the two take_quiz ids between the groups.
   */
  @DrawableRes
  public static final int take_photo = 0x7f0809c6;

  @DrawableRes
  public static final int take_photo_pref = 0x7f0809c7;

  @DrawableRes
  public static final int take_photo_pressed = 0x7f0809c8;

  @DrawableRes
  public static final int take_photo_selector = 0x7f0809c9;

  @DrawableRes
  public static final int take_photo_when_video_recording = 0x7f0809ca;

  @DrawableRes
  public static final int take_quiz_button = 0x7f0809cb;

  @DrawableRes
  public static final int take_quiz_button_shape = 0x7f0809cc;

  @DrawableRes
  public static final int take_video = 0x7f0809cd;

  @DrawableRes
  public static final int take_video_pref = 0x7f0809ce;

  @DrawableRes
  public static final int take_video_pressed = 0x7f0809cf;

  @DrawableRes
  public static final int take_video_recording = 0x7f0809d0;

  @DrawableRes
  public static final int take_video_selector = 0x7f0809d1;

  @DrawableRes
  public static final int takeover_lightgrey_roundedcorners = 0x7f0809d2;

  @DrawableRes
  public static final int talkbuble = 0x7f0809d3;

  @DrawableRes
  public static final int taste_profile = 0x7f0809d4;

  @DrawableRes
  public static final int temperature_control_background = 0x7f0809d5;

  @DrawableRes
  public static final int test_custom_background = 0x7f0809d6;

  @DrawableRes
  public static final int test_level_drawable = 0x7f0809d7;

  @DrawableRes
  public static final int text_input_layout_selector = 0x7f0809d8;

  @DrawableRes
  public static final int text_view_icon = 0x7f0809d9;

  @DrawableRes
  public static final int thumb_retry = 0x7f0809da;

  @DrawableRes
  public static final int thumbnail_placeholder = 0x7f0809db;

  @DrawableRes
  public static final int thumbnail_placeholder_square = 0x7f0809dc;

  @DrawableRes
  public static final int thumbs_up = 0x7f0809dd;

  @DrawableRes
  public static final int thumbs_up_black = 0x7f0809de;

  @DrawableRes
  public static final int thumbs_up_selector = 0x7f0809df;

  @DrawableRes
  public static final int timer_icon = 0x7f0809e0;

  @DrawableRes
  public static final int toggle = 0x7f0809e1;

  @DrawableRes
  public static final int toggle_active = 0x7f0809e2;

  /**
   * The 5 toning_ fields run from 0x7f0809e3 to 0x7f0809e7: base, _smoke, _square,
   * _top_dark_to_light and _top_rounded.
   */
  @DrawableRes
  public static final int toning = 0x7f0809e3;

  @DrawableRes
  public static final int toning_smoke = 0x7f0809e4;

  @DrawableRes
  public static final int toning_square = 0x7f0809e5;

  @DrawableRes
  public static final int toning_top_dark_to_light = 0x7f0809e6;

  @DrawableRes
  public static final int toning_top_rounded = 0x7f0809e7;

  @DrawableRes
  public static final int tooltip = 0x7f0809e8;

  @DrawableRes
  public static final int tooltip_frame_dark = 0x7f0809e9;

  @DrawableRes
  public static final int tooltip_frame_light = 0x7f0809ea;

  @DrawableRes
  public static final int top_corners_white = 0x7f0809eb;

  @DrawableRes
  public static final int top_listed = 0x7f0809ec;

  @DrawableRes
  public static final int top_ranked = 0x7f0809ed;

  @DrawableRes
  public static final int top_selling_36 = 0x7f0809ee;

  @DrawableRes
  public static final int top_shadow = 0x7f0809ef;

  @DrawableRes
  public static final int top_winery_36 = 0x7f0809f0;

  @DrawableRes
  public static final int toplist_36 = 0x7f0809f1;

  @DrawableRes
  public static final int torch = 0x7f0809f2;

  /**
   * The transparent group holds seven ids from 0x7f0809f3 to 0x7f0809f9;
   * transparent_circle_background at 0x7f0809f5 and its _light variant at 0x7f0809f6 are separate
   * drawables.
   */
  @DrawableRes
  public static final int transparent = 0x7f0809f3;

  @DrawableRes
  public static final int transparent_background = 0x7f0809f4;

  @DrawableRes
  public static final int transparent_circle_background = 0x7f0809f5;

  @DrawableRes
  public static final int transparent_circle_background_light = 0x7f0809f6;

  @DrawableRes
  public static final int transparent_rounded_background = 0x7f0809f7;

  @DrawableRes
  public static final int transparent_rounded_background_14dp = 0x7f0809f8;

  @DrawableRes
  public static final int transparent_white_gradient = 0x7f0809f9;

  @DrawableRes
  public static final int trash = 0x7f0809fa;

  @DrawableRes
  public static final int tree_fruit_36 = 0x7f0809fb;

  @DrawableRes
  public static final int trend_down = 0x7f0809fc;

  @DrawableRes
  public static final int trend_new = 0x7f0809fd;

  @DrawableRes
  public static final int trend_up = 0x7f0809fe;

  @DrawableRes
  public static final int triangle = 0x7f0809ff;

  @DrawableRes
  public static final int triangle_down = 0x7f080a00;

  @DrawableRes
  public static final int triangle_down_white = 0x7f080a01;

  /**
   * The tried group keeps all six names under one prefix, so they sort together: deactivated
   * 0x7f080a02, foreground 0x7f080a03, foreground_selected 0x7f080a04, tab 0x7f080a05,
   * tab_selected 0x7f080a06, tab_toggle 0x7f080a07.
   */
  @DrawableRes
  public static final int tried_deactivated = 0x7f080a02;

  @DrawableRes
  public static final int tried_foreground = 0x7f080a03;

  @DrawableRes
  public static final int tried_foreground_selected = 0x7f080a04;

  @DrawableRes
  public static final int tried_tab = 0x7f080a05;

  @DrawableRes
  public static final int tried_tab_selected = 0x7f080a06;

  @DrawableRes
  public static final int tried_tab_toggle = 0x7f080a07;

  @DrawableRes
  public static final int trophy = 0x7f080a08;

  @DrawableRes
  public static final int tropical_36 = 0x7f080a09;

  @DrawableRes
  public static final int truck_grey = 0x7f080a0a;

  @DrawableRes
  public static final int true_white_circle_background = 0x7f080a0b;

  @DrawableRes
  public static final int true_white_circle_background_non_ripple = 0x7f080a0c;

  @DrawableRes
  public static final int try_new_style_36 = 0x7f080a0d;

  /**
   * The 105 tw__ fields start here, from 0x7f080a0e to 0x7f080a76; 0xa76 minus 0xa0e plus one
   * gives 105.
   */
  @DrawableRes
  public static final int tw__action_heart_off_default = 0x7f080a0e;

  @DrawableRes
  public static final int tw__action_heart_on_default = 0x7f080a0f;

  @DrawableRes
  public static final int tw__bg_media_badge = 0x7f080a10;

  @DrawableRes
  public static final int tw__btn_composer_tweet = 0x7f080a11;

  @DrawableRes
  public static final int tw__call_to_action = 0x7f080a12;

  @DrawableRes
  public static final int tw__composer_close = 0x7f080a13;

  @DrawableRes
  public static final int tw__composer_logo_blue = 0x7f080a14;

  @DrawableRes
  public static final int tw__composer_logo_white = 0x7f080a15;

  @DrawableRes
  public static final int tw__gif_badge = 0x7f080a16;

  /**
   * Sixty animation frames numbered 00000 to 00059 occupy 0x7f080a17 through 0x7f080a52, so frame
   * k has id 0x7f080a17 plus k. Frame 00010 is 0x7f080a21 and frame 00059 is 0x7f080a52; the zero
   * padding in the names keeps text order equal to frame order.
   */
  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00000 = 0x7f080a17;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00001 = 0x7f080a18;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00002 = 0x7f080a19;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00003 = 0x7f080a1a;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00004 = 0x7f080a1b;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00005 = 0x7f080a1c;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00006 = 0x7f080a1d;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00007 = 0x7f080a1e;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00008 = 0x7f080a1f;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00009 = 0x7f080a20;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00010 = 0x7f080a21;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00011 = 0x7f080a22;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00012 = 0x7f080a23;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00013 = 0x7f080a24;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00014 = 0x7f080a25;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00015 = 0x7f080a26;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00016 = 0x7f080a27;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00017 = 0x7f080a28;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00018 = 0x7f080a29;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00019 = 0x7f080a2a;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00020 = 0x7f080a2b;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00021 = 0x7f080a2c;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00022 = 0x7f080a2d;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00023 = 0x7f080a2e;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00024 = 0x7f080a2f;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00025 = 0x7f080a30;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00026 = 0x7f080a31;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00027 = 0x7f080a32;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00028 = 0x7f080a33;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00029 = 0x7f080a34;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00030 = 0x7f080a35;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00031 = 0x7f080a36;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00032 = 0x7f080a37;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00033 = 0x7f080a38;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00034 = 0x7f080a39;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00035 = 0x7f080a3a;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00036 = 0x7f080a3b;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00037 = 0x7f080a3c;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00038 = 0x7f080a3d;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00039 = 0x7f080a3e;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00040 = 0x7f080a3f;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00041 = 0x7f080a40;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00042 = 0x7f080a41;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00043 = 0x7f080a42;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00044 = 0x7f080a43;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00045 = 0x7f080a44;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00046 = 0x7f080a45;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00047 = 0x7f080a46;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00048 = 0x7f080a47;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00049 = 0x7f080a48;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00050 = 0x7f080a49;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00051 = 0x7f080a4a;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00052 = 0x7f080a4b;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00053 = 0x7f080a4c;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00054 = 0x7f080a4d;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00055 = 0x7f080a4e;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00056 = 0x7f080a4f;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00057 = 0x7f080a50;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00058 = 0x7f080a51;

  @DrawableRes
  public static final int tw__heart_animation_detail_60fps_00059 = 0x7f080a52;

  /**
   * First id after the sixty frames, at 0x7f080a53; the frame range closes at 0x7f080a52 just
   * above.
   */
  @DrawableRes
  public static final int tw__ic_gif_badge = 0x7f080a53;

  @DrawableRes
  public static final int tw__ic_inline_share = 0x7f080a54;

  @DrawableRes
  public static final int tw__ic_logo_blue = 0x7f080a55;

  @DrawableRes
  public static final int tw__ic_logo_default = 0x7f080a56;

  @DrawableRes
  public static final int tw__ic_logo_white = 0x7f080a57;

  @DrawableRes
  public static final int tw__ic_play_default = 0x7f080a58;

  @DrawableRes
  public static final int tw__ic_play_pressed = 0x7f080a59;

  @DrawableRes
  public static final int tw__ic_retweet_dark = 0x7f080a5a;

  @DrawableRes
  public static final int tw__ic_retweet_light = 0x7f080a5b;

  @DrawableRes
  public static final int tw__ic_seekbar_bg = 0x7f080a5c;

  @DrawableRes
  public static final int tw__ic_seekbar_progress_bg = 0x7f080a5d;

  @DrawableRes
  public static final int tw__ic_seekbar_secondary_bg = 0x7f080a5e;

  @DrawableRes
  public static final int tw__ic_tweet_photo_error_dark = 0x7f080a5f;

  @DrawableRes
  public static final int tw__ic_tweet_photo_error_light = 0x7f080a60;

  @DrawableRes
  public static final int tw__ic_tweet_verified = 0x7f080a61;

  @DrawableRes
  public static final int tw__ic_video_pause = 0x7f080a62;

  @DrawableRes
  public static final int tw__ic_video_pause_pressed = 0x7f080a63;

  @DrawableRes
  public static final int tw__ic_video_play = 0x7f080a64;

  @DrawableRes
  public static final int tw__ic_video_play_pressed = 0x7f080a65;

  @DrawableRes
  public static final int tw__ic_video_replay = 0x7f080a66;

  @DrawableRes
  public static final int tw__ic_video_replay_pressed = 0x7f080a67;

  @DrawableRes
  public static final int tw__ic_vine_badge = 0x7f080a68;

  @DrawableRes
  public static final int tw__like_action = 0x7f080a69;

  @DrawableRes
  public static final int tw__login_btn = 0x7f080a6a;

  @DrawableRes
  public static final int tw__login_btn_default = 0x7f080a6b;

  @DrawableRes
  public static final int tw__login_btn_disabled = 0x7f080a6c;

  @DrawableRes
  public static final int tw__login_btn_pressed = 0x7f080a6d;

  @DrawableRes
  public static final int tw__player_overlay = 0x7f080a6e;

  @DrawableRes
  public static final int tw__quote_tweet_border = 0x7f080a6f;

  @DrawableRes
  public static final int tw__seekbar_thumb = 0x7f080a70;

  @DrawableRes
  public static final int tw__share_action = 0x7f080a71;

  @DrawableRes
  public static final int tw__video_pause_btn = 0x7f080a72;

  @DrawableRes
  public static final int tw__video_play_btn = 0x7f080a73;

  @DrawableRes
  public static final int tw__video_replay_btn = 0x7f080a74;

  @DrawableRes
  public static final int tw__video_seekbar = 0x7f080a75;

  @DrawableRes
  public static final int tw__vine_badge = 0x7f080a76;

  @DrawableRes
  public static final int tweak_override_button_set = 0x7f080a77;

  @DrawableRes
  public static final int tweet_button = 0x7f080a78;

  @DrawableRes
  public static final int tweet_button_shape = 0x7f080a79;

  /**
   * The 19 ucrop_ fields run from 0x7f080a7a to 0x7f080a8c. The crop, rotate and scale icons each
   * have an _unselected variant one above: ucrop_ic_crop 0x7f080a7c and ucrop_ic_crop_unselected
   * 0x7f080a7d.
   */
  @DrawableRes
  public static final int ucrop_crop = 0x7f080a7a;

  @DrawableRes
  public static final int ucrop_ic_angle = 0x7f080a7b;

  @DrawableRes
  public static final int ucrop_ic_crop = 0x7f080a7c;

  @DrawableRes
  public static final int ucrop_ic_crop_unselected = 0x7f080a7d;

  @DrawableRes
  public static final int ucrop_ic_cross = 0x7f080a7e;

  @DrawableRes
  public static final int ucrop_ic_done = 0x7f080a7f;

  @DrawableRes
  public static final int ucrop_ic_next = 0x7f080a80;

  @DrawableRes
  public static final int ucrop_ic_reset = 0x7f080a81;

  @DrawableRes
  public static final int ucrop_ic_rotate = 0x7f080a82;

  @DrawableRes
  public static final int ucrop_ic_rotate_unselected = 0x7f080a83;

  @DrawableRes
  public static final int ucrop_ic_scale = 0x7f080a84;

  @DrawableRes
  public static final int ucrop_ic_scale_unselected = 0x7f080a85;

  @DrawableRes
  public static final int ucrop_rotate = 0x7f080a86;

  @DrawableRes
  public static final int ucrop_scale = 0x7f080a87;

  @DrawableRes
  public static final int ucrop_shadow_upside = 0x7f080a88;

  @DrawableRes
  public static final int ucrop_vector_ic_crop = 0x7f080a89;

  @DrawableRes
  public static final int ucrop_vector_loader = 0x7f080a8a;

  @DrawableRes
  public static final int ucrop_vector_loader_animated = 0x7f080a8b;

  @DrawableRes
  public static final int ucrop_wrapper_controls_shape = 0x7f080a8c;

  @DrawableRes
  public static final int unknown_card = 0x7f080a8d;

  @DrawableRes
  public static final int user_placeholder_round = 0x7f080a8e;

  @DrawableRes
  public static final int user_placeholder_round_32 = 0x7f080a8f;

  @DrawableRes
  public static final int userrated_groupwines_ratingbar = 0x7f080a90;

  /**
   * The usp_ ids skip a plain usp4: usp3 is 0x7f080a93, then usp4_large 0x7f080a94, usp4_medium
   * 0x7f080a95, usp4_small 0x7f080a96, and usp5 0x7f080a97. The size variants follow name order,
   * not size order.
   */
  @DrawableRes
  public static final int usp1 = 0x7f080a91;

  @DrawableRes
  public static final int usp2 = 0x7f080a92;

  @DrawableRes
  public static final int usp3 = 0x7f080a93;

  @DrawableRes
  public static final int usp4_large = 0x7f080a94;

  @DrawableRes
  public static final int usp4_medium = 0x7f080a95;

  @DrawableRes
  public static final int usp4_small = 0x7f080a96;

  @DrawableRes
  public static final int usp5 = 0x7f080a97;

  @DrawableRes
  public static final int usp6 = 0x7f080a98;

  @DrawableRes
  public static final int vanilla_36 = 0x7f080a99;

  @DrawableRes
  public static final int vc_card_shopping_card_bg = 0x7f080a9a;

  @DrawableRes
  public static final int vc_explainer_shape = 0x7f080a9b;

  @DrawableRes
  public static final int vc_img_checkout = 0x7f080a9c;

  @DrawableRes
  public static final int vc_img_checkout_android = 0x7f080a9d;

  @DrawableRes
  public static final int vc_img_prices = 0x7f080a9e;

  @DrawableRes
  public static final int vc_img_selection = 0x7f080a9f;

  @DrawableRes
  public static final int vector_drawable_progress_indeterminate_horizontal = 0x7f080aa0;

  @DrawableRes
  public static final int vegetal_36 = 0x7f080aa1;

  @DrawableRes
  public static final int vertical = 0x7f080aa2;

  @DrawableRes
  public static final int vintage_comparison_tab_text = 0x7f080aa3;

  @DrawableRes
  public static final int visa = 0x7f080aa4;

  /**
   * The 10 soltator_ fields run from 0x7f080aa5 to 0x7f080aae. They sit after visa at 0x7f080aa4
   * and before the vpi__ run at 0x7f080aaf, so their numbers follow visa's directly.
   */
  @DrawableRes
  public static final int soltator_black = 0x7f080aa5;

  @DrawableRes
  public static final int soltator_logo = 0x7f080aa6;

  @DrawableRes
  public static final int soltator_logo_in_circle = 0x7f080aa7;

  @DrawableRes
  public static final int soltator_logo_red = 0x7f080aa8;

  @DrawableRes
  public static final int soltator_logo_red_18dp = 0x7f080aa9;

  @DrawableRes
  public static final int soltator_logo_red_32dp = 0x7f080aaa;

  @DrawableRes
  public static final int soltator_logo_smoke_backdrop = 0x7f080aab;

  @DrawableRes
  public static final int soltator_offer = 0x7f080aac;

  @DrawableRes
  public static final int soltator_special_offer_background = 0x7f080aad;

  @DrawableRes
  public static final int soltator_wine_club_background = 0x7f080aae;

  /**
   * The 7 vpi__ fields run from 0x7f080aaf to 0x7f080ab5: the indicator, then three selected and
   * three unselected tab states.
   */
  @DrawableRes
  public static final int vpi__tab_indicator = 0x7f080aaf;

  @DrawableRes
  public static final int vpi__tab_selected_focused_holo = 0x7f080ab0;

  @DrawableRes
  public static final int vpi__tab_selected_holo = 0x7f080ab1;

  @DrawableRes
  public static final int vpi__tab_selected_pressed_holo = 0x7f080ab2;

  @DrawableRes
  public static final int vpi__tab_unselected_focused_holo = 0x7f080ab3;

  @DrawableRes
  public static final int vpi__tab_unselected_holo = 0x7f080ab4;

  @DrawableRes
  public static final int vpi__tab_unselected_pressed_holo = 0x7f080ab5;

  /**
   * The 7 vwc_ fields run from 0x7f080ab6 to 0x7f080abc and are separate from the ic_vwc_ fields
   * in the ic_ run.
   */
  @DrawableRes
  public static final int vwc_delivered = 0x7f080ab6;

  @DrawableRes
  public static final int vwc_horizontal = 0x7f080ab7;

  @DrawableRes
  public static final int vwc_indicator = 0x7f080ab8;

  @DrawableRes
  public static final int vwc_issue = 0x7f080ab9;

  @DrawableRes
  public static final int vwc_shipped = 0x7f080aba;

  @DrawableRes
  public static final int vwc_skipped = 0x7f080abb;

  @DrawableRes
  public static final int vwc_vertical = 0x7f080abc;

  @DrawableRes
  public static final int wa_adventure_36 = 0x7f080abd;

  @DrawableRes
  public static final int wa_locked_36 = 0x7f080abe;

  @DrawableRes
  public static final int wa_unlocked_36 = 0x7f080abf;

  @DrawableRes
  public static final int welcome_bg = 0x7f080ac0;

  /**
   * The white group holds 15 ids from 0x7f080ac1 to 0x7f080acf; the white_balance pair inside it
   * at 0x7f080ac4 and 0x7f080ac5 shares the prefix but names a different pair of drawables.
   */
  @DrawableRes
  public static final int white = 0x7f080ac1;

  @DrawableRes
  public static final int white_background = 0x7f080ac2;

  @DrawableRes
  public static final int white_background_with_rounded_corners = 0x7f080ac3;

  @DrawableRes
  public static final int white_balance_locked = 0x7f080ac4;

  @DrawableRes
  public static final int white_balance_unlocked = 0x7f080ac5;

  @DrawableRes
  public static final int white_button = 0x7f080ac6;

  @DrawableRes
  public static final int white_button_shape = 0x7f080ac7;

  @DrawableRes
  public static final int white_circle_background = 0x7f080ac8;

  @DrawableRes
  public static final int white_circle_background_with_border = 0x7f080ac9;

  @DrawableRes
  public static final int white_circle_background_with_border_glass_backdrop_highlight = 0x7f080aca;

  @DrawableRes
  public static final int white_circle_with_outline_shape = 0x7f080acb;

  @DrawableRes
  public static final int white_circle_with_tight_outline_shape = 0x7f080acc;

  @DrawableRes
  public static final int white_radius = 0x7f080acd;

  @DrawableRes
  public static final int white_red_background = 0x7f080ace;

  @DrawableRes
  public static final int white_red_background_with_rounded_corners = 0x7f080acf;

  @DrawableRes
  public static final int wine_adventure_background = 0x7f080ad0;

  @DrawableRes
  public static final int wine_critic_glass_off = 0x7f080ad1;

  @DrawableRes
  public static final int wine_critic_star_off = 0x7f080ad2;

  @DrawableRes
  public static final int wine_dessert_grey_vector = 0x7f080ad3;

  @DrawableRes
  public static final int wine_dessert_vector = 0x7f080ad4;

  @DrawableRes
  public static final int wine_explorer_background_opacity = 0x7f080ad5;

  @DrawableRes
  public static final int wine_fortified_grey_vector = 0x7f080ad6;

  @DrawableRes
  public static final int wine_fortified_vector = 0x7f080ad7;

  @DrawableRes
  public static final int wine_page_default_action_button = 0x7f080ad8;

  @DrawableRes
  public static final int wine_page_default_button_shape = 0x7f080ad9;

  /**
   * Each wine type has a grey vector directly before its plain vector, because _grey_ sorts before
   * _vector: wine_red_grey_vector 0x7f080ada and wine_red_vector 0x7f080adb. The rose, sparkling
   * and white pairs keep that order.
   */
  @DrawableRes
  public static final int wine_red_grey_vector = 0x7f080ada;

  @DrawableRes
  public static final int wine_red_vector = 0x7f080adb;

  @DrawableRes
  public static final int wine_rose_grey_vector = 0x7f080adc;

  @DrawableRes
  public static final int wine_rose_vector = 0x7f080add;

  @DrawableRes
  public static final int wine_shelf_background = 0x7f080ade;

  @DrawableRes
  public static final int wine_shelf_buying_from_phone = 0x7f080adf;

  @DrawableRes
  public static final int wine_shelf_list_scan = 0x7f080ae0;

  @DrawableRes
  public static final int wine_shelf_ratings = 0x7f080ae1;

  @DrawableRes
  public static final int wine_shelf_signup = 0x7f080ae2;

  @DrawableRes
  public static final int wine_shelf_supermarket_scan = 0x7f080ae3;

  @DrawableRes
  public static final int wine_shelf_welcome = 0x7f080ae4;

  @DrawableRes
  public static final int wine_sparkling_grey_vector = 0x7f080ae5;

  @DrawableRes
  public static final int wine_sparkling_vector = 0x7f080ae6;

  /**
   * The wine_type_ selectors are not evenly spaced: wine_type_icon at 0x7f080ae9 sits between
   * fortified 0x7f080ae8 and red 0x7f080aea, and text_view and unknown come before white at
   * 0x7f080aef.
   */
  @DrawableRes
  public static final int wine_type_dessert_selector = 0x7f080ae7;

  @DrawableRes
  public static final int wine_type_fortified_selector = 0x7f080ae8;

  @DrawableRes
  public static final int wine_type_icon = 0x7f080ae9;

  @DrawableRes
  public static final int wine_type_red_selector = 0x7f080aea;

  @DrawableRes
  public static final int wine_type_rose_selector = 0x7f080aeb;

  @DrawableRes
  public static final int wine_type_sparkling_selector = 0x7f080aec;

  @DrawableRes
  public static final int wine_type_text_view_selector = 0x7f080aed;

  @DrawableRes
  public static final int wine_type_unknown_selector = 0x7f080aee;

  @DrawableRes
  public static final int wine_type_white_selector = 0x7f080aef;

  @DrawableRes
  public static final int wine_white_grey_vector = 0x7f080af0;

  @DrawableRes
  public static final int wine_white_vector = 0x7f080af1;

  @DrawableRes
  public static final int winecard_dark_placeholder = 0x7f080af2;

  @DrawableRes
  public static final int winecard_red_placeholder = 0x7f080af3;

  @DrawableRes
  public static final int wineranking = 0x7f080af4;

  @DrawableRes
  public static final int wineratingstars = 0x7f080af5;

  @DrawableRes
  public static final int winery_tab_search_text = 0x7f080af6;

  @DrawableRes
  public static final int wineryicon = 0x7f080af7;

  @DrawableRes
  public static final int winerypin = 0x7f080af8;

  @DrawableRes
  public static final int winetips_comment_layout_bg_with_bottom_rounded = 0x7f080af9;

  @DrawableRes
  public static final int winetips_comment_layout_bg_with_rounded_corners = 0x7f080afa;

  @DrawableRes
  public static final int winetips_comment_layout_bg_with_top_rounded = 0x7f080afb;

  /**
   * The 14 winetype_ fields hold seven names, each a base followed by _active: winetype_red
   * 0x7f080b02 and winetype_red_active 0x7f080b03, so the base of the k-th name is 0x7f080afc plus
   * 2 times (k minus 1), counting dessert as the first.
   */
  @DrawableRes
  public static final int winetype_dessert = 0x7f080afc;

  @DrawableRes
  public static final int winetype_dessert_active = 0x7f080afd;

  @DrawableRes
  public static final int winetype_fortified = 0x7f080afe;

  @DrawableRes
  public static final int winetype_fortified_active = 0x7f080aff;

  @DrawableRes
  public static final int winetype_other = 0x7f080b00;

  @DrawableRes
  public static final int winetype_other_active = 0x7f080b01;

  @DrawableRes
  public static final int winetype_red = 0x7f080b02;

  @DrawableRes
  public static final int winetype_red_active = 0x7f080b03;

  @DrawableRes
  public static final int winetype_rose = 0x7f080b04;

  @DrawableRes
  public static final int winetype_rose_active = 0x7f080b05;

  @DrawableRes
  public static final int winetype_sparkling = 0x7f080b06;

  @DrawableRes
  public static final int winetype_sparkling_active = 0x7f080b07;

  @DrawableRes
  public static final int winetype_white = 0x7f080b08;

  @DrawableRes
  public static final int winetype_white_active = 0x7f080b09;

  @DrawableRes
  public static final int winner_36 = 0x7f080b0a;

  @DrawableRes
  public static final int wishlist = 0x7f080b0b;

  @DrawableRes
  public static final int wishlisted_36 = 0x7f080b0c;

  @DrawableRes
  public static final int woodbg = 0x7f080b0d;

  @DrawableRes
  public static final int woodbg_compact = 0x7f080b0e;

  @DrawableRes
  public static final int wrong_option_background = 0x7f080b0f;

  @DrawableRes
  public static final int wrong_option_circle = 0x7f080b10;

  @DrawableRes
  public static final int wsa_winning = 0x7f080b11;

  /**
   * Last field and highest id in the class, 0x7f080b12; 0xb12 is 2834, and 2834 minus 219 plus one
   * gives the 2616 fields from the first one down.
   */
  @DrawableRes
  public static final int your_style_36 = 0x7f080b12;

  /**
   * Private and empty, so no code outside the class can create an instance; the class is only ever
   * used through its static fields.
   */
  private R$drawable() {
  }
}
