/*
 * Maps drawable resource names to fixed int identifiers, each held in a public static final field
 * of one holder class that has no methods to read or change them. Most fields get their value in
 * the declaration, which makes them compile-time constants that javac copies into any class that
 * reads them. Seven ic_signal_ fields are blank finals, and the static initializer at the end
 * gives them their values, so other code reads those seven from this class at run time. Taken in
 * declaration order, with those seven at the place they are declared, the values are distinct and
 * strictly ascending, from 0x7f0800db on the first field to 0x7f080b11 on the last.
 */
package com.soltator.restmanager;

/**
 * Declared final and given only a private constructor, so the class can be neither subclassed nor
 * instantiated. Every member is static and is reached through the class name, as in
 * R$drawable.logo. The $ is a legal character in a Java identifier, so this is an ordinary
 * top-level class whose name happens to contain it.
 */
public final class R$drawable {
  /**
   * A constant expression initializes this field, so it is a constant variable. javac writes
   * 0x7f0800db straight into any code that reads R$drawable.abc_ab_share_pack_mtrl_alpha, and a
   * class compiled against one value keeps that value until it is recompiled. The same holds for
   * every field in this class that is assigned in its own declaration.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f0800db;

  public static final int abc_action_bar_item_background_material = 0x7f0800dc;

  public static final int abc_btn_borderless_material = 0x7f0800dd;

  /**
   * abc_btn_check_material and abc_btn_check_material_anim receive the adjacent values 0x7f0800de
   * and 0x7f0800df. A shared stem in two names does not give them a shared value, so each variant
   * has to be named explicitly wherever it is used.
   */
  public static final int abc_btn_check_material = 0x7f0800de;

  public static final int abc_btn_check_material_anim = 0x7f0800df;

  /**
   * The _000 and _015 suffixes are part of the names exactly as written. These two fields still
   * get the consecutive values 0x7f0800e0 and 0x7f0800e1, like any other adjacent pair up to
   * abc_spinner_textfield_background_material.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f0800e0;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f0800e1;

  public static final int abc_btn_colored_material = 0x7f0800e2;

  public static final int abc_btn_default_mtrl_shape = 0x7f0800e3;

  public static final int abc_btn_radio_material = 0x7f0800e4;

  public static final int abc_btn_radio_material_anim = 0x7f0800e5;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f0800e6;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f0800e7;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f0800e8;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f0800e9;

  public static final int abc_cab_background_internal_bg = 0x7f0800ea;

  public static final int abc_cab_background_top_material = 0x7f0800eb;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f0800ec;

  public static final int abc_control_background_material = 0x7f0800ed;

  public static final int abc_dialog_material_background = 0x7f0800ee;

  public static final int abc_edit_text_material = 0x7f0800ef;

  public static final int abc_ic_ab_back_material = 0x7f0800f0;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f0800f1;

  public static final int abc_ic_clear_material = 0x7f0800f2;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f0800f3;

  public static final int abc_ic_go_search_api_material = 0x7f0800f4;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800f5;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800f6;

  public static final int abc_ic_menu_overflow_material = 0x7f0800f7;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800f8;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800f9;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800fa;

  public static final int abc_ic_search_api_material = 0x7f0800fb;

  public static final int abc_ic_voice_search_api_material = 0x7f0800fc;

  public static final int abc_item_background_holo_dark = 0x7f0800fd;

  public static final int abc_item_background_holo_light = 0x7f0800fe;

  public static final int abc_list_divider_material = 0x7f0800ff;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080100;

  public static final int abc_list_focused_holo = 0x7f080101;

  public static final int abc_list_longpressed_holo = 0x7f080102;

  public static final int abc_list_pressed_holo_dark = 0x7f080103;

  public static final int abc_list_pressed_holo_light = 0x7f080104;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080105;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080106;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080107;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080108;

  public static final int abc_list_selector_holo_dark = 0x7f080109;

  public static final int abc_list_selector_holo_light = 0x7f08010a;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08010b;

  public static final int abc_popup_background_mtrl_mult = 0x7f08010c;

  public static final int abc_ratingbar_indicator_material = 0x7f08010d;

  public static final int abc_ratingbar_material = 0x7f08010e;

  public static final int abc_ratingbar_small_material = 0x7f08010f;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080110;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080111;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080112;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080113;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080114;

  public static final int abc_seekbar_thumb_material = 0x7f080115;

  public static final int abc_seekbar_tick_mark_material = 0x7f080116;

  public static final int abc_seekbar_track_material = 0x7f080117;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080118;

  public static final int abc_spinner_textfield_background_material = 0x7f080119;

  /**
   * The value jumps from 0x7f080119 on the field above to 0x7f08011c here, so neighbouring
   * declarations do not always hold neighbouring numbers. No field can be derived by adding an
   * offset to another. For example, abc_spinner_textfield_background_material + 1 gives
   * 0x7f08011a, and no field in this class holds that value.
   */
  public static final int abc_switch_thumb_material = 0x7f08011c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08011d;

