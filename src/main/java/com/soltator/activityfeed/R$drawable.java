/*
 * Gives each drawable name used by the program a fixed int as a public static final constant, so
 * other code names an image or shape by field and passes the int around. The class holds no state
 * beyond these constants and declares no methods, so there is no call order to respect. Each field
 * is a compile-time constant, so its value is copied into every class that reads it when that
 * class is compiled, and a changed value reaches a caller only after the caller is recompiled.
 */
package com.soltator.activityfeed;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; every member is reached statically, for example R$drawable.logo evaluates to
 * 2131232635.
 */
public final class R$drawable {
  /**
   * Lowest value in the class; the highest, your_style_36, is 2131233554, so the values span
   * 2131233554 − 2131230939 + 1 = 2616 numbers, while 2167 fields are declared, leaving 449
   * numbers inside that span that no field here holds.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230939;
  
  /**
   * Because these fields are constant variables, each one can serve as a case label in a switch
   * over an int; two labels in one switch must differ, and the neighbours checked here do, since
   * 2131230940 is one above the previous field.
   */
  public static final int abc_action_bar_item_background_material = 2131230940;
  
  /**
   * The abc_ names from abc_ab_share_pack_mtrl_alpha to abc_vector_test form one unbroken run: 79
   * fields holding 2131230939 through 2131231017, and 2131231017 − 2131230939 + 1 = 79, so no
   * number in that stretch is skipped.
   */
  public static final int abc_btn_borderless_material = 2131230941;
  
  public static final int abc_btn_check_material = 2131230942;
  
  public static final int abc_btn_check_material_anim = 2131230943;
  
  /**
   * The _000 and _015 suffixes are kept as written; the two fields differ only by that suffix and
   * hold neighbouring values, 2131230944 and 2131230945.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230944;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230945;
  
  public static final int abc_btn_colored_material = 2131230946;
  
  public static final int abc_btn_default_mtrl_shape = 2131230947;
  
  public static final int abc_btn_radio_material = 2131230948;
  
  public static final int abc_btn_radio_material_anim = 2131230949;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230950;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230951;
  
  /**
   * Names that share a long prefix sort by the first differing character: the 00001 field comes
   * before the 00012 field, and their values follow the same order, 2131230952 then 2131230953.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230952;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230953;
  
  public static final int abc_cab_background_internal_bg = 2131230954;
  
  public static final int abc_cab_background_top_material = 2131230955;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230956;
  
  public static final int abc_control_background_material = 2131230957;
  
  public static final int abc_dialog_material_background = 2131230958;
  
  public static final int abc_edit_text_material = 2131230959;
  
  /**
   * Values here rise by exactly one per field, so the distance between two fields in this run
   * equals the number of fields between them plus one; abc_ic_ab_back_material (2131230960) to
   * abc_ic_voice_search_api_material (2131230972) is 12 fields apart.
   */
  public static final int abc_ic_ab_back_material = 2131230960;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230961;
  
  public static final int abc_ic_clear_material = 2131230962;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230963;
  
  public static final int abc_ic_go_search_api_material = 2131230964;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230965;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230966;
  
  public static final int abc_ic_menu_overflow_material = 2131230967;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230968;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230969;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230970;
  
  public static final int abc_ic_search_api_material = 2131230971;
  
  public static final int abc_ic_voice_search_api_material = 2131230972;
  
  /**
   * The holo_dark and holo_light pairs sit next to each other with values one apart, 2131230973
   * and 2131230974, so dark always comes first in each pair shown in this run.
   */
  public static final int abc_item_background_holo_dark = 2131230973;
  
  public static final int abc_item_background_holo_light = 2131230974;
  
  public static final int abc_list_divider_material = 2131230975;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230976;
  
  public static final int abc_list_focused_holo = 2131230977;
  
  public static final int abc_list_longpressed_holo = 2131230978;
  
  public static final int abc_list_pressed_holo_dark = 2131230979;
  
  public static final int abc_list_pressed_holo_light = 2131230980;
  
  /**
   * The two longest abc_ names here still take consecutive numbers, 2131230981 and 2131230982;
   * name length has no bearing on the value.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2131230981;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230982;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230983;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230984;
  
  public static final int abc_list_selector_holo_dark = 2131230985;
  
  public static final int abc_list_selector_holo_light = 2131230986;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230987;
  
  public static final int abc_popup_background_mtrl_mult = 2131230988;
  
  public static final int abc_ratingbar_indicator_material = 2131230989;
  
  public static final int abc_ratingbar_material = 2131230990;
  
  public static final int abc_ratingbar_small_material = 2131230991;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230992;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230993;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230994;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230995;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230996;
  
  public static final int abc_seekbar_thumb_material = 2131230997;
  
  public static final int abc_seekbar_tick_mark_material = 2131230998;
  
  public static final int abc_seekbar_track_material = 2131230999;
  
  /**
   * An int literal of this size, 2131231000, is still far below Integer.MAX_VALUE, 2147483647, so
   * no value in the class needs a long or overflows.
   */
  public static final int abc_spinner_mtrl_am_alpha = 2131231000;
  
  public static final int abc_spinner_textfield_background_material = 2131231001;
  
  public static final int abc_star_black_48dp = 2131231002;
  
  public static final int abc_star_half_black_48dp = 2131231003;
  
  public static final int abc_switch_thumb_material = 2131231004;
  
  public static final int abc_switch_track_mtrl_alpha = 2131231005;
  
  public static final int abc_tab_indicator_material = 2131231006;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131231007;
  
  public static final int abc_text_cursor_material = 2131231008;
  
  public static final int abc_text_select_handle_left_mtrl = 2131231009;
  
  public static final int abc_text_select_handle_middle_mtrl = 2131231010;
  
  public static final int abc_text_select_handle_right_mtrl = 2131231011;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131231012;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131231013;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131231014;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131231015;
  
  public static final int abc_textfield_search_material = 2131231016;
  
  /**
   * Last field of the unbroken abc_ run; the next field jumps to 2131231021.
   */
  public static final int abc_vector_test = 2131231017;
  
  /**
   * Follows 2131231017, so the three numbers 2131231018 to 2131231020 belong to no field in this
   * class; stepping from a known field by an offset would not reliably land on a declared name.
   */
  public static final int achievements_deactivated = 2131231021;
  
  public static final int achievements_foreground = 2131231022;
  
  public static final int achievements_foreground_selected = 2131231023;
  
  public static final int achievements_tab = 2131231024;
  
  /**
   * Sits at 2131231025, directly after achievements_tab at 2131231024, so the achievements_ group
   * of four fields occupies 2131231021 to 2131231024 with no gap.
   */
  public static final int action_background = 2131231025;
  
  /**
   * Jumps from 2131231025 to 2131231028, skipping two numbers, 2131231026 and 2131231027, that no
   * field here holds.
   */
  public static final int actionbar_notification_badge = 2131231028;
  
  /**
   * One number, 2131231029, lies between this field and the previous one and is held by no field
   * in this class.
   */
  public static final int address_finder_location_background = 2131231030;
  
  public static final int address_finder_toolbar_background = 2131231031;
  
  /**
   * Follows 2131231031 with one skipped number, 2131231032; consecutive names in the file are
   * therefore not always consecutive values.
   */
  public static final int adventure_item_new_indicator = 2131231033;
  
  /**
   * Another single skip, 2131231034, before this field; the name's meaning is not shown and is
   * used as it stands.
   */
  public static final int age_limit_dk = 2131231035;
  
  public static final int agent_initial_avatar = 2131231036;
  
  /**
   * Skips 2131231037; the next several fields up to avg_ratingstars_red then run without gaps to
   * 2131231047.
   */
  public static final int announcement_error = 2131231038;
  
  public static final int auto_stabilise_icon = 2131231039;
  
  public static final int auto_stabilise_icon_red = 2131231040;
  
  /**
   * The four available_vintage_item_ fields take 2131231041 to 2131231044 in a row, with
   * background before selected_background because of alphabetical order, not because of any tie
   * between them.
   */
  public static final int available_vintage_item_background = 2131231041;
  
  public static final int available_vintage_item_selected_background = 2131231042;
  
  public static final int available_vintage_item_state_default = 2131231043;
  
  public static final int available_vintage_item_state_pressed = 2131231044;
  
  /**
   * avd_hide_password and avd_show_password are adjacent at 2131231045 and 2131231046; swapping
   * their values would swap which drawable each name selects at every recompiled call site.
   */
  public static final int avd_hide_password = 2131231045;
  
  public static final int avd_show_password = 2131231046;
  
  public static final int avg_ratingstars_red = 2131231047;
  
  /**
   * Skips 2131231048 after avg_ratingstars_red at 2131231047.
   */
  public static final int award_winning = 2131231049;
  
  public static final int award_wsa_36 = 2131231050;
  
  /**
   * The background_ fields from here to background_with_border_like_chip run unbroken from
   * 2131231051 to 2131231064, 14 fields, and 2131231064 − 2131231051 + 1 = 14.
   */
  public static final int background_color_divider = 2131231051;
  
  public static final int background_copy_comment = 2131231052;
  
  public static final int background_delete_comment = 2131231053;
  
  public static final int background_item_profile_adventure = 2131231054;
  
  public static final int background_join = 2131231055;
  
  public static final int background_page_detail_item = 2131231056;
  
  public static final int background_page_detail_item_blue = 2131231057;
  
  public static final int background_profile_adventure_item = 2131231058;
  
  public static final int background_profile_adventure_new = 2131231059;
  
  public static final int background_profile_adventure_shape = 2131231060;
  
  public static final int background_reply_comment = 2131231061;
  
  public static final int background_report_comment = 2131231062;
  
  public static final int background_subscription_status_active = 2131231063;
  
  public static final int background_with_border_like_chip = 2131231064;
  
  /**
   * One number, 2131231065, lies between this and background_with_border_like_chip and is held by
   * no field here.
   */
  public static final int badge_small_featured = 2131231066;
  
  /**
   * Another single skip, 2131231067, ahead of the baseline_ group, which then runs from 2131231068
   * to 2131231082, 15 fields without a break.
   */
  public static final int baseline_add_a_photo_white_48 = 2131231068;
  
  public static final int baseline_bluetooth_white_48 = 2131231069;
  
  public static final int baseline_check_white_48 = 2131231070;
  
  public static final int baseline_close_white_48 = 2131231071;
  
  public static final int baseline_filter_vintage_white_48 = 2131231072;
  
  public static final int baseline_folder_open_white_48 = 2131231073;
  
  public static final int baseline_highlight_white_48 = 2131231074;
  
  public static final int baseline_panorama_horizontal_white_48 = 2131231075;
  
  public static final int baseline_photo_library_white_48 = 2131231076;
  
  public static final int baseline_remove_red_eye_white_48 = 2131231077;
  
  public static final int baseline_rotate_left_white_48 = 2131231078;
  
  public static final int baseline_rotate_right_white_48 = 2131231079;
  
  public static final int baseline_shutter_speed_white_48 = 2131231080;
  
  /**
   * The red and white text_fields variants are adjacent, 2131231081 then 2131231082, because "red"
   * sorts before "white".
   */
  public static final int baseline_text_fields_red_48 = 2131231081;
  
  public static final int baseline_text_fields_white_48 = 2131231082;
  
  public static final int best_user_rated = 2131231083;
  
  public static final int best_vintage_36 = 2131231084;
  
  /**
   * A wider jump: best_vintage_36 is 2131231084 and this is 2131231089, so four numbers,
   * 2131231085 to 2131231088, have no field here.
   */
  public static final int blackberries_36 = 2131231089;
  
  /**
   * The ten body_red_ and body_white_ fields take 2131231091 to 2131231100 in one run; body_red_1
   * to body_red_5 hold 2131231091 to 2131231095, so body_red_n equals 2131231090 + n for n from 1
   * to 5, a relation that holds only inside this run.
   */
  public static final int body_red_1 = 2131231091;
  
  public static final int body_red_2 = 2131231092;
  
  public static final int body_red_3 = 2131231093;
  
  public static final int body_red_4 = 2131231094;
  
  public static final int body_red_5 = 2131231095;
  
  /**
   * body_white_n holds 2131231095 + n for n from 1 to 5, for example body_white_3 = 2131231098;
   * the relation is a consequence of the current numbering, not a rule any shown code enforces.
   */
  public static final int body_white_1 = 2131231096;
  
  public static final int body_white_2 = 2131231097;
  
  public static final int body_white_3 = 2131231098;
  
  public static final int body_white_4 = 2131231099;
  
  public static final int body_white_5 = 2131231100;
  
  public static final int border_top = 2131231101;
  
  public static final int bordered_white_button_shape_14dp = 2131231102;
  
  public static final int bordered_white_button_shape_40dp = 2131231103;
  
  /**
   * The bottle_generic_ suffixes sort as text, not as numbers: 1, 2, 24, 3, 4, 7, so
   * bottle_generic_24 at 2131231106 sits between bottle_generic_2 (2131231105) and
   * bottle_generic_3 (2131231107).
   */
  public static final int bottle_generic_1 = 2131231104;
  
  public static final int bottle_generic_2 = 2131231105;
  
  /**
   * Placed by text order, where "24" comes after "2" and before "3"; a loop that assumed
   * bottle_generic_n rises with n would pick up this field in the wrong place.
   */
  public static final int bottle_generic_24 = 2131231106;
  
  public static final int bottle_generic_3 = 2131231107;
  
  public static final int bottle_generic_4 = 2131231108;
  
  public static final int bottle_generic_7 = 2131231109;
  
  public static final int bottle_placeholder = 2131231110;
  
  public static final int bottle_shadow = 2131231111;
  
  public static final int btn_actions = 2131231112;
  
  public static final int btn_actions_active = 2131231113;
  
  /**
   * Follows btn_actions_active at 2131231113, so four numbers, 2131231114 to 2131231117, are held
   * by no field in this class.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231118;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231119;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231120;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231121;
  
  /**
   * The btn_checkbox_ group ends at 2131231121 and btn_comment follows at 2131231122 with no gap.
   */
  public static final int btn_comment = 2131231122;
  
  public static final int btn_comment_down = 2131231123;
  
  /**
   * btn_comment_down is 2131231123 and this is 2131231127, so 2131231124 to 2131231126 have no
   * field here.
   */
  public static final int btn_like = 2131231127;
  
  public static final int btn_like_active = 2131231128;
  
  /**
   * The four btn_radio_ fields run 2131231129 to 2131231132; the off and on states and their two
   * transitions are told apart only by name.
   */
  public static final int btn_radio_off_mtrl = 2131231129;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231130;
  
  public static final int btn_radio_on_mtrl = 2131231131;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231132;
  
  public static final int btn_recommend = 2131231133;
  
  public static final int btn_recommend_down = 2131231134;
  
  public static final int btn_share = 2131231135;
  
  public static final int btn_share_down = 2131231136;
  
  /**
   * Skips 2131231137 after btn_share_down at 2131231136.
   */
  public static final int btn_white_rounded_nocorners = 2131231138;
  
  public static final int btn_wishlist = 2131231139;
  
  public static final int btn_wishlist_active = 2131231140;
  
  /**
   * The three btn_wishlist fields sit at 2131231139 to 2131231141; a caller picking between them
   * by state must use the names, since no shown code maps a state to one of these values.
   */
  public static final int btn_wishlist_selector = 2131231141;
  
  public static final int bubble_rating = 2131231142;
  
  public static final int buy_again_36 = 2131231143;
  
  public static final int buy_button_mixcase = 2131231144;
  
  public static final int buy_button_mixcase_shape = 2131231145;
  
  public static final int buy_button_non_inset_shape = 2131231146;
  
  /**
   * The googlepay-related names here are kept as written; they sit among other buy_ fields because
   * of text order, at 2131231147.
   */
  public static final int buy_with_googlepay_button_content = 2131231147;
  
  public static final int buying_option_buy_button_shape = 2131231148;
  
  public static final int buying_option_tab_state = 2131231149;
  
  /**
   * Two numbers, 2131231150 and 2131231151, lie between buying_option_tab_state and this field and
   * are held by no field here.
   */
  public static final int camera_rings = 2131231152;
  
  public static final int cancelled_icon = 2131231153;
  
  public static final int caramel_36 = 2131231154;
  
  /**
   * Skips 2131231155 and 2131231156 after caramel_36 at 2131231154.
   */
  public static final int card_img_friends = 2131231157;
  
  public static final int card_img_quickcompare = 2131231158;
  
  /**
   * The card_img_rank fields sort as rank1, rank2, rank2b, rank3, rank3b, rank4, so a suffix
   * letter sorts right after its digit; values follow that order, 2131231159 to 2131231164.
   */
  public static final int card_img_rank1 = 2131231159;
  
  public static final int card_img_rank2 = 2131231160;
  
  public static final int card_img_rank2b = 2131231161;
  
  public static final int card_img_rank3 = 2131231162;
  
  public static final int card_img_rank3b = 2131231163;
  
  public static final int card_img_rank4 = 2131231164;
  
  public static final int card_img_rating1 = 2131231165;
  
  public static final int card_img_rating2 = 2131231166;
  
  public static final int card_img_rating3 = 2131231167;
  
  public static final int card_img_toplists = 2131231168;
  
  public static final int card_img_vivinocheckout = 2131231169;
  
  public static final int card_img_winelist = 2131231170;
  
  /**
   * The 13 cases_ fields run without gaps from 2131231172 to 2131231184, since 2131231184 −
   * 2131231172 + 1 = 13.
   */
  public static final int cases_ic_arrow_back = 2131231172;
  
  public static final int cases_ic_check = 2131231173;
  
  public static final int cases_ic_clear = 2131231174;
  
  public static final int cases_ic_cloud = 2131231175;
  
  public static final int cases_ic_compose = 2131231176;
  
  public static final int cases_ic_empty_inbox = 2131231177;
  
  public static final int cases_ic_error = 2131231178;
  
  public static final int cases_ic_offline = 2131231179;
  
  public static final int cases_ic_send = 2131231180;
  
  public static final int cases_ic_success_icon = 2131231181;
  
  public static final int cases_list_divider = 2131231182;
  
  public static final int cases_scrollbar = 2131231183;
  
  public static final int cases_unread_indicator = 2131231184;
  
  /**
   * The cash_ fields from here to cash_input_shape take 2131231185 to 2131231192; base names like
   * cash_input come before their _error and _shape variants by text order.
   */
  public static final int cash_bright_background = 2131231185;
  
  public static final int cash_bright_background_14dp_rounded_bottom = 2131231186;
  
  public static final int cash_bright_background_non_rounded = 2131231187;
  
  public static final int cash_bright_pill_background = 2131231188;
  
  public static final int cash_input = 2131231189;
  
  public static final int cash_input_error = 2131231190;
  
  public static final int cash_input_error_shape = 2131231191;
  
  public static final int cash_input_shape = 2131231192;
  
  public static final int change_background_shape = 2131231193;
  
  /**
   * change_background_shape is 2131231193, so 2131231194 and 2131231195 belong to no field in this
   * class.
   */
  public static final int chapter_default_circle_indicator_shape = 2131231196;
  
  /**
   * Two more numbers, 2131231197 and 2131231198, are skipped between the default and selected
   * chapter indicator shapes.
   */
  public static final int chapter_selected_circle_indicator_shape = 2131231199;
  
  /**
   * The 18 chat_ fields run unbroken from 2131231200 to 2131231217; 2131231217 − 2131231200 + 1 =
   * 18.
   */
  public static final int chat_button = 2131231200;
  
  public static final int chat_button_pressed = 2131231201;
  
  public static final int chat_footer_menu_item = 2131231202;
  
  public static final int chat_ic_bubble = 2131231203;
  
  public static final int chat_ic_close = 2131231204;
  
  public static final int chat_ic_collapse = 2131231205;
  
  public static final int chat_ic_error = 2131231206;
  
  public static final int chat_ic_footer_menu = 2131231207;
  