  public static final int abc_tab_indicator_material = 0x7f08011e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08011f;

  public static final int abc_text_cursor_material = 0x7f080120;

  /**
   * A second jump occurs here, from abc_text_cursor_material at 0x7f080120 to 0x7f080124. The
   * later abc_textfield_ and abc_vector_test fields then run without a break up to 0x7f080129.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080124;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080125;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080126;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080127;

  public static final int abc_textfield_search_material = 0x7f080128;

  public static final int abc_vector_test = 0x7f080129;

  /**
   * Ascending order continues across prefixes as well as within them. After the last abc_ field at
   * 0x7f080129, this field takes 0x7f08013c, and the next names follow in alphabetical order
   * rather than in groups by purpose.
   */
  public static final int agent_initial_avatar = 0x7f08013c;

  public static final int avd_hide_password = 0x7f080145;

  public static final int avd_show_password = 0x7f080146;

  public static final int award_winning = 0x7f080149;

  public static final int best_user_rated = 0x7f08016b;

  /**
   * The _36 fields, such as blackberries_36, caramel_36 and chocolate_36, sit wherever their names
   * fall alphabetically and are not grouped together. Their values are far apart: 0x7f080171 here,
   * 0x7f0801b2 for caramel_36 and 0x7f080203 for chocolate_36. Finding them all takes a search for
   * the suffix.
   */
  public static final int blackberries_36 = 0x7f080171;

  /**
   * btn_checkbox_checked_mtrl, its two _animation fields and btn_checkbox_unchecked_mtrl hold the
   * four consecutive values 0x7f08018e to 0x7f080191. The matching btn_radio_ fields hold
   * 0x7f080199 to 0x7f08019c in the same order of names.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08018e;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08018f;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080190;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080191;

  public static final int btn_radio_off_mtrl = 0x7f080199;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08019a;

  public static final int btn_radio_on_mtrl = 0x7f08019b;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08019c;

  public static final int caramel_36 = 0x7f0801b2;

  /**
   * The cases_ fields run from 0x7f0801c4 to 0x7f0801d0, thirteen names with thirteen consecutive
   * values. Adding a new cases_ name between two of them would change at least one neighbouring
   * value, and any class compiled against the old constants would keep the old number.
   */
  public static final int cases_ic_arrow_back = 0x7f0801c4;

  public static final int cases_ic_check = 0x7f0801c5;

  public static final int cases_ic_clear = 0x7f0801c6;

  public static final int cases_ic_cloud = 0x7f0801c7;

  public static final int cases_ic_compose = 0x7f0801c8;

  public static final int cases_ic_empty_inbox = 0x7f0801c9;

  public static final int cases_ic_error = 0x7f0801ca;

  public static final int cases_ic_offline = 0x7f0801cb;

  public static final int cases_ic_send = 0x7f0801cc;

  public static final int cases_ic_success_icon = 0x7f0801cd;

  public static final int cases_list_divider = 0x7f0801ce;

  public static final int cases_scrollbar = 0x7f0801cf;

  public static final int cases_unread_indicator = 0x7f0801d0;

  public static final int change_background_shape = 0x7f0801d9;