  public static final int chat_ic_last_photo = 2131231208;
  
  public static final int chat_ic_minimized_connecting = 2131231209;
  
  public static final int chat_ic_photo_gallery = 2131231210;
  
  public static final int chat_menu_bottom_button = 2131231211;
  
  public static final int chat_menu_button = 2131231212;
  
  public static final int chat_menu_header = 2131231213;
  
  public static final int chat_menu_solo_button = 2131231214;
  
  public static final int chat_menu_speech_arrow = 2131231215;
  
  public static final int chat_menu_top_button = 2131231216;
  
  public static final int chat_minimized_message_indicator = 2131231217;
  
  public static final int cheapest_available = 2131231218;
  
  public static final int check_disabled_32dp = 2131231219;
  
  public static final int check_enabled_32dp = 2131231220;
  
  /**
   * check_enabled_32dp is 2131231220 and this is 2131231227, so six numbers, 2131231221 to
   * 2131231226, have no field here.
   */
  public static final int checkmark = 2131231227;
  
  public static final int checkmark_badge = 2131231228;
  
  public static final int checkmark_fill_24 = 2131231229;
  
  public static final int checkmark_red_vector = 2131231230;
  
  public static final int checkout_address_finder_button_background = 2131231231;
  
  public static final int checkout_continue_container_background = 2131231232;
  
  /**
   * Skips 2131231233 and 2131231234 after checkout_continue_container_background at 2131231232.
   */
  public static final int chocolate_36 = 2131231235;
  
  public static final int circle_background = 2131231236;
  
  public static final int circle_outline_shape = 2131231237;
  
  /**
   * Skips 2131231238 between circle_outline_shape and citrus_36.
   */
  public static final int citrus_36 = 2131231239;
  
  public static final int close_background = 2131231240;
  
  public static final int close_background_dark = 2131231241;
  
  public static final int close_disabled_32dp = 2131231242;
  
  public static final int close_enabled_32dp = 2131231243;
  
  public static final int club_box = 2131231244;
  
  public static final int club_phone = 2131231245;
  
  public static final int clubbox_bg = 2131231246;
  
  /**
   * club items end at 2131231246 and this is 2131231249, skipping 2131231247 and 2131231248.
   */
  public static final int com_facebook_auth_dialog_background = 2131231249;
  
  /**
   * The 24 com_facebook_ fields take 2131231249 to 2131231272 without a break; since 2131231272 −
   * 2131231249 + 1 = 24, each number in that range is used by exactly one of them.
   */
  public static final int com_facebook_auth_dialog_cancel_background = 2131231250;
  
  public static final int com_facebook_auth_dialog_header_background = 2131231251;
  
  public static final int com_facebook_button_background = 2131231252;
  
  public static final int com_facebook_button_icon = 2131231253;
  
  public static final int com_facebook_button_icon_white = 2131231254;
  
  public static final int com_facebook_button_like_background = 2131231255;
  
  public static final int com_facebook_button_like_icon_selected = 2131231256;
  
  public static final int com_facebook_button_send_background = 2131231257;
  
  public static final int com_facebook_button_send_icon_blue = 2131231258;
  
  public static final int com_facebook_button_send_icon_white = 2131231259;
  
  public static final int com_facebook_close = 2131231260;
  
  public static final int com_facebook_favicon_blue = 2131231261;
  
  public static final int com_facebook_profile_picture_blank_portrait = 2131231262;
  
  public static final int com_facebook_profile_picture_blank_square = 2131231263;
  
  public static final int com_facebook_send_button_icon = 2131231264;
  
  public static final int com_facebook_tooltip_black_background = 2131231265;
  
  public static final int com_facebook_tooltip_black_bottomnub = 2131231266;
  
  public static final int com_facebook_tooltip_black_topnub = 2131231267;
  
  public static final int com_facebook_tooltip_black_xout = 2131231268;
  
  public static final int com_facebook_tooltip_blue_background = 2131231269;
  
  public static final int com_facebook_tooltip_blue_bottomnub = 2131231270;
  
  public static final int com_facebook_tooltip_blue_topnub = 2131231271;
  
  public static final int com_facebook_tooltip_blue_xout = 2131231272;
  
  /**
   * The com_mixpanel_android_ fields follow the facebook ones directly, at 2131231273 to
   * 2131231275.
   */
  public static final int com_mixpanel_android_close_new = 2131231273;
  
  public static final int com_mixpanel_android_logo = 2131231274;
  
  public static final int com_mixpanel_android_mini_inapp_rounded = 2131231275;
  
  public static final int comment = 2131231276;
  
  public static final int comment_clickable_section = 2131231277;
  
  public static final int comment_item_background = 2131231278;
  
  public static final int common_full_open_on_phone = 2131231279;
  
  /**
   * The 18 common_google_signin_btn_ fields run from 2131231280 to 2131231297; within each icon or
   * text half, dark comes before disabled, which comes before light, by text order.
   */
  public static final int common_google_signin_btn_icon_dark = 2131231280;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131231281;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131231282;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231283;
  
  public static final int common_google_signin_btn_icon_disabled = 2131231284;
  
  public static final int common_google_signin_btn_icon_light = 2131231285;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131231286;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131231287;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131231288;
  
  public static final int common_google_signin_btn_text_dark = 2131231289;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131231290;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131231291;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131231292;
  
  public static final int common_google_signin_btn_text_disabled = 2131231293;
  
  public static final int common_google_signin_btn_text_light = 2131231294;
  
  public static final int common_google_signin_btn_text_light_focused = 2131231295;
  
  public static final int common_google_signin_btn_text_light_normal = 2131231296;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131231297;
  
  public static final int common_ic_clear = 2131231298;
  
  public static final int confirmed_icon = 2131231299;
  
  /**
   * confirmed_icon is 2131231299 and this is 2131231302, so 2131231300 and 2131231301 are held by
   * no field here.
   */
  public static final int continue_next_question = 2131231302;
  
  public static final int continue_wine_adventure_background = 2131231303;
  
  public static final int control_background_multi_material = 2131231304;
  
  public static final int cork_bright_background = 2131231305;
  
  public static final int corner_background = 2131231306;
  
  /**
   * A five-number skip: corner_background is 2131231306 and this is 2131231312, leaving 2131231307
   * to 2131231311 without a field.
   */
  public static final int credit_card_24 = 2131231312;
  
  public static final int critic_circle_indicator_shape = 2131231313;
  
  public static final int critic_favorite = 2131231314;
  
  public static final int critic_glass_icon = 2131231315;
  
  public static final int critic_glass_off = 2131231316;
  
  public static final int critic_star_icon = 2131231317;
  
  public static final int critic_star_off = 2131231318;
  
  /**
   * Skips 2131231319 after critic_star_off at 2131231318.
   */
  public static final int deals_badge_border = 2131231320;
  
  public static final int deals_badge_round = 2131231321;
  
  public static final int deals_badge_round_icon = 2131231322;
  
  public static final int decimal_review_background = 2131231323;
  
  public static final int default_button = 2131231324;
  
  public static final int default_button_shape = 2131231325;
  
  public static final int default_circle_indicator_shape = 2131231326;
  
  /**
   * Skips 2131231327 after default_circle_indicator_shape at 2131231326.
   */
  public static final int delivered_icon = 2131231328;
  
  public static final int design_fab_background = 2131231329;
  
  public static final int design_ic_visibility = 2131231330;
  
  public static final int design_ic_visibility_off = 2131231331;
  
  public static final int design_password_eye = 2131231332;
  
  public static final int design_snackbar_background = 2131231333;
  
  public static final int dialog_fragment_rounded_background = 2131231334;
  
  /**
   * Skips 2131231335 after dialog_fragment_rounded_background at 2131231334.
   */
  public static final int discount_expired_background = 2131231336;
  
  /**
   * Skips 2131231337; two single skips in a row here mean discount_expired_background and its
   * neighbours are not consecutive values.
   */
  public static final int discover_header_item_ripple = 2131231338;
  
  public static final int dislike_foreground = 2131231339;
  
  public static final int dislike_tab = 2131231340;
  
  public static final int dislike_tab_selected = 2131231341;
  
  /**
   * The dislike_ and disliked_ fields interleave by text order: "dislike_" sorts before "disliked"
   * because "_" (95) is greater than nothing at that position only when the string is longer, so
   * dislike_tab_toggle (2131231342) comes before disliked_deactivated (2131231343).
   */
  public static final int dislike_tab_toggle = 2131231342;
  
  public static final int disliked_deactivated = 2131231343;
  
  public static final int disliked_foreground = 2131231344;
  
  public static final int disliked_foreground_selected = 2131231345;
  
  /**
   * Jumps from 2131231345 to 2131231348, skipping 2131231346 and 2131231347.
   */
  public static final int divider_left_margin = 2131231348;
  
  public static final int divider_smoke_bright = 2131231349;
  
  /**
   * Skips three numbers, 2131231350 to 2131231352, after divider_smoke_bright at 2131231349.
   */
  public static final int dried_fruit_36 = 2131231353;
  
  /**
   * The name is used as it stands; its value 2131231354 is one above dried_fruit_36.
   */
  public static final int dro_icon = 2131231354;
  
  /**
   * Skips 2131231355 between dro_icon and drop_shadow.
   */
  public static final int drop_shadow = 2131231356;
  
  public static final int dummy_oval = 2131231357;
  
  public static final int dyscan_outlined_button = 2131231358;
  
  public static final int earthy_36 = 2131231359;
  
  public static final int edit_address_background = 2131231360;
  
  public static final int editor_pick_background = 2131231361;
  
  /**
   * editor_pick_background is 2131231361 and this is 2131231364, so 2131231362 and 2131231363 have
   * no field here.
   */
  public static final int expand_arrow = 2131231364;
  
  public static final int expertratingicon = 2131231365;
  
  public static final int explain_popup_bg = 2131231366;
  
  public static final int explorer_36 = 2131231367;
  
  /**
   * The name is used as it stands; it holds 2131231368, directly after explorer_36.
   */
  public static final int expo_icon = 2131231368;
  
  public static final int exposure_locked = 2131231369;
  
  public static final int exposure_unlocked = 2131231370;
  
  public static final int extended_info_default_circle_shape = 2131231371;
  
  public static final int extended_info_selected_circle_shape = 2131231372;
  
  /**
   * Skips 2131231373 to 2131231375, three numbers, after extended_info_selected_circle_shape at
   * 2131231372.
   */
  public static final int facebook_button = 2131231376;
  
  public static final int facebook_button_shape = 2131231377;
  
  public static final int fancy_price_button_shape = 2131231378;
  
  /**
   * Skips 2131231379 after fancy_price_button_shape at 2131231378.
   */
  public static final int feed_item_image_overlay = 2131231380;
  
  public static final int field_error_item_view_background = 2131231381;
  
  public static final int field_type_list_header_item_background = 2131231382;
  
  /**
   * The filter_ fields from here through filter_vintage_basic hold 2131231383 to 2131231414 apart
   * from a single skip at 2131231404, so 32 numbers carry 31 fields.
   */
  public static final int filter_background_checkbox = 2131231383;
  
  public static final int filter_bottle_size = 2131231384;
  
  public static final int filter_bottle_size_basic = 2131231385;
  
  public static final int filter_chip_background = 2131231386;
  
  public static final int filter_chip_selected_background = 2131231387;
  
  public static final int filter_clear_all_background = 2131231388;
  
  public static final int filter_country = 2131231389;
  
  public static final int filter_country_basic = 2131231390;
  
  public static final int filter_done_background = 2131231391;
  
  public static final int filter_grape = 2131231392;
  
  public static final int filter_grape_basic = 2131231393;
  
  public static final int filter_item_count = 2131231394;
  
  public static final int filter_item_count_basic = 2131231395;
  
  public static final int filter_item_count_selected = 2131231396;
  
  public static final int filter_merchant = 2131231397;
  
  public static final int filter_merchant_basic = 2131231398;
  
  public static final int filter_pairing = 2131231399;
  
  public static final int filter_pairing_basic = 2131231400;
  
  public static final int filter_region = 2131231401;
  
  public static final int filter_region_basic = 2131231402;
  
  public static final int filter_search_bar_background = 2131231403;
  
  /**
   * Skips 2131231404, the one number in the filter_ run that no field here holds.
   */
  public static final int filter_special = 2131231405;
  
  public static final int filter_special_basic = 2131231406;
  
  public static final int filter_style = 2131231407;
  
  public static final int filter_style_basic = 2131231408;
  
  public static final int filter_taste = 2131231409;
  
  public static final int filter_taste_basic = 2131231410;
  
  public static final int filter_type = 2131231411;
  
  public static final int filter_type_basic = 2131231412;
  
  public static final int filter_vintage = 2131231413;
  
  public static final int filter_vintage_basic = 2131231414;
  
  public static final int find_wines_shape = 2131231415;
  
  /**
   * The 260 flag_ fields run unbroken from 2131231416 (flag_00) to 2131231675 (flag_zz):
   * 2131231675 − 2131231416 + 1 = 260, so a flag field's value equals 2131231416 plus its position
   * in this alphabetical list, counting from 0.
   */
  public static final int flag_00 = 2131231416;
  
  public static final int flag_ad = 2131231417;
  
  public static final int flag_ae = 2131231418;
  
  public static final int flag_af = 2131231419;
  
  public static final int flag_ag = 2131231420;
  
  public static final int flag_ai = 2131231421;
  
  public static final int flag_al = 2131231422;
  
  public static final int flag_am = 2131231423;
  
  public static final int flag_an = 2131231424;
  
  public static final int flag_ao = 2131231425;
  
  public static final int flag_aq = 2131231426;
  
  public static final int flag_ar = 2131231427;
  
  public static final int flag_as = 2131231428;
  
  public static final int flag_at = 2131231429;
  
  public static final int flag_au = 2131231430;
  
  public static final int flag_aw = 2131231431;
  
  public static final int flag_ax = 2131231432;
  
  public static final int flag_az = 2131231433;
  
  public static final int flag_ba = 2131231434;
  
  public static final int flag_bb = 2131231435;
  
  public static final int flag_bd = 2131231436;
  
  public static final int flag_be = 2131231437;
  
  public static final int flag_bf = 2131231438;
  
  public static final int flag_bg = 2131231439;
  
  public static final int flag_bh = 2131231440;
  
  public static final int flag_bi = 2131231441;
  
  public static final int flag_bj = 2131231442;
  
  public static final int flag_bl = 2131231443;
  
  public static final int flag_bm = 2131231444;
  
  public static final int flag_bn = 2131231445;
  
  public static final int flag_bo = 2131231446;
  
  public static final int flag_bq = 2131231447;
  
  public static final int flag_br = 2131231448;
  
  public static final int flag_bs = 2131231449;
  
  public static final int flag_bt = 2131231450;
  
  public static final int flag_bv = 2131231451;
  
  public static final int flag_bw = 2131231452;
  
  public static final int flag_by = 2131231453;
  
  public static final int flag_bz = 2131231454;
  
  /**
   * Worked example of the position rule: flag_ca is the 40th flag field counting from 0 at
   * flag_00, and 2131231416 + 39 = 2131231455 matches, because flag_00 itself is position 0; the
   * rule breaks if any flag field is added or removed without recompiling the whole list.
   */
  public static final int flag_ca = 2131231455;
  
  public static final int flag_cc = 2131231456;
  
  public static final int flag_cd = 2131231457;
  
  public static final int flag_cf = 2131231458;
  
  public static final int flag_cg = 2131231459;
  
  public static final int flag_ch = 2131231460;
  
  public static final int flag_ci = 2131231461;
  
  public static final int flag_ck = 2131231462;
  
  public static final int flag_cl = 2131231463;
  
  public static final int flag_cm = 2131231464;
  
  public static final int flag_cn = 2131231465;
  
  public static final int flag_co = 2131231466;
  
  public static final int flag_cr = 2131231467;
  
  public static final int flag_cu = 2131231468;
  
  public static final int flag_cv = 2131231469;
  
  public static final int flag_cw = 2131231470;
  
  public static final int flag_cx = 2131231471;
  
  public static final int flag_cy = 2131231472;
  
  public static final int flag_cz = 2131231473;
  
  public static final int flag_de = 2131231474;
  
  public static final int flag_dj = 2131231475;
  
  public static final int flag_dk = 2131231476;
  
  public static final int flag_dm = 2131231477;
  
  public static final int flag_do = 2131231478;
  
  public static final int flag_dz = 2131231479;
  
  public static final int flag_ec = 2131231480;
  
  public static final int flag_ee = 2131231481;
  
  public static final int flag_eg = 2131231482;
  
  public static final int flag_eh = 2131231483;
  
  public static final int flag_er = 2131231484;
  
  public static final int flag_es = 2131231485;
  
  public static final int flag_et = 2131231486;
  
  public static final int flag_eu = 2131231487;
  
  public static final int flag_fi = 2131231488;
  
  public static final int flag_fj = 2131231489;
  
  public static final int flag_fk = 2131231490;
  
  public static final int flag_fm = 2131231491;
  
  public static final int flag_fo = 2131231492;
  
  public static final int flag_fr = 2131231493;
  
  public static final int flag_ga = 2131231494;
  
  /**
   * flag_gb comes before flag_gb_eng, flag_gb_nir, flag_gb_sct and flag_gb_wls because a shorter
   * string that is a prefix of a longer one sorts first; they take 2131231495 to 2131231499.
   */
  public static final int flag_gb = 2131231495;
  
  public static final int flag_gb_eng = 2131231496;
  
  public static final int flag_gb_nir = 2131231497;
  
  public static final int flag_gb_sct = 2131231498;
  
  public static final int flag_gb_wls = 2131231499;
  
  public static final int flag_gd = 2131231500;
  
  public static final int flag_ge = 2131231501;
  
  public static final int flag_gf = 2131231502;
  
  public static final int flag_gg = 2131231503;
  
  public static final int flag_gh = 2131231504;
  
  public static final int flag_gi = 2131231505;
  
  public static final int flag_gl = 2131231506;
  
  public static final int flag_gm = 2131231507;
  
  public static final int flag_gn = 2131231508;
  
  public static final int flag_gp = 2131231509;
  
  public static final int flag_gq = 2131231510;
  
  public static final int flag_gr = 2131231511;
  
  public static final int flag_gs = 2131231512;
  
  public static final int flag_gt = 2131231513;
  
  public static final int flag_gu = 2131231514;
  
  public static final int flag_gw = 2131231515;
  
  public static final int flag_gy = 2131231516;
  
  public static final int flag_hk = 2131231517;
  
  public static final int flag_hm = 2131231518;
  
  public static final int flag_hn = 2131231519;
  
  public static final int flag_hr = 2131231520;
  
  public static final int flag_ht = 2131231521;
  
  public static final int flag_hu = 2131231522;
  
  public static final int flag_id = 2131231523;
  
  public static final int flag_ie = 2131231524;
  
  public static final int flag_il = 2131231525;
  
  public static final int flag_im = 2131231526;
  
  public static final int flag_in = 2131231527;
  
  public static final int flag_io = 2131231528;
  
  public static final int flag_iq = 2131231529;
  
  public static final int flag_ir = 2131231530;
  
  public static final int flag_is = 2131231531;
  
  public static final int flag_it = 2131231532;
  
  public static final int flag_je = 2131231533;
  
  public static final int flag_jm = 2131231534;
  
  public static final int flag_jo = 2131231535;
  
  public static final int flag_jp = 2131231536;
  
  public static final int flag_ke = 2131231537;
  
  public static final int flag_kg = 2131231538;
  
  public static final int flag_kh = 2131231539;
  
  public static final int flag_ki = 2131231540;
  
  public static final int flag_km = 2131231541;
  
  public static final int flag_kn = 2131231542;
  
  public static final int flag_kp = 2131231543;
  
  public static final int flag_kr = 2131231544;
  
  public static final int flag_kw = 2131231545;
  
  public static final int flag_ky = 2131231546;
  