  /**
   * The chat_ fields fill 0x7f0801e0 to 0x7f0801f1, eighteen values with no break.
   * cheapest_available then takes 0x7f0801f2 directly after chat_minimized_message_indicator,
   * which shows that the numbering follows alphabetical order and not prefix groups.
   */
  public static final int chat_button = 0x7f0801e0;

  public static final int chat_button_pressed = 0x7f0801e1;

  public static final int chat_footer_menu_item = 0x7f0801e2;

  public static final int chat_ic_bubble = 0x7f0801e3;

  public static final int chat_ic_close = 0x7f0801e4;

  public static final int chat_ic_collapse = 0x7f0801e5;

  public static final int chat_ic_error = 0x7f0801e6;

  public static final int chat_ic_footer_menu = 0x7f0801e7;

  public static final int chat_ic_last_photo = 0x7f0801e8;

  public static final int chat_ic_minimized_connecting = 0x7f0801e9;

  public static final int chat_ic_photo_gallery = 0x7f0801ea;

  public static final int chat_menu_bottom_button = 0x7f0801eb;

  public static final int chat_menu_button = 0x7f0801ec;

  public static final int chat_menu_header = 0x7f0801ed;

  public static final int chat_menu_solo_button = 0x7f0801ee;

  public static final int chat_menu_speech_arrow = 0x7f0801ef;

  public static final int chat_menu_top_button = 0x7f0801f0;

  public static final int chat_minimized_message_indicator = 0x7f0801f1;

  public static final int cheapest_available = 0x7f0801f2;

  public static final int chocolate_36 = 0x7f080203;

  public static final int citrus_36 = 0x7f080207;

  /**
   * Within the com_facebook_ prefix the values run 0x7f080211 to 0x7f080215 and then skip to
   * 0x7f080217 for com_facebook_button_like_background. So even fields that share one prefix are
   * not one unbroken numeric range.
   */
  public static final int com_facebook_auth_dialog_background = 0x7f080211;

  public static final int com_facebook_auth_dialog_cancel_background = 0x7f080212;

  public static final int com_facebook_auth_dialog_header_background = 0x7f080213;

  public static final int com_facebook_button_background = 0x7f080214;

  public static final int com_facebook_button_icon = 0x7f080215;

  public static final int com_facebook_button_like_background = 0x7f080217;

  public static final int com_facebook_button_like_icon_selected = 0x7f080218;

  public static final int com_facebook_button_send_background = 0x7f080219;

  public static final int com_facebook_button_send_icon_blue = 0x7f08021a;

  public static final int com_facebook_button_send_icon_white = 0x7f08021b;

  public static final int com_facebook_close = 0x7f08021c;

  public static final int com_facebook_favicon_blue = 0x7f08021d;

  public static final int com_facebook_profile_picture_blank_portrait = 0x7f08021e;

  public static final int com_facebook_profile_picture_blank_square = 0x7f08021f;

  public static final int com_facebook_send_button_icon = 0x7f080220;

  public static final int com_facebook_tooltip_black_background = 0x7f080221;

  public static final int com_facebook_tooltip_black_bottomnub = 0x7f080222;

  public static final int com_facebook_tooltip_black_topnub = 0x7f080223;

  public static final int com_facebook_tooltip_black_xout = 0x7f080224;

  public static final int com_facebook_tooltip_blue_background = 0x7f080225;

  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f080226;

  public static final int com_facebook_tooltip_blue_topnub = 0x7f080227;

  public static final int com_facebook_tooltip_blue_xout = 0x7f080228;

  /**
   * The com_mixpanel_android_ fields continue straight from the last com_facebook_ value,
   * 0x7f080228, with 0x7f080229, 0x7f08022a and 0x7f08022b. After that the value skips to
   * 0x7f08022f for common_full_open_on_phone.
   */
  public static final int com_mixpanel_android_close_new = 0x7f080229;

  public static final int com_mixpanel_android_logo = 0x7f08022a;

  public static final int com_mixpanel_android_mini_inapp_rounded = 0x7f08022b;

  public static final int common_full_open_on_phone = 0x7f08022f;

  /**
   * The common_google_signin_btn_ fields take the eighteen consecutive values 0x7f080230 to
   * 0x7f080241. Both the icon_ and the text_ halves have the same nine names: dark and light, each
   * with plain, focused, normal and normal_background, plus one disabled. Choosing a variant means
   * naming the field, because no value is computed from a state.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080230;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080231;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080232;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080233;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080234;

  public static final int common_google_signin_btn_icon_light = 0x7f080235;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080236;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080237;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080238;

  public static final int common_google_signin_btn_text_dark = 0x7f080239;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08023a;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08023b;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08023c;

  public static final int common_google_signin_btn_text_disabled = 0x7f08023d;

  public static final int common_google_signin_btn_text_light = 0x7f08023e;

  public static final int common_google_signin_btn_text_light_focused = 0x7f08023f;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080240;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080241;

  /**
   * Many fields have names with a similar role, for example abc_ic_clear_material, cases_ic_clear,
   * common_ic_clear, knowledge_ic_clear and material_ic_clear_black_24dp. Each still holds its own
   * distinct value, here 0x7f080242, so they cannot be swapped for one another by value.
   */
  public static final int common_ic_clear = 0x7f080242;

  public static final int critic_favorite = 0x7f080252;

  public static final int design_fab_background = 0x7f080261;

  public static final int design_ic_visibility = 0x7f080262;

  public static final int design_ic_visibility_off = 0x7f080263;

  public static final int design_password_eye = 0x7f080264;

  public static final int design_snackbar_background = 0x7f080265;

  public static final int dried_fruit_36 = 0x7f080279;

  public static final int dyscan_outlined_button = 0x7f08027e;

  public static final int earthy_36 = 0x7f08027f;

  public static final int fancy_price_button_shape = 0x7f080292;

  public static final int flat_button_rounded_shape = 0x7f0803c1;

  public static final int floral_36 = 0x7f0803c2;

  public static final int googleg_disabled_color_18 = 0x7f080415;

  public static final int googleg_standard_color_18 = 0x7f080416;

  public static final int horizontal = 0x7f08043e;

  /**
   * Each ic_ food name comes as a triple: _20, _white_20 and _white_48. In most triples the three
   * values are consecutive. Here ic_aperitif_20 is 0x7f08044e, ic_aperitif_white_20 is 0x7f08044f
   * and ic_aperitif_white_48 is 0x7f080450.
   */
  public static final int ic_aperitif_20 = 0x7f08044e;

  public static final int ic_aperitif_white_20 = 0x7f08044f;

  public static final int ic_aperitif_white_48 = 0x7f080450;

  public static final int ic_arrow_down_24dp = 0x7f080451;

  public static final int ic_beef_20 = 0x7f08046e;

  public static final int ic_beef_white_20 = 0x7f08046f;

  public static final int ic_beef_white_48 = 0x7f080470;

  public static final int ic_bluecheese_20 = 0x7f080473;

  public static final int ic_bluecheese_white_20 = 0x7f080474;

  public static final int ic_bluecheese_white_48 = 0x7f080475;

  public static final int ic_clock_black_24dp = 0x7f0804b3;

  public static final int ic_curedmeat_20 = 0x7f0804c9;

  public static final int ic_curedmeat_white_20 = 0x7f0804ca;

  public static final int ic_curedmeat_white_48 = 0x7f0804cb;

  public static final int ic_email_24 = 0x7f0804e0;

  /**
   * Not every triple is consecutive. ic_fruity_20 is 0x7f08052d, but ic_fruity_white_20 is
   * 0x7f08052f, one past the next integer, and ic_fruity_white_48 is 0x7f080530. Code that stepped
   * by one from the _20 field would land on 0x7f08052e, which no field here holds.
   */
  public static final int ic_fruity_20 = 0x7f08052d;

  public static final int ic_fruity_white_20 = 0x7f08052f;

  public static final int ic_fruity_white_48 = 0x7f080530;

  public static final int ic_goatcheese_20 = 0x7f08053a;

  public static final int ic_goatcheese_white_20 = 0x7f08053b;