  public static final int flag_kz = 2131231547;
  
  public static final int flag_la = 2131231548;
  
  public static final int flag_lb = 2131231549;
  
  public static final int flag_lc = 2131231550;
  
  public static final int flag_li = 2131231551;
  
  public static final int flag_lk = 2131231552;
  
  public static final int flag_lr = 2131231553;
  
  public static final int flag_ls = 2131231554;
  
  public static final int flag_lt = 2131231555;
  
  public static final int flag_lu = 2131231556;
  
  public static final int flag_lv = 2131231557;
  
  public static final int flag_ly = 2131231558;
  
  public static final int flag_ma = 2131231559;
  
  public static final int flag_mc = 2131231560;
  
  public static final int flag_md = 2131231561;
  
  public static final int flag_me = 2131231562;
  
  public static final int flag_mf = 2131231563;
  
  public static final int flag_mg = 2131231564;
  
  public static final int flag_mh = 2131231565;
  
  public static final int flag_mk = 2131231566;
  
  public static final int flag_ml = 2131231567;
  
  public static final int flag_mm = 2131231568;
  
  public static final int flag_mn = 2131231569;
  
  public static final int flag_mo = 2131231570;
  
  public static final int flag_mp = 2131231571;
  
  public static final int flag_mq = 2131231572;
  
  public static final int flag_mr = 2131231573;
  
  public static final int flag_ms = 2131231574;
  
  public static final int flag_mt = 2131231575;
  
  public static final int flag_mu = 2131231576;
  
  public static final int flag_mv = 2131231577;
  
  public static final int flag_mw = 2131231578;
  
  public static final int flag_mx = 2131231579;
  
  public static final int flag_my = 2131231580;
  
  public static final int flag_mz = 2131231581;
  
  public static final int flag_na = 2131231582;
  
  public static final int flag_nc = 2131231583;
  
  public static final int flag_ne = 2131231584;
  
  public static final int flag_nf = 2131231585;
  
  public static final int flag_ng = 2131231586;
  
  public static final int flag_ni = 2131231587;
  
  public static final int flag_nl = 2131231588;
  
  public static final int flag_no = 2131231589;
  
  public static final int flag_np = 2131231590;
  
  public static final int flag_nr = 2131231591;
  
  public static final int flag_nu = 2131231592;
  
  public static final int flag_nz = 2131231593;
  
  public static final int flag_om = 2131231594;
  
  public static final int flag_pa = 2131231595;
  
  public static final int flag_pe = 2131231596;
  
  public static final int flag_pf = 2131231597;
  
  public static final int flag_pg = 2131231598;
  
  public static final int flag_ph = 2131231599;
  
  public static final int flag_pk = 2131231600;
  
  public static final int flag_pl = 2131231601;
  
  public static final int flag_pm = 2131231602;
  
  public static final int flag_pn = 2131231603;
  
  public static final int flag_pr = 2131231604;
  
  public static final int flag_ps = 2131231605;
  
  public static final int flag_pt = 2131231606;
  
  public static final int flag_pw = 2131231607;
  
  public static final int flag_py = 2131231608;
  
  public static final int flag_qa = 2131231609;
  
  public static final int flag_re = 2131231610;
  
  public static final int flag_ro = 2131231611;
  
  public static final int flag_rs = 2131231612;
  
  public static final int flag_ru = 2131231613;
  
  public static final int flag_rw = 2131231614;
  
  public static final int flag_sa = 2131231615;
  
  public static final int flag_sb = 2131231616;
  
  public static final int flag_sc = 2131231617;
  
  public static final int flag_sd = 2131231618;
  
  public static final int flag_se = 2131231619;
  
  public static final int flag_sg = 2131231620;
  
  public static final int flag_sh = 2131231621;
  
  public static final int flag_si = 2131231622;
  
  public static final int flag_sj = 2131231623;
  
  public static final int flag_sk = 2131231624;
  
  public static final int flag_sl = 2131231625;
  
  public static final int flag_sm = 2131231626;
  
  public static final int flag_sn = 2131231627;
  
  public static final int flag_so = 2131231628;
  
  public static final int flag_sr = 2131231629;
  
  public static final int flag_ss = 2131231630;
  
  public static final int flag_st = 2131231631;
  
  public static final int flag_sv = 2131231632;
  
  public static final int flag_sx = 2131231633;
  
  public static final int flag_sy = 2131231634;
  
  public static final int flag_sz = 2131231635;
  
  public static final int flag_tc = 2131231636;
  
  public static final int flag_td = 2131231637;
  
  public static final int flag_tf = 2131231638;
  
  public static final int flag_tg = 2131231639;
  
  public static final int flag_th = 2131231640;
  
  public static final int flag_tj = 2131231641;
  
  public static final int flag_tk = 2131231642;
  
  public static final int flag_tl = 2131231643;
  
  public static final int flag_tm = 2131231644;
  
  public static final int flag_tn = 2131231645;
  
  public static final int flag_to = 2131231646;
  
  public static final int flag_tr = 2131231647;
  
  public static final int flag_tt = 2131231648;
  
  public static final int flag_tv = 2131231649;
  
  public static final int flag_tw = 2131231650;
  
  public static final int flag_tz = 2131231651;
  
  public static final int flag_ua = 2131231652;
  
  public static final int flag_ug = 2131231653;
  
  public static final int flag_um = 2131231654;
  
  public static final int flag_un = 2131231655;
  
  public static final int flag_us = 2131231656;
  
  public static final int flag_uy = 2131231657;
  
  public static final int flag_uz = 2131231658;
  
  public static final int flag_va = 2131231659;
  
  public static final int flag_vc = 2131231660;
  
  public static final int flag_ve = 2131231661;
  
  public static final int flag_vg = 2131231662;
  
  public static final int flag_vi = 2131231663;
  
  public static final int flag_vn = 2131231664;
  
  public static final int flag_vu = 2131231665;
  
  public static final int flag_we = 2131231666;
  
  public static final int flag_wf = 2131231667;
  
  public static final int flag_ws = 2131231668;
  
  public static final int flag_xk = 2131231669;
  
  public static final int flag_ye = 2131231670;
  
  public static final int flag_yt = 2131231671;
  
  public static final int flag_za = 2131231672;
  
  public static final int flag_zm = 2131231673;
  
  public static final int flag_zw = 2131231674;
  
  /**
   * Last of the flag_ run; flag_00 and flag_zz bracket the two-letter suffixes but do nothing
   * beyond holding their own values, 2131231416 and 2131231675.
   */
  public static final int flag_zz = 2131231675;
  
  /**
   * flare at 2131231676 follows flag_zz at 2131231675 without a gap, because "fla" + "g" sorts
   * before "fla" + "r".
   */
  public static final int flare = 2131231676;
  
  public static final int flash_auto = 2131231677;
  
  public static final int flash_off = 2131231678;
  
  public static final int flash_on = 2131231679;
  
  public static final int flashradio_btn = 2131231680;
  
  public static final int flat_button_rounded_shape = 2131231681;
  
  public static final int floral_36 = 2131231682;
  
  public static final int flurp_button = 2131231683;
  
  public static final int focus_bracket_icon = 2131231684;
  
  /**
   * The eight focus_mode_ fields take 2131231685 to 2131231692 in a row; their suffixes are kept
   * as written.
   */
  public static final int focus_mode_auto = 2131231685;
  
  public static final int focus_mode_continuous_picture = 2131231686;
  
  public static final int focus_mode_continuous_video = 2131231687;
  
  public static final int focus_mode_edof = 2131231688;
  
  public static final int focus_mode_fixed = 2131231689;
  
  public static final int focus_mode_infinity = 2131231690;
  
  public static final int focus_mode_locked = 2131231691;
  
  public static final int focus_mode_manual = 2131231692;
  
  public static final int follow_hollow_button_shape = 2131231693;
  
  public static final int follow_request_button_shape = 2131231694;
  
  /**
   * The 46 food_ fields run from 2131231695 to 2131231740 without a break, each number matching
   * one field, since 2131231740 − 2131231695 + 1 = 46.
   */
  public static final int food_10_large = 2131231695;
  
  public static final int food_10_med = 2131231696;
  
  public static final int food_11_large = 2131231697;
  
  public static final int food_11_med = 2131231698;
  
  public static final int food_12_large = 2131231699;
  
  public static final int food_12_med = 2131231700;
  
  public static final int food_13_large = 2131231701;
  
  public static final int food_13_med = 2131231702;
  
  public static final int food_15_large = 2131231703;
  
  public static final int food_15_med = 2131231704;
  
  public static final int food_16_large = 2131231705;
  
  public static final int food_16_med = 2131231706;
  
  public static final int food_17_large = 2131231707;
  
  public static final int food_17_med = 2131231708;
  
  public static final int food_19_large = 2131231709;
  
  public static final int food_19_med = 2131231710;
  
  public static final int food_20_large = 2131231711;
  
  public static final int food_20_med = 2131231712;
  
  public static final int food_21_large = 2131231713;
  
  public static final int food_21_med = 2131231714;
  
  public static final int food_27_large = 2131231715;
  
  public static final int food_27_med = 2131231716;
  
  public static final int food_28_large = 2131231717;
  
  public static final int food_28_med = 2131231718;
  
  public static final int food_34_large = 2131231719;
  
  public static final int food_34_med = 2131231720;
  
  public static final int food_35_large = 2131231721;
  
  public static final int food_35_med = 2131231722;
  
  public static final int food_37_large = 2131231723;
  
  public static final int food_37_med = 2131231724;
  
  public static final int food_38_large = 2131231725;
  
  public static final int food_38_med = 2131231726;
  
  public static final int food_39_large = 2131231727;
  
  public static final int food_39_med = 2131231728;
  
  public static final int food_40_large = 2131231729;
  
  public static final int food_40_med = 2131231730;
  
  public static final int food_41_large = 2131231731;
  
  public static final int food_41_med = 2131231732;
  
  /**
   * Text order puts food_4_large (2131231733) after food_41_med (2131231732): "1" is character 49
   * and "_" is 95, so "food_41" sorts before "food_4_" even though 4 is smaller than 41.
   */
  public static final int food_4_large = 2131231733;
  
  public static final int food_4_med = 2131231734;
  
  public static final int food_5_large = 2131231735;
  
  public static final int food_5_med = 2131231736;
  
  /**
   * food_8 and food_9 come last in the food_ run because "8" and "9" sort after "4" and "5"; a
   * loop over food numbers cannot rely on value order matching numeric order.
   */
  public static final int food_8_large = 2131231737;
  
  public static final int food_8_med = 2131231738;
  
  public static final int food_9_large = 2131231739;
  
  public static final int food_9_med = 2131231740;
  
  /**
   * Skips 2131231741 after food_9_med at 2131231740.
   */
  public static final int frame_blend = 2131231742;
  
  public static final int frame_line = 2131231743;
  
  public static final int frame_outer = 2131231744;
  
  public static final int frame_winelist_line = 2131231745;
  
  public static final int frame_winelist_outer = 2131231746;
  
  public static final int frame_winelist_outer_guide = 2131231747;
  
  /**
   * Skips 2131231748 after frame_winelist_outer_guide at 2131231747.
   */
  public static final int friends = 2131231749;
  
  public static final int friends_like_this_36 = 2131231750;
  
  public static final int friends_toggle_selector = 2131231751;
  
  public static final int generic_error_dialog_background = 2131231752;
  
  public static final int glass_backdrop_14_ripple = 2131231753;
  
  public static final int glass_backdrop_40_background = 2131231754;
  
  public static final int glass_backdrop_background = 2131231755;
  
  public static final int glass_backdrop_background_14dp_rounded_bottom = 2131231756;
  
  /**
   * Skips 2131231757 between the 14dp_rounded_bottom backdrop and
   * glass_bold_circle_indicator_shape.
   */
  public static final int glass_bold_circle_indicator_shape = 2131231758;
  
  public static final int glass_divider = 2131231759;
  
  public static final int glass_light_14_bordered_background = 2131231760;
  
  public static final int glass_light_circle_background_with_border_glass_highlight = 2131231761;
  
  public static final int golden_backdrop_ring = 2131231762;
  
  public static final int golden_bright_pill_background = 2131231763;
  
  public static final int google_pay = 2131231764;
  
  public static final int googleg_disabled_color_18 = 2131231765;
  
  public static final int googleg_standard_color_18 = 2131231766;
  
  /**
   * The ten googlepay_button_ fields run 2131231767 to 2131231776; each pressed or focused variant
   * sorts after its plain background_image name.
   */
  public static final int googlepay_button_background = 2131231767;
  
  public static final int googlepay_button_background_image = 2131231768;
  
  public static final int googlepay_button_background_image_focused = 2131231769;
  
  public static final int googlepay_button_background_image_pressed = 2131231770;
  
  public static final int googlepay_button_content = 2131231771;
  
  public static final int googlepay_button_no_shadow_background = 2131231772;
  
  public static final int googlepay_button_no_shadow_background_image = 2131231773;
  
  public static final int googlepay_button_no_shadow_background_image_focused = 2131231774;
  
  public static final int googlepay_button_no_shadow_background_image_pressed = 2131231775;
  
  public static final int googlepay_button_overlay = 2131231776;
  
  /**
   * googlepay_button_overlay is 2131231776 and this is 2131231779, so 2131231777 and 2131231778
   * are held by no field here.
   */
  public static final int grapevine_bright_background = 2131231779;
  
  public static final int great_value = 2131231780;
  
  public static final int great_value_36 = 2131231781;
  
  /**
   * Skips 2131231782 after great_value_36 at 2131231781.
   */
  public static final int green_button = 2131231783;
  
  public static final int green_button_shape = 2131231784;
  
  public static final int green_rounded_button_shape = 2131231785;
  
  public static final int grey_chip_background = 2131231786;
  
  public static final int grey_outline_button = 2131231787;
  
  public static final int grey_outline_button_shape = 2131231788;
  
  public static final int grey_outline_white_circle = 2131231789;
  
  public static final int group_item_star_grey = 2131231790;
  
  /**
   * The guide_ fields run from 2131231791 to 2131231800 without gaps, ten fields over ten numbers.
   */
  public static final int guide_android = 2131231791;
  
  public static final int guide_arrow = 2131231792;
  
  public static final int guide_arrow_up = 2131231793;
  
  public static final int guide_background = 2131231794;
  
  public static final int guide_btn_white = 2131231795;
  
  public static final int guide_close = 2131231796;
  
  public static final int guide_compare = 2131231797;
  
  public static final int guide_hr_wide = 2131231798;
  
  public static final int guide_image_med_listscanner = 2131231799;
  
  public static final int guide_winelist = 2131231800;
  
  /**
   * Skips 2131231801 after guide_winelist.
   */
  public static final int handpicked_offer_badge = 2131231802;
  
  public static final int handpicked_offer_badge_wine_page = 2131231803;
  
  public static final int handpicked_soltator_offer_badge_background = 2131231804;
  
  /**
   * Skips 2131231805 between handpicked_soltator_offer_badge_background and this field.
   */
  public static final int horizontal = 2131231806;
  
  public static final int ic_3ds = 2131231807;
  
  /**
   * ic_3ds is 2131231807 and this is 2131231810, so 2131231808 and 2131231809 have no field here;
   * the five ic_acidity_ fields then hold 2131231810 to 2131231814.
   */
  public static final int ic_acidity_1 = 2131231810;
  
  public static final int ic_acidity_2 = 2131231811;
  
  public static final int ic_acidity_3 = 2131231812;
  
  public static final int ic_acidity_4 = 2131231813;
  
  public static final int ic_acidity_5 = 2131231814;
  
  public static final int ic_add = 2131231815;
  
  public static final int ic_add_thin = 2131231816;
  
  /**
   * ic_add, ic_add_thin and ic_add_white_24dp take 2131231815 to 2131231817; size suffixes such as
   * 24dp are part of the name only and are not reflected in the value.
   */
  public static final int ic_add_white_24dp = 2131231817;
  
  public static final int ic_adventure_24dp = 2131231818;
  
  public static final int ic_adventure_28dp = 2131231819;
  
  public static final int ic_adventure_white_24dp = 2131231820;
  
  /**
   * Food-pairing icons come in threes named _20, _white_20 and _white_48, and each triple takes
   * three consecutive numbers, here 2131231822 to 2131231824; this holds for the triples shown,
   * not as an enforced rule.
   */
  public static final int ic_aperitif_20 = 2131231822;
  
  public static final int ic_aperitif_white_20 = 2131231823;
  
  public static final int ic_aperitif_white_48 = 2131231824;
  
  public static final int ic_arrow_down_24dp = 2131231825;
  
  public static final int ic_arrow_left = 2131231826;
  
  public static final int ic_arrow_up_grey_24dp = 2131231827;
  
  public static final int ic_award_wsa_20 = 2131231828;
  
  public static final int ic_award_wsa_24 = 2131231829;
  
  public static final int ic_award_wsa_36 = 2131231830;
  
  public static final int ic_back = 2131231831;
  
  /**
   * The ic_badge_ fields run 2131231832 to 2131231852 with no gaps, 21 fields, and within it sizes
   * like 20dp, 28dp, 36dp and 48dp follow text order of their stems.
   */
  public static final int ic_badge_buyagain_36dp = 2131231832;
  
  public static final int ic_badge_comment_20dp = 2131231833;
  
  public static final int ic_badge_comment_border_20dp = 2131231834;
  
  public static final int ic_badge_explorer_36dp = 2131231835;
  
  public static final int ic_badge_friendslikethis_36dp = 2131231836;
  
  public static final int ic_badge_latestvintage_28dp = 2131231837;
  
  public static final int ic_badge_latestvintage_48dp = 2131231838;
  
  public static final int ic_badge_priceagent_36dp = 2131231839;
  
  public static final int ic_badge_rate_20dp = 2131231840;
  
  public static final int ic_badge_rate_border_20dp = 2131231841;
  
  public static final int ic_badge_scan_36dp = 2131231842;
  
  public static final int ic_badge_social_rating_36dp = 2131231843;
  
  public static final int ic_badge_toprated_28dp = 2131231844;
  
  public static final int ic_badge_toprated_48dp = 2131231845;
  
  public static final int ic_badge_topselling_24pt = 2131231846;
  
  public static final int ic_badge_wa_adventure_36dp = 2131231847;
  
  public static final int ic_badge_wa_locked_36dp = 2131231848;
  
  public static final int ic_badge_wa_unlocked_36dp = 2131231849;
  
  public static final int ic_badge_warning = 2131231850;
  
  public static final int ic_badge_wishlisted_36dp = 2131231851;
  
  public static final int ic_badge_yourstyle_36dp = 2131231852;
  
  public static final int ic_banner_star_grey = 2131231853;
  
  public static final int ic_beef_20 = 2131231854;
  
  public static final int ic_beef_white_20 = 2131231855;
  
  public static final int ic_beef_white_48 = 2131231856;
  
  public static final int ic_best_vintage_20 = 2131231857;
  
  public static final int ic_best_vintage_24 = 2131231858;
  
  public static final int ic_bluecheese_20 = 2131231859;
  
  public static final int ic_bluecheese_white_20 = 2131231860;
  
  public static final int ic_bluecheese_white_48 = 2131231861;
  
  /**
   * ic_body_red_n holds 2131231861 + n for n from 1 to 5, for example ic_body_red_4 = 2131231865,
   * a relation that only holds while the fields stay as listed.
   */
  public static final int ic_body_red_1 = 2131231862;
  
  public static final int ic_body_red_2 = 2131231863;
  
  public static final int ic_body_red_3 = 2131231864;
  
  public static final int ic_body_red_4 = 2131231865;
  
  public static final int ic_body_red_5 = 2131231866;
  
  public static final int ic_body_white_1 = 2131231867;
  
  public static final int ic_body_white_2 = 2131231868;
  
  public static final int ic_body_white_3 = 2131231869;
  
  public static final int ic_body_white_4 = 2131231870;
  