  public static final int ic_goatcheese_white_48 = 0x7f08053c;

  public static final int ic_hardcheese_20 = 0x7f08054d;

  public static final int ic_hardcheese_white_20 = 0x7f08054e;

  public static final int ic_hardcheese_white_48 = 0x7f08054f;

  public static final int ic_junkfood_20 = 0x7f080568;

  public static final int ic_junkfood_white_20 = 0x7f080569;

  public static final int ic_junkfood_white_48 = 0x7f08056a;

  public static final int ic_keyboard_black_24dp = 0x7f08056b;

  public static final int ic_lamb_20 = 0x7f08056d;

  public static final int ic_lamb_white_20 = 0x7f08056e;

  public static final int ic_lamb_white_48 = 0x7f08056f;

  public static final int ic_leanfish_20 = 0x7f080576;

  public static final int ic_leanfish_white_20 = 0x7f080577;

  public static final int ic_leanfish_white_48 = 0x7f080578;

  /**
   * The ic_m3_chip_ fields take 0x7f080593 to 0x7f080595 and the ic_mtrl_ fields take 0x7f0805ac
   * to 0x7f0805af. The two near-matching prefixes are kept apart by alphabetical order, with other
   * names in between.
   */
  public static final int ic_m3_chip_check = 0x7f080593;

  public static final int ic_m3_chip_checked_circle = 0x7f080594;

  public static final int ic_m3_chip_close = 0x7f080595;

  public static final int ic_mtrl_checked_circle = 0x7f0805ac;

  public static final int ic_mtrl_chip_checked_black = 0x7f0805ad;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0805ae;

  public static final int ic_mtrl_chip_close_circle = 0x7f0805af;

  public static final int ic_mushrooms_20 = 0x7f0805b0;

  public static final int ic_mushrooms_white_20 = 0x7f0805b1;

  public static final int ic_mushrooms_white_48 = 0x7f0805b2;

  public static final int ic_pasta_20 = 0x7f0805ca;

  public static final int ic_pasta_white_20 = 0x7f0805cb;

  public static final int ic_pasta_white_48 = 0x7f0805cc;

  public static final int ic_pork_20 = 0x7f0805e8;

  public static final int ic_pork_white_20 = 0x7f0805e9;

  public static final int ic_pork_white_48 = 0x7f0805ea;

  public static final int ic_poultry_20 = 0x7f0805eb;

  public static final int ic_poultry_white_20 = 0x7f0805ec;

  public static final int ic_poultry_white_48 = 0x7f0805ed;

  public static final int ic_richfish_20 = 0x7f080614;

  public static final int ic_richfish_white_20 = 0x7f080615;

  public static final int ic_richfish_white_48 = 0x7f080616;

  public static final int ic_shellfish_20 = 0x7f080631;

  public static final int ic_shellfish_white_20 = 0x7f080632;

  public static final int ic_shellfish_white_48 = 0x7f080633;

  /**
   * Declared without an initializer, so this is a blank final. Java requires the static
   * initializer below to assign it exactly once, or the class does not compile. Its declaration
   * has no constant expression, so javac does not inline it: readers fetch it from this class
   * after initialization. It also cannot serve as a switch case label or an annotation element
   * value, because both need a constant.
   */
  public static final int ic_signal_fewerwines;

  public static final int ic_signal_lessfrequentdeliveries;

  public static final int ic_signal_nothome;

  /**
   * Unlike most of its ic_signal_ neighbours, this field has an initializer and so is an inlinable
   * constant. The ic_signal_ names fall into two kinds. ic_signal_notmygrape, 0x7f08063a, and
   * ic_signal_notmystyle, 0x7f08063c, are fixed at compile time, and the other seven are fixed
   * during class initialization.
   */
  public static final int ic_signal_notmygrape = 0x7f08063a;

  public static final int ic_signal_notmyprice;

  public static final int ic_signal_notmystyle = 0x7f08063c;