  public static final int ic_body_white_5 = 2131231871;
  
  /**
   * ic_bottle_fill_24 at 2131231872 sorts before ic_bottle_size because "f" precedes "s";
   * ic_bottles_ then follows since "ic_bottle_" sorts before "ic_bottles".
   */
  public static final int ic_bottle_fill_24 = 2131231872;
  
  public static final int ic_bottle_size = 2131231873;
  
  public static final int ic_bottles_16dp = 2131231874;
  
  public static final int ic_bottles_20dp = 2131231875;
  
  public static final int ic_bottles_24dp = 2131231876;
  
  public static final int ic_bottles_fill_24 = 2131231877;
  
  public static final int ic_bubble_mask = 2131231878;
  
  public static final int ic_bullet_16dp = 2131231879;
  
  public static final int ic_burst_mode_white_48dp = 2131231880;
  
  public static final int ic_buy_again_20 = 2131231881;
  
  public static final int ic_buy_again_24 = 2131231882;
  
  public static final int ic_buy_again_badge = 2131231883;
  
  /**
   * Skips 2131231884 after ic_buy_again_badge at 2131231883.
   */
  public static final int ic_buying_option_star_grey = 2131231885;
  
  public static final int ic_camera_rings = 2131231886;
  
  public static final int ic_camera_rings_pressed = 2131231887;
  
  public static final int ic_camera_white_24dp = 2131231888;
  
  public static final int ic_cancelled = 2131231889;
  
  public static final int ic_cart_16dp = 2131231890;
  
  public static final int ic_cart_48 = 2131231891;
  
  /**
   * Skips 2131231892 after ic_cart_48 at 2131231891.
   */
  public static final int ic_case_72 = 2131231893;
  
  public static final int ic_category_20dp = 2131231894;
  
  public static final int ic_category_fill_16 = 2131231895;
  
  public static final int ic_category_fill_20 = 2131231896;
  
  public static final int ic_cellar = 2131231897;
  
  public static final int ic_cellar_front_16dp = 2131231898;
  
  public static final int ic_cellar_front_24dp = 2131231899;
  
  public static final int ic_cellar_front_28dp = 2131231900;
  
  public static final int ic_cellar_pi = 2131231901;
  
  public static final int ic_challenge = 2131231902;
  
  public static final int ic_challenge_complete = 2131231903;
  
  public static final int ic_challenge_locked = 2131231904;
  
  public static final int ic_chat_28dp = 2131231905;
  
  public static final int ic_cheap_small = 2131231906;
  
  public static final int ic_check_challenge_complete = 2131231907;
  
  /**
   * Skips 2131231908 and 2131231909 after ic_check_challenge_complete at 2131231907.
   */
  public static final int ic_checkmark_default = 2131231910;
  
  public static final int ic_checkmark_thin = 2131231911;
  
  public static final int ic_chevron_down = 2131231912;
  
  public static final int ic_chevron_right_16 = 2131231913;
  
  public static final int ic_chevron_right_24dp = 2131231914;
  
  public static final int ic_chevron_right_smoke_light_24dp = 2131231915;
  
  public static final int ic_chevron_smoke_right = 2131231916;
  
  public static final int ic_circle_24 = 2131231917;
  
  public static final int ic_circle_check_complete = 2131231918;
  
  public static final int ic_circle_check_incomplete = 2131231919;
  
  /**
   * Skips 2131231920 after ic_circle_check_incomplete at 2131231919.
   */
  public static final int ic_circlecheck_24 = 2131231921;
  
  public static final int ic_clear_24 = 2131231922;
  
  public static final int ic_clock_black_24dp = 2131231923;
  
  public static final int ic_close_filter_clear_all = 2131231924;
  
  public static final int ic_close_glass_24dp = 2131231925;
  
  public static final int ic_close_gray_18dp = 2131231926;
  
  /**
   * ic_close_gray_247_18dp sorts after ic_close_gray_18dp because "2" follows "1"; the embedded
   * 247 is part of the name and is not explained here.
   */
  public static final int ic_close_gray_247_18dp = 2131231927;
  
  public static final int ic_close_gray_24dp = 2131231928;
  
  public static final int ic_close_rounded = 2131231929;
  
  public static final int ic_close_smoke_24dp = 2131231930;
  
  public static final int ic_close_smoke_light_24dp = 2131231931;
  
  public static final int ic_close_white_18dp = 2131231932;
  
  public static final int ic_close_white_24dp = 2131231933;
  
  public static final int ic_cloud_off_24 = 2131231934;
  
  public static final int ic_collapse = 2131231935;
  
  public static final int ic_colorize_white_48dp = 2131231936;
  
  public static final int ic_comment_20dp = 2131231937;
  
  public static final int ic_comment_selected_16dp = 2131231938;
  
  public static final int ic_comment_selected_20dp = 2131231939;
  
  /**
   * Skips 2131231940 after ic_comment_selected_20dp.
   */
  public static final int ic_copy_20dp = 2131231941;
  
  /**
   * Skips 2131231942 and 2131231943 after ic_copy_20dp at 2131231941.
   */
  public static final int ic_cross_rounded = 2131231944;
  
  public static final int ic_curedmeat_20 = 2131231945;
  
  public static final int ic_curedmeat_white_20 = 2131231946;
  
  public static final int ic_curedmeat_white_48 = 2131231947;
  
  public static final int ic_date_20dp = 2131231948;
  
  public static final int ic_date_24 = 2131231949;
  
  public static final int ic_date_28 = 2131231950;
  
  public static final int ic_delete_20dp = 2131231951;
  
  public static final int ic_delivery_48 = 2131231952;
  
  public static final int ic_delivery_problem = 2131231953;
  
  public static final int ic_delivery_time_28dp = 2131231954;
  
  public static final int ic_dessert_20 = 2131231955;
  
  public static final int ic_dessert_white_20 = 2131231956;
  
  public static final int ic_dessert_white_48 = 2131231957;
  
  public static final int ic_ding = 2131231958;
  
  public static final int ic_discount_sticker = 2131231959;
  
  public static final int ic_discount_sticker_24dp = 2131231960;
  
  public static final int ic_disliked_24dp = 2131231961;
  
  public static final int ic_document_24 = 2131231962;
  
  public static final int ic_document_28 = 2131231963;
  
  public static final int ic_done_black_24dp = 2131231964;
  
  public static final int ic_drag = 2131231965;
  
  public static final int ic_edit = 2131231966;
  
  public static final int ic_edit_red = 2131231967;
  
  public static final int ic_email_24 = 2131231968;
  
  public static final int ic_empty_bottle = 2131231969;
  
  public static final int ic_envelope_back = 2131231970;
  
  public static final int ic_envelope_closed = 2131231971;
  
  public static final int ic_envelope_front = 2131231972;
  
  public static final int ic_error = 2131231973;
  
  public static final int ic_expand = 2131231974;
  
  public static final int ic_explorer_20 = 2131231975;
  
  public static final int ic_explorer_24 = 2131231976;
  
  public static final int ic_exposure_red_48dp = 2131231977;
  
  public static final int ic_exposure_white_48dp = 2131231978;
  
  public static final int ic_face_red_48dp = 2131231979;
  
  public static final int ic_face_white_48dp = 2131231980;
  
  /**
   * Skips 2131231981 after ic_face_white_48dp at 2131231980.
   */
  public static final int ic_facebook_24dp = 2131231982;
  
  public static final int ic_facebook_selected_24dp = 2131231983;
  
  public static final int ic_facebook_toggle_24dp = 2131231984;
  
  public static final int ic_fast_and_easy = 2131231985;
  
  public static final int ic_fast_forward_white_48dp = 2131231986;
  
  /**
   * The 38 ic_filter_ fields from here to ic_filter_wine_type_selected_24dp hold 2131231987 to
   * 2131232024 with no gap.
   */
  public static final int ic_filter = 2131231987;
  
  /**
   * Most filter icons come in four states, plain, disabled, fill and selected, which take four
   * consecutive numbers in that order: bottle_size uses 2131231988 to 2131231991.
   */
  public static final int ic_filter_bottle_size_24dp = 2131231988;
  
  public static final int ic_filter_bottle_size_disabled_24dp = 2131231989;
  
  public static final int ic_filter_bottle_size_fill_24dp = 2131231990;
  
  public static final int ic_filter_bottle_size_selected_24dp = 2131231991;
  
  public static final int ic_filter_country_24dp = 2131231992;
  
  public static final int ic_filter_country_disabled_24dp = 2131231993;
  
  public static final int ic_filter_country_fill_24dp = 2131231994;
  
  public static final int ic_filter_country_selected_24dp = 2131231995;
  
  public static final int ic_filter_food_pairing_24dp = 2131231996;
  
  public static final int ic_filter_food_pairing_disabled_24dp = 2131231997;
  
  public static final int ic_filter_food_pairing_fill_24dp = 2131231998;
  
  public static final int ic_filter_food_pairing_selected_24dp = 2131231999;
  
  public static final int ic_filter_grape_24dp = 2131232000;
  
  public static final int ic_filter_grape_disabled_24dp = 2131232001;
  
  public static final int ic_filter_grape_fill_24dp = 2131232002;
  
  public static final int ic_filter_grape_selected_24dp = 2131232003;
  
  /**
   * ic_filter_location_24dp has no disabled, fill or selected sibling here, so the four-per-group
   * pattern shifts by one from this point: the region group starts at 2131232005 instead of
   * 2131232004.
   */
  public static final int ic_filter_location_24dp = 2131232004;
  
  public static final int ic_filter_region_24dp = 2131232005;
  
  public static final int ic_filter_region_disabled_24dp = 2131232006;
  
  public static final int ic_filter_region_fill_24dp = 2131232007;
  
  public static final int ic_filter_region_selected_24dp = 2131232008;
  
  public static final int ic_filter_taste_24dp = 2131232009;
  
  public static final int ic_filter_taste_disabled_24dp = 2131232010;
  
  public static final int ic_filter_taste_fill_24dp = 2131232011;
  
  public static final int ic_filter_taste_selected_24dp = 2131232012;
  
  public static final int ic_filter_vintage_24dp = 2131232013;
  
  public static final int ic_filter_vintage_disabled_24dp = 2131232014;
  
  public static final int ic_filter_vintage_fill_24dp = 2131232015;
  
  public static final int ic_filter_vintage_selected_24dp = 2131232016;
  
  public static final int ic_filter_wine_style_24dp = 2131232017;
  
  public static final int ic_filter_wine_style_disabled_24dp = 2131232018;
  
  public static final int ic_filter_wine_style_fill_24dp = 2131232019;
  
  public static final int ic_filter_wine_style_selected_24dp = 2131232020;
  
  public static final int ic_filter_wine_type_24dp = 2131232021;
  
  public static final int ic_filter_wine_type_disabled_24dp = 2131232022;
  
  public static final int ic_filter_wine_type_fill_24dp = 2131232023;
  
  public static final int ic_filter_wine_type_selected_24dp = 2131232024;
  
  public static final int ic_find_friends_24dp = 2131232025;
  
  public static final int ic_flag_fill_24dp = 2131232026;
  
  public static final int ic_flash_off_24 = 2131232027;
  
  public static final int ic_flash_on_24 = 2131232028;
  
  public static final int ic_flavor_cherry_24dp = 2131232029;
  
  public static final int ic_flavor_cherry_selected_24dp = 2131232030;
  
  public static final int ic_flavor_cherry_toggle_24dp = 2131232031;
  
  public static final int ic_food_20dp = 2131232032;
  
  public static final int ic_fortified_20 = 2131232033;
  
  public static final int ic_fortified_white_20 = 2131232034;
  
  public static final int ic_fortified_white_48 = 2131232035;
  
  public static final int ic_foryou_24dp = 2131232036;
  
  public static final int ic_foryou_active_24dp = 2131232037;
  
  public static final int ic_foryou_inactive_24dp = 2131232038;
  
  public static final int ic_friend_20dp = 2131232039;
  
  public static final int ic_friend_border_20dp = 2131232040;
  
  public static final int ic_friends_28dp = 2131232041;
  
  public static final int ic_friends_like_this = 2131232042;
  
  public static final int ic_friends_like_this_20 = 2131232043;
  
  public static final int ic_friends_like_this_24 = 2131232044;
  
  public static final int ic_fruity_20 = 2131232045;
  
  /**
   * ic_fruity_20 and ic_fruity_20dp are distinct fields, 2131232045 and 2131232046; the extra "dp"
   * suffix alone separates them.
   */
  public static final int ic_fruity_20dp = 2131232046;
  
  public static final int ic_fruity_white_20 = 2131232047;
  
  public static final int ic_fruity_white_48 = 2131232048;
  
  public static final int ic_g_plus_24dp = 2131232049;
  
  public static final int ic_g_plus_selected_24dp = 2131232050;
  
  public static final int ic_g_plus_toggle_24dp = 2131232051;
  
  public static final int ic_gallery_20pt = 2131232052;
  
  public static final int ic_gallery_24dp = 2131232053;
  
  public static final int ic_gallery_white_20pt = 2131232054;
  
  public static final int ic_ghost = 2131232055;
  
  public static final int ic_gmail_16pt = 2131232056;
  
  public static final int ic_gmail_selected_24pt = 2131232057;
  
  public static final int ic_goatcheese_20 = 2131232058;
  
  public static final int ic_goatcheese_white_20 = 2131232059;
  
  public static final int ic_goatcheese_white_48 = 2131232060;
  
  /**
   * Skips 2131232061 after ic_goatcheese_white_48 at 2131232060.
   */
  public static final int ic_gps_fixed_red_48dp = 2131232062;
  
  public static final int ic_gps_fixed_white_48dp = 2131232063;
  
  public static final int ic_gps_off_white_48dp = 2131232064;
  
  public static final int ic_grape_20dp = 2131232065;
  
  public static final int ic_grape_fill_16 = 2131232066;
  
  public static final int ic_grape_fill_20 = 2131232067;
  
  public static final int ic_grape_fill_24 = 2131232068;
  
  public static final int ic_great_value_20 = 2131232069;
  
  public static final int ic_great_value_24 = 2131232070;
  
  /**
   * ic_great_value_24 is 2131232070 and this is 2131232075, so four numbers, 2131232071 to
   * 2131232074, have no field here.
   */
  public static final int ic_handpicked_20 = 2131232075;
  
  public static final int ic_handpicked_24 = 2131232076;
  
  public static final int ic_hardcheese_20 = 2131232077;
  
  public static final int ic_hardcheese_white_20 = 2131232078;
  
  public static final int ic_hardcheese_white_48 = 2131232079;
  
  public static final int ic_hdr_on_white_48dp = 2131232080;
  
  public static final int ic_heart_fill_24 = 2131232081;
  
  /**
   * Another four-number skip, 2131232082 to 2131232085, after ic_heart_fill_24 at 2131232081.
   */
  public static final int ic_help_outline_white_48dp = 2131232086;
  
  public static final int ic_home_48 = 2131232087;
  
  public static final int ic_honour = 2131232088;
  
  public static final int ic_honour_16 = 2131232089;
  
  /**
   * Skips 2131232090 after ic_honour_16.
   */
  public static final int ic_ice_24 = 2131232091;
  
  public static final int ic_ice_28dp = 2131232092;
  
  public static final int ic_icon_notifications = 2131232093;
  
  public static final int ic_icon_trash_24dp = 2131232094;
  
  /**
   * Skips 2131232095 after ic_icon_trash_24dp.
   */
  public static final int ic_info_16dp = 2131232096;
  
  public static final int ic_info_20 = 2131232097;
  
  public static final int ic_info_24 = 2131232098;
  
  public static final int ic_info_fill_small = 2131232099;
  
  public static final int ic_info_outline_white_48dp = 2131232100;
  
  public static final int ic_instagram_24dp = 2131232101;
  
  public static final int ic_instagram_selected_24dp = 2131232102;
  
  public static final int ic_instagram_toggle_24dp = 2131232103;
  
  public static final int ic_junkfood_20 = 2131232104;
  
  public static final int ic_junkfood_white_20 = 2131232105;
  
  public static final int ic_junkfood_white_48 = 2131232106;
  
  public static final int ic_keyboard_black_24dp = 2131232107;
  
  public static final int ic_kraken_icon = 2131232108;
  
  public static final int ic_lamb_20 = 2131232109;
  
  public static final int ic_lamb_white_20 = 2131232110;
  
  public static final int ic_lamb_white_48 = 2131232111;
  
  public static final int ic_latest_vintage_20 = 2131232112;
  
  public static final int ic_latest_vintage_24 = 2131232113;
  
  /**
   * ic_latest_vintage_24 is 2131232113 and this is 2131232117, leaving 2131232114 to 2131232116
   * without a field.
   */
  public static final int ic_launcher_take_photo = 2131232117;
  
  public static final int ic_leanfish_20 = 2131232118;
  
  public static final int ic_leanfish_white_20 = 2131232119;
  
  public static final int ic_leanfish_white_48 = 2131232120;
  
  public static final int ic_like_20dp = 2131232121;
  
  public static final int ic_like_pressed_20dp = 2131232122;
  
  public static final int ic_like_selected_16dp = 2131232123;
  
  public static final int ic_like_selected_20dp = 2131232124;
  
  public static final int ic_like_toggle_20dp = 2131232125;
  
  public static final int ic_liked_24dp = 2131232126;
  
  /**
   * The seven ic_link_ fields run 2131232127 to 2131232133 without a break.
   */
  public static final int ic_link_add = 2131232127;
  
  public static final int ic_link_back = 2131232128;
  
  public static final int ic_link_chevron = 2131232129;
  
  public static final int ic_link_close = 2131232130;
  
  public static final int ic_link_complete = 2131232131;
  
  public static final int ic_link_error = 2131232132;
  
  public static final int ic_link_logo = 2131232133;
  
  public static final int ic_location = 2131232134;
  
  public static final int ic_location_12dp = 2131232135;
  
  public static final int ic_location_16dp = 2131232136;
  
  public static final int ic_location_20dp = 2131232137;
  
  public static final int ic_location_24dp = 2131232138;
  
  public static final int ic_location_28dp = 2131232139;
  
  public static final int ic_location_fill_16 = 2131232140;
  
  public static final int ic_location_fill_20 = 2131232141;
  
  /**
   * Skips 2131232142 and 2131232143 after ic_location_fill_20 at 2131232141.
   */
  public static final int ic_lock_secure = 2131232144;
  
  public static final int ic_locked = 2131232145;
  
  public static final int ic_logomark = 2131232146;
  
  /**
   * The three ic_m3_chip_ fields take 2131232147 to 2131232149; the name is used as it stands.
   */
  public static final int ic_m3_chip_check = 2131232147;
  
  public static final int ic_m3_chip_checked_circle = 2131232148;
  
  public static final int ic_m3_chip_close = 2131232149;
  
  public static final int ic_magic_20 = 2131232150;
  
  public static final int ic_magic_24 = 2131232151;
  
  public static final int ic_map_pin = 2131232152;
  
  public static final int ic_market_section_rated = 2131232153;
  
  public static final int ic_market_section_recommended_merchants = 2131232154;
  
  public static final int ic_market_section_recommended_merchants_grey = 2131232155;
  
  public static final int ic_market_star_grey = 2131232156;
  
  public static final int ic_mention_24dp = 2131232157;
  
  public static final int ic_mentions_24dp = 2131232158;
  
  public static final int ic_mentions_selected_24dp = 2131232159;
  
  public static final int ic_mentions_toggle_24dp = 2131232160;
  
  public static final int ic_merchant_20 = 2131232161;
  
  public static final int ic_merchant_24 = 2131232162;
  
  public static final int ic_merchant_off = 2131232163;
  
  public static final int ic_mic_off_white_48dp = 2131232164;
  
  public static final int ic_mic_red_48dp = 2131232165;
  
  public static final int ic_mic_white_48dp = 2131232166;
  
  public static final int ic_more_20dp = 2131232167;
  