  /**
   * Together with the static initializer, the nine ic_signal_ names cover 0x7f080637 to 0x7f08063f
   * with no break. Counting up in name order: fewerwines 637, lessfrequentdeliveries 638, nothome
   * 639, notmygrape 63a, notmyprice 63b, notmystyle 63c, notmything 63d, notmytype 63e,
   * problemwithorder 63f.
   */
  public static final int ic_signal_notmything;

  public static final int ic_signal_notmytype;

  public static final int ic_signal_problemwithorder;

  public static final int ic_snacks_20 = 0x7f080641;

  public static final int ic_snacks_white_20 = 0x7f080642;

  public static final int ic_snacks_white_48 = 0x7f080643;

  public static final int ic_softcheese_20 = 0x7f08064c;

  public static final int ic_softcheese_white_20 = 0x7f08064d;

  public static final int ic_softcheese_white_48 = 0x7f08064e;

  public static final int ic_spicy_20 = 0x7f08065b;

  public static final int ic_spicy_white_20 = 0x7f08065c;

  public static final int ic_spicy_white_48 = 0x7f08065d;

  public static final int ic_support_24 = 0x7f080672;

  public static final int ic_sweet_20 = 0x7f080674;

  public static final int ic_sweet_white_20 = 0x7f080675;

  public static final int ic_sweet_white_48 = 0x7f080676;

  public static final int ic_veal_20 = 0x7f080697;

  public static final int ic_veal_white_20 = 0x7f080698;

  public static final int ic_veal_white_48 = 0x7f080699;

  public static final int ic_vegetarian_20 = 0x7f08069a;

  public static final int ic_vegetarian_white_20 = 0x7f08069b;

  public static final int ic_vegetarian_white_48 = 0x7f08069c;

  public static final int ic_venison_20 = 0x7f08069d;

  public static final int ic_venison_white_20 = 0x7f08069e;

  public static final int ic_venison_white_48 = 0x7f08069f;

  /**
   * The kb_icon_ pair, 0x7f080746 and 0x7f080747, comes before the knowledge_ fields. Those fields
   * then fill 0x7f08074c to 0x7f08075c, seventeen consecutive values from
   * knowledge_background_border to knowledge_search_results_empty.
   */
  public static final int kb_icon_favicon = 0x7f080746;

  public static final int kb_icon_hero = 0x7f080747;

  public static final int knowledge_background_border = 0x7f08074c;

  public static final int knowledge_header_gradient = 0x7f08074d;

  public static final int knowledge_home_background = 0x7f08074e;

  public static final int knowledge_ic_arrow_down = 0x7f08074f;

  public static final int knowledge_ic_arrow_right = 0x7f080750;

  public static final int knowledge_ic_clear = 0x7f080751;

  public static final int knowledge_ic_empty = 0x7f080752;

  public static final int knowledge_ic_error = 0x7f080753;

  public static final int knowledge_ic_folder_open_black_18dp = 0x7f080754;

  public static final int knowledge_ic_home = 0x7f080755;

  public static final int knowledge_ic_minimize = 0x7f080756;

  public static final int knowledge_ic_nav_back = 0x7f080757;

  public static final int knowledge_ic_nav_back_icon = 0x7f080758;

  public static final int knowledge_ic_offline = 0x7f080759;

  public static final int knowledge_ic_search = 0x7f08075a;

  public static final int knowledge_search_icon = 0x7f08075b;

  public static final int knowledge_search_results_empty = 0x7f08075c;

  /**
   * latest_available, 0x7f080765, lies far from the other _available names: cheapest_available is
   * 0x7f0801f2 and oldest_available is 0x7f0807f8. Names that look related sit wherever
   * alphabetical order puts them.
   */
  public static final int latest_available = 0x7f080765;

  public static final int line = 0x7f08076f;

  public static final int link_preview_arrow = 0x7f080772;

  public static final int logo = 0x7f08077b;

  /**
   * The m3_ fields hold 0x7f080781 to 0x7f080788, the material_ fields 0x7f080797 to 0x7f0807a0,
   * and the mtrl_ fields 0x7f0807b9 to 0x7f0807c2. These are three separate ranges with other
   * names between them.
   */
  public static final int m3_appbar_background = 0x7f080781;