  public static final int ic_more_24 = 2131232168;
  
  public static final int ic_more_horiz_white_48dp = 2131232169;
  
  public static final int ic_more_vert_grey_21dp = 2131232170;
  
  public static final int ic_more_vert_light_grey_21dp = 2131232171;
  
  /**
   * The four ic_mtrl_ fields run 2131232172 to 2131232175; "checked_circle" sorts before "chip_"
   * because "e" precedes "i".
   */
  public static final int ic_mtrl_checked_circle = 2131232172;
  
  public static final int ic_mtrl_chip_checked_black = 2131232173;
  
  public static final int ic_mtrl_chip_checked_circle = 2131232174;
  
  public static final int ic_mtrl_chip_close_circle = 2131232175;
  
  public static final int ic_mushrooms_20 = 2131232176;
  
  public static final int ic_mushrooms_white_20 = 2131232177;
  
  public static final int ic_mushrooms_white_48 = 2131232178;
  
  public static final int ic_mywines = 2131232179;
  
  public static final int ic_natural_wine_36 = 2131232180;
  
  public static final int ic_nav_shop = 2131232181;
  
  public static final int ic_nav_shop_disabled = 2131232182;
  
  public static final int ic_nav_shop_fill = 2131232183;
  
  public static final int ic_nav_shop_selected = 2131232184;
  
  public static final int ic_navbar_icon_history = 2131232185;
  
  /**
   * Skips 2131232186 after ic_navbar_icon_history at 2131232185.
   */
  public static final int ic_neutral = 2131232187;
  
  public static final int ic_no_match = 2131232188;
  
  public static final int ic_no_registration = 2131232189;
  
  public static final int ic_notification = 2131232190;
  
  public static final int ic_offer = 2131232191;
  
  public static final int ic_offline = 2131232192;
  
  public static final int ic_oldest_vintage_20 = 2131232193;
  
  public static final int ic_oldest_vintage_24 = 2131232194;
  
  public static final int ic_on_hold = 2131232195;
  
  public static final int ic_orders = 2131232196;
  
  public static final int ic_orders_24dp = 2131232197;
  
  public static final int ic_outline_bg = 2131232198;
  
  public static final int ic_overflow = 2131232199;
  
  public static final int ic_paperclip_16dp = 2131232200;
  
  public static final int ic_paperclip_28 = 2131232201;
  
  public static final int ic_pasta_20 = 2131232202;
  
  public static final int ic_pasta_white_20 = 2131232203;
  
  public static final int ic_pasta_white_48 = 2131232204;
  
  public static final int ic_pause_circle_outline_white_48dp = 2131232205;
  
  /**
   * Skips 2131232206 after ic_pause_circle_outline_white_48dp; the ten ic_payment_ fields then
   * spread over 2131232207 to 2131232222, which is 16 numbers for 10 fields.
   */
  public static final int ic_payment_amex = 2131232207;
  
  public static final int ic_payment_card_error = 2131232208;
  
  public static final int ic_payment_creditcard = 2131232209;
  
  public static final int ic_payment_cvc = 2131232210;
  
  public static final int ic_payment_dinersclub = 2131232211;
  
  public static final int ic_payment_discover = 2131232212;
  
  /**
   * ic_payment_discover is 2131232212 and this is 2131232217, so 2131232213 to 2131232216 belong
   * to no field here.
   */
  public static final int ic_payment_jcb = 2131232217;
  
  public static final int ic_payment_mastercard = 2131232218;
  
  /**
   * Skips 2131232219 and 2131232220 between ic_payment_mastercard and ic_payment_unknown_card.
   */
  public static final int ic_payment_unknown_card = 2131232221;
  
  public static final int ic_payment_visa = 2131232222;
  
  public static final int ic_photo_camera = 2131232223;
  
  public static final int ic_photo_camera_white_48dp = 2131232224;
  
  public static final int ic_photo_size_select_large_white_48dp = 2131232225;
  
  public static final int ic_play_48dp = 2131232226;
  
  public static final int ic_play_circle_outline_white_48dp = 2131232227;
  
  public static final int ic_plus_24dp = 2131232228;
  
  public static final int ic_popular_16 = 2131232229;
  
  public static final int ic_popular_20 = 2131232230;
  
  public static final int ic_popular_24 = 2131232231;
  
  public static final int ic_pork_20 = 2131232232;
  
  public static final int ic_pork_white_20 = 2131232233;
  
  public static final int ic_pork_white_48 = 2131232234;
  
  public static final int ic_poultry_20 = 2131232235;
  
  public static final int ic_poultry_white_20 = 2131232236;
  
  public static final int ic_poultry_white_48 = 2131232237;
  
  public static final int ic_power_settings_new_white_48dp = 2131232238;
  
  public static final int ic_price_16dp = 2131232239;
  
  public static final int ic_price_20 = 2131232240;
  
  public static final int ic_price_24dp = 2131232241;
  
  public static final int ic_price_28dp = 2131232242;
  
  public static final int ic_price_agent_20 = 2131232243;
  
  public static final int ic_price_agent_24 = 2131232244;
  
  public static final int ic_price_markup = 2131232245;
  
  public static final int ic_price_selected_16dp = 2131232246;
  
  public static final int ic_priceagent_60 = 2131232247;
  
  /**
   * Skips 2131232248 after ic_priceagent_60 at 2131232247.
   */
  public static final int ic_profile_48 = 2131232249;
  
  public static final int ic_profile_featured_72 = 2131232250;
  
  /**
   * ic_profile_featured_72 is 2131232250 and this is 2131232254, skipping 2131232251 to
   * 2131232253.
   */
  public static final int ic_query_builder_black_24dp = 2131232254;
  
  /**
   * Another three-number skip, 2131232255 to 2131232257, before ic_rating_star.
   */
  public static final int ic_rating_star = 2131232258;
  
  public static final int ic_rating_star_small = 2131232259;
  
  public static final int ic_ratings = 2131232260;
  
  public static final int ic_ratings_48 = 2131232261;
  
  public static final int ic_ratings_72 = 2131232262;
  
  public static final int ic_ratingstar_36dp = 2131232263;
  
  public static final int ic_ratingstar_yellow_36dp = 2131232264;
  
  public static final int ic_receipt_20 = 2131232265;
  
  public static final int ic_receipt_48 = 2131232266;
  
  public static final int ic_rectangle_mask = 2131232267;
  
  public static final int ic_red_20 = 2131232268;
  
  public static final int ic_red_white_20 = 2131232269;
  
  public static final int ic_red_white_48 = 2131232270;
  
  /**
   * Skips 2131232271 after ic_red_white_48 at 2131232270.
   */
  public static final int ic_remove = 2131232272;
  
  public static final int ic_remove_thin = 2131232273;
  
  public static final int ic_report_20 = 2131232274;
  
  /**
   * Skips 2131232275 after ic_report_20.
   */
  public static final int ic_richfish_20 = 2131232276;
  
  public static final int ic_richfish_white_20 = 2131232277;
  
  public static final int ic_richfish_white_48 = 2131232278;
  
  /**
   * Skips 2131232279 after ic_richfish_white_48.
   */
  public static final int ic_rose_20 = 2131232280;
  
  public static final int ic_rose_white_20 = 2131232281;
  
  public static final int ic_rose_white_48 = 2131232282;
  
  /**
   * The five ic_rosette_ fields hold 2131232283 to 2131232287: plain, activated, disabled, fill,
   * selected, in text order rather than any state order.
   */
  public static final int ic_rosette_24 = 2131232283;
  
  public static final int ic_rosette_activated_24 = 2131232284;
  
  public static final int ic_rosette_disabled_24 = 2131232285;
  
  public static final int ic_rosette_fill_24 = 2131232286;
  
  public static final int ic_rosette_selected_24 = 2131232287;
  
  public static final int ic_rounded_arrow = 2131232288;
  
  public static final int ic_save_white_48dp = 2131232289;
  
  public static final int ic_scan_20 = 2131232290;
  
  public static final int ic_scan_24 = 2131232291;
  
  public static final int ic_scan_badge = 2131232292;
  
  /**
   * Skips 2131232293 after ic_scan_badge at 2131232292.
   */
  public static final int ic_search = 2131232294;
  
  public static final int ic_search_glass_bright_24dp = 2131232295;
  
  public static final int ic_search_history = 2131232296;
  
  /**
   * ic_search_history is 2131232296 and this is 2131232299, skipping 2131232297 and 2131232298.
   */
  public static final int ic_search_smoke_24dp = 2131232299;
  
  public static final int ic_secure_payment = 2131232300;
  
  public static final int ic_settings_24 = 2131232301;
  
  public static final int ic_share_20dp = 2131232302;
  
  public static final int ic_share_24 = 2131232303;
  
  public static final int ic_share_white_24dp = 2131232304;
  
  public static final int ic_shellfish_20 = 2131232305;
  
  public static final int ic_shellfish_white_20 = 2131232306;
  
  public static final int ic_shellfish_white_48 = 2131232307;
  
  /**
   * Skips 2131232308 after ic_shellfish_white_48.
   */
  public static final int ic_shop_28dp = 2131232309;
  
  public static final int ic_shopping_cart_white_24dp = 2131232310;
  
  /**
   * The nine ic_signal_ fields run 2131232311 to 2131232319 with no gap; their suffixes are kept
   * as written.
   */
  public static final int ic_signal_fewerwines = 2131232311;
  
  public static final int ic_signal_lessfrequentdeliveries = 2131232312;
  
  public static final int ic_signal_nothome = 2131232313;
  
  public static final int ic_signal_notmygrape = 2131232314;
  
  public static final int ic_signal_notmyprice = 2131232315;
  
  public static final int ic_signal_notmystyle = 2131232316;
  
  public static final int ic_signal_notmything = 2131232317;
  
  public static final int ic_signal_notmytype = 2131232318;
  
  public static final int ic_signal_problemwithorder = 2131232319;
  
  public static final int ic_slow_motion_video_white_48dp = 2131232320;
  
  public static final int ic_snacks_20 = 2131232321;
  
  public static final int ic_snacks_white_20 = 2131232322;
  
  public static final int ic_snacks_white_48 = 2131232323;
  
  public static final int ic_social_comment_20 = 2131232324;
  
  public static final int ic_social_comment_24 = 2131232325;
  
  public static final int ic_social_featured_user_20 = 2131232326;
  
  public static final int ic_social_featured_user_24 = 2131232327;
  
  public static final int ic_social_friend_20 = 2131232328;
  
  public static final int ic_social_friend_24 = 2131232329;
  
  public static final int ic_social_rating_20 = 2131232330;
  
  public static final int ic_social_rating_24 = 2131232331;
  
  public static final int ic_softcheese_20 = 2131232332;
  
  public static final int ic_softcheese_white_20 = 2131232333;
  
  public static final int ic_softcheese_white_48 = 2131232334;
  
  /**
   * The eight ic_sort_ fields run 2131232335 to 2131232342; price_highest sorts before
   * price_lowest by text order.
   */
  public static final int ic_sort_alphabetical = 2131232335;
  
  public static final int ic_sort_avg_rating = 2131232336;
  
  public static final int ic_sort_latest = 2131232337;
  
  public static final int ic_sort_my_rating = 2131232338;
  
  public static final int ic_sort_popularity = 2131232339;
  
  public static final int ic_sort_price_highest = 2131232340;
  
  public static final int ic_sort_price_lowest = 2131232341;
  
  public static final int ic_sort_year = 2131232342;
  
  public static final int ic_sparkling_20 = 2131232343;
  
  public static final int ic_sparkling_white_20 = 2131232344;
  
  public static final int ic_sparkling_white_48 = 2131232345;
  
  public static final int ic_speak = 2131232346;
  
  public static final int ic_spicy_20 = 2131232347;
  
  public static final int ic_spicy_white_20 = 2131232348;
  
  public static final int ic_spicy_white_48 = 2131232349;
  
  public static final int ic_star_16dp = 2131232350;
  
  public static final int ic_star_24dp = 2131232351;
  
  public static final int ic_star_28dp = 2131232352;
  
  public static final int ic_star_actions = 2131232353;
  
  public static final int ic_star_grey = 2131232354;
  
  public static final int ic_star_grey_12dp = 2131232355;
  
  public static final int ic_star_grey_14dp = 2131232356;
  
  public static final int ic_star_grey_24dp = 2131232357;
  
  public static final int ic_star_mini_12dp = 2131232358;
  
  public static final int ic_star_outline = 2131232359;
  
  public static final int ic_star_red = 2131232360;
  
  public static final int ic_star_vintage_comparison = 2131232361;
  
  public static final int ic_stars_20pt = 2131232362;
  
  public static final int ic_stars_24dp = 2131232363;
  
  public static final int ic_stars_white_24dp = 2131232364;
  
  public static final int ic_stat_notify_take_photo = 2131232365;
  
  /**
   * Skips 2131232366 after ic_stat_notify_take_photo at 2131232365.
   */
  public static final int ic_styles_ratings_72 = 2131232367;
  
  public static final int ic_supercard_mask = 2131232368;
  
  public static final int ic_support = 2131232369;
  
  public static final int ic_support_24 = 2131232370;
  
  public static final int ic_support_filled_24 = 2131232371;
  
  public static final int ic_sweet_20 = 2131232372;
  
  public static final int ic_sweet_white_20 = 2131232373;
  
  public static final int ic_sweet_white_48 = 2131232374;
  
  public static final int ic_tastestructure_16 = 2131232375;
  
  public static final int ic_tastestructure_20 = 2131232376;
  
  public static final int ic_temparature_16dp = 2131232377;
  
  public static final int ic_text_format_red_48dp = 2131232378;
  
  public static final int ic_text_format_white_48dp = 2131232379;
  
  public static final int ic_thanks_feedback = 2131232380;
  
  public static final int ic_timelapse_white_48dp = 2131232381;
  
  public static final int ic_timer_24 = 2131232382;
  
  public static final int ic_timer_white_48dp = 2131232383;
  
  public static final int ic_top_selling_20 = 2131232384;
  
  public static final int ic_top_selling_24 = 2131232385;
  
  public static final int ic_top_winery_20 = 2131232386;
  
  public static final int ic_top_winery_24 = 2131232387;
  
  /**
   * Skips 2131232388 after ic_top_winery_24.
   */
  public static final int ic_toplist_20 = 2131232389;
  
  public static final int ic_toplist_23dp = 2131232390;
  
  public static final int ic_toplist_24 = 2131232391;
  
  public static final int ic_touch_app_white_48dp = 2131232392;
  
  /**
   * Skips 2131232393 after ic_touch_app_white_48dp.
   */
  public static final int ic_trash_10dp = 2131232394;
  
  public static final int ic_trash_16dp = 2131232395;
  
  public static final int ic_trash_white_24dp = 2131232396;
  
  public static final int ic_try_new_style_20 = 2131232397;
  
  public static final int ic_try_new_style_24 = 2131232398;
  
  public static final int ic_trynewstyle_16 = 2131232399;
  
  public static final int ic_twitter_24dp = 2131232400;
  
  public static final int ic_twitter_selected_24dp = 2131232401;
  
  public static final int ic_twitter_toggle_24dp = 2131232402;
  
  public static final int ic_user_icon = 2131232403;
  
  public static final int ic_user_location = 2131232404;
  
  public static final int ic_user_placeholder_round = 2131232405;
  
  public static final int ic_user_placeholder_round_24dp = 2131232406;
  
  public static final int ic_veal_20 = 2131232407;
  
  public static final int ic_veal_white_20 = 2131232408;
  
  public static final int ic_veal_white_48 = 2131232409;
  
  public static final int ic_vegetarian_20 = 2131232410;
  
  public static final int ic_vegetarian_white_20 = 2131232411;
  
  public static final int ic_vegetarian_white_48 = 2131232412;
  
  public static final int ic_venison_20 = 2131232413;
  
  public static final int ic_venison_white_20 = 2131232414;
  
  public static final int ic_venison_white_48 = 2131232415;
  
  public static final int ic_videocam_white_48dp = 2131232416;
  
  /**
   * The 13 ic_vwc_ fields run 2131232417 to 2131232429 without a gap; the prefix is used as it
   * stands.
   */
  public static final int ic_vwc_barrel = 2131232417;
  
  public static final int ic_vwc_bottle = 2131232418;
  
  public static final int ic_vwc_bottles = 2131232419;
  
  public static final int ic_vwc_box = 2131232420;
  
  public static final int ic_vwc_cheers = 2131232421;
  
  public static final int ic_vwc_glass = 2131232422;
  
  public static final int ic_vwc_phone = 2131232423;
  
  public static final int ic_vwc_phonebottle = 2131232424;
  
  public static final int ic_vwc_phonestar = 2131232425;
  
  public static final int ic_vwc_ready = 2131232426;
  
  public static final int ic_vwc_types = 2131232427;
  
  public static final int ic_vwc_wine = 2131232428;
  
  public static final int ic_vwc_you = 2131232429;
  
  /**
   * The ic_wa_ fields from here to ic_wa_unlocked_24 take 2131232430 to 2131232438, nine numbers
   * for nine fields.
   */
  public static final int ic_wa_adventure_20 = 2131232430;
  
  public static final int ic_wa_adventure_24 = 2131232431;
  
  public static final int ic_wa_badge_adventure = 2131232432;
  
  public static final int ic_wa_badge_locked_28pt = 2131232433;
  
  public static final int ic_wa_badge_unlocked = 2131232434;
  
  public static final int ic_wa_locked_20 = 2131232435;
  
  public static final int ic_wa_locked_24 = 2131232436;
  
  public static final int ic_wa_unlocked_20 = 2131232437;
  
  public static final int ic_wa_unlocked_24 = 2131232438;
  
  public static final int ic_warning_24 = 2131232439;
  
  public static final int ic_wave = 2131232440;
  
  public static final int ic_web_content_28dp = 2131232441;
  
  public static final int ic_white_20 = 2131232442;
  
  public static final int ic_white_white_20 = 2131232443;
  
  public static final int ic_white_white_48 = 2131232444;
  
  public static final int ic_wine_placeholder = 2131232445;
  
  /**
   * Skips 2131232446 after ic_wine_placeholder at 2131232445.
   */
  public static final int ic_winemaker_16 = 2131232447;
  
  public static final int ic_winery_32dp = 2131232448;
  
  /**
   * Skips 2131232449 after ic_winery_32dp.
   */
  public static final int ic_winner_20 = 2131232450;
  
  public static final int ic_winner_24 = 2131232451;
  
  public static final int ic_winner_48dp = 2131232452;
  
  /**
   * The ic_wishlist_ fields run 2131232453 to 2131232462; plain, selected and toggle variants at
   * one size are not adjacent, because size suffixes sort between them.
   */
  public static final int ic_wishlist_16dp = 2131232453;
  
  public static final int ic_wishlist_20dp = 2131232454;
  
  public static final int ic_wishlist_24dp = 2131232455;
  
  public static final int ic_wishlist_28dp = 2131232456;
  
  public static final int ic_wishlist_fill_24dp = 2131232457;
  
  public static final int ic_wishlist_pi = 2131232458;
  
  public static final int ic_wishlist_selected_20dp = 2131232459;
  
  public static final int ic_wishlist_selected_28dp = 2131232460;
  
  public static final int ic_wishlist_toggle_20dp = 2131232461;
  
  public static final int ic_wishlist_toggle_28dp = 2131232462;
  
  public static final int ic_wishlisted = 2131232463;
  
  public static final int ic_wishlisted_20 = 2131232464;
  
  public static final int ic_wishlisted_24 = 2131232465;
  
  public static final int ic_wishlisted_badge = 2131232466;
  
  public static final int ic_ws_closure_48 = 2131232467;
  
  public static final int ic_you_16dp = 2131232468;
  
  public static final int ic_your_style_20 = 2131232469;
  
  public static final int ic_your_style_24 = 2131232470;
  
  public static final int ic_zoom_in_white_24dp = 2131232471;
  
  public static final int ice_pack_accept_background = 2131232472;
  
  public static final int ice_pack_background = 2131232473;
  
  public static final int ice_pack_background_shape = 2131232474;
  
  public static final int icon_add_wine = 2131232475;
  
  /**
   * Skips 2131232476 after icon_add_wine.
   */
  public static final int icon_append = 2131232477;
  
  public static final int icon_back_android_24pt = 2131232478;
  
  public static final int icon_back_white_android_24pt = 2131232479;
  
  /**
   * Skips 2131232480 after icon_back_white_android_24pt.
   */
  public static final int icon_bottle_single = 2131232481;
  
  /**
   * icon_bottle_single is 2131232481 and this is 2131232486, so 2131232482 to 2131232485 have no
   * field here.
   */
  public static final int icon_comments = 2131232486;
  
  public static final int icon_critic_award = 2131232487;
  
  /**
   * Skips 2131232488 after icon_critic_award.
   */
  public static final int icon_explorer = 2131232489;
  
  public static final int icon_explorer_wrapper = 2131232490;
  
  /**
   * Skips 2131232491 after icon_explorer_wrapper.
   */
  public static final int icon_facebook_fill_16pt = 2131232492;
  
  public static final int icon_facebook_fill_selected_16pt = 2131232493;
  
  public static final int icon_flag = 2131232494;
  
  /**
   * Skips 2131232495 and 2131232496 after icon_flag at 2131232494.
   */
  public static final int icon_grape = 2131232497;
  
  public static final int icon_history = 2131232498;
  
  public static final int icon_honour_28dp = 2131232499;
  
  public static final int icon_honour_48pt = 2131232500;
  
  public static final int icon_large_article = 2131232501;
  
  /**
   * Skips 2131232502 between icon_large_article and icon_large_winery.
   */
  public static final int icon_large_winery = 2131232503;
  
  public static final int icon_likes_big = 2131232504;
  
  public static final int icon_medium_style = 2131232505;
  
  public static final int icon_myorders = 2131232506;
  
  /**
   * Skips 2131232507 and 2131232508 after icon_myorders at 2131232506.
   */
  public static final int icon_price_16pt = 2131232509;
  
  /**
   * A larger jump: icon_price_16pt is 2131232509 and this is 2131232523, so 13 numbers, 2131232510
   * to 2131232522, are held by no field in this class.
   */
  public static final int icon_retake_28pt = 2131232523;
  
  /**
   * Skips 2131232524 after icon_retake_28pt.
   */
  public static final int icon_rosette_28dp = 2131232525;
  
  public static final int icon_rosette_48pt = 2131232526;
  
  public static final int icon_scan_20pt = 2131232527;
  
  public static final int icon_scan_48pt = 2131232528;
  
  public static final int icon_scan_fill_24pt = 2131232529;
  
  public static final int icon_scan_fill_red_24pt = 2131232530;
  
  public static final int icon_search = 2131232531;
  
  public static final int icon_search_my_wines = 2131232532;
  
  public static final int icon_search_smoke_light = 2131232533;
  
  public static final int icon_search_suggestion = 2131232534;
  
  public static final int icon_selfie_24pt = 2131232535;
  
  public static final int icon_selfie_white_24pt = 2131232536;
  
  public static final int icon_shop = 2131232537;
  
  public static final int icon_shop_grey = 2131232538;
  
  public static final int icon_small_price_grey = 2131232539;
  
  public static final int icon_small_star_grey = 2131232540;
  
  public static final int icon_star_fill_16pt = 2131232541;
  
  /**
   * Skips 2131232542 and 2131232543 after icon_star_fill_16pt.
   */
  public static final int icon_time = 2131232544;
  
  public static final int icon_tiny_price = 2131232545;
  
  public static final int icon_tiny_star = 2131232546;
  
  /**
   * Skips 2131232547 after icon_tiny_star.
   */
  public static final int icon_twitter_fill_16pt = 2131232548;
  
  public static final int icon_twitter_fill_selected_16pt = 2131232549;
  
  /**
   * icon_twitter_fill_selected_16pt is 2131232549 and this is 2131232553, skipping 2131232550 to
   * 2131232552.
   */
  public static final int icon_winestyle = 2131232553;
  
  public static final int icon_winestyle_wrapper = 2131232554;
  
  public static final int iconbadge_priceagent = 2131232555;
  
  /**
   * Skips 2131232556 after iconbadge_priceagent at 2131232555.
   */
  public static final int image_dimmer = 2131232557;
  
  /**
   * The widest gap so far: image_dimmer is 2131232557 and this is 2131232572, so 14 numbers,
   * 2131232558 to 2131232571, have no field here.
   */
  public static final int in_progress_icon = 2131232572;
  
  public static final int input_zip_code_background = 2131232573;
  
  public static final int input_zip_code_ripple = 2131232574;
  
  public static final int input_zip_code_transparent = 2131232575;
  
  public static final int input_zip_code_transparent_circle_background_light = 2131232576;
  
  public static final int input_zip_code_white = 2131232577;
  
  public static final int interactive_button_non_inset_shape = 2131232578;
  
  /**
   * Skips 2131232579; the name is used as it stands.
   */
  public static final int iso_icon = 2131232580;
  
  /**
   * Skips 2131232581 after iso_icon; the name is used as it stands.
   */
  public static final int kb_icon_favicon = 2131232582;
  
  public static final int kb_icon_hero = 2131232583;
  
  public static final int keyword_item_background = 2131232584;
  
  public static final int keyword_item_default = 2131232585;
  
  public static final int keyword_item_pressed = 2131232586;
  
  public static final int knob = 2131232587;
  
  /**
   * The 17 knowledge_ fields run unbroken from 2131232588 to 2131232604.
   */
  public static final int knowledge_background_border = 2131232588;
  
  public static final int knowledge_header_gradient = 2131232589;
  
  public static final int knowledge_home_background = 2131232590;
  
  public static final int knowledge_ic_arrow_down = 2131232591;
  
  public static final int knowledge_ic_arrow_right = 2131232592;
  
  public static final int knowledge_ic_clear = 2131232593;
  
  public static final int knowledge_ic_empty = 2131232594;
  
  public static final int knowledge_ic_error = 2131232595;
  
  public static final int knowledge_ic_folder_open_black_18dp = 2131232596;
  
  public static final int knowledge_ic_home = 2131232597;
  
  public static final int knowledge_ic_minimize = 2131232598;
  
  public static final int knowledge_ic_nav_back = 2131232599;
  
  public static final int knowledge_ic_nav_back_icon = 2131232600;
  
  public static final int knowledge_ic_offline = 2131232601;
  
  public static final int knowledge_ic_search = 2131232602;
  
  public static final int knowledge_search_icon = 2131232603;
  
  public static final int knowledge_search_results_empty = 2131232604;
  
  public static final int label_text_view_icon = 2131232605;
  
  public static final int label_view_icon = 2131232606;
  
  /**
   * label_view_icon is 2131232606 and this is 2131232613, so six numbers, 2131232607 to
   * 2131232612, are held by no field here.
   */
  public static final int latest_available = 2131232613;
  
  public static final int latest_vintage_36 = 2131232614;
  
  public static final int laurel = 2131232615;
  
  public static final int like_foreground = 2131232616;
  
  public static final int like_tab = 2131232617;
  
  public static final int like_tab_selected = 2131232618;
  
  public static final int like_tab_toggle = 2131232619;
  
  public static final int liked_deactivated = 2131232620;
  
  public static final int liked_foreground = 2131232621;
  
  public static final int liked_foreground_selected = 2131232622;
  
  public static final int line = 2131232623;
  
  /**
   * Skips 2131232624 and 2131232625 after line at 2131232623.
   */
  public static final int link_preview_arrow = 2131232626;
  
  /**
   * link_preview_arrow is 2131232626 and this is 2131232632, skipping five numbers, 2131232627 to
   * 2131232631.
   */
  public static final int loading_review = 2131232632;
  
  public static final int loading_shop_alternative = 2131232633;
  
  /**
   * Skips 2131232634 after loading_shop_alternative.
   */
  public static final int logo = 2131232635;
  
  /**
   * logo is 2131232635 and this is 2131232641, skipping 2131232636 to 2131232640; the eight m3_
   * fields then run to 2131232648.
   */
  public static final int m3_appbar_background = 2131232641;
  
  public static final int m3_popupmenu_background_overlay = 2131232642;
  
  public static final int m3_radiobutton_ripple = 2131232643;
  
  public static final int m3_selection_control_ripple = 2131232644;
  
  public static final int m3_tabs_background = 2131232645;
  
  public static final int m3_tabs_line_indicator = 2131232646;
  
  public static final int m3_tabs_rounded_line_indicator = 2131232647;
  
  public static final int m3_tabs_transparent_background = 2131232648;
  
  public static final int magic_36 = 2131232649;
  
  /**
   * Skips 2131232650 after magic_36.
   */
  public static final int market_close_background_dark = 2131232651;
  
  /**
   * Skips 2131232652 after market_close_background_dark.
   */
  public static final int market_ic_close_gray_24dp = 2131232653;
  
  /**
   * Skips 2131232654 after market_ic_close_gray_24dp; the market_ fields here are spaced by two
   * for three steps in a row.
   */
  public static final int market_loading_card = 2131232655;
  
  public static final int market_loading_card_repeat = 2131232656;
  
  public static final int market_loading_top = 2131232657;
  
  /**
   * Skips 2131232658 after market_loading_top.
   */
  public static final int market_section_friends = 2131232659;
  
  /**
   * market_section_friends is 2131232659 and this is 2131232663, skipping 2131232660 to
   * 2131232662; the ten material_ fields then run to 2131232672.
   */
  public static final int material_cursor_drawable = 2131232663;
  
  public static final int material_ic_calendar_black_24dp = 2131232664;
  
  public static final int material_ic_clear_black_24dp = 2131232665;
  
  public static final int material_ic_edit_black_24dp = 2131232666;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232667;
  
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232668;
  
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232669;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232670;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 2131232671;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 2131232672;
  
  public static final int merchant_36 = 2131232673;
  
  /**
   * The nine messenger_ fields run 2131232674 to 2131232682; bubble entries precede button entries
   * by text order.
   */
  public static final int messenger_bubble_large_blue = 2131232674;
  
  public static final int messenger_bubble_large_white = 2131232675;
  
  public static final int messenger_bubble_small_blue = 2131232676;
  
  public static final int messenger_bubble_small_white = 2131232677;
  
  public static final int messenger_button_blue_bg_round = 2131232678;
  
  public static final int messenger_button_blue_bg_selector = 2131232679;
  
  public static final int messenger_button_send_round_shadow = 2131232680;
  
  public static final int messenger_button_white_bg_round = 2131232681;
  
  public static final int messenger_button_white_bg_selector = 2131232682;
  
  public static final int micro_bio_36 = 2131232683;
  
  public static final int mixed_case_banner_background = 2131232684;
  
  public static final int mixed_case_bottom_mask = 2131232685;
  
  /**
   * Skips 2131232686 after mixed_case_bottom_mask.
   */
  public static final int mode_compare = 2131232687;
  
  public static final int mode_compare_down = 2131232688;
  
  public static final int mode_label = 2131232689;
  
  public static final int mode_label_down = 2131232690;
  
  public static final int mode_winelist = 2131232691;
  
  public static final int mode_winelist_down = 2131232692;
  
  /**
   * Skips 2131232693 after mode_winelist_down.
   */
  public static final int more_filters_shape = 2131232694;
  
  public static final int most_user_rated = 2131232695;
  
  public static final int moved_icon = 2131232696;
  
  /**
   * The ten mtrl_ fields run 2131232697 to 2131232706 with no gap.
   */
  public static final int mtrl_dialog_background = 2131232697;
  
  public static final int mtrl_dropdown_arrow = 2131232698;
  
  public static final int mtrl_ic_arrow_drop_down = 2131232699;
  
  public static final int mtrl_ic_arrow_drop_up = 2131232700;
  
  public static final int mtrl_ic_cancel = 2131232701;
  
  public static final int mtrl_ic_error = 2131232702;
  
  public static final int mtrl_navigation_bar_item_background = 2131232703;
  
  public static final int mtrl_popupmenu_background = 2131232704;
  
  public static final int mtrl_popupmenu_background_overlay = 2131232705;
  
  public static final int mtrl_tabs_default_indicator = 2131232706;
  
  /**
   * The 14 multislider_ fields run 2131232707 to 2131232720 without a break.
   */
  public static final int multislider_control_off_mtrl_alpha = 2131232707;
  
  public static final int multislider_control_to_pressed_mtrl_000 = 2131232708;
  
  public static final int multislider_control_to_pressed_mtrl_005 = 2131232709;
  
  public static final int multislider_primary_mtrl_alpha = 2131232710;
  
  public static final int multislider_range_material = 2131232711;
  
  public static final int multislider_thumb_material = 2131232712;
  
  public static final int multislider_thumb_material_anim = 2131232713;
  
  public static final int multislider_thumb_pressed_to_unpressed = 2131232714;
  
  public static final int multislider_thumb_pressed_to_unpressed_animation = 2131232715;
  
  public static final int multislider_thumb_unpressed_to_pressed = 2131232716;
  
  public static final int multislider_thumb_unpressed_to_pressed_animation = 2131232717;
  
  public static final int multislider_tick_mark_material = 2131232718;
  
  public static final int multislider_track_material = 2131232719;
  
  public static final int multislider_track_mtrl_alpha = 2131232720;
  
  /**
   * Skips 2131232721 after multislider_track_mtrl_alpha.
   */
  public static final int navbar_icon_cart = 2131232722;
  
  public static final int navbar_icon_delete = 2131232723;
  
  /**
   * Skips 2131232724 after navbar_icon_delete.
   */
  public static final int navigation_empty_icon = 2131232725;
  
  public static final int negative_36dp = 2131232726;
  
  public static final int negative_response = 2131232727;
  
  /**
   * Skips 2131232728 between negative_response and negative_response_selected.
   */
  public static final int negative_response_selected = 2131232729;
  
  public static final int negative_response_state_list = 2131232730;
  
  public static final int negative_white_36dp = 2131232731;
  
  public static final int neutral_36dp = 2131232732;
  
  /**
   * neutral_36dp is 2131232732 and this is 2131232735, skipping 2131232733 and 2131232734.
   */
  public static final int no_rating_image = 2131232735;
  
  public static final int non_oak_36 = 2131232736;
  
  public static final int non_rating_source_background = 2131232737;
  
  public static final int not_my_grape = 2131232738;
  
  public static final int not_my_price = 2131232739;
  
  public static final int not_my_style = 2131232740;
  
  public static final int not_my_thing = 2131232741;
  
  public static final int not_my_type = 2131232742;
  
  /**
   * The 13 notification_ and notify_ fields run 2131232743 to 2131232755 without a gap.
   */
  public static final int notification_action_background = 2131232743;
  
  public static final int notification_badge = 2131232744;
  
  public static final int notification_bg = 2131232745;
  
  public static final int notification_bg_low = 2131232746;
  
  public static final int notification_bg_low_normal = 2131232747;
  
  public static final int notification_bg_low_pressed = 2131232748;
  
  public static final int notification_bg_normal = 2131232749;
  
  public static final int notification_bg_normal_pressed = 2131232750;
  
  public static final int notification_icon_background = 2131232751;
  
  public static final int notification_template_icon_bg = 2131232752;
  
  public static final int notification_template_icon_low_bg = 2131232753;
  
  public static final int notification_tile_bg = 2131232754;
  
  public static final int notify_panel_notification_icon_bg = 2131232755;
  
  /**
   * The name is used as it stands; it holds 2131232756.
   */
  public static final int nr_icon = 2131232756;
  
  public static final int oaky_36 = 2131232757;
  
  public static final int offers_gradient = 2131232758;
  
  public static final int offers_image_mask = 2131232759;
  
  public static final int oldest_available = 2131232760;
  
  public static final int oldest_vintage_36 = 2131232761;
  
  public static final int on_boarding_camera = 2131232762;
  
  public static final int onhold_icon = 2131232763;
  
  /**
   * The eight order_ fields run 2131232764 to 2131232771 without a break.
   */
  public static final int order_cancelled_36 = 2131232764;
  
  public static final int order_confirmed_36 = 2131232765;
  
  public static final int order_delivered_36 = 2131232766;
  
  public static final int order_inprogress_36 = 2131232767;
  
  public static final int order_moved_36 = 2131232768;
  
  public static final int order_on_hold_36 = 2131232769;
  
  public static final int order_refunded_36 = 2131232770;
  
  public static final int order_shipping_state_36 = 2131232771;
  
  public static final int outline_button_bg_shape = 2131232772;
  
  public static final int outline_button_shape = 2131232773;
  
  public static final int outline_default_bg_button = 2131232774;
  
  public static final int outline_default_button = 2131232775;
  
  /**
   * Skips 2131232776 after outline_default_button.
   */
  public static final int page_detail_header_rating_background = 2131232777;
  
  public static final int particle_badge = 2131232778;
  
  public static final int particle_circle = 2131232779;
  
  public static final int particle_ribbon = 2131232780;
  
  public static final int payment_creditcards = 2131232781;
  
  /**
   * Skips 2131232782 after payment_creditcards.
   */
  public static final int pepper_36 = 2131232783;
  
  /**
   * Skips 2131232784 and 2131232785 after pepper_36.
   */
  public static final int phone_24 = 2131232786;
  
  /**
   * Skips three numbers, 2131232787 to 2131232789, after phone_24.
   */
  public static final int places_autocomplete_toolbar_shadow = 2131232790;
  
  /**
   * Skips 2131232791 and 2131232792 after places_autocomplete_toolbar_shadow.
   */
  public static final int places_powered_by_google_dark = 2131232793;
  
  public static final int places_powered_by_google_light = 2131232794;
  
  public static final int plums_36 = 2131232795;
  
  /**
   * Skips 2131232796 and 2131232797 after plums_36.
   */
  public static final int popular_36 = 2131232798;
  
  public static final int popular_search_background = 2131232799;
  
  public static final int popup = 2131232800;
  
  /**
   * The five popup_flash_ fields run 2131232801 to 2131232805.
   */
  public static final int popup_flash_auto = 2131232801;
  
  public static final int popup_flash_off = 2131232802;
  
  public static final int popup_flash_on = 2131232803;
  
  public static final int popup_flash_red_eye = 2131232804;
  
  public static final int popup_flash_torch = 2131232805;
  
  public static final int positive_36dp = 2131232806;
  
  /**
   * Skips 2131232807 after positive_36dp.
   */
  public static final int positive_response_20dp = 2131232808;
  
  public static final int positive_response_selected = 2131232809;
  
  /**
   * Skips 2131232810 after positive_response_selected.
   */
  public static final int positive_white_36dp = 2131232811;
  
  public static final int post_user_story_background = 2131232812;
  
  /**
   * post_user_story_background is 2131232812 and this is 2131232816, skipping 2131232813 to
   * 2131232815.
   */
  public static final int preference_list_divider_material = 2131232816;
  
  public static final int price_agent_36 = 2131232817;
  
  /**
   * Skips 2131232818 after price_agent_36.
   */
  public static final int price_agent_badge = 2131232819;
  
  public static final int price_agent_band_background = 2131232820;
  
  public static final int price_agent_svg = 2131232821;
  
  public static final int price_qpr = 2131232822;
  
  public static final int price_tag_fill_24 = 2131232823;
  
  public static final int primary_keyword_mention = 2131232824;
  
  /**
   * Skips 2131232825 after primary_keyword_mention; the 14 profile_onboarding_ fields then run to
   * 2131232839.
   */
  public static final int profile_onboarding_compare = 2131232826;
  
  /**
   * profile_onboarding_curve_n holds 2131232826 + n for n from 1 to 5, for example curve_3 =
   * 2131232829; this follows from the current list only.
   */
  public static final int profile_onboarding_curve_1 = 2131232827;
  