  public static final int m3_popupmenu_background_overlay = 0x7f080782;

  public static final int m3_radiobutton_ripple = 0x7f080783;

  public static final int m3_selection_control_ripple = 0x7f080784;

  public static final int m3_tabs_background = 0x7f080785;

  public static final int m3_tabs_line_indicator = 0x7f080786;

  public static final int m3_tabs_rounded_line_indicator = 0x7f080787;

  public static final int m3_tabs_transparent_background = 0x7f080788;

  public static final int material_cursor_drawable = 0x7f080797;

  public static final int material_ic_calendar_black_24dp = 0x7f080798;

  public static final int material_ic_clear_black_24dp = 0x7f080799;

  public static final int material_ic_edit_black_24dp = 0x7f08079a;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08079b;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08079c;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08079d;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08079e;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08079f;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0807a0;

  /**
   * The messenger_ fields take 0x7f0807a2 to 0x7f0807aa, nine consecutive values. micro_bio_36
   * follows directly at 0x7f0807ab.
   */
  public static final int messenger_bubble_large_blue = 0x7f0807a2;

  public static final int messenger_bubble_large_white = 0x7f0807a3;

  public static final int messenger_bubble_small_blue = 0x7f0807a4;

  public static final int messenger_bubble_small_white = 0x7f0807a5;

  public static final int messenger_button_blue_bg_round = 0x7f0807a6;

  public static final int messenger_button_blue_bg_selector = 0x7f0807a7;

  public static final int messenger_button_send_round_shadow = 0x7f0807a8;

  public static final int messenger_button_white_bg_round = 0x7f0807a9;

  public static final int messenger_button_white_bg_selector = 0x7f0807aa;

  public static final int micro_bio_36 = 0x7f0807ab;

  public static final int most_user_rated = 0x7f0807b7;

  public static final int mtrl_dialog_background = 0x7f0807b9;

  public static final int mtrl_dropdown_arrow = 0x7f0807ba;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0807bb;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0807bc;

  public static final int mtrl_ic_cancel = 0x7f0807bd;

  public static final int mtrl_ic_error = 0x7f0807be;

  public static final int mtrl_navigation_bar_item_background = 0x7f0807bf;

  public static final int mtrl_popupmenu_background = 0x7f0807c0;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0807c1;

  public static final int mtrl_tabs_default_indicator = 0x7f0807c2;

  public static final int navigation_empty_icon = 0x7f0807d5;

  public static final int non_oak_36 = 0x7f0807e0;

  /**
   * notification_action_background is 0x7f0807e7, and the rest of the notification_ fields start
   * at 0x7f0807e9. The one-step gap means 0x7f0807e8 belongs to no field in this class. The run
   * ends with notify_panel_notification_icon_bg at 0x7f0807f3.
   */
  public static final int notification_action_background = 0x7f0807e7;

  public static final int notification_bg = 0x7f0807e9;

  public static final int notification_bg_low = 0x7f0807ea;

  public static final int notification_bg_low_normal = 0x7f0807eb;

  public static final int notification_bg_low_pressed = 0x7f0807ec;

  public static final int notification_bg_normal = 0x7f0807ed;

  public static final int notification_bg_normal_pressed = 0x7f0807ee;

  public static final int notification_icon_background = 0x7f0807ef;

  public static final int notification_template_icon_bg = 0x7f0807f0;

  public static final int notification_template_icon_low_bg = 0x7f0807f1;

  public static final int notification_tile_bg = 0x7f0807f2;

  public static final int notify_panel_notification_icon_bg = 0x7f0807f3;

  public static final int oaky_36 = 0x7f0807f5;

  public static final int oldest_available = 0x7f0807f8;

  public static final int pepper_36 = 0x7f08080f;

  public static final int plums_36 = 0x7f08081b;

  public static final int preference_list_divider_material = 0x7f080830;

  /**
   * price_agent_badge, 0x7f080833, and price_qpr, 0x7f080836, share a prefix but are three apart.
   * No value between them belongs to a field here.
   */
  public static final int price_agent_badge = 0x7f080833;

  public static final int price_qpr = 0x7f080836;