  public static final int profile_onboarding_curve_2 = 2131232828;
  
  public static final int profile_onboarding_curve_3 = 2131232829;
  
  public static final int profile_onboarding_curve_4 = 2131232830;
  
  public static final int profile_onboarding_curve_5 = 2131232831;
  
  public static final int profile_onboarding_follow = 2131232832;
  
  public static final int profile_onboarding_prefs = 2131232833;
  
  public static final int profile_onboarding_profile = 2131232834;
  
  public static final int profile_onboarding_rate = 2131232835;
  
  public static final int profile_onboarding_scan = 2131232836;
  
  public static final int profile_onboarding_search = 2131232837;
  
  public static final int profile_onboarding_winelist = 2131232838;
  
  public static final int profile_onboarding_wishlist = 2131232839;
  
  public static final int progress_indeterminate_horizontal_material = 2131232840;
  
  public static final int qty_icon_dropdown = 2131232841;
  
  public static final int quantity_picker_background = 2131232842;
  
  public static final int quantum_ic_arrow_back_grey600_24 = 2131232843;
  
  public static final int quantum_ic_clear_grey600_24 = 2131232844;
  
  public static final int quantum_ic_cloud_off_vd_theme_24 = 2131232845;
  
  public static final int quantum_ic_search_grey600_24 = 2131232846;
  
  /**
   * Skips 2131232847 and 2131232848 after quantum_ic_search_grey600_24.
   */
  public static final int quickcompare_item_placeholder = 2131232849;
  
  public static final int quickcompare_item_placeholder_dark_overlay = 2131232850;
  
  /**
   * Skips 2131232851 and 2131232852 after the placeholder dark overlay.
   */
  public static final int quotation_mark = 2131232853;
  
  public static final int rank_badge_color_gradient = 2131232854;
  
  public static final int rank_badge_fill = 2131232855;
  
  public static final int rank_badge_mask = 2131232856;
  
  public static final int rank_badge_overlay = 2131232857;
  
  public static final int rank_bar_overlay = 2131232858;
  
  public static final int rank_color_gradient_vertical = 2131232859;
  
  public static final int ranks_color_gradient_compressed = 2131232860;
  
  public static final int raspberries_36 = 2131232861;
  
  public static final int rate_button = 2131232862;
  
  public static final int rate_button_shape = 2131232863;
  
  public static final int rating_dial = 2131232864;
  
  public static final int rating_popup = 2131232865;
  
  public static final int rating_stars_background = 2131232866;
  
  public static final int ratings_bar_bg = 2131232867;
  
  public static final int ratings_bar_fill = 2131232868;
  
  public static final int raw_icon = 2131232869;
  
  public static final int raw_off_icon = 2131232870;
  
  public static final int raw_only_icon = 2131232871;
  
  /**
   * Skips 2131232872 after raw_only_icon; the name is kept exactly as written.
   */
  public static final int recommendatoin_user_ratingstars = 2131232873;
  
  public static final int red = 2131232874;
  
  public static final int red_berries_36 = 2131232875;
  
  /**
   * Skips 2131232876 after red_berries_36.
   */
  public static final int red_bubbles_placeholder = 2131232877;
  
  public static final int refer_a_friend = 2131232878;
  
  public static final int refunded_icon = 2131232879;
  
  /**
   * refunded_icon is 2131232879 and this is 2131232882, skipping 2131232880 and 2131232881.
   */
  public static final int related_style_average_rating_star = 2131232882;
  
  public static final int review_background = 2131232883;
  
  public static final int review_chip_close_selector = 2131232884;
  
  public static final int review_comment = 2131232885;
  
  public static final int review_container = 2131232886;
  
  public static final int review_like_active = 2131232887;
  
  public static final int review_like_checkbox = 2131232888;
  
  public static final int review_like_inactive = 2131232889;
  
  public static final int review_tab_selector = 2131232890;
  
  public static final int reviews_like_button = 2131232891;
  
  public static final int reviews_like_button_normal = 2131232892;
  
  public static final int reviews_like_button_pressed = 2131232893;
  
  public static final int ribbon = 2131232894;
  
  /**
   * ribbon is 2131232894 and this is 2131232902, so seven numbers, 2131232895 to 2131232901, have
   * no field here.
   */
  public static final int rounded_button_shape = 2131232902;
  
  public static final int rounded_cancel_shape = 2131232903;
  
  public static final int rounded_glass_backdrop_background = 2131232904;
  
  public static final int rounded_gray_background = 2131232905;
  
  public static final int rounded_top_14dp_glass_bright_background = 2131232906;
  
  public static final int rounded_top_14dp_transparent_background = 2131232907;
  
  public static final int rounded_white_background_search = 2131232908;
  
  public static final int rounded_white_background_search_grey = 2131232909;
  
  public static final int rounded_white_background_search_selector = 2131232910;
  
  public static final int rounded_white_background_smoke_border = 2131232911;
  
  public static final int rounded_white_background_smoke_border_disabled = 2131232912;
  
  public static final int rounded_white_background_smoke_border_error = 2131232913;
  
  public static final int rounded_white_background_smoke_border_focussed = 2131232914;
  
  public static final int ruby_bold_background = 2131232915;
  
  public static final int ruby_bold_circle_indicator_shape = 2131232916;
  
  /**
   * Skips 2131232917 after ruby_bold_circle_indicator_shape.
   */
  public static final int ruby_input = 2131232918;
  
  public static final int ruby_input_error = 2131232919;
  
  public static final int ruby_input_error_shape = 2131232920;
  
  public static final int ruby_input_shape = 2131232921;
  
  /**
   * The 16 salesforce_ fields run 2131232922 to 2131232937 without a gap.
   */
  public static final int salesforce_agent_avatar = 2131232922;
  
  public static final int salesforce_button = 2131232923;
  
  public static final int salesforce_button_solid = 2131232924;
  
  public static final int salesforce_chat_service_icon = 2131232925;
  
  public static final int salesforce_horizontal_rule = 2131232926;
  
  public static final int salesforce_ic_camera = 2131232927;
  
  public static final int salesforce_ic_message_send = 2131232928;
  
  public static final int salesforce_ic_minimize = 2131232929;
  
  public static final int salesforce_ic_warning = 2131232930;
  
  public static final int salesforce_loading_ball = 2131232931;
  
  public static final int salesforce_message_bubble_overlay = 2131232932;
  
  public static final int salesforce_message_bubble_received = 2131232933;
  
  public static final int salesforce_message_bubble_received_speech_arrow = 2131232934;
  
  public static final int salesforce_message_bubble_sent = 2131232935;
  
  public static final int salesforce_minimized_view = 2131232936;
  
  public static final int salesforce_minimized_view_toolbar = 2131232937;
  
  public static final int same_as_delivery_address_background = 2131232938;
  
  public static final int scan_36 = 2131232939;
  
  public static final int scan_guide_frame = 2131232940;
  
  public static final int scan_your_credit_card_background = 2131232941;
  
  public static final int scrubber_control_on_mtrl_alpha = 2131232942;
  
  public static final int scrubber_control_on_pressed_mtrl_alpha = 2131232943;
  
  /**
   * Skips 2131232944 after scrubber_control_on_pressed_mtrl_alpha.
   */
  public static final int search_filter_item_background = 2131232945;
  
  public static final int search_filter_item_selected_background = 2131232946;
  
  public static final int search_filter_item_state_default = 2131232947;
  
  public static final int search_filter_item_state_pressed = 2131232948;
  
  /**
   * Skips 2131232949 after search_filter_item_state_pressed.
   */
  public static final int search_ic_arrow_back_black_24dp = 2131232950;
  
  public static final int search_ic_clear_black_24dp = 2131232951;
  
  public static final int search_ic_history_black_24dp = 2131232952;
  
  public static final int search_ic_mic_black_24dp = 2131232953;
  
  public static final int search_ic_search_black_24dp = 2131232954;
  
  public static final int search_my_wines_button = 2131232955;
  
  public static final int search_my_wines_button_shape = 2131232956;
  
  /**
   * search_my_wines_button_shape is 2131232956 and this is 2131232959, skipping 2131232957 and
   * 2131232958.
   */
  public static final int segment_tab = 2131232959;
  
  /**
   * Skips 2131232960 after segment_tab.
   */
  public static final int selected_circle_indicator_shape = 2131232961;
  
  /**
   * Skips 2131232962 after selected_circle_indicator_shape.
   */
  public static final int settings = 2131232963;
  
  public static final int share = 2131232964;
  
  public static final int shimmer_effect = 2131232965;
  
  public static final int shimmer_effect_simple = 2131232966;
  
  public static final int ship_to_ripple = 2131232967;
  
  public static final int ship_to_transparent = 2131232968;
  
  public static final int ship_to_transparent_circle_background_light = 2131232969;
  
  public static final int ship_to_white = 2131232970;
  
  /**
   * ship_to_white is 2131232970 and this is 2131232973, skipping 2131232971 and 2131232972.
   */
  public static final int shipping_state_icon = 2131232973;
  
  public static final int shops_linked = 2131232974;
  
  public static final int shops_selling_small = 2131232975;
  
  public static final int shortcut_gallery = 2131232976;
  
  public static final int shortcut_ic_face_white_48dp = 2131232977;
  
  public static final int shortcut_ic_photo_camera_white_48dp = 2131232978;
  
  public static final int shortcut_ic_videocam_white_48dp = 2131232979;
  
  public static final int shortcut_settings = 2131232980;
  
  /**
   * shortcut_settings is 2131232980 and this is 2131232985, skipping four numbers, 2131232981 to
   * 2131232984.
   */
  public static final int smoke_bright_14_background = 2131232985;
  
  public static final int smoke_bright_backdrop_divider = 2131232986;
  
  public static final int smoke_bright_outline_glass_bright_circle = 2131232987;
  
  public static final int smoke_input = 2131232988;
  
  public static final int smoke_input_error = 2131232989;
  
  public static final int smoke_input_error_shape = 2131232990;
  
  public static final int smoke_input_shape = 2131232991;
  
  public static final int social_comment_36 = 2131232992;
  
  public static final int social_featured_user_36 = 2131232993;
  
  public static final int social_friend_36 = 2131232994;
  
  /**
   * The twelve social_pill_ fields run 2131232995 to 2131233006; filter_item entries sort before
   * item entries, so the filter variants for all three services come first.
   */
  public static final int social_pill_filter_item_facebook_selected_background = 2131232995;
  
  public static final int social_pill_filter_item_google_selected_background = 2131232996;
  
  public static final int social_pill_filter_item_twitter_selected_background = 2131232997;
  
  public static final int social_pill_item_facebook_background = 2131232998;
  
  public static final int social_pill_item_facebook_state_default = 2131232999;
  
  public static final int social_pill_item_facebook_state_pressed = 2131233000;
  
  public static final int social_pill_item_google_background = 2131233001;
  
  public static final int social_pill_item_google_state_default = 2131233002;
  
  public static final int social_pill_item_google_state_pressed = 2131233003;
  
  public static final int social_pill_item_twitter_background = 2131233004;
  
  public static final int social_pill_item_twitter_state_default = 2131233005;
  
  public static final int social_pill_item_twitter_state_pressed = 2131233006;
  
  public static final int social_rating_36 = 2131233007;
  
  /**
   * Skips 2131233008 after social_rating_36.
   */
  public static final int spices_36 = 2131233009;
  
  /**
   * Skips 2131233010 and 2131233011 after spices_36.
   */
  public static final int star_avg_empty = 2131233012;
  
  public static final int star_avg_full = 2131233013;
  
  /**
   * star_avg_full is 2131233013 and this is 2131233019, skipping five numbers, 2131233014 to
   * 2131233018.
   */
  public static final int star_empty = 2131233019;
  
  public static final int star_fill_grey = 2131233020;
  
  public static final int star_fill_yellow = 2131233021;
  
  public static final int star_full = 2131233022;
  
  public static final int star_half = 2131233023;
  
  public static final int star_inline_empty = 2131233024;
  
  public static final int star_inline_full = 2131233025;
  
  public static final int star_inline_half = 2131233026;
  
  public static final int star_knob = 2131233027;
  
  public static final int star_mask = 2131233028;
  
  public static final int star_mask_grey = 2131233029;
  
  /**
   * Skips 2131233030 after star_mask_grey.
   */
  public static final int star_small_full = 2131233031;
  
  public static final int star_small_half = 2131233032;
  
  /**
   * Skips 2131233033 after star_small_half.
   */
  public static final int strawberries_36 = 2131233034;
  
  /**
   * The 123 stripe_ fields run from 2131233035 to 2131233157 without a gap, since 2131233157 −
   * 2131233035 + 1 = 123.
   */
  public static final int stripe_3ds2_ic_amex = 2131233035;
  
  public static final int stripe_3ds2_ic_arrow = 2131233036;
  
  public static final int stripe_3ds2_ic_cartesbancaires = 2131233037;
  
  public static final int stripe_3ds2_ic_discover = 2131233038;
  
  public static final int stripe_3ds2_ic_indicator = 2131233039;
  
  public static final int stripe_3ds2_ic_mastercard = 2131233040;
  
  public static final int stripe_3ds2_ic_unionpay = 2131233041;
  
  public static final int stripe_3ds2_ic_unknown = 2131233042;
  
  public static final int stripe_3ds2_ic_visa = 2131233043;
  
  public static final int stripe_card_form_view_text_input_layout_background = 2131233044;
  
  public static final int stripe_card_progress_background = 2131233045;
  
  public static final int stripe_google_pay_mark = 2131233046;
  
  public static final int stripe_googlepay_button_content_dark = 2131233047;
  
  public static final int stripe_googlepay_button_content_light = 2131233048;
  
  public static final int stripe_googlepay_button_no_shadow_background_dark = 2131233049;
  
  public static final int stripe_googlepay_button_no_shadow_background_image_dark = 2131233050;
  
  public static final int stripe_googlepay_button_no_shadow_background_image_focused_dark = 2131233051;
  
  public static final int stripe_googlepay_button_no_shadow_background_image_focused_light = 2131233052;
  
  public static final int stripe_googlepay_button_no_shadow_background_image_light = 2131233053;
  
  public static final int stripe_googlepay_button_no_shadow_background_image_pressed_dark = 2131233054;
  
  public static final int stripe_googlepay_button_no_shadow_background_image_pressed_light = 2131233055;
  
  public static final int stripe_googlepay_button_no_shadow_background_light = 2131233056;
  
  public static final int stripe_googlepay_button_overlay = 2131233057;
  
  public static final int stripe_ic_add_black_32dp = 2131233058;
  
  public static final int stripe_ic_affirm_logo = 2131233059;
  
  public static final int stripe_ic_afterpay_logo = 2131233060;
  
  public static final int stripe_ic_amex = 2131233061;
  
  public static final int stripe_ic_amex_template_32 = 2131233062;
  
  /**
   * The 35 stripe_ic_bank_ fields hold 2131233063 to 2131233097 in a row; the bank suffixes are
   * used as written.
   */
  public static final int stripe_ic_bank = 2131233063;
  
  public static final int stripe_ic_bank_affin = 2131233064;
  
  public static final int stripe_ic_bank_alliance = 2131233065;
  
  public static final int stripe_ic_bank_ambank = 2131233066;
  
  public static final int stripe_ic_bank_becs = 2131233067;
  
  public static final int stripe_ic_bank_boa = 2131233068;
  
  public static final int stripe_ic_bank_bsn = 2131233069;
  
  public static final int stripe_ic_bank_capitalone = 2131233070;
  
  public static final int stripe_ic_bank_cimb = 2131233071;
  
  public static final int stripe_ic_bank_citi = 2131233072;
  
  public static final int stripe_ic_bank_compass = 2131233073;
  
  public static final int stripe_ic_bank_error = 2131233074;
  
  public static final int stripe_ic_bank_generic = 2131233075;
  
  public static final int stripe_ic_bank_hong_leong = 2131233076;
  
  public static final int stripe_ic_bank_hsbc = 2131233077;
  
  public static final int stripe_ic_bank_islam = 2131233078;
  
  public static final int stripe_ic_bank_kfh = 2131233079;
  
  public static final int stripe_ic_bank_maybank = 2131233080;
  
  public static final int stripe_ic_bank_morganchase = 2131233081;
  
  public static final int stripe_ic_bank_muamalat = 2131233082;
  
  public static final int stripe_ic_bank_nfcu = 2131233083;
  
  public static final int stripe_ic_bank_ocbc = 2131233084;
  
  public static final int stripe_ic_bank_pnc = 2131233085;
  
  public static final int stripe_ic_bank_public = 2131233086;
  
  public static final int stripe_ic_bank_raykat = 2131233087;
  
  public static final int stripe_ic_bank_rhb = 2131233088;
  
  public static final int stripe_ic_bank_standard_chartered = 2131233089;
  
  public static final int stripe_ic_bank_stripe = 2131233090;
  
  public static final int stripe_ic_bank_suntrust = 2131233091;
  
  public static final int stripe_ic_bank_svb = 2131233092;
  
  public static final int stripe_ic_bank_td = 2131233093;
  
  public static final int stripe_ic_bank_uob = 2131233094;
  
  public static final int stripe_ic_bank_usaa = 2131233095;
  
  public static final int stripe_ic_bank_usbank = 2131233096;
  
  public static final int stripe_ic_bank_wellsfargo = 2131233097;
  
  public static final int stripe_ic_checkmark = 2131233098;
  
  public static final int stripe_ic_checkmark_tinted = 2131233099;
  
  public static final int stripe_ic_clear = 2131233100;
  
  public static final int stripe_ic_clearpay_logo = 2131233101;
  
  public static final int stripe_ic_cvc = 2131233102;
  
  public static final int stripe_ic_cvc_amex = 2131233103;
  
  public static final int stripe_ic_delete_symbol = 2131233104;
  
  public static final int stripe_ic_diners = 2131233105;
  
  public static final int stripe_ic_diners_template_32 = 2131233106;
  
  public static final int stripe_ic_discover = 2131233107;
  
  public static final int stripe_ic_discover_template_32 = 2131233108;
  
  public static final int stripe_ic_error = 2131233109;
  
  public static final int stripe_ic_error_amex = 2131233110;
  
  public static final int stripe_ic_jcb = 2131233111;
  
  public static final int stripe_ic_jcb_template_32 = 2131233112;
  
  public static final int stripe_ic_lock = 2131233113;
  
  public static final int stripe_ic_mastercard = 2131233114;
  
  public static final int stripe_ic_mastercard_template_32 = 2131233115;
  
  public static final int stripe_ic_paymentsheet_add_dark = 2131233116;
  
  public static final int stripe_ic_paymentsheet_add_light = 2131233117;
  
  public static final int stripe_ic_paymentsheet_back_disabled = 2131233118;
  
  public static final int stripe_ic_paymentsheet_back_enabled = 2131233119;
  
  public static final int stripe_ic_paymentsheet_card_amex = 2131233120;
  
  public static final int stripe_ic_paymentsheet_card_dinersclub = 2131233121;
  
  public static final int stripe_ic_paymentsheet_card_discover = 2131233122;
  
  public static final int stripe_ic_paymentsheet_card_jcb = 2131233123;
  
  public static final int stripe_ic_paymentsheet_card_mastercard = 2131233124;
  
  public static final int stripe_ic_paymentsheet_card_unionpay = 2131233125;
  
  public static final int stripe_ic_paymentsheet_card_unknown = 2131233126;
  
  public static final int stripe_ic_paymentsheet_card_visa = 2131233127;
  
  public static final int stripe_ic_paymentsheet_close_disabled = 2131233128;
  
  public static final int stripe_ic_paymentsheet_close_enabled = 2131233129;
  
  public static final int stripe_ic_paymentsheet_ctil_chevron = 2131233130;
  
  public static final int stripe_ic_paymentsheet_ctil_chevron_down = 2131233131;
  
  public static final int stripe_ic_paymentsheet_ctil_chevron_up = 2131233132;
  