  public static final int progress_indeterminate_horizontal_material = 0x7f080848;

  public static final int raspberries_36 = 0x7f08085d;

  public static final int red_berries_36 = 0x7f08086b;

  /**
   * The salesforce_ fields take sixteen consecutive values, 0x7f08089a to 0x7f0808a9. Inserting a
   * new name into this run would move the values of the names after it.
   */
  public static final int salesforce_agent_avatar = 0x7f08089a;

  public static final int salesforce_button = 0x7f08089b;

  public static final int salesforce_button_solid = 0x7f08089c;

  public static final int salesforce_chat_service_icon = 0x7f08089d;

  public static final int salesforce_horizontal_rule = 0x7f08089e;

  public static final int salesforce_ic_camera = 0x7f08089f;

  public static final int salesforce_ic_message_send = 0x7f0808a0;

  public static final int salesforce_ic_minimize = 0x7f0808a1;

  public static final int salesforce_ic_warning = 0x7f0808a2;

  public static final int salesforce_loading_ball = 0x7f0808a3;

  public static final int salesforce_message_bubble_overlay = 0x7f0808a4;

  public static final int salesforce_message_bubble_received = 0x7f0808a5;

  public static final int salesforce_message_bubble_received_speech_arrow = 0x7f0808a6;

  public static final int salesforce_message_bubble_sent = 0x7f0808a7;

  public static final int salesforce_minimized_view = 0x7f0808a8;

  public static final int salesforce_minimized_view_toolbar = 0x7f0808a9;

  public static final int spices_36 = 0x7f0808f1;

  public static final int strawberries_36 = 0x7f08090a;

  public static final int test_custom_background = 0x7f0809d6;

  public static final int tooltip_frame_dark = 0x7f0809e9;

  public static final int tooltip_frame_light = 0x7f0809ea;

  public static final int top_listed = 0x7f0809ec;

  public static final int top_ranked = 0x7f0809ed;

  public static final int torch = 0x7f0809f2;

  public static final int tree_fruit_36 = 0x7f0809fb;

  public static final int tropical_36 = 0x7f080a09;

  public static final int vanilla_36 = 0x7f080a99;

  public static final int vector_drawable_progress_indeterminate_horizontal = 0x7f080aa0;

  public static final int vegetal_36 = 0x7f080aa1;

  /**
   * horizontal, 0x7f08043e, and vertical are plain names and sit far apart in alphabetical order.
   * Despite the pairing in their names, their values are unrelated.
   */
  public static final int vertical = 0x7f080aa2;

  /**
   * wsa_winning holds the largest value in the class, 0x7f080b11. Every value here therefore lies
   * between 0x7f0800db and 0x7f080b11.
   */
  public static final int wsa_winning = 0x7f080b11;

  static {
    // Runs once when the class is initialized, so each of the seven blank finals has its value
    // before any other class can read it. Each line is the only assignment its field receives.
    // Deleting one leaves a static final field that is not definitely assigned, which the compiler
    // rejects. Assigning one a second time is rejected as well.
    ic_signal_fewerwines = 0x7f080637;
    ic_signal_lessfrequentdeliveries = 0x7f080638;
    ic_signal_nothome = 0x7f080639;
    // 0x7f08063b places ic_signal_notmyprice between ic_signal_notmygrape at 0x7f08063a and
    // ic_signal_notmystyle at 0x7f08063c. This keeps the ascending order that holds for
    // declaration order.
    ic_signal_notmyprice = 0x7f08063b;
    ic_signal_notmything = 0x7f08063d;
    ic_signal_notmytype = 0x7f08063e;
    // 0x7f08063f closes the ic_signal_ run. ic_snacks_20 then continues at 0x7f080641, skipping
    // 0x7f080640, which no field here holds.
    ic_signal_problemwithorder = 0x7f08063f;
  }

  /**
   * Nothing in the class calls this constructor, and being private, it blocks calls from other
   * classes. Without it Java would add a public no-argument constructor, and the class could then
   * be instantiated even though it has no instance state.
   */
  private R$drawable() {
  }
}