  public static final int stripe_ic_paymentsheet_link = 2131233133;
  
  /**
   * The twelve stripe_ic_paymentsheet_pm_ fields run 2131233134 to 2131233145; p24 sorts after
   * klarna and before paypal because "2" precedes "a".
   */
  public static final int stripe_ic_paymentsheet_pm_affirm = 2131233134;
  
  public static final int stripe_ic_paymentsheet_pm_afterpay_clearpay = 2131233135;
  
  public static final int stripe_ic_paymentsheet_pm_bancontact = 2131233136;
  
  public static final int stripe_ic_paymentsheet_pm_bank = 2131233137;
  
  public static final int stripe_ic_paymentsheet_pm_card = 2131233138;
  
  public static final int stripe_ic_paymentsheet_pm_eps = 2131233139;
  
  public static final int stripe_ic_paymentsheet_pm_giropay = 2131233140;
  
  public static final int stripe_ic_paymentsheet_pm_ideal = 2131233141;
  
  public static final int stripe_ic_paymentsheet_pm_klarna = 2131233142;
  
  public static final int stripe_ic_paymentsheet_pm_p24 = 2131233143;
  
  public static final int stripe_ic_paymentsheet_pm_paypal = 2131233144;
  
  public static final int stripe_ic_paymentsheet_pm_sepa_debit = 2131233145;
  
  public static final int stripe_ic_paymentsheet_primary_button_checkmark = 2131233146;
  
  public static final int stripe_ic_trash = 2131233147;
  
  public static final int stripe_ic_unionpay = 2131233148;
  
  public static final int stripe_ic_unionpay_template_32 = 2131233149;
  
  public static final int stripe_ic_unknown = 2131233150;
  
  public static final int stripe_ic_visa = 2131233151;
  
  public static final int stripe_ic_visa_template_32 = 2131233152;
  
  public static final int stripe_link_mark = 2131233153;
  
  public static final int stripe_paymentsheet_testmode_background = 2131233154;
  
  public static final int stripe_paymentsheet_toolbar_back = 2131233155;
  
  public static final int stripe_paymentsheet_toolbar_close = 2131233156;
  
  public static final int stripe_simple_button_background = 2131233157;
  
  /**
   * Sits at 2131233158, directly after the last stripe_ field at 2131233157.
   */
  public static final int structure_dimension_progress = 2131233158;
  
  public static final int structure_dimension_thumb = 2131233159;
  
  public static final int style_section_header = 2131233160;
  
  /**
   * style_section_header is 2131233160 and this is 2131233163, skipping 2131233161 and 2131233162.
   */
  public static final int subscribe_button = 2131233163;
  
  public static final int subscribe_button_shape = 2131233164;
  
  public static final int subscribe_with_googlepay_button_content = 2131233165;
  
  /**
   * subscribe_with_googlepay_button_content is 2131233165 and this is 2131233171, skipping five
   * numbers, 2131233166 to 2131233170.
   */
  public static final int supercard_review_background = 2131233171;
  
  public static final int switch_camera = 2131233172;
  
  /**
   * switch_camera is 2131233172 and this is 2131233183, so ten numbers, 2131233173 to 2131233182,
   * are held by no field in this class.
   */
  public static final int tab_achievements_toggle = 2131233183;
  
  /**
   * Skips 2131233184 and 2131233185 after tab_achievements_toggle.
   */
  public static final int tab_bottom_line = 2131233186;
  
  public static final int tab_circle = 2131233187;
  
  public static final int tab_circle_selected = 2131233188;
  
  public static final int tab_compare = 2131233189;
  
  public static final int tab_disliked_toggle = 2131233190;
  
  /**
   * tab_disliked_toggle is 2131233190 and this is 2131233195, skipping 2131233191 to 2131233194.
   */
  public static final int tab_icon_friends = 2131233195;
  
  public static final int tab_icon_friends_24dp = 2131233196;
  
  public static final int tab_icon_friends_active = 2131233197;
  
  public static final int tab_icon_friends_active_24dp = 2131233198;
  
  public static final int tab_icon_friends_inactive_24dp = 2131233199;
  
  /**
   * Skips 2131233200 and 2131233201 after tab_icon_friends_inactive_24dp.
   */
  public static final int tab_label = 2131233202;
  
  public static final int tab_layout_divider = 2131233203;
  
  public static final int tab_liked_toggle = 2131233204;
  
  /**
   * Skips 2131233205 after tab_liked_toggle.
   */
  public static final int tab_search_text = 2131233206;
  
  public static final int tab_tried_toggle = 2131233207;
  
  public static final int tab_winelist = 2131233208;
  
  public static final int tab_winetype_text = 2131233209;
  
  /**
   * The twelve tabbar_ fields run 2131233210 to 2131233221; each button has a plain, disabled and
   * state field in that order where all three exist.
   */
  public static final int tabbar_btn_cancel = 2131233210;
  
  public static final int tabbar_btn_cancel_disabled = 2131233211;
  
  public static final int tabbar_btn_continue = 2131233212;
  
  public static final int tabbar_btn_continue_disabled = 2131233213;
  
  public static final int tabbar_btn_continue_state = 2131233214;
  
  public static final int tabbar_btn_gallery = 2131233215;
  
  public static final int tabbar_btn_gallery_disabled = 2131233216;
  
  public static final int tabbar_btn_gallery_state = 2131233217;
  
  public static final int tabbar_btn_retake = 2131233218;
  
  public static final int tabbar_btn_retake_disabled = 2131233219;
  
  public static final int tabbar_btn_retake_state = 2131233220;
  
  public static final int tabbar_cancel_button = 2131233221;
  
  /**
   * The take_ fields from here through take_video_selector hold 2131233222 to 2131233233, twelve
   * fields over twelve numbers.
   */
  public static final int take_photo = 2131233222;
  
  public static final int take_photo_pref = 2131233223;
  
  public static final int take_photo_pressed = 2131233224;
  
  public static final int take_photo_selector = 2131233225;
  
  public static final int take_photo_when_video_recording = 2131233226;
  
  public static final int take_quiz_button = 2131233227;
  
  public static final int take_quiz_button_shape = 2131233228;
  
  public static final int take_video = 2131233229;
  
  public static final int take_video_pref = 2131233230;
  
  public static final int take_video_pressed = 2131233231;
  
  public static final int take_video_recording = 2131233232;
  
  public static final int take_video_selector = 2131233233;
  
  /**
   * take_video_selector is 2131233233 and this is 2131233237, skipping 2131233234 to 2131233236.
   */
  public static final int temperature_control_background = 2131233237;
  
  public static final int test_custom_background = 2131233238;
  
  public static final int test_level_drawable = 2131233239;
  
  public static final int text_input_layout_selector = 2131233240;
  
  public static final int text_view_icon = 2131233241;
  
  public static final int thumb_retry = 2131233242;
  
  public static final int thumbnail_placeholder = 2131233243;
  
  public static final int thumbnail_placeholder_square = 2131233244;
  
  public static final int thumbs_up = 2131233245;
  
  public static final int thumbs_up_black = 2131233246;
  
  public static final int thumbs_up_selector = 2131233247;
  
  public static final int timer_icon = 2131233248;
  
  /**
   * Skips 2131233249 and 2131233250 after timer_icon.
   */
  public static final int toning = 2131233251;
  
  public static final int toning_smoke = 2131233252;
  
  public static final int toning_square = 2131233253;
  
  public static final int toning_top_dark_to_light = 2131233254;
  
  public static final int toning_top_rounded = 2131233255;
  
  public static final int tooltip = 2131233256;
  
  public static final int tooltip_frame_dark = 2131233257;
  
  public static final int tooltip_frame_light = 2131233258;
  
  public static final int top_corners_white = 2131233259;
  
  public static final int top_listed = 2131233260;
  
  public static final int top_ranked = 2131233261;
  
  public static final int top_selling_36 = 2131233262;
  
  /**
   * Skips 2131233263 after top_selling_36.
   */
  public static final int top_winery_36 = 2131233264;
  
  public static final int toplist_36 = 2131233265;
  
  public static final int torch = 2131233266;
  
  /**
   * Skips 2131233267 after torch.
   */
  public static final int transparent_background = 2131233268;
  
  public static final int transparent_circle_background = 2131233269;
  
  public static final int transparent_circle_background_light = 2131233270;
  
  public static final int transparent_rounded_background = 2131233271;
  
  public static final int transparent_rounded_background_14dp = 2131233272;
  
  public static final int transparent_white_gradient = 2131233273;
  
  public static final int trash = 2131233274;
  
  public static final int tree_fruit_36 = 2131233275;
  
  /**
   * tree_fruit_36 is 2131233275 and this is 2131233281, skipping five numbers, 2131233276 to
   * 2131233280.
   */
  public static final int triangle_down_white = 2131233281;
  
  public static final int tried_deactivated = 2131233282;
  
  public static final int tried_foreground = 2131233283;
  
  public static final int tried_foreground_selected = 2131233284;
  
  public static final int tried_tab = 2131233285;
  
  public static final int tried_tab_selected = 2131233286;
  
  public static final int tried_tab_toggle = 2131233287;
  
  /**
   * Skips 2131233288 after tried_tab_toggle.
   */
  public static final int tropical_36 = 2131233289;
  
  public static final int truck_grey = 2131233290;
  
  public static final int true_white_circle_background = 2131233291;
  
  public static final int true_white_circle_background_non_ripple = 2131233292;
  
  public static final int try_new_style_36 = 2131233293;
  
  /**
   * The largest gap in the class: try_new_style_36 is 2131233293 and this is 2131233367, so 73
   * numbers, 2131233294 to 2131233366, are held by no field here; the name is used as it stands.
   */
  public static final int tw__ic_logo_white = 2131233367;
  
  /**
   * Another wide jump from 2131233367 to 2131233399 leaves 31 numbers, 2131233368 to 2131233398,
   * without a field here.
   */
  public static final int tweak_override_button_set = 2131233399;
  
  public static final int tweet_button = 2131233400;
  
  public static final int tweet_button_shape = 2131233401;
  
  /**
   * The 19 ucrop_ fields run 2131233402 to 2131233420 without a gap; each selected icon precedes
   * its _unselected twin because the shorter name sorts first.
   */
  public static final int ucrop_crop = 2131233402;
  
  public static final int ucrop_ic_angle = 2131233403;
  
  public static final int ucrop_ic_crop = 2131233404;
  
  public static final int ucrop_ic_crop_unselected = 2131233405;
  
  public static final int ucrop_ic_cross = 2131233406;
  
  public static final int ucrop_ic_done = 2131233407;
  
  public static final int ucrop_ic_next = 2131233408;
  
  public static final int ucrop_ic_reset = 2131233409;
  
  public static final int ucrop_ic_rotate = 2131233410;
  
  public static final int ucrop_ic_rotate_unselected = 2131233411;
  
  public static final int ucrop_ic_scale = 2131233412;
  
  public static final int ucrop_ic_scale_unselected = 2131233413;
  
  public static final int ucrop_rotate = 2131233414;
  
  public static final int ucrop_scale = 2131233415;
  
  public static final int ucrop_shadow_upside = 2131233416;
  
  public static final int ucrop_vector_ic_crop = 2131233417;
  
  public static final int ucrop_vector_loader = 2131233418;
  
  public static final int ucrop_vector_loader_animated = 2131233419;
  
  public static final int ucrop_wrapper_controls_shape = 2131233420;
  
  /**
   * Skips 2131233421 after ucrop_wrapper_controls_shape.
   */
  public static final int user_placeholder_round = 2131233422;
  
  public static final int user_placeholder_round_32 = 2131233423;
  
  public static final int userrated_groupwines_ratingbar = 2131233424;
  
  /**
   * userrated_groupwines_ratingbar is 2131233424 and this is 2131233433, so eight numbers,
   * 2131233425 to 2131233432, are held by no field here.
   */
  public static final int vanilla_36 = 2131233433;
  
  public static final int vc_card_shopping_card_bg = 2131233434;
  
  /**
   * Skips 2131233435 after vc_card_shopping_card_bg.
   */
  public static final int vc_img_checkout = 2131233436;
  
  public static final int vc_img_checkout_android = 2131233437;
  
  public static final int vc_img_prices = 2131233438;
  
  public static final int vc_img_selection = 2131233439;
  
  public static final int vector_drawable_progress_indeterminate_horizontal = 2131233440;
  
  public static final int vegetal_36 = 2131233441;
  
  public static final int vertical = 2131233442;
  
  public static final int vintage_comparison_tab_text = 2131233443;
  
  /**
   * Placed by value, not by name: "soltator" sorts before "vintage", yet this field follows
   * vintage_comparison_tab_text because its value, 2131233446, is three above 2131233443;
   * 2131233444 and 2131233445 belong to no field here.
   */
  public static final int soltator_logo = 2131233446;
  
  /**
   * The nine soltator_ fields run 2131233446 to 2131233454 without a gap, and the vpi__ fields
   * continue straight on at 2131233455.
   */
  public static final int soltator_logo_in_circle = 2131233447;
  
  public static final int soltator_logo_red = 2131233448;
  
  public static final int soltator_logo_red_18dp = 2131233449;
  
  public static final int soltator_logo_red_32dp = 2131233450;
  
  public static final int soltator_logo_smoke_backdrop = 2131233451;
  
  public static final int soltator_offer = 2131233452;
  
  public static final int soltator_special_offer_background = 2131233453;
  
  public static final int soltator_wine_club_background = 2131233454;
  
  /**
   * The seven vpi__ fields hold 2131233455 to 2131233461; the prefix is used as it stands.
   */
  public static final int vpi__tab_indicator = 2131233455;
  
  public static final int vpi__tab_selected_focused_holo = 2131233456;
  
  public static final int vpi__tab_selected_holo = 2131233457;
  
  public static final int vpi__tab_selected_pressed_holo = 2131233458;
  
  public static final int vpi__tab_unselected_focused_holo = 2131233459;
  
  public static final int vpi__tab_unselected_holo = 2131233460;
  
  public static final int vpi__tab_unselected_pressed_holo = 2131233461;
  
  /**
   * vpi__tab_unselected_pressed_holo is 2131233461 and this is 2131233469, skipping seven numbers,
   * 2131233462 to 2131233468.
   */
  public static final int wa_adventure_36 = 2131233469;
  
  public static final int wa_locked_36 = 2131233470;
  
  public static final int wa_unlocked_36 = 2131233471;
  
  public static final int welcome_bg = 2131233472;
  
  public static final int white = 2131233473;
  
  public static final int white_background = 2131233474;
  
  /**
   * Skips 2131233475 after white_background at 2131233474.
   */
  public static final int white_balance_locked = 2131233476;
  
  public static final int white_balance_unlocked = 2131233477;
  
  public static final int white_button = 2131233478;
  
  public static final int white_button_shape = 2131233479;
  
  public static final int white_circle_background = 2131233480;
  
  public static final int white_circle_background_with_border = 2131233481;
  
  public static final int white_circle_background_with_border_glass_backdrop_highlight = 2131233482;
  
  public static final int white_circle_with_outline_shape = 2131233483;
  
  public static final int white_circle_with_tight_outline_shape = 2131233484;
  
  /**
   * Skips 2131233485 after white_circle_with_tight_outline_shape.
   */
  public static final int white_red_background = 2131233486;
  
  /**
   * white_red_background is 2131233486 and this is 2131233489, skipping 2131233487 and 2131233488.
   */
  public static final int wine_critic_glass_off = 2131233489;
  
  public static final int wine_critic_star_off = 2131233490;
  
  public static final int wine_dessert_grey_vector = 2131233491;
  
  public static final int wine_dessert_vector = 2131233492;
  
  /**
   * Skips 2131233493 after wine_dessert_vector.
   */
  public static final int wine_fortified_grey_vector = 2131233494;
  
  public static final int wine_fortified_vector = 2131233495;
  
  public static final int wine_page_default_action_button = 2131233496;
  
  public static final int wine_page_default_button_shape = 2131233497;
  
  /**
   * Each wine colour has a _grey_vector field one below its _vector field, for example red at
   * 2131233498 and 2131233499, because "grey" sorts before "vector".
   */
  public static final int wine_red_grey_vector = 2131233498;
  
  public static final int wine_red_vector = 2131233499;
  
  public static final int wine_rose_grey_vector = 2131233500;
  
  public static final int wine_rose_vector = 2131233501;
  
  public static final int wine_shelf_background = 2131233502;
  
  public static final int wine_shelf_buying_from_phone = 2131233503;
  
  public static final int wine_shelf_list_scan = 2131233504;
  
  public static final int wine_shelf_ratings = 2131233505;
  
  public static final int wine_shelf_signup = 2131233506;
  
  public static final int wine_shelf_supermarket_scan = 2131233507;
  
  public static final int wine_shelf_welcome = 2131233508;
  
  public static final int wine_sparkling_grey_vector = 2131233509;
  
  public static final int wine_sparkling_vector = 2131233510;
  
  /**
   * The wine_type_ selector fields run 2131233511 to 2131233519 but skip 2131233517, so
   * unknown_selector sits at 2131233518.
   */
  public static final int wine_type_dessert_selector = 2131233511;
  
  public static final int wine_type_fortified_selector = 2131233512;
  
  public static final int wine_type_icon = 2131233513;
  
  public static final int wine_type_red_selector = 2131233514;
  
  public static final int wine_type_rose_selector = 2131233515;
  
  public static final int wine_type_sparkling_selector = 2131233516;
  
  /**
   * Skips 2131233517 after wine_type_sparkling_selector at 2131233516.
   */
  public static final int wine_type_unknown_selector = 2131233518;
  
  public static final int wine_type_white_selector = 2131233519;
  
  public static final int wine_white_grey_vector = 2131233520;
  
  public static final int wine_white_vector = 2131233521;
  
  /**
   * wine_white_vector is 2131233521 and this is 2131233524, skipping 2131233522 and 2131233523.
   */
  public static final int wineranking = 2131233524;
  
  public static final int wineratingstars = 2131233525;
  
  public static final int winery_tab_search_text = 2131233526;
  
  public static final int wineryicon = 2131233527;
  
  public static final int winerypin = 2131233528;
  
  /**
   * winerypin is 2131233528 and this is 2131233532, skipping 2131233529 to 2131233531; the 14
   * winetype_ fields then run to 2131233545.
   */
  public static final int winetype_dessert = 2131233532;
  
  /**
   * Each winetype_ name and its _active twin are one apart, plain first, for example dessert at
   * 2131233532 and 2131233533.
   */
  public static final int winetype_dessert_active = 2131233533;
  
  public static final int winetype_fortified = 2131233534;
  
  public static final int winetype_fortified_active = 2131233535;
  
  public static final int winetype_other = 2131233536;
  
  public static final int winetype_other_active = 2131233537;
  
  public static final int winetype_red = 2131233538;
  
  public static final int winetype_red_active = 2131233539;
  
  public static final int winetype_rose = 2131233540;
  
  public static final int winetype_rose_active = 2131233541;
  
  public static final int winetype_sparkling = 2131233542;
  
  public static final int winetype_sparkling_active = 2131233543;
  
  public static final int winetype_white = 2131233544;
  
  public static final int winetype_white_active = 2131233545;
  
  public static final int winner_36 = 2131233546;
  
  /**
   * Skips 2131233547 after winner_36.
   */
  public static final int wishlisted_36 = 2131233548;
  
  /**
   * wishlisted_36 is 2131233548 and this is 2131233553, skipping four numbers, 2131233549 to
   * 2131233552.
   */
  public static final int wsa_winning = 2131233553;
  
  /**
   * Highest value in the class, 2131233554, which leaves 2147483647 − 2131233554 = 16250093 of
   * headroom below Integer.MAX_VALUE.
   */
  public static final int your_style_36 = 2131233554;
  
  /**
   * The only constructor is private and empty, so no code outside the class can create an instance
   * and the fields are used only through the class name.
   */
  private R$drawable() {}
}
