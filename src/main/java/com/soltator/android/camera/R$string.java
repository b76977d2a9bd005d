/*
 * Maps readable names to int identifiers for string resources. Every member is a public static
 * final int with a literal value, and the class holds no other state or logic. Other code refers
 * to a string by one of these names instead of writing the raw number.
 */
package com.soltator.android.camera;

/**
 * Final, with a private constructor and only static constants, so the class acts as a namespace
 * and is never instantiated. Each field is a primitive constant with a literal initializer, so the
 * Java compiler copies its value into every class that uses it. A changed value here only reaches
 * those callers once they are recompiled.
 */
public final class R$string {
  /**
   * Like its neighbours, this field holds only an int identifier, not the text it names. Reading
   * it never gives the string itself.
   */
  public static final int STRIPE_PUBLISHABLE_KEY = 2131886081;

  public static final int a_great_addition_to_your_cart = 2131886083;

  public static final int a_licensed_seller_of_alcohol = 2131886084;

  public static final int abc_action_bar_home_description = 2131886085;

  public static final int abc_action_bar_up_description = 2131886086;

  public static final int abc_action_menu_overflow_description = 2131886087;

  public static final int abc_action_mode_done = 2131886088;

  public static final int abc_activity_chooser_view_see_all = 2131886089;

  public static final int abc_activitychooserview_choose_application = 2131886090;

  public static final int abc_capital_off = 2131886091;

  public static final int abc_capital_on = 2131886092;

  public static final int abc_menu_alt_shortcut_label = 2131886093;

  public static final int abc_menu_ctrl_shortcut_label = 2131886094;

  public static final int abc_menu_delete_shortcut_label = 2131886095;

  public static final int abc_menu_enter_shortcut_label = 2131886096;

  public static final int abc_menu_function_shortcut_label = 2131886097;

  public static final int abc_menu_meta_shortcut_label = 2131886098;

  public static final int abc_menu_shift_shortcut_label = 2131886099;

  public static final int abc_menu_space_shortcut_label = 2131886100;

  public static final int abc_menu_sym_shortcut_label = 2131886101;

  public static final int abc_prepend_shortcut_label = 2131886102;

  public static final int abc_search_hint = 2131886103;

  public static final int abc_searchview_description_clear = 2131886104;

  public static final int abc_searchview_description_query = 2131886105;

  public static final int abc_searchview_description_search = 2131886106;

  public static final int abc_searchview_description_submit = 2131886107;

  public static final int abc_searchview_description_voice = 2131886108;

  public static final int abc_shareactionprovider_share_with = 2131886109;

  public static final int abc_shareactionprovider_share_with_application = 2131886110;

  public static final int abc_toolbar_collapse_description = 2131886111;

  public static final int about_available = 2131886112;

  public static final int about_copy_to_clipboard = 2131886113;

  public static final int about_not_available = 2131886114;

  public static final int acc_label_card_number = 2131886119;

  public static final int acc_label_card_number_node = 2131886120;

  public static final int acc_label_cvc_node = 2131886121;

  public static final int acc_label_expiry_date = 2131886122;

  public static final int acc_label_expiry_date_node = 2131886123;

  public static final int acc_label_zip = 2131886124;

  public static final int acc_label_zip_short = 2131886125;

  public static final int account_type = 2131886127;

  public static final int accuracy_high = 2131886129;

  public static final int accuracy_low = 2131886130;

  public static final int accuracy_medium = 2131886131;

  public static final int accuracy_unknown = 2131886132;

  public static final int accuracy_unreliable = 2131886133;

  public static final int acidic = 2131886135;

  public static final int action_popup = 2131886141;

  public static final int action_settings = 2131886146;

  public static final int active_just_now = 2131886150;

  public static final int activity_filter_select_transition_name = 2131886151;

  public static final int add_new_payment_method = 2131886176;

  public static final int add_review = 2131886186;

  public static final int add_review_underlined = 2131886187;

  public static final int add_the_wine_if_the_search_didnt_find_it = 2131886190;

  public static final int add_to_cart = 2131886192;

  public static final int add_to_my_wines = 2131886195;

  public static final int add_your_review = 2131886207;

  public static final int add_your_wine = 2131886208;

  public static final int added = 2131886210;

  public static final int address_city_required = 2131886214;

  public static final int address_country_invalid = 2131886215;

  public static final int address_county_required = 2131886216;

  public static final int address_label_address = 2131886230;

  public static final int address_label_address_line1 = 2131886231;

  public static final int address_label_address_line1_optional = 2131886232;

  public static final int address_label_address_line2 = 2131886233;

  public static final int address_label_address_line2_optional = 2131886234;

  public static final int address_label_address_optional = 2131886235;

  public static final int address_label_ae_emirate = 2131886236;

  public static final int address_label_apt_optional = 2131886237;

  public static final int address_label_au_suburb_or_city = 2131886238;

  public static final int address_label_bb_jm_parish = 2131886239;

  public static final int address_label_cedex = 2131886240;

  public static final int address_label_city = 2131886241;

  public static final int address_label_city_optional = 2131886242;

  public static final int address_label_country = 2131886243;

  public static final int address_label_country_or_region = 2131886244;

  public static final int address_label_county = 2131886245;

  public static final int address_label_county_optional = 2131886246;

  public static final int address_label_department = 2131886247;

  public static final int address_label_district = 2131886248;

  public static final int address_label_hk_area = 2131886249;

  public static final int address_label_ie_eircode = 2131886250;

  public static final int address_label_ie_townland = 2131886251;

  public static final int address_label_in_pin = 2131886252;

  public static final int address_label_island = 2131886253;

  public static final int address_label_jp_prefecture = 2131886254;

  public static final int address_label_kr_do_si = 2131886255;

  public static final int address_label_name = 2131886256;

  public static final int address_label_neighborhood = 2131886257;

  public static final int address_label_oblast = 2131886258;

  public static final int address_label_phone_number = 2131886259;

  public static final int address_label_phone_number_optional = 2131886260;

  public static final int address_label_post_town = 2131886261;

  public static final int address_label_postal_code = 2131886262;

  public static final int address_label_postal_code_optional = 2131886263;

  public static final int address_label_postcode = 2131886264;

  public static final int address_label_postcode_optional = 2131886265;

  public static final int address_label_province = 2131886266;

  public static final int address_label_province_optional = 2131886267;

  public static final int address_label_region_generic = 2131886268;

  public static final int address_label_region_generic_optional = 2131886269;

  public static final int address_label_state = 2131886270;

  public static final int address_label_state_optional = 2131886271;

  public static final int address_label_suburb = 2131886272;

  public static final int address_label_village_township = 2131886273;

  public static final int address_label_zip_code = 2131886274;

  public static final int address_label_zip_code_optional = 2131886275;

  public static final int address_label_zip_postal_code = 2131886276;

  public static final int address_label_zip_postal_code_optional = 2131886277;

  public static final int address_name_required = 2131886278;

  public static final int address_phone_number_required = 2131886279;

  public static final int address_postal_code_invalid = 2131886280;

  public static final int address_postcode_invalid = 2131886281;

  public static final int address_province_required = 2131886282;

  public static final int address_region_generic_required = 2131886283;

  public static final int address_required = 2131886284;

  public static final int address_state_required = 2131886285;

  public static final int address_zip_invalid = 2131886286;

  public static final int address_zip_postal_invalid = 2131886287;

  public static final int affirm_buy_now_pay_later = 2131886289;

  public static final int afterpay_clearpay_message = 2131886295;

  public static final int agent_has_joined_conference_avatar_description = 2131886296;

  public static final int agent_has_joined_conference_message = 2131886297;

  public static final int agent_has_left_conference_message = 2131886298;

  public static final int agent_is_typing = 2131886299;

  public static final int all_challenges_complete = 2131886302;

  public static final int all_items_not_available_in_cart = 2131886306;

  public static final int all_merchants = 2131886307;

  public static final int all_vintages = 2131886313;

  public static final int all_wines = 2131886316;

  public static final int all_wines_from_this_winery = 2131886317;

  public static final int also_known_as = 2131886322;

  public static final int also_made_in = 2131886323;

  public static final int analysing_photo_string = 2131886324;

  public static final int and_voilla_321 = 2131886328;

  public static final int android_pay = 2131886329;

  public static final int android_pay_description = 2131886330;

  public static final int androidx_startup = 2131886331;

  public static final int angle = 2131886332;

  public static final int anti_banding_50hz = 2131886333;

  public static final int anti_banding_60hz = 2131886334;

  public static final int anti_banding_auto = 2131886335;

  public static final int anti_banding_off = 2131886336;

  public static final int any_feedback_you_would_like_to_share = 2131886337;

  public static final int any_seconds_now = 2131886338;

  public static final int aperture = 2131886340;

  public static final int app_name = 2131886342;

  public static final int appbar_scrolling_view_behavior = 2131886346;

  public static final int aromatic = 2131886352;

  public static final int array_seekbar_preference_seekbar = 2131886353;

  public static final int as_an_level_of_regional_varietal_we_would_love_your_help_describing_this_wine_to_other_soltator_users = 2131886354;

  public static final int at = 2131886355;

  public static final int at_the_location_name_change = 2131886356;

  public static final int au_becs_account_name = 2131886358;

  public static final int au_becs_bsb_number = 2131886359;

  public static final int au_becs_mandate = 2131886360;

  public static final int audio_control_start = 2131886361;

  public static final int audio_control_stop = 2131886362;

  public static final int audio_disabled = 2131886363;

  public static final int audio_listener_failed = 2131886364;

  public static final int audio_listener_started = 2131886365;

  public static final int australia = 2131886366;

  public static final int auto_level_disable = 2131886368;

  public static final int auto_level_enable = 2131886369;

  public static final int auto_stabilise_info = 2131886370;

  public static final int auto_stabilise_not_supported = 2131886371;

  public static final int available_vintages = 2131886375;

  public static final int average_price_message = 2131886376;

  public static final int average_rating_title = 2131886379;

  public static final int avg_price = 2131886380;

  public static final int back = 2131886385;

  public static final int back_camera = 2131886386;

  public static final int bank_account_ending_in = 2131886388;

  public static final int based_on_a_typical_regional_varietal = 2131886391;

  public static final int based_on_all_vintages = 2131886392;

  public static final int based_on_all_vintages_non_formatted = 2131886393;

  public static final int based_on_x_user_reviews = 2131886396;

  public static final int based_on_your_input = 2131886398;

  public static final int because_you_like_wine = 2131886404;

  public static final int becs_mandate_acceptance = 2131886407;

  public static final int becs_widget_account_number = 2131886408;

  public static final int becs_widget_account_number_incomplete = 2131886409;

  public static final int becs_widget_account_number_invalid = 2131886410;

  public static final int becs_widget_account_number_required = 2131886411;

  public static final int becs_widget_bsb = 2131886412;

  public static final int becs_widget_bsb_incomplete = 2131886413;

  public static final int becs_widget_bsb_invalid = 2131886414;

  public static final int becs_widget_email = 2131886415;

  public static final int becs_widget_email_invalid = 2131886416;

  public static final int becs_widget_email_required = 2131886417;

  public static final int becs_widget_name = 2131886418;

  public static final int becs_widget_name_required = 2131886419;

  public static final int belgium = 2131886421;

  public static final int below_average = 2131886422;

  public static final int below_price = 2131886423;

  public static final int best_of_winery = 2131886426;

  public static final int best_price = 2131886427;

  public static final int best_reds_for_you = 2131886428;

  public static final int best_whites_for_you = 2131886429;

  public static final int billing_address = 2131886432;

  public static final int billing_details = 2131886433;

  public static final int blank_and_required = 2131886434;

  public static final int ble_not_supported = 2131886435;

  public static final int bluetooth_current_remote = 2131886438;

  public static final int bluetooth_not_supported = 2131886439;

  public static final int bluetooth_scan = 2131886440;

  public static final int bold = 2131886441;

  public static final int book_grey_13 = 2131886442;

  public static final int bottle_count_and_type = 2131886444;

  public static final int bottle_size = 2131886445;

  public static final int bottom_of_screen = 2131886451;

  public static final int bottom_sheet_behavior = 2131886452;

  public static final int bottomsheet_action_expand_halfway = 2131886453;

  public static final int brazil = 2131886461;

  public static final int bright = 2131886462;

  public static final int browse_more_from_this_merchant = 2131886466;

  public static final int brut = 2131886468;

  public static final int brut_nature = 2131886469;

  public static final int buy = 2131886470;

  public static final int buy_it_again = 2131886471;

  public static final int buy_today_from_x = 2131886472;

  public static final int buy_with_googlepay_button_content_description = 2131886474;

  public static final int buying_option_lowest_price = 2131886476;

  public static final int buying_option_recommended = 2131886477;

  public static final int buying_options = 2131886478;

  public static final int by_Best_Average_Rating = 2131886480;

  public static final int by_My_Best_Rated = 2131886481;

  public static final int by_When_to_Drink = 2131886482;

  public static final int by_Year = 2131886483;

  public static final int by_alphabetical = 2131886484;

  public static final int by_highest_price = 2131886488;

  public static final int by_lowest_price = 2131886489;

  public static final int by_x_wine_curator_at_soltator = 2131886490;

  public static final int calculate_shipping = 2131886493;

  public static final int camera = 2131886495;

  public static final int camera_error = 2131886496;

  public static final int camera_id = 2131886497;

  public static final int camera_quickcompare = 2131886499;

  public static final int camera_winelabel = 2131886500;

  public static final int camera_winelist = 2131886501;

  public static final int can_i_choose_my_wines = 2131886502;

  public static final int canada = 2131886503;

  public static final int cancel = 2131886504;

  public static final int cancel_order = 2131886507;

  public static final int cancel_panorama = 2131886508;

  public static final int cancelled_focus_bracketing = 2131886510;

  public static final int cancelled_repeat_mode = 2131886511;

  public static final int cancelled_timer = 2131886512;

  public static final int cant_access_folder = 2131886514;

  public static final int cant_write_folder = 2131886515;

  public static final int capture_frame_hint = 2131886516;

  public static final int capturing = 2131886517;

  public static final int card_ending_in = 2131886518;

  public static final int card_number_hint = 2131886519;

  public static final int cart_update_failed = 2131886521;

  public static final int case_discard_case_confirmation_dialog_message_text = 2131886523;

  public static final int case_notification_channel_id = 2131886524;

  public static final int case_notification_channel_name = 2131886525;

  public static final int cases_cancel_button_text = 2131886526;

  public static final int cases_case_create_error_snackbar_text = 2131886527;

  public static final int cases_case_created_success_message_sub_text = 2131886528;

  public static final int cases_case_created_success_message_text = 2131886529;

  public static final int cases_case_feed_default_title_text = 2131886530;

  public static final int cases_case_list_item_removed_snackbar_message_text = 2131886531;

  public static final int cases_case_list_out_of_date_snackbar_text = 2131886532;

  public static final int cases_case_list_view_empty_message_text = 2131886533;

  public static final int cases_case_publisher_view_title = 2131886534;

  public static final int cases_close_button_text = 2131886535;

  public static final int cases_continue_button_text = 2131886536;

  public static final int cases_create_new_case_button_content_description = 2131886537;

  public static final int cases_creating_case_progress_dialog_message_text = 2131886538;

  public static final int cases_creating_case_progress_dialog_title_text = 2131886539;

  public static final int cases_discard_case_confirmation_dialog_title_text = 2131886540;

  public static final int cases_generic_error_subtitle_text = 2131886541;

  public static final int cases_generic_error_title_text = 2131886542;

  public static final int cases_horizontal_rule_today_text = 2131886543;

  public static final int cases_list_view_error_subtitle_text = 2131886544;

  public static final int cases_navigate_back_content_description = 2131886545;

  public static final int cases_network_error_subtitle_text = 2131886546;

  public static final int cases_network_error_title_text = 2131886547;

  public static final int cases_post_comment_error_snackbar_text = 2131886548;

  public static final int cases_send_item_title_text = 2131886549;

  public static final int cases_snackbar_refresh_action_text = 2131886550;

  public static final int cases_snackbar_retry_action_text = 2131886551;

  public static final int cases_snackbar_undo_action_text = 2131886552;

  public static final int cases_timestamp_just_now_text = 2131886553;

  public static final int cases_unread_indicator_content_description = 2131886554;

  public static final int cases_validation_error_field_required_text = 2131886555;

  public static final int cases_validation_error_invalid_field_text = 2131886556;

  public static final int cases_validation_error_length_invalid_text = 2131886557;

  public static final int celebrate_x_rating = 2131886559;

  public static final int census_negative_button = 2131886565;

  public static final int centre_of_screen = 2131886566;

  public static final int change = 2131886568;

  public static final int change_wine = 2131886577;

  public static final int change_year = 2131886580;

  public static final int changed_save_location = 2131886581;

  public static final int chapter_x = 2131886582;

  public static final int character_counter_content_description = 2131886583;

  public static final int character_counter_overflowed_content_description = 2131886584;

  public static final int character_counter_pattern = 2131886585;

  public static final int chat_connection_banner_connected_text = 2131886588;

  public static final int chat_connection_banner_disconnected_text = 2131886589;

  public static final int chat_connection_lost_banner_text = 2131886590;

  public static final int chat_dialog_end_session_message = 2131886591;

  public static final int chat_dialog_end_session_positive = 2131886592;

  public static final int chat_dialog_end_session_title = 2131886593;

  public static final int chat_dialog_negative = 2131886594;

  public static final int chat_dialog_select_image_source_camera = 2131886595;

  public static final int chat_dialog_select_image_source_choose = 2131886596;

  public static final int chat_dialog_select_image_source_last_photo = 2131886597;

  public static final int chat_end_session_content_description = 2131886598;

  public static final int chat_feed_content_description = 2131886599;

  public static final int chat_feed_title = 2131886600;

  public static final int chat_file_transfer_canceled = 2131886601;

  public static final int chat_file_transfer_completed = 2131886602;

  public static final int chat_file_transfer_failed = 2131886603;

  public static final int chat_file_transfer_requested = 2131886604;

  public static final int chat_footer_menu_button_content_description = 2131886605;

  public static final int chat_footer_menu_collapse_content_description = 2131886606;

  public static final int chat_footer_menu_header_label = 2131886607;

  public static final int chat_fullscreen_connecting_description = 2131886608;

  public static final int chat_fullscreen_connecting_disconnected_description = 2131886609;

  public static final int chat_fullscreen_connecting_disconnected_title = 2131886610;

  public static final int chat_fullscreen_connecting_error_description = 2131886611;

  public static final int chat_fullscreen_connecting_error_title = 2131886612;

  public static final int chat_fullscreen_connecting_minimize_content_description = 2131886613;

  public static final int chat_fullscreen_connecting_title = 2131886614;

  public static final int chat_fullscreen_queued_ewt_long = 2131886615;

  public static final int chat_fullscreen_queued_ewt_short = 2131886616;

  public static final int chat_fullscreen_queued_ewt_text_alternative_title = 2131886617;

  public static final int chat_fullscreen_queued_ewt_text_description = 2131886618;

  public static final int chat_fullscreen_queued_ewt_text_title = 2131886619;

  public static final int chat_fullscreen_queued_text_description = 2131886620;

  public static final int chat_fullscreen_queued_text_title = 2131886621;

  public static final int chat_image_selection_failed = 2131886622;

  public static final int chat_message_delivery_failed = 2131886623;

  public static final int chat_message_modified = 2131886624;

  public static final int chat_message_not_sent_privacy = 2131886625;

  public static final int chat_message_notification_channel_id = 2131886626;

  public static final int chat_message_notification_channel_name = 2131886627;

  public static final int chat_minimize_content_description = 2131886628;

  public static final int chat_minimized_connecting = 2131886629;

  public static final int chat_minimized_post_session = 2131886630;

  public static final int chat_minimized_queued = 2131886631;

  public static final int chat_minimized_queued_ewt_long = 2131886632;

  public static final int chat_minimized_queued_ewt_short = 2131886633;

  public static final int chat_minimized_queued_ewt_title = 2131886634;

  public static final int chat_permission_not_granted = 2131886635;

  public static final int chat_resume_error_string = 2131886636;

  public static final int chat_resume_error_string_subtext = 2131886637;

  public static final int chat_service_description = 2131886638;

  public static final int chat_service_notification_channel_id = 2131886639;

  public static final int chat_service_notification_channel_name = 2131886640;

  public static final int chat_service_title = 2131886641;

  public static final int chat_session_button_transfer_initiated = 2131886642;

  public static final int chat_session_ended_by_agent = 2131886643;

  public static final int chat_session_transferred_to_agent = 2131886644;

  public static final int chatbot_transfer_no_agents_available_message = 2131886645;

  public static final int chatbot_transferring_cancel_button_text = 2131886646;

  public static final int chatbot_transferring_connecting_message = 2131886647;

  public static final int chatbot_transferring_toolbar_title = 2131886648;

  public static final int cheaper_with_the_same_rating = 2131886649;

  public static final int check_the_soltator_market_for_recommendations = 2131886651;

  public static final int check_your_answers = 2131886652;

  public static final int checkout = 2131886654;

  public static final int cheese_pairings = 2131886658;

  public static final int chip_text = 2131886659;

  public static final int choose_an_email_client = 2131886666;

  public static final int choose_another_folder = 2131886667;

  public static final int choose_save_location = 2131886669;

  public static final int choose_state = 2131886670;

  public static final int claim_my_discount = 2131886671;

  public static final int clear_all = 2131886672;

  public static final int clear_cart = 2131886673;

  public static final int clear_cart_question_mark = 2131886674;

  public static final int clear_folder_history = 2131886675;

  public static final int clear_folder_history_question = 2131886676;

  public static final int clear_text_end_icon_content_description = 2131886677;

  public static final int close = 2131886678;

  public static final int close_drawer = 2131886679;

  public static final int close_sheet = 2131886680;

  public static final int colon = 2131886683;

  public static final int color_effect = 2131886684;

  public static final int color_effect_aqua = 2131886685;

  public static final int color_effect_blackboard = 2131886686;

  public static final int color_effect_mono = 2131886687;

  public static final int color_effect_negative = 2131886688;

  public static final int color_effect_none = 2131886689;

  public static final int color_effect_posterize = 2131886690;

  public static final int color_effect_sepia = 2131886691;

  public static final int color_effect_solarize = 2131886692;

  public static final int color_effect_whiteboard = 2131886693;

  public static final int com_facebook_device_auth_instructions = 2131886695;

  public static final int com_facebook_image_download_unknown_error = 2131886696;

  public static final int com_facebook_internet_permission_error_message = 2131886697;

  public static final int com_facebook_internet_permission_error_title = 2131886698;

  public static final int com_facebook_like_button_liked = 2131886699;

  public static final int com_facebook_like_button_not_liked = 2131886700;

  public static final int com_facebook_loading = 2131886701;

  public static final int com_facebook_loginview_cancel_action = 2131886702;

  public static final int com_facebook_loginview_log_in_button = 2131886703;

  public static final int com_facebook_loginview_log_in_button_continue = 2131886704;

  public static final int com_facebook_loginview_log_in_button_long = 2131886705;

  public static final int com_facebook_loginview_log_out_action = 2131886706;

  public static final int com_facebook_loginview_log_out_button = 2131886707;

  public static final int com_facebook_loginview_logged_in_as = 2131886708;

  public static final int com_facebook_loginview_logged_in_using_facebook = 2131886709;

  public static final int com_facebook_send_button_text = 2131886710;

  public static final int com_facebook_share_button_text = 2131886711;

  public static final int com_facebook_smart_device_instructions = 2131886712;

  public static final int com_facebook_smart_device_instructions_or = 2131886713;

  public static final int com_facebook_smart_login_confirmation_cancel = 2131886714;

  public static final int com_facebook_smart_login_confirmation_continue_as = 2131886715;

  public static final int com_facebook_smart_login_confirmation_title = 2131886716;

  public static final int com_facebook_tooltip_default = 2131886717;

  public static final int com_mixpanel_android_close = 2131886718;

  public static final int com_mixpanel_android_done = 2131886719;

  public static final int com_mixpanel_android_notification_image = 2131886720;

  public static final int combine_your_orders_to_save_on_shipping = 2131886723;

  public static final int comment = 2131886724;

  public static final int comment_caps = 2131886726;

  public static final int common_google_play_services_enable_button = 2131886728;

  public static final int common_google_play_services_enable_text = 2131886729;

  public static final int common_google_play_services_enable_title = 2131886730;

  public static final int common_google_play_services_install_button = 2131886731;

  public static final int common_google_play_services_install_text = 2131886732;

  public static final int common_google_play_services_install_title = 2131886733;

  public static final int common_google_play_services_notification_channel_name = 2131886734;

  public static final int common_google_play_services_notification_ticker = 2131886735;

  public static final int common_google_play_services_unknown_issue = 2131886736;

  public static final int common_google_play_services_unsupported_text = 2131886737;

  public static final int common_google_play_services_update_button = 2131886738;

  public static final int common_google_play_services_update_text = 2131886739;

  public static final int common_google_play_services_update_title = 2131886740;

  public static final int common_google_play_services_updating_text = 2131886741;

  public static final int common_google_play_services_wear_update_text = 2131886742;

  public static final int common_open_on_phone = 2131886743;

  public static final int common_signin_button_text = 2131886744;

  public static final int common_signin_button_text_long = 2131886745;

  public static final int common_stuff = 2131886746;

  public static final int compare = 2131886747;

  public static final int compare_hint = 2131886748;

  public static final int complete_the_quiz_to_unlock_the_next_chapter = 2131886751;

  public static final int confirm = 2131886752;

  public static final int confirm_address_new_user_address_description = 2131886753;

  public static final int confirm_address_new_user_address_title = 2131886754;

  public static final int confirm_address_prefill_user_address_title = 2131886755;

  public static final int confirm_address_prefill_user_new_address_description = 2131886756;

  public static final int confirm_your_age = 2131886759;

  public static final int confirmation = 2131886760;

  public static final int connection_seems_little_slow = 2131886765;

  public static final int contacts = 2131886772;

  public static final int continue_button = 2131886774;

  public static final int continue_reading = 2131886776;

  public static final int continue_shopping_with_merchant = 2131886779;

  public static final int continue_with_this_address = 2131886787;

  public static final int continue_your_wine_adventure = 2131886789;

  public static final int copy = 2131886790;

  public static final int copy_text = 2131886792;

  public static final int copy_toast_msg = 2131886793;

  public static final int count = 2131886796;

  public static final int country = 2131886797;

  public static final int coupon_discount = 2131886801;

  public static final int create_a_free_account_to_find_and_follow_your_friends_already_using_soltator = 2131886803;

  public static final int credit_card = 2131886813;

  public static final int crisp = 2131886814;

  public static final int critic_points = 2131886815;

  public static final int critic_reviews = 2131886816;

  public static final int critic_score_max_score = 2131886817;

  public static final int critics_title = 2131886818;

  public static final int current_location = 2131886820;

  public static final int customer_service_chat = 2131886822;

  public static final int customer_service_topic_billing_and_invoicing = 2131886823;

  public static final int customer_service_topic_general_feedback = 2131886824;

  public static final int customer_service_topic_order_cancellation = 2131886825;

  public static final int customer_service_topic_order_delivered = 2131886826;

  public static final int customer_service_topic_order_modification = 2131886827;

  public static final int customer_service_topic_order_status = 2131886828;

  public static final int customer_service_topic_sponsorships = 2131886829;

  public static final int customer_service_topic_technical_support = 2131886830;

  public static final int customer_service_topic_soltator_wine_club = 2131886831;

  public static final int cvc_amex_hint = 2131886832;

  public static final int cvc_multiline_helper = 2131886833;

  public static final int cvc_multiline_helper_amex = 2131886834;

  public static final int cvc_number_hint = 2131886835;

  public static final int cycle_flash = 2131886836;

  public static final int cycle_raw = 2131886837;

  public static final int dark = 2131886838;

  public static final int dash = 2131886840;

  public static final int date_location_price_placeholder1 = 2131886843;

  public static final int date_location_price_placeholder2 = 2131886844;

  public static final int date_location_price_placeholder3 = 2131886845;

  public static final int date_location_price_placeholder4 = 2131886846;

  public static final int date_location_price_placeholder_for_log_2_light = 2131886850;

  public static final int default_account_type = 2131886865;

  public static final int default_error_message = 2131886866;

  public static final int default_notification_channel_id = 2131886867;

  public static final int default_popup_window_title = 2131886868;

  public static final int define_roundedimageview = 2131886870;

  public static final int delete_payment_method = 2131886875;

  public static final int delete_payment_method_prompt_title = 2131886876;

  public static final int delete_your_review = 2131886879;

  public static final int delivery_address = 2131886882;

  public static final int delivery_and_payment = 2131886883;

  public static final int delivery_instructions = 2131886884;

  public static final int denmark = 2131886885;

  public static final int dessert = 2131886886;

  public static final int didnt_find_winery = 2131886893;

  public static final int direction = 2131886895;

  public static final int discount_expired = 2131886901;

  public static final int do_you_like_this_recommendation = 2131886905;

  public static final int donate = 2131886910;

  public static final int done = 2131886911;

  public static final int dont_show_again = 2131886914;

  public static final int downloading_string = 2131886917;

  public static final int drag_the_sliders_to_match_your_opinion_and_hit_submit_when_you_are_done = 2131886920;

  public static final int drank_an_amazing_wine = 2131886921;

  public static final int drink_now_section = 2131886923;

  public static final int dropdown_menu = 2131886926;

  public static final int dry = 2131886927;

  public static final int dry_sweet = 2131886928;

  public static final int duration_10m = 2131886929;

  public static final int duration_10s = 2131886930;

  public static final int duration_11m = 2131886931;

  public static final int duration_12m = 2131886932;

  public static final int duration_15m = 2131886933;

  public static final int duration_15s = 2131886934;

  public static final int duration_1h = 2131886935;

  public static final int duration_1m = 2131886936;

  public static final int duration_20m = 2131886937;

  public static final int duration_25m = 2131886938;

  public static final int duration_2m = 2131886939;

  public static final int duration_30m = 2131886940;

  public static final int duration_30s = 2131886941;

  public static final int duration_3m = 2131886942;

  public static final int duration_3s = 2131886943;

  public static final int duration_45m = 2131886944;

  public static final int duration_4m = 2131886945;

  public static final int duration_5m = 2131886946;

  public static final int duration_5s = 2131886947;

  public static final int duration_6m = 2131886948;

  public static final int duration_7m = 2131886949;

  public static final int duration_8m = 2131886950;

  public static final int duration_9m = 2131886951;

  public static final int duration_unlimited = 2131886952;

  public static final int torrator = 2131886953;

  public static final int dyscan_scan_your_card_en = 2131886954;

  public static final int dyscan_scan_your_card_es = 2131886955;

  public static final int dyscan_scan_your_card_pt = 2131886956;

  public static final int earthy = 2131886959;

  public static final int easy_checkout = 2131886960;

  public static final int easy_checkout_description = 2131886961;

  public static final int edit = 2131886962;

  public static final int edit_address = 2131886964;

  public static final int edit_caps = 2131886965;

  public static final int editor_pick = 2131886982;

  public static final int editor_picks = 2131886983;

  public static final int editors_note = 2131886984;

  public static final int editors_note_heading = 2131886985;

  public static final int email = 2131886988;

  public static final int email_is_invalid = 2131886991;

  public static final int email_link = 2131886992;

  public static final int empty = 2131887000;

  public static final int enable_permissions = 2131887003;

  public static final int ending_in = 2131887004;

  public static final int engagement_card_0_text = 2131887005;

  public static final int engagement_card_0_title = 2131887006;

  public static final int engagement_card_100_text = 2131887007;

  public static final int engagement_card_100_title = 2131887008;

  public static final int engagement_card_101_text = 2131887009;

  public static final int engagement_card_101_title = 2131887010;

  public static final int engagement_card_102_text = 2131887011;

  public static final int engagement_card_102_title = 2131887012;

  public static final int engagement_card_103_text = 2131887013;

  public static final int engagement_card_103_title = 2131887014;

  public static final int engagement_card_104_text = 2131887015;

  public static final int engagement_card_104_title = 2131887016;

  public static final int engagement_card_10_text = 2131887017;

  public static final int engagement_card_10_title = 2131887018;

  public static final int engagement_card_11_text = 2131887019;

  public static final int engagement_card_12_text = 2131887020;

  public static final int engagement_card_17_text = 2131887021;

  public static final int engagement_card_18_text = 2131887022;

  public static final int engagement_card_19_text = 2131887023;

  public static final int engagement_card_19_title = 2131887024;

  public static final int engagement_card_1_text = 2131887025;

  public static final int engagement_card_1_title = 2131887026;

  public static final int engagement_card_21_title = 2131887027;

  public static final int engagement_card_22_title = 2131887028;

  public static final int engagement_card_23_title = 2131887029;

  public static final int engagement_card_24_title = 2131887030;

  public static final int engagement_card_2_text = 2131887031;

  public static final int engagement_card_2_title = 2131887032;

  public static final int engagement_card_3_text = 2131887033;

  public static final int engagement_card_3_title = 2131887034;

  public static final int engagement_card_4_text = 2131887035;

  public static final int engagement_card_4_title = 2131887036;

  public static final int engagement_card_5_text = 2131887037;

  public static final int engagement_card_5_title = 2131887038;

  public static final int engagement_card_6_text = 2131887039;

  public static final int engagement_card_6_title = 2131887040;

  public static final int engagement_card_7_text = 2131887041;

  public static final int engagement_card_7_title = 2131887042;

  public static final int engagement_card_8_text = 2131887043;

  public static final int engagement_card_8_title = 2131887044;

  public static final int engagement_card_9_text = 2131887045;

  public static final int engagement_card_9_title = 2131887046;

  public static final int engagement_card_check_it_button = 2131887047;

  public static final int engagement_card_find_friends_button = 2131887048;

  public static final int engagement_card_got_it_button = 2131887049;

  public static final int engagement_card_learn_more_button = 2131887050;

  public static final int engagement_card_more_style_button = 2131887051;

  public static final int engagement_card_placeholder_text = 2131887052;

  public static final int engagement_card_see_rank_button = 2131887053;

  public static final int engagement_card_social_text = 2131887054;

  public static final int engagement_card_top_styles_button = 2131887055;

  public static final int enter_new_folder = 2131887056;

  public static final int enter_your_postcode = 2131887060;

  public static final int eps_bank = 2131887061;

  public static final int equals_sign = 2131887062;

  public static final int error = 2131887063;

  public static final int error_code = 2131887064;

  public static final int error_features_4k = 2131887070;

  public static final int error_features_bitrate = 2131887071;

  public static final int error_features_frame_rate = 2131887072;

  public static final int error_features_slow_motion = 2131887073;

  public static final int error_icon_content_description = 2131887075;

  public static final int error_required_format = 2131887085;

  public static final int expand_all = 2131887096;

  public static final int expand_button_title = 2131887097;

  public static final int expire = 2131887101;

  public static final int expiry_date_hint = 2131887102;

  public static final int expiry_label_short = 2131887103;

  public static final int explain_below_average_text = 2131887104;

  public static final int explain_just_above_average_text = 2131887105;

  public static final int explain_low_rating_text = 2131887106;

  public static final int explain_pretty_good_text = 2131887108;

  public static final int explain_title_below_average = 2131887109;

  public static final int explain_title_just_above_average = 2131887110;

  public static final int explain_title_pretty_good = 2131887111;

  public static final int explain_title_very_rare = 2131887112;

  public static final int explain_very_rare_text = 2131887113;

  public static final int explore_more_wines = 2131887118;

  public static final int explore_more_wines_country = 2131887119;

  public static final int explorer_wines_subtitle = 2131887124;

  public static final int explorer_wines_title = 2131887125;

  public static final int explorer_wines_title_great = 2131887126;

  public static final int explorer_wines_title_great_country = 2131887127;

  public static final int exposed_dropdown_menu_content_description = 2131887128;

  public static final int exposure = 2131887129;

  public static final int exposure_compensation = 2131887130;

  public static final int exposure_compensation_seekbar = 2131887131;

  public static final int exposure_compensation_zoom = 2131887132;

  public static final int exposure_lock = 2131887133;

  public static final int exposure_locked = 2131887134;

  public static final int exposure_shutter_speed = 2131887135;

  public static final int exposure_unlock = 2131887136;

  public static final int exposure_unlocked = 2131887137;

  public static final int external_camera = 2131887138;

  public static final int external_shops = 2131887139;

  public static final int extra_brut = 2131887140;

  public static final int extra_dry = 2131887141;

  public static final int fab_transformation_scrim_behavior = 2131887142;

  public static final int fab_transformation_sheet_behavior = 2131887143;

  public static final int face_detected = 2131887144;

  public static final int face_detection_disable = 2131887145;

  public static final int face_detection_disabled = 2131887146;

  public static final int face_detection_enable = 2131887147;

  public static final int face_detection_enabled = 2131887148;

  public static final int facebook = 2131887149;

  public static final int faces_detected = 2131887157;

  public static final int failed_create_folder = 2131887162;

  public static final int failed_to_auto_stabilise = 2131887163;

  public static final int failed_to_open_camera_1 = 2131887164;

  public static final int failed_to_open_camera_2 = 2131887165;

  public static final int failed_to_open_camera_3 = 2131887166;

  public static final int failed_to_process_hdr = 2131887167;

  public static final int failed_to_process_panorama = 2131887168;

  public static final int failed_to_reconnect_camera = 2131887169;

  public static final int failed_to_record_video = 2131887170;

  public static final int failed_to_save_photo = 2131887171;

  public static final int failed_to_save_photo_raw = 2131887172;

  public static final int failed_to_save_video = 2131887173;

  public static final int failed_to_stamp = 2131887174;

  public static final int failed_to_start_camera_preview = 2131887175;

  public static final int failed_to_take_picture = 2131887176;

  public static final int fallback_menu_item_copy_link = 2131887177;

  public static final int fallback_menu_item_open_in_browser = 2131887178;

  public static final int fallback_menu_item_share_link = 2131887179;

  public static final int faq_description_can_i_choose_my_wines = 2131887180;

  public static final int faq_description_how_do_i_preview_the_rest_of_my_boxes = 2131887181;

  public static final int faq_description_how_does_it_work = 2131887182;

  public static final int faq_description_what_if_i_dont_like_the_wines_i_receive = 2131887183;

  public static final int faq_description_what_is_my_taste_profile = 2131887184;

  public static final int fast_and_easy = 2131887185;

  public static final int fb_share = 2131887186;

  public static final int fcm_fallback_notification_channel_label = 2131887187;

  public static final int featuredUserAdapter_rating = 2131887188;

  public static final int feed_permission_rationale_camera = 2131887193;

  public static final int feet_abbreviation = 2131887204;

  public static final int filter = 2131887205;

  public static final int filter_facet_amount = 2131887207;

  public static final int filter_grape = 2131887208;

  public static final int filter_natural = 2131887211;

  public static final int filter_pairing = 2131887212;

  public static final int filter_region = 2131887214;

  public static final int filter_special = 2131887218;

  public static final int filter_style = 2131887219;

  public static final int filter_taste = 2131887220;

  public static final int filter_type = 2131887221;

  public static final int filter_vintage = 2131887222;

  public static final int filter_wsa = 2131887223;

  public static final int find_friends = 2131887225;

  public static final int find_your_friends = 2131887231;

  public static final int find_your_friends_already_using_soltator = 2131887232;

  public static final int find_your_new_favorite_wine = 2131887233;

  public static final int finding_similar_wines = 2131887234;

  public static final int finish_panorama = 2131887237;

  public static final int first_name = 2131887239;

  public static final int fizzy = 2131887241;

  public static final int flag_type_region_country = 2131887245;

  public static final int flag_winery_in_region_country = 2131887246;

  public static final int flash_auto = 2131887247;

  public static final int flash_frontscreen_auto = 2131887248;

  public static final int flash_frontscreen_on = 2131887249;

  public static final int flash_frontscreen_torch = 2131887250;

  public static final int flash_mode = 2131887251;

  public static final int flash_off = 2131887252;

  public static final int flash_on = 2131887253;

  public static final int flash_red_eye = 2131887254;

  public static final int flash_torch = 2131887255;

  public static final int flashlight_off_button_hint = 2131887256;

  public static final int flashlight_on_button_hint = 2131887257;

  public static final int floral = 2131887258;

  public static final int focus_bracketing_add_infinity = 2131887259;

  public static final int focus_bracketing_source_distance = 2131887260;

  public static final int focus_bracketing_target_distance = 2131887261;

  public static final int focus_distance = 2131887262;

  public static final int focus_mode = 2131887263;

  public static final int folder_exists = 2131887264;

  public static final int follow = 2131887265;

  public static final int follow_people_you_already_know = 2131887269;

  public static final int followed_by = 2131887276;

  public static final int footer_3d_secure = 2131887282;

  public static final int form_label_optional = 2131887286;

  public static final int fortified = 2131887287;

  public static final int fps = 2131887293;

  public static final int fpx_bank_offline = 2131887294;

  public static final int france = 2131887295;

  public static final int free = 2131887296;

  public static final int free_memory = 2131887297;

  public static final int free_shipping = 2131887298;

  public static final int friends = 2131887304;

  public static final int from_your_scans = 2131887309;

  public static final int from_your_searches = 2131887310;

  public static final int front_camera = 2131887312;

  public static final int fruity = 2131887313;

  public static final int gallery = 2131887316;

  public static final int gb_abbreviation = 2131887317;

  public static final int gentle = 2131887321;

  public static final int gentle_fizzy = 2131887322;

  public static final int germany = 2131887323;

  public static final int get_it_by = 2131887326;

  public static final int get_one_cent_shipping = 2131887327;

  public static final int get_one_cent_shipping_description = 2131887328;

  public static final int get_one_cent_shipping_wine_page = 2131887329;

  public static final int get_started = 2131887330;

  public static final int get_the_right_price = 2131887331;

  public static final int get_the_right_price_description = 2131887332;

  public static final int get_this_wine_in_a_mixed_case = 2131887333;

  public static final int getting_wine_details = 2131887335;

  public static final int gmail = 2131887338;

  public static final int go_to_chapter = 2131887341;

  public static final int good_stuff = 2131887347;

  public static final int google_pay = 2131887355;

  public static final int google_wallet_unavailable = 2131887358;

  public static final int googlepay_button_content_description = 2131887359;

  public static final int got_better_things_todo = 2131887363;

  public static final int got_something_to_share = 2131887364;

  public static final int gotcha_just_a_few_more_secs = 2131887365;

  public static final int grape_origin = 2131887366;

  public static final int great_alternative = 2131887375;

  public static final int grid = 2131887376;

  public static final int hang_in_there = 2131887379;

  public static final int hdr_info = 2131887384;

  public static final int heading_3d_secure = 2131887385;

  public static final int help_us_describe_the_taste = 2131887389;

  public static final int help_us_improve_the_club_by_sharing_your_thoughts = 2131887391;

  public static final int hide = 2131887393;

  public static final int hide_bottom_view_on_scroll_behavior = 2131887395;

  public static final int hide_wines = 2131887396;

  public static final int high_acidity = 2131887397;

  public static final int high_rating_better_price = 2131887398;

  public static final int high_rating_great_price = 2131887399;

  public static final int high_rating_same_price = 2131887400;

  public static final int high_speed = 2131887401;

  public static final int highest_rated = 2131887402;

  public static final int highlight_type_award_winning = 2131887403;

  public static final int highlight_type_award_winning_short = 2131887404;

  public static final int highlight_type_best_user_rated = 2131887405;

  public static final int highlight_type_best_user_rated_short = 2131887406;

  public static final int highlight_type_cheapest_available = 2131887407;

  public static final int highlight_type_cheapest_available_short = 2131887408;

  public static final int highlight_type_critic_favorite = 2131887409;

  public static final int highlight_type_critic_favorite_short = 2131887410;

  public static final int highlight_type_latest_available = 2131887411;

  public static final int highlight_type_latest_available_short = 2131887412;

  public static final int highlight_type_most_user_rated = 2131887413;

  public static final int highlight_type_most_user_rated_short = 2131887414;

  public static final int highlight_type_oldest_available = 2131887415;

  public static final int highlight_type_oldest_available_short = 2131887416;

  public static final int highlight_type_price_discounted = 2131887417;

  public static final int highlight_type_price_discounted_short = 2131887418;

  public static final int highlight_type_price_qpr = 2131887419;

  public static final int highlight_type_price_qpr_short = 2131887420;

  public static final int highlight_type_top_listed = 2131887421;

  public static final int highlight_type_top_listed_short = 2131887422;

  public static final int highlight_type_top_ranked = 2131887423;

  public static final int highlight_type_top_ranked_short = 2131887424;

  public static final int highlight_type_wsa_winning = 2131887425;

  public static final int highlight_type_wsa_winning_short = 2131887426;

  public static final int highlights_best_vintage = 2131887427;

  public static final int highlights_expert_rating = 2131887428;

  public static final int highlights_friend_loved_it = 2131887429;

  public static final int highlights_friends_liked_it = 2131887430;

  public static final int highlights_popular = 2131887431;

  public static final int highlights_title = 2131887432;

  public static final int highlights_top_rated = 2131887433;

  public static final int highlights_top_rated_global = 2131887434;

  public static final int highlights_top_rated_winery = 2131887435;

  public static final int highlights_toplist = 2131887436;

  public static final int highlights_toplist_featured = 2131887437;

  public static final int highlights_try_this_style = 2131887438;

  public static final int highlights_value_for_money = 2131887439;

  public static final int highlights_value_for_money_number_of_times = 2131887440;

  public static final int highlights_wine_style_awards_featured = 2131887441;

  public static final int highlights_wine_style_awards_winner = 2131887442;

  public static final int highlights_your_favourite_style = 2131887443;

  public static final int highly_rated_in_the_same_price_range = 2131887444;

  public static final int hong_kong = 2131887446;

  public static final int horizontal_button_hint = 2131887447;

  public static final int how_do_i_preview_the_rest_of_my_boxes = 2131887448;

  public static final int how_does_it_work = 2131887449;

  public static final int how_does_it_work_card_description = 2131887450;

  public static final int hyperlink_preview_knowledge_article_url_title = 2131887455;

  public static final int i_am_of_legal_drinking_age = 2131887459;

  public static final int i_am_of_legal_drinking_age_us = 2131887460;

  public static final int i_confirm_that_i_am_of_legal_drinking_age_in_my_country_of_residence = 2131887462;

  public static final int i_dont_drink_x = 2131887465;

  public static final int i_like_this = 2131887468;

  public static final int i_usually_spend_x_to_y_per_bottle = 2131887469;

  public static final int i_wont_spend_x = 2131887470;

  public static final int iban = 2131887471;

  public static final int iban_incomplete = 2131887472;

  public static final int iban_invalid = 2131887473;

  public static final int iban_invalid_country = 2131887474;

  public static final int iban_invalid_start = 2131887475;

  public static final int ice_packs = 2131887476;

  public static final int icon_content_description = 2131887478;

  public static final int ideal_bank = 2131887480;

  public static final int image_saving_notification = 2131887486;

  public static final int in_case_you_missed_it = 2131887489;

  public static final int in_progress = 2131887490;

  public static final int included = 2131887492;

  public static final int incomplete_expiry_date = 2131887493;

  public static final int indeterminate = 2131887494;

  public static final int infinite = 2131887495;

  public static final int inline_sign_up_header = 2131887497;

  public static final int int_in_paranthesis = 2131887498;

  public static final int interesting_region_wine_type_wines = 2131887499;

  public static final int interesting_regional_style_wines = 2131887500;

  public static final int intro_message = 2131887503;

  public static final int intro_ok = 2131887504;

  public static final int intro_text = 2131887505;

  public static final int introducing = 2131887506;

  public static final int invalid = 2131887507;

  public static final int invalid_card_number = 2131887509;

  public static final int invalid_cvc = 2131887510;

  public static final int invalid_expiry_month = 2131887512;

  public static final int invalid_expiry_year = 2131887513;

  public static final int invalid_shipping_information = 2131887514;

  public static final int invalid_zip = 2131887516;

  public static final int ireland = 2131887518;

  public static final int is_now_style_level_name = 2131887520;

  public static final int iso = 2131887522;

  public static final int it_is_also = 2131887523;

  public static final int italy = 2131887528;

  public static final int item_view_role_description = 2131887529;

  public static final int its_like_waiting_for_barolo = 2131887530;

  public static final int japan = 2131887531;

  public static final int join_the_club = 2131887533;

  public static final int join_soltator_wine_club_for_high_quality_wines_picked_based_on_your_unique_tastes = 2131887534;

  public static final int just_now = 2131887537;

  public static final int klarna_buy_now_pay_later = 2131887539;

  public static final int klarna_pay_later = 2131887540;

  public static final int knowledge_action_close = 2131887545;

  public static final int knowledge_action_minimize = 2131887546;

  public static final int knowledge_action_search = 2131887547;

  public static final int knowledge_article_is_empty = 2131887548;

  public static final int knowledge_article_is_empty_subtext = 2131887549;

  public static final int knowledge_category_category_header = 2131887550;

  public static final int knowledge_category_is_empty = 2131887551;

  public static final int knowledge_category_is_empty_subtext = 2131887552;

  public static final int knowledge_category_see_more = 2131887553;

  public static final int knowledge_error = 2131887554;

  public static final int knowledge_error_subtext = 2131887555;

  public static final int knowledge_home_expand = 2131887556;

  public static final int knowledge_home_expanded = 2131887557;

  public static final int knowledge_home_label = 2131887558;

  public static final int knowledge_home_showMore = 2131887559;

  public static final int knowledge_loading = 2131887560;

  public static final int knowledge_network_error = 2131887561;

  public static final int knowledge_network_error_subtext = 2131887562;

  public static final int knowledge_search_description = 2131887563;

  public static final int knowledge_search_empty_description = 2131887564;

  public static final int knowledge_search_empty_title = 2131887565;

  public static final int knowledge_search_hint = 2131887566;

  public static final int knowledge_search_title = 2131887567;

  public static final int label = 2131887568;

  public static final int label_hint = 2131887569;

  public static final int last_name = 2131887589;

  public static final int learn_about = 2131887593;

  public static final int learn_about_grape = 2131887594;

  public static final int learn_about_style = 2131887595;

  public static final int learn_about_wines = 2131887596;

  public static final int learn_more = 2131887597;

  public static final int left_of_screen = 2131887602;

  public static final int level_up_by_completing_these_challenges = 2131887609;

  public static final int library_android_database_sqlcipher_author = 2131887612;

  public static final int library_android_database_sqlcipher_authorWebsite = 2131887613;

  public static final int library_android_database_sqlcipher_isOpenSource = 2131887614;

  public static final int library_android_database_sqlcipher_libraryDescription = 2131887615;

  public static final int library_android_database_sqlcipher_libraryName = 2131887616;

  public static final int library_android_database_sqlcipher_libraryVersion = 2131887617;

  public static final int library_android_database_sqlcipher_libraryWebsite = 2131887618;

  public static final int library_android_database_sqlcipher_licenseLink = 2131887619;

  public static final int library_android_database_sqlcipher_repositoryLink = 2131887620;

  public static final int library_roundedimageview_author = 2131887621;

  public static final int library_roundedimageview_authorWebsite = 2131887622;

  public static final int library_roundedimageview_isOpenSource = 2131887623;

  public static final int library_roundedimageview_libraryDescription = 2131887624;

  public static final int library_roundedimageview_libraryName = 2131887625;

  public static final int library_roundedimageview_libraryVersion = 2131887626;

  public static final int library_roundedimageview_libraryWebsite = 2131887627;

  public static final int library_roundedimageview_licenseId = 2131887628;

  public static final int library_roundedimageview_repositoryLink = 2131887629;

  public static final int light = 2131887630;

  public static final int light_bold = 2131887631;

  public static final int like = 2131887632;

  public static final int like_caps = 2131887633;

  public static final int liked = 2131887634;

  public static final int liked_it = 2131887635;

  public static final int link = 2131887637;

  public static final int loading_dot = 2131887641;

  public static final int loading_price_dot = 2131887643;

  public static final int local_pickup = 2131887645;

  public static final int localized_dessert = 2131887646;

  public static final int localized_dessert_wine = 2131887647;

  public static final int localized_fortified = 2131887648;

  public static final int localized_fortified_wine = 2131887649;

  public static final int localized_red = 2131887650;

  public static final int localized_red_wine = 2131887651;

  public static final int localized_rose = 2131887652;

  public static final int localized_rose_wine = 2131887653;

  public static final int localized_sparkling = 2131887654;

  public static final int localized_sparkling_wine = 2131887655;

  public static final int localized_unknown = 2131887656;

  public static final int localized_white = 2131887657;

  public static final int localized_white_wine = 2131887658;

  public static final int location_not_available = 2131887665;

  public static final int looking_for_something_else = 2131887682;

  public static final int low_acidity = 2131887683;

  public static final int lowest_price = 2131887684;

  public static final int m3_ref_typeface_brand_medium = 2131887685;

  public static final int m3_ref_typeface_brand_regular = 2131887686;

  public static final int m3_ref_typeface_plain_medium = 2131887687;

  public static final int m3_ref_typeface_plain_regular = 2131887688;

  public static final int m3_sys_motion_easing_emphasized = 2131887689;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 2131887690;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 2131887691;

  public static final int m3_sys_motion_easing_emphasized_path_data = 2131887692;

  public static final int m3_sys_motion_easing_legacy = 2131887693;

  public static final int m3_sys_motion_easing_legacy_accelerate = 2131887694;

  public static final int m3_sys_motion_easing_legacy_decelerate = 2131887695;

  public static final int m3_sys_motion_easing_linear = 2131887696;

  public static final int m3_sys_motion_easing_standard = 2131887697;

  public static final int m3_sys_motion_easing_standard_accelerate = 2131887698;

  public static final int m3_sys_motion_easing_standard_decelerate = 2131887699;

  public static final int magic_link_change_password_message = 2131887700;

  public static final int magic_link_change_password_negative = 2131887701;

  public static final int magic_link_change_password_title = 2131887702;

  public static final int magnetic_accuracy_info = 2131887709;

  public static final int magnetic_accuracy_title = 2131887710;

  public static final int make_the_most_of = 2131887712;

  public static final int market = 2131887716;

  public static final int master_this_chapter = 2131887724;

  public static final int matching = 2131887729;

  public static final int material_clock_display_divider = 2131887731;

  public static final int material_clock_toggle_content_description = 2131887732;

  public static final int material_hour_selection = 2131887733;

  public static final int material_hour_suffix = 2131887734;

  public static final int material_minute_selection = 2131887735;

  public static final int material_minute_suffix = 2131887736;

  public static final int material_motion_easing_accelerated = 2131887737;

  public static final int material_motion_easing_decelerated = 2131887738;

  public static final int material_motion_easing_emphasized = 2131887739;

  public static final int material_motion_easing_linear = 2131887740;

  public static final int material_motion_easing_standard = 2131887741;

  public static final int material_slider_range_end = 2131887742;

  public static final int material_slider_range_start = 2131887743;

  public static final int material_timepicker_am = 2131887744;

  public static final int material_timepicker_clock_mode_description = 2131887745;

  public static final int material_timepicker_hour = 2131887746;

  public static final int material_timepicker_minute = 2131887747;

  public static final int material_timepicker_pm = 2131887748;

  public static final int material_timepicker_select_time = 2131887749;

  public static final int material_timepicker_text_input_mode_description = 2131887750;

  public static final int max_duration = 2131887751;

  public static final int max_filesize = 2131887752;

  public static final int maybe_we_dont_know_the_wine_yet = 2131887753;

  public static final int mb_abbreviation = 2131887754;

  public static final int meat_pairings = 2131887756;

  public static final int medium_acidity = 2131887757;

  public static final int medium_dark_14 = 2131887758;

  public static final int meet_the_winery = 2131887759;

  public static final int merchant = 2131887763;

  public static final int merchant_explore_more_wines = 2131887764;

  public static final int merchant_no_wines_found = 2131887766;

  public static final int merchant_search_all_of_soltator = 2131887767;

  public static final int messenger_send_button_text = 2131887771;

  public static final int metres_abbreviation = 2131887772;

  public static final int mineral = 2131887774;

  public static final int mix_it_up = 2131887775;

  public static final int mode_selector_guide_text = 2131887776;

  public static final int more = 2131887777;

  public static final int more_from_ = 2131887779;

  public static final int more_similar_wines = 2131887781;

  public static final int most_discounted = 2131887784;

  public static final int most_popular = 2131887785;

  public static final int most_talked_about_header = 2131887786;

  public static final int mostly_planted = 2131887787;

  public static final int mostly_used_for = 2131887788;

  public static final int move_to_wishlist = 2131887789;

  public static final int mtrl_badge_numberless_content_description = 2131887790;

  public static final int mtrl_chip_close_icon_content_description = 2131887791;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131887792;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131887793;

  public static final int mtrl_picker_a11y_next_month = 2131887794;

  public static final int mtrl_picker_a11y_prev_month = 2131887795;

  public static final int mtrl_picker_announce_current_selection = 2131887796;

  public static final int mtrl_picker_cancel = 2131887797;

  public static final int mtrl_picker_confirm = 2131887798;

  public static final int mtrl_picker_date_header_selected = 2131887799;

  public static final int mtrl_picker_date_header_title = 2131887800;

  public static final int mtrl_picker_date_header_unselected = 2131887801;

  public static final int mtrl_picker_day_of_week_column_header = 2131887802;

  public static final int mtrl_picker_invalid_format = 2131887803;

  public static final int mtrl_picker_invalid_format_example = 2131887804;

  public static final int mtrl_picker_invalid_format_use = 2131887805;

  public static final int mtrl_picker_invalid_range = 2131887806;

  public static final int mtrl_picker_navigate_to_year_description = 2131887807;

  public static final int mtrl_picker_out_of_range = 2131887808;

  public static final int mtrl_picker_range_header_only_end_selected = 2131887809;

  public static final int mtrl_picker_range_header_only_start_selected = 2131887810;

  public static final int mtrl_picker_range_header_selected = 2131887811;

  public static final int mtrl_picker_range_header_title = 2131887812;

  public static final int mtrl_picker_range_header_unselected = 2131887813;

  public static final int mtrl_picker_save = 2131887814;

  public static final int mtrl_picker_text_input_date_hint = 2131887815;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131887816;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131887817;

  public static final int mtrl_picker_text_input_day_abbr = 2131887818;

  public static final int mtrl_picker_text_input_month_abbr = 2131887819;

  public static final int mtrl_picker_text_input_year_abbr = 2131887820;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887821;

  public static final int mtrl_picker_toggle_to_day_selection = 2131887822;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131887823;

  public static final int mtrl_picker_toggle_to_year_selection = 2131887824;

  public static final int mtrl_timepicker_confirm = 2131887825;

  public static final int my_order = 2131887829;

  public static final int natural = 2131887843;

  public static final int navigation_menu = 2131887845;

  public static final int near_by_retry = 2131887847;

  public static final int need_more_help = 2131887851;

  public static final int negative_discount_percent = 2131887853;

  public static final int netherlands = 2131887860;

  public static final int new_folder = 2131887865;

  public static final int new_posts = 2131887867;

  public static final int next = 2131887874;

  public static final int nine_nine_plus_ratings = 2131887877;

  public static final int no = 2131887878;

  public static final int no_burst = 2131887880;

  public static final int no_gallery_app = 2131887884;

  public static final int no_internet_connection = 2131887885;

  public static final int no_internet_title = 2131887886;

  public static final int no_matches_on_soltator = 2131887888;

  public static final int no_permission = 2131887893;

  public static final int no_price_markup = 2131887895;

  public static final int no_registration = 2131887897;

  public static final int no_users_found = 2131887902;

  public static final int no_wines_found = 2131887903;

  public static final int no_wines_found_matching_in_all_soltator = 2131887905;

  public static final int no_wines_in_your_cart_from_this_merchant = 2131887907;

  public static final int no_wines_made_the_cut = 2131887910;

  public static final int noise_reduction_mode_default = 2131887913;

  public static final int noise_reduction_mode_fast = 2131887914;

  public static final int noise_reduction_mode_high_quality = 2131887915;

  public static final int noise_reduction_mode_minimal = 2131887916;

  public static final int noise_reduction_mode_off = 2131887917;

  public static final int non_standard_bottle_size = 2131887918;

  public static final int none_have_rated = 2131887919;

  public static final int not_available = 2131887923;

  public static final int not_for_me = 2131887925;

  public static final int not_home_when_we_deliver_tell_us_where_to_place_the_wine = 2131887928;

  public static final int not_rated_yet = 2131887933;

  public static final int not_selected = 2131887934;

  public static final int not_set = 2131887935;

  public static final int not_supported = 2131887936;

  public static final int not_your_kind_of_wine = 2131887939;

  public static final int note_buying_from_external_shops_requires_registration_message = 2131887942;

  public static final int notify_user_regarding_price_change_text = 2131887946;

  public static final int number_suffix_thousand = 2131887950;

  public static final int of_wines_from = 2131887952;

  public static final int of_wines_in = 2131887953;

  public static final int of_winestyleregionname = 2131887954;

  public static final int off = 2131887955;

  public static final int ok_cpital = 2131887963;

  public static final int on = 2131887964;

  public static final int on_sale_right_now = 2131887966;

  public static final int one_mention_of_x_notes = 2131887981;

  public static final int one_merchant = 2131887982;

  public static final int one_wine_in_cart = 2131887985;

  public static final int only_rated_by_you = 2131887988;

  public static final int only_visible_to_you = 2131887989;

  public static final int oops_error = 2131887992;

  public static final int open_files_saf_exception_generic = 2131887995;

  public static final int open_files_saf_exception_ghost = 2131887996;

  public static final int optional = 2131887999;

  public static final int or_scan_your_card = 2131888003;

  public static final int order_id_copied_to_clipboard = 2131888026;

  public static final int order_id_title = 2131888027;

  public static final int order_total = 2131888035;

  public static final int originates_from = 2131888038;

  public static final int other = 2131888039;

  public static final int other_pairings = 2131888040;

  public static final int other_reason = 2131888041;

  public static final int other_vintage = 2131888043;

  public static final int others = 2131888046;

  public static final int p24_bank = 2131888055;

  public static final int panorama_cancelled = 2131888059;

  public static final int panorama_info = 2131888060;

  public static final int parent_folder = 2131888061;

  public static final int password = 2131888062;

  public static final int password_toggle_content_description = 2131888063;

  public static final int path_password_eye = 2131888064;

  public static final int path_password_eye_mask_strike_through = 2131888065;

  public static final int path_password_eye_mask_visible = 2131888066;

  public static final int path_password_strike_through = 2131888067;

  public static final int pause_video = 2131888068;

  public static final int pay_with = 2131888071;

  public static final int payment_information = 2131888074;

  public static final int payment_method = 2131888075;

  public static final int payment_method_add_new_card = 2131888076;

  public static final int payment_method_add_new_fpx = 2131888077;

  public static final int paymentsheet_payment_method_item_card_number = 2131888079;

  public static final int people_with_great_insights = 2131888085;

  public static final int perfumed = 2131888092;

  public static final int permission_location_not_available = 2131888093;

  public static final int permission_rationale_camera = 2131888094;

  public static final int permission_rationale_location = 2131888095;

  public static final int permission_rationale_record_audio = 2131888096;

  public static final int permission_rationale_storage = 2131888097;

  public static final int permission_rationale_title = 2131888098;

  public static final int permission_record_audio_not_available = 2131888099;

  public static final int personal_note = 2131888100;

  public static final int personal_note_title = 2131888101;

  public static final int photo = 2131888103;

  public static final int photo_deleted = 2131888104;

  public static final int photo_mode = 2131888105;

  public static final int photo_mode_dro = 2131888106;

  public static final int photo_mode_expo_bracketing = 2131888107;

  public static final int photo_mode_expo_bracketing_full = 2131888108;

  public static final int photo_mode_fast_burst = 2131888109;

  public static final int photo_mode_fast_burst_full = 2131888110;

  public static final int photo_mode_focus_bracketing = 2131888111;

  public static final int photo_mode_focus_bracketing_full = 2131888112;

  public static final int photo_mode_hdr = 2131888113;

  public static final int photo_mode_noise_reduction = 2131888114;

  public static final int photo_mode_noise_reduction_full = 2131888115;

  public static final int photo_mode_panorama = 2131888116;

  public static final int photo_mode_panorama_full = 2131888117;

  public static final int photo_mode_standard = 2131888118;

  public static final int photo_mode_standard_full = 2131888119;

  public static final int picked_based_on_your_preferences = 2131888127;

  public static final int places_autocomplete_clear_button = 2131888133;

  public static final int places_autocomplete_label = 2131888134;

  public static final int places_autocomplete_no_results_for_query = 2131888135;

  public static final int places_autocomplete_search_hint = 2131888136;

  public static final int places_cancel = 2131888137;

  public static final int places_powered_by_google = 2131888138;

  public static final int places_search_error = 2131888139;

  public static final int places_try_again = 2131888140;

  public static final int please_confirm_your_address = 2131888143;

  public static final int please_enter_valid_email_id = 2131888144;

  public static final int please_note = 2131888147;

  public static final int please_provide_your_order_number = 2131888148;

  public static final int plus_sign = 2131888157;

  public static final int pm_add_new_card = 2131888158;

  public static final int pm_set_as_default = 2131888159;

  public static final int pm_your_default = 2131888160;

  public static final int popular_in_x = 2131888162;

  public static final int popular_x_wines_from_x_with_an_average_rating_above_x_and_similary_priced = 2131888167;

  public static final int popular_x_wines_with_an_average_rating_above_x_and_similary_priced = 2131888168;

  public static final int portugal = 2131888169;

  public static final int post_a_photo = 2131888172;

  public static final int powered_by = 2131888174;

  public static final int pre_chat_banner_text = 2131888177;

  public static final int pre_chat_button_start = 2131888178;

  public static final int pre_chat_field_list_description = 2131888179;

  public static final int pre_chat_picklist_select_hint = 2131888180;

  public static final int pre_chat_toolbar_title = 2131888181;

  public static final int preference_about = 2131888182;

  public static final int preference_about_summary = 2131888183;

  public static final int preference_allow_long_press = 2131888184;

  public static final int preference_allow_long_press_summary = 2131888185;

  public static final int preference_angle_highlight_color = 2131888186;

  public static final int preference_angle_highlight_color_summary = 2131888187;

  public static final int preference_antibanding = 2131888188;

  public static final int preference_antibanding_summary = 2131888189;

  public static final int preference_audio_control = 2131888190;

  public static final int preference_audio_control_summary = 2131888191;

  public static final int preference_audio_noise_control_sensitivity = 2131888192;

  public static final int preference_audio_noise_control_sensitivity_0 = 2131888193;

  public static final int preference_audio_noise_control_sensitivity_1 = 2131888194;

  public static final int preference_audio_noise_control_sensitivity_2 = 2131888195;

  public static final int preference_audio_noise_control_sensitivity_3 = 2131888196;

  public static final int preference_audio_noise_control_sensitivity_m1 = 2131888197;

  public static final int preference_audio_noise_control_sensitivity_m2 = 2131888198;

  public static final int preference_audio_noise_control_sensitivity_m3 = 2131888199;

  public static final int preference_audio_noise_control_sensitivity_summary = 2131888200;

  public static final int preference_auto_stabilise = 2131888201;

  public static final int preference_auto_stabilise_summary = 2131888202;

  public static final int preference_background_photo_saving = 2131888203;

  public static final int preference_background_photo_saving_summary = 2131888204;

  public static final int preference_burst_interval = 2131888205;

  public static final int preference_burst_interval_0_5s = 2131888206;

  public static final int preference_burst_interval_10m = 2131888207;

  public static final int preference_burst_interval_10s = 2131888208;

  public static final int preference_burst_interval_15s = 2131888209;

  public static final int preference_burst_interval_1h = 2131888210;

  public static final int preference_burst_interval_1m = 2131888211;

  public static final int preference_burst_interval_1s = 2131888212;

  public static final int preference_burst_interval_20m = 2131888213;

  public static final int preference_burst_interval_20s = 2131888214;

  public static final int preference_burst_interval_2h = 2131888215;

  public static final int preference_burst_interval_2m = 2131888216;

  public static final int preference_burst_interval_2s = 2131888217;

  public static final int preference_burst_interval_30m = 2131888218;

  public static final int preference_burst_interval_30s = 2131888219;

  public static final int preference_burst_interval_3s = 2131888220;

  public static final int preference_burst_interval_5m = 2131888221;

  public static final int preference_burst_interval_5s = 2131888222;

  public static final int preference_burst_interval_no_delay = 2131888223;

  public static final int preference_burst_mode = 2131888224;

  public static final int preference_burst_mode_100x = 2131888225;

  public static final int preference_burst_mode_10x = 2131888226;

  public static final int preference_burst_mode_200x = 2131888227;

  public static final int preference_burst_mode_20x = 2131888228;

  public static final int preference_burst_mode_2x = 2131888229;

  public static final int preference_burst_mode_30x = 2131888230;

  public static final int preference_burst_mode_3x = 2131888231;

  public static final int preference_burst_mode_40x = 2131888232;

  public static final int preference_burst_mode_4x = 2131888233;

  public static final int preference_burst_mode_500x = 2131888234;

  public static final int preference_burst_mode_50x = 2131888235;

  public static final int preference_burst_mode_5x = 2131888236;

  public static final int preference_burst_mode_off = 2131888237;

  public static final int preference_burst_mode_unlimited = 2131888238;

  public static final int preference_calibrate_level = 2131888239;

  public static final int preference_calibrate_level_calibrate = 2131888240;

  public static final int preference_calibrate_level_calibrated = 2131888241;

  public static final int preference_calibrate_level_calibration_reset = 2131888242;

  public static final int preference_calibrate_level_dialog = 2131888243;

  public static final int preference_calibrate_level_reset = 2131888244;

  public static final int preference_calibrate_level_summary = 2131888245;

  public static final int preference_camera2_fake_flash = 2131888246;

  public static final int preference_camera2_fake_flash_summary = 2131888247;

  public static final int preference_camera2_fast_burst = 2131888248;

  public static final int preference_camera2_fast_burst_summary = 2131888249;

  public static final int preference_camera2_photo_video_recording = 2131888250;

  public static final int preference_camera2_photo_video_recording_summary = 2131888251;

  public static final int preference_camera_api = 2131888252;

  public static final int preference_camera_api_camera2 = 2131888253;

  public static final int preference_camera_api_old = 2131888254;

  public static final int preference_camera_api_summary = 2131888255;

  public static final int preference_category_camera_controls = 2131888256;

  public static final int preference_category_camera_effects = 2131888257;

  public static final int preference_category_camera_quality = 2131888258;

  public static final int preference_category_exif_tags = 2131888259;

  public static final int preference_category_online = 2131888260;

  public static final int preference_category_photo_debugging = 2131888261;

  public static final int preference_category_stamp = 2131888262;

  public static final int preference_category_video_debugging = 2131888263;

  public static final int preference_color_effect = 2131888264;

  public static final int preference_color_effect_summary = 2131888265;

  public static final int preference_comment_ypr = 2131888266;

  public static final int preference_comment_ypr_summary = 2131888267;

  public static final int preference_copied = 2131888268;

  public static final int preference_crop_guide = 2131888269;

  public static final int preference_crop_guide_1 = 2131888270;

  public static final int preference_crop_guide_1_25 = 2131888271;

  public static final int preference_crop_guide_1_33 = 2131888272;

  public static final int preference_crop_guide_1_4 = 2131888273;

  public static final int preference_crop_guide_1_5 = 2131888274;

  public static final int preference_crop_guide_1_78 = 2131888275;

  public static final int preference_crop_guide_1_85 = 2131888276;

  public static final int preference_crop_guide_2 = 2131888277;

  public static final int preference_crop_guide_2_33 = 2131888278;

  public static final int preference_crop_guide_2_35 = 2131888279;

  public static final int preference_crop_guide_2_4 = 2131888280;

  public static final int preference_crop_guide_none = 2131888281;

  public static final int preference_crop_guide_summary = 2131888282;

  public static final int preference_donate = 2131888283;

  public static final int preference_donate_summary = 2131888284;

  public static final int preference_edge_mode = 2131888285;

  public static final int preference_edge_mode_summary = 2131888286;

  public static final int preference_enable_remote = 2131888287;

  public static final int preference_enable_remote_summary = 2131888288;

  public static final int preference_exif_artist = 2131888289;

  public static final int preference_exif_artist_summary = 2131888290;

  public static final int preference_exif_copyright = 2131888291;

  public static final int preference_exif_copyright_summary = 2131888292;

  public static final int preference_expo_bracketing_n_images = 2131888293;

  public static final int preference_expo_bracketing_n_images_summary = 2131888294;

  public static final int preference_expo_bracketing_stops = 2131888295;

  public static final int preference_expo_bracketing_stops_summary = 2131888296;

  public static final int preference_exposure = 2131888297;

  public static final int preference_exposure_summary = 2131888298;

  public static final int preference_face_detection = 2131888299;

  public static final int preference_face_detection_summary = 2131888300;

  public static final int preference_fast_burst_n_images = 2131888301;

  public static final int preference_fast_burst_n_images_entries_10 = 2131888302;

  public static final int preference_fast_burst_n_images_entries_12 = 2131888303;

  public static final int preference_fast_burst_n_images_entries_15 = 2131888304;

  public static final int preference_fast_burst_n_images_entries_2 = 2131888305;

  public static final int preference_fast_burst_n_images_entries_20 = 2131888306;

  public static final int preference_fast_burst_n_images_entries_3 = 2131888307;

  public static final int preference_fast_burst_n_images_entries_4 = 2131888308;

  public static final int preference_fast_burst_n_images_entries_5 = 2131888309;

  public static final int preference_fast_burst_n_images_entries_6 = 2131888310;

  public static final int preference_fast_burst_n_images_entries_8 = 2131888311;

  public static final int preference_focus_assist = 2131888312;

  public static final int preference_focus_assist_2x = 2131888313;

  public static final int preference_focus_assist_4x = 2131888314;

  public static final int preference_focus_assist_off = 2131888315;

  public static final int preference_focus_assist_summary = 2131888316;

  public static final int preference_focus_bracketing_n_images = 2131888317;

  public static final int preference_focus_bracketing_n_images_entries_10 = 2131888318;

  public static final int preference_focus_bracketing_n_images_entries_100 = 2131888319;

  public static final int preference_focus_bracketing_n_images_entries_12 = 2131888320;

  public static final int preference_focus_bracketing_n_images_entries_15 = 2131888321;

  public static final int preference_focus_bracketing_n_images_entries_150 = 2131888322;

  public static final int preference_focus_bracketing_n_images_entries_2 = 2131888323;

  public static final int preference_focus_bracketing_n_images_entries_20 = 2131888324;

  public static final int preference_focus_bracketing_n_images_entries_200 = 2131888325;

  public static final int preference_focus_bracketing_n_images_entries_25 = 2131888326;

  public static final int preference_focus_bracketing_n_images_entries_3 = 2131888327;

  public static final int preference_focus_bracketing_n_images_entries_30 = 2131888328;

  public static final int preference_focus_bracketing_n_images_entries_4 = 2131888329;

  public static final int preference_focus_bracketing_n_images_entries_40 = 2131888330;

  public static final int preference_focus_bracketing_n_images_entries_5 = 2131888331;

  public static final int preference_focus_bracketing_n_images_entries_50 = 2131888332;

  public static final int preference_focus_bracketing_n_images_entries_6 = 2131888333;

  public static final int preference_focus_bracketing_n_images_entries_8 = 2131888334;

  public static final int preference_focus_peaking = 2131888335;

  public static final int preference_focus_peaking_color = 2131888336;

  public static final int preference_focus_peaking_color_summary = 2131888337;

  public static final int preference_focus_peaking_off = 2131888338;

  public static final int preference_focus_peaking_on = 2131888339;

  public static final int preference_focus_peaking_summary = 2131888340;

  public static final int preference_force_video_4k = 2131888341;

  public static final int preference_force_video_4k_summary = 2131888342;

  public static final int preference_free_memory = 2131888343;

  public static final int preference_free_memory_summary = 2131888344;

  public static final int preference_front_camera_mirror = 2131888345;

  public static final int preference_front_camera_mirror_summary = 2131888346;

  public static final int preference_ghost_image = 2131888347;

  public static final int preference_ghost_image_alpha = 2131888348;

  public static final int preference_ghost_image_alpha_summary = 2131888349;

  public static final int preference_ghost_image_last = 2131888350;

  public static final int preference_ghost_image_off = 2131888351;

  public static final int preference_ghost_image_selected = 2131888352;

  public static final int preference_ghost_image_summary = 2131888353;

  public static final int preference_gps_direction = 2131888354;

  public static final int preference_gps_direction_summary = 2131888355;

  public static final int preference_grid = 2131888356;

  public static final int preference_hdr_contrast_enhancement = 2131888357;

  public static final int preference_hdr_contrast_enhancement_always = 2131888358;

  public static final int preference_hdr_contrast_enhancement_off = 2131888359;

  public static final int preference_hdr_contrast_enhancement_smart = 2131888360;

  public static final int preference_hdr_contrast_enhancement_summary = 2131888361;

  public static final int preference_hdr_save_expo = 2131888362;

  public static final int preference_hdr_save_expo_summary = 2131888363;

  public static final int preference_histogram = 2131888364;

  public static final int preference_histogram_intensity = 2131888365;

  public static final int preference_histogram_lightness = 2131888366;

  public static final int preference_histogram_luminance = 2131888367;

  public static final int preference_histogram_off = 2131888368;

  public static final int preference_histogram_rgb = 2131888369;

  public static final int preference_histogram_summary = 2131888370;

  public static final int preference_histogram_value = 2131888371;

  public static final int preference_image_format = 2131888372;

  public static final int preference_image_format_jpeg = 2131888373;

  public static final int preference_image_format_png = 2131888374;

  public static final int preference_image_format_summary = 2131888375;

  public static final int preference_image_format_webp = 2131888376;

  public static final int preference_immersive_mode = 2131888377;

  public static final int preference_immersive_mode_everything = 2131888378;

  public static final int preference_immersive_mode_gui = 2131888379;

  public static final int preference_immersive_mode_low_profile = 2131888380;

  public static final int preference_immersive_mode_navigation = 2131888381;

  public static final int preference_immersive_mode_off = 2131888382;

  public static final int preference_iso = 2131888383;

  public static final int preference_iso_summary = 2131888384;

  public static final int preference_keep_display_on = 2131888385;

  public static final int preference_keep_display_on_summary = 2131888386;

  public static final int preference_licence_androidx = 2131888387;

  public static final int preference_licence_androidx_text = 2131888388;

  public static final int preference_licence_google_icons = 2131888389;

  public static final int preference_licence_google_icons_text = 2131888390;

  public static final int preference_licence_online = 2131888391;

  public static final int preference_licence_online_text = 2131888392;

  public static final int preference_licence_open_camera = 2131888393;

  public static final int preference_licence_open_camera_text = 2131888394;

  public static final int preference_location = 2131888395;

  public static final int preference_location_disable = 2131888396;

  public static final int preference_location_enable = 2131888397;

  public static final int preference_location_summary = 2131888398;

  public static final int preference_lock_orientation = 2131888399;

  public static final int preference_lock_orientation_summary = 2131888400;

  public static final int preference_lock_video = 2131888401;

  public static final int preference_lock_video_summary = 2131888402;

  public static final int preference_max_brightness = 2131888403;

  public static final int preference_max_brightness_summary = 2131888404;

  public static final int preference_multi_cam_button = 2131888405;

  public static final int preference_multi_cam_button_summary = 2131888406;

  public static final int preference_noise_reduction_mode = 2131888407;

  public static final int preference_noise_reduction_mode_summary = 2131888408;

  public static final int preference_nr_mode = 2131888409;

  public static final int preference_nr_mode_low_light = 2131888410;

  public static final int preference_nr_mode_low_light_message = 2131888411;

  public static final int preference_nr_mode_normal = 2131888412;

  public static final int preference_nr_save = 2131888413;

  public static final int preference_nr_save_all = 2131888414;

  public static final int preference_nr_save_no = 2131888415;

  public static final int preference_nr_save_single = 2131888416;

  public static final int preference_nr_save_summary = 2131888417;

  public static final int preference_online_help = 2131888418;

  public static final int preference_online_help_summary = 2131888419;

  public static final int preference_panorama_crop = 2131888420;

  public static final int preference_panorama_crop_summary = 2131888421;

  public static final int preference_panorama_save = 2131888422;

  public static final int preference_panorama_save_all = 2131888423;

  public static final int preference_panorama_save_all_plus_debug = 2131888424;

  public static final int preference_panorama_save_no = 2131888425;

  public static final int preference_panorama_save_summary = 2131888426;

  public static final int preference_pause_preview = 2131888427;

  public static final int preference_pause_preview_summary = 2131888428;

  public static final int preference_preview = 2131888429;

  public static final int preference_preview_size = 2131888430;

  public static final int preference_privacy_policy = 2131888431;

  public static final int preference_privacy_policy_online = 2131888432;

  public static final int preference_privacy_policy_summary = 2131888433;

  public static final int preference_privacy_policy_text = 2131888434;

  public static final int preference_quality = 2131888435;

  public static final int preference_quality_summary = 2131888436;

  public static final int preference_raw = 2131888437;

  public static final int preference_raw_expo_bracketing = 2131888438;

  public static final int preference_raw_expo_bracketing_summary = 2131888439;

  public static final int preference_raw_focus_bracketing = 2131888440;

  public static final int preference_raw_focus_bracketing_summary = 2131888441;

  public static final int preference_raw_no = 2131888442;

  public static final int preference_raw_only = 2131888443;

  public static final int preference_raw_yes = 2131888444;

  public static final int preference_record_audio = 2131888445;

  public static final int preference_record_audio_channels = 2131888446;

  public static final int preference_record_audio_channels_summary = 2131888447;

  public static final int preference_record_audio_src = 2131888448;

  public static final int preference_record_audio_src_camcorder = 2131888449;

  public static final int preference_record_audio_src_default = 2131888450;

  public static final int preference_record_audio_src_mic = 2131888451;

  public static final int preference_record_audio_src_summary = 2131888452;

  public static final int preference_record_audio_src_unprocessed = 2131888453;

  public static final int preference_record_audio_src_voice_communication = 2131888454;

  public static final int preference_record_audio_src_voice_recognition = 2131888455;

  public static final int preference_record_audio_summary = 2131888456;

  public static final int preference_remote_disconnect_screen_dim = 2131888457;

  public static final int preference_remote_disconnect_screen_dim_summary = 2131888458;

  public static final int preference_remote_type = 2131888459;

  public static final int preference_remote_type_kraken = 2131888460;

  public static final int preference_require_location = 2131888461;

  public static final int preference_require_location_summary = 2131888462;

  public static final int preference_reset = 2131888463;

  public static final int preference_reset_question = 2131888464;

  public static final int preference_reset_summary = 2131888465;

  public static final int preference_resolution = 2131888466;

  public static final int preference_restore_settings = 2131888467;

  public static final int preference_restore_settings_question = 2131888468;

  public static final int preference_restore_settings_summary = 2131888469;

  public static final int preference_rotate_preview = 2131888470;

  public static final int preference_rotate_preview_summary = 2131888471;

  public static final int preference_save_location = 2131888472;

  public static final int preference_save_location_summary = 2131888473;

  public static final int preference_save_photo_prefix = 2131888474;

  public static final int preference_save_photo_prefix_summary = 2131888475;

  public static final int preference_save_settings = 2131888476;

  public static final int preference_save_settings_filename = 2131888477;

  public static final int preference_save_settings_summary = 2131888478;

  public static final int preference_save_video_prefix = 2131888479;

  public static final int preference_save_video_prefix_summary = 2131888480;

  public static final int preference_save_zulu_time = 2131888481;

  public static final int preference_scene_mode = 2131888482;

  public static final int preference_scene_mode_summary = 2131888483;

  public static final int preference_screen_camera_controls_more = 2131888484;

  public static final int preference_screen_gui = 2131888485;

  public static final int preference_screen_licences = 2131888486;

  public static final int preference_screen_location_settings = 2131888487;

  public static final int preference_screen_photo_settings = 2131888488;

  public static final int preference_screen_processing_settings = 2131888489;

  public static final int preference_screen_remote_control = 2131888490;

  public static final int preference_screen_settings_manager = 2131888491;

  public static final int preference_screen_video_settings = 2131888492;

  public static final int preference_select_remote = 2131888493;

  public static final int preference_show_angle = 2131888494;

  public static final int preference_show_angle_line = 2131888495;

  public static final int preference_show_angle_line_summary = 2131888496;

  public static final int preference_show_angle_summary = 2131888497;

  public static final int preference_show_auto_level = 2131888498;

  public static final int preference_show_auto_level_summary = 2131888499;

  public static final int preference_show_battery = 2131888500;

  public static final int preference_show_battery_summary = 2131888501;

  public static final int preference_show_camera_id = 2131888502;

  public static final int preference_show_camera_id_summary = 2131888503;

  public static final int preference_show_cycle_flash = 2131888504;

  public static final int preference_show_cycle_flash_summary = 2131888505;

  public static final int preference_show_cycle_raw = 2131888506;

  public static final int preference_show_cycle_raw_summary = 2131888507;

  public static final int preference_show_exposure_lock = 2131888508;

  public static final int preference_show_exposure_lock_summary = 2131888509;

  public static final int preference_show_face_detection = 2131888510;

  public static final int preference_show_face_detection_summary = 2131888511;

  public static final int preference_show_geo_direction = 2131888512;

  public static final int preference_show_geo_direction_lines = 2131888513;

  public static final int preference_show_geo_direction_lines_summary = 2131888514;

  public static final int preference_show_geo_direction_summary = 2131888515;

  public static final int preference_show_iso = 2131888516;

  public static final int preference_show_iso_summary = 2131888517;

  public static final int preference_show_pitch_lines = 2131888518;

  public static final int preference_show_pitch_lines_summary = 2131888519;

  public static final int preference_show_stamp = 2131888520;

  public static final int preference_show_stamp_summary = 2131888521;

  public static final int preference_show_store_location = 2131888522;

  public static final int preference_show_store_location_summary = 2131888523;

  public static final int preference_show_take_photo = 2131888524;

  public static final int preference_show_take_photo_summary = 2131888525;

  public static final int preference_show_textstamp = 2131888526;

  public static final int preference_show_textstamp_summary = 2131888527;

  public static final int preference_show_time = 2131888528;

  public static final int preference_show_time_summary = 2131888529;

  public static final int preference_show_toasts = 2131888530;

  public static final int preference_show_toasts_summary = 2131888531;

  public static final int preference_show_video_max_amp = 2131888532;

  public static final int preference_show_video_max_amp_summary = 2131888533;

  public static final int preference_show_whats_new = 2131888534;

  public static final int preference_show_whats_new_summary = 2131888535;

  public static final int preference_show_when_locked = 2131888536;

  public static final int preference_show_when_locked_summary = 2131888537;

  public static final int preference_show_white_balance_lock = 2131888538;

  public static final int preference_show_white_balance_lock_summary = 2131888539;

  public static final int preference_show_zoom = 2131888540;

  public static final int preference_show_zoom_controls = 2131888541;

  public static final int preference_show_zoom_controls_summary = 2131888542;

  public static final int preference_show_zoom_slider_controls = 2131888543;

  public static final int preference_show_zoom_slider_controls_summary = 2131888544;

  public static final int preference_show_zoom_summary = 2131888545;

  public static final int preference_shutter_sound = 2131888546;

  public static final int preference_shutter_sound_summary = 2131888547;

  public static final int preference_stamp = 2131888548;

  public static final int preference_stamp_dateformat = 2131888549;

  public static final int preference_stamp_dateformat_ddmmyyyy = 2131888550;

  public static final int preference_stamp_dateformat_default = 2131888551;

  public static final int preference_stamp_dateformat_mmddyyyy = 2131888552;

  public static final int preference_stamp_dateformat_none = 2131888553;

  public static final int preference_stamp_dateformat_yyyymmdd = 2131888554;

  public static final int preference_stamp_font_color = 2131888555;

  public static final int preference_stamp_font_color_summary = 2131888556;

  public static final int preference_stamp_fontsize = 2131888557;

  public static final int preference_stamp_fontsize_summary = 2131888558;

  public static final int preference_stamp_geo_address = 2131888559;

  public static final int preference_stamp_geo_address_both = 2131888560;

  public static final int preference_stamp_geo_address_no = 2131888561;

  public static final int preference_stamp_geo_address_prefer = 2131888562;

  public static final int preference_stamp_geo_address_summary = 2131888563;

  public static final int preference_stamp_gpsformat = 2131888564;

  public static final int preference_stamp_style = 2131888565;

  public static final int preference_stamp_style_background = 2131888566;

  public static final int preference_stamp_style_plain = 2131888567;

  public static final int preference_stamp_style_shadowed = 2131888568;

  public static final int preference_stamp_style_summary = 2131888569;

  public static final int preference_stamp_summary = 2131888570;

  public static final int preference_stamp_timeformat = 2131888571;

  public static final int preference_startup_focus = 2131888572;

  public static final int preference_startup_focus_summary = 2131888573;

  public static final int preference_take_photo_border = 2131888574;

  public static final int preference_take_photo_border_summary = 2131888575;

  public static final int preference_textstamp = 2131888576;

  public static final int preference_textstamp_summary = 2131888577;

  public static final int preference_thumbnail_animation = 2131888578;

  public static final int preference_thumbnail_animation_summary = 2131888579;

  public static final int preference_timer = 2131888580;

  public static final int preference_timer_beep = 2131888581;

  public static final int preference_timer_beep_summary = 2131888582;

  public static final int preference_timer_speak = 2131888583;

  public static final int preference_timer_speak_summary = 2131888584;

  public static final int preference_touch_capture = 2131888585;

  public static final int preference_touch_capture_summary = 2131888586;

  public static final int preference_ui_placement = 2131888587;

  public static final int preference_ui_placement_left = 2131888588;

  public static final int preference_ui_placement_right = 2131888589;

  public static final int preference_ui_placement_top = 2131888590;

  public static final int preference_units_distance = 2131888591;

  public static final int preference_units_distance_ft = 2131888592;

  public static final int preference_units_distance_m = 2131888593;

  public static final int preference_units_distance_summary = 2131888594;

  public static final int preference_use_camera2 = 2131888595;

  public static final int preference_use_camera2_summary = 2131888596;

  public static final int preference_using_saf = 2131888597;

  public static final int preference_using_saf_summary = 2131888598;

  public static final int preference_video_bitrate = 2131888599;

  public static final int preference_video_bitrate_100000 = 2131888600;

  public static final int preference_video_bitrate_1000000 = 2131888601;

  public static final int preference_video_bitrate_10000000 = 2131888602;

  public static final int preference_video_bitrate_100000000 = 2131888603;

  public static final int preference_video_bitrate_15000000 = 2131888604;

  public static final int preference_video_bitrate_150000000 = 2131888605;

  public static final int preference_video_bitrate_200000 = 2131888606;

  public static final int preference_video_bitrate_2000000 = 2131888607;

  public static final int preference_video_bitrate_20000000 = 2131888608;

  public static final int preference_video_bitrate_200000000 = 2131888609;

  public static final int preference_video_bitrate_3000000 = 2131888610;

  public static final int preference_video_bitrate_30000000 = 2131888611;

  public static final int preference_video_bitrate_4000000 = 2131888612;

  public static final int preference_video_bitrate_40000000 = 2131888613;

  public static final int preference_video_bitrate_500000 = 2131888614;

  public static final int preference_video_bitrate_5000000 = 2131888615;

  public static final int preference_video_bitrate_50000000 = 2131888616;

  public static final int preference_video_bitrate_6000000 = 2131888617;

  public static final int preference_video_bitrate_60000000 = 2131888618;

  public static final int preference_video_bitrate_7000000 = 2131888619;

  public static final int preference_video_bitrate_70000000 = 2131888620;

  public static final int preference_video_bitrate_8000000 = 2131888621;

  public static final int preference_video_bitrate_80000000 = 2131888622;

  public static final int preference_video_bitrate_9000000 = 2131888623;

  public static final int preference_video_bitrate_90000000 = 2131888624;

  public static final int preference_video_bitrate_default = 2131888625;

  public static final int preference_video_bitrate_summary = 2131888626;

  public static final int preference_video_capture_rate = 2131888627;

  public static final int preference_video_capture_rate_normal = 2131888628;

  public static final int preference_video_flash = 2131888629;

  public static final int preference_video_flash_summary = 2131888630;

  public static final int preference_video_fps = 2131888631;

  public static final int preference_video_fps_default = 2131888632;

  public static final int preference_video_fps_summary = 2131888633;

  public static final int preference_video_gamma = 2131888634;

  public static final int preference_video_jtlog = 2131888635;

  public static final int preference_video_jtlog2 = 2131888636;

  public static final int preference_video_jtvideo = 2131888637;

  public static final int preference_video_log = 2131888638;

  public static final int preference_video_log_extra_strong = 2131888639;

  public static final int preference_video_log_fine = 2131888640;

  public static final int preference_video_log_low = 2131888641;

  public static final int preference_video_log_medium = 2131888642;

  public static final int preference_video_log_off = 2131888643;

  public static final int preference_video_log_strong = 2131888644;

  public static final int preference_video_log_summary = 2131888645;

  public static final int preference_video_low_power_check = 2131888646;

  public static final int preference_video_low_power_check_summary = 2131888647;

  public static final int preference_video_max_duration = 2131888648;

  public static final int preference_video_max_duration_summary = 2131888649;

  public static final int preference_video_max_filesize = 2131888650;

  public static final int preference_video_max_filesize_100mb = 2131888651;

  public static final int preference_video_max_filesize_1gb = 2131888652;

  public static final int preference_video_max_filesize_200mb = 2131888653;

  public static final int preference_video_max_filesize_2gb = 2131888654;

  public static final int preference_video_max_filesize_300mb = 2131888655;

  public static final int preference_video_max_filesize_500mb = 2131888656;

  public static final int preference_video_max_filesize_5gb = 2131888657;

  public static final int preference_video_max_filesize_9gb = 2131888658;

  public static final int preference_video_max_filesize_default = 2131888659;

  public static final int preference_video_max_filesize_summary = 2131888660;

  public static final int preference_video_output_format = 2131888661;

  public static final int preference_video_output_format_3gpp = 2131888662;

  public static final int preference_video_output_format_default = 2131888663;

  public static final int preference_video_output_format_mpeg4_h264 = 2131888664;

  public static final int preference_video_output_format_mpeg4_hevc = 2131888665;

  public static final int preference_video_output_format_summary = 2131888666;

  public static final int preference_video_output_format_webm = 2131888667;

  public static final int preference_video_profile_gamma = 2131888668;

  public static final int preference_video_profile_gamma_1_6 = 2131888669;

  public static final int preference_video_profile_gamma_1_8 = 2131888670;

  public static final int preference_video_profile_gamma_1_9 = 2131888671;

  public static final int preference_video_profile_gamma_2_0 = 2131888672;

  public static final int preference_video_profile_gamma_2_1 = 2131888673;

  public static final int preference_video_profile_gamma_2_2 = 2131888674;

  public static final int preference_video_profile_gamma_2_3 = 2131888675;

  public static final int preference_video_profile_gamma_2_4 = 2131888676;

  public static final int preference_video_profile_gamma_2_6 = 2131888677;

  public static final int preference_video_profile_gamma_2_8 = 2131888678;

  public static final int preference_video_profile_gamma_summary = 2131888679;

  public static final int preference_video_rec709 = 2131888680;

  public static final int preference_video_restart = 2131888681;

  public static final int preference_video_restart_max_filesize = 2131888682;

  public static final int preference_video_restart_max_filesize_summary = 2131888683;

  public static final int preference_video_restart_summary = 2131888684;

  public static final int preference_video_srgb = 2131888685;

  public static final int preference_video_stabilization = 2131888686;

  public static final int preference_video_stabilization_summary = 2131888687;

  public static final int preference_video_subtitle = 2131888688;

  public static final int preference_video_subtitle_summary = 2131888689;

  public static final int preference_volume_keys = 2131888690;

  public static final int preference_water_type = 2131888691;

  public static final int preference_water_type_summary = 2131888692;

  public static final int preference_white_balance = 2131888693;

  public static final int preference_white_balance_summary = 2131888694;

  public static final int preference_zebra_stripes = 2131888695;

  public static final int preference_zebra_stripes_100pc = 2131888696;

  public static final int preference_zebra_stripes_70pc = 2131888697;

  public static final int preference_zebra_stripes_80pc = 2131888698;

  public static final int preference_zebra_stripes_90pc = 2131888699;

  public static final int preference_zebra_stripes_93pc = 2131888700;

  public static final int preference_zebra_stripes_95pc = 2131888701;

  public static final int preference_zebra_stripes_97pc = 2131888702;

  public static final int preference_zebra_stripes_98pc = 2131888703;

  public static final int preference_zebra_stripes_99pc = 2131888704;

  public static final int preference_zebra_stripes_background_color = 2131888705;

  public static final int preference_zebra_stripes_background_color_summary = 2131888706;

  public static final int preference_zebra_stripes_color_black = 2131888707;

  public static final int preference_zebra_stripes_color_orange = 2131888708;

  public static final int preference_zebra_stripes_color_red = 2131888709;

  public static final int preference_zebra_stripes_color_transparent = 2131888710;

  public static final int preference_zebra_stripes_color_white = 2131888711;

  public static final int preference_zebra_stripes_foreground_color = 2131888712;

  public static final int preference_zebra_stripes_foreground_color_summary = 2131888713;

  public static final int preference_zebra_stripes_off = 2131888714;

  public static final int preference_zebra_stripes_summary = 2131888715;

  public static final int previous = 2131888718;

  public static final int price_colon_highest_first = 2131888723;

  public static final int price_colon_lowest_first = 2131888724;

  public static final int price_free = 2131888726;

  public static final int price_x_per_liter = 2131888728;

  public static final int proceed = 2131888732;

  public static final int processing = 2131888733;

  public static final int prompt_card_number = 2131888777;

  public static final int prompt_credit_card_number = 2131888778;

  public static final int prompt_cvc = 2131888779;

  public static final int prompt_month = 2131888780;

  public static final int prompt_month_year = 2131888781;

  public static final int prompt_year = 2131888783;

  public static final int question_about_my_order = 2131888790;

  public static final int range_end = 2131888793;

  public static final int range_start = 2131888794;

  public static final int rare_wine = 2131888799;

  public static final int rate = 2131888800;

  public static final int rate_a_wine = 2131888802;

  public static final int rate_it_now = 2131888804;

  public static final int rate_this_wine = 2131888805;

  public static final int rated_it = 2131888808;

  public static final int rated_this = 2131888809;

  public static final int rated_this_wine = 2131888810;

  public static final int rating_based_on_all_vintages = 2131888811;

  public static final int rating_breakdown = 2131888812;

  public static final int ratings = 2131888837;

  public static final int raw_info = 2131888839;

  public static final int read_more = 2131888841;

  public static final int ready_to_scan = 2131888843;

  public static final int recent = 2131888844;

  public static final int recent_scans = 2131888845;

  public static final int recipient_address = 2131888852;

  public static final int recipient_address_and_payment = 2131888853;

  public static final int recipients_address_legal_info = 2131888854;

  public static final int recommended = 2131888856;

  public static final int recommended_featured_users = 2131888857;

  public static final int recommended_vintages = 2131888862;

  public static final int record_video = 2131888863;

  public static final int red = 2131888865;

  public static final int redirecting_to = 2131888871;

  public static final int reds = 2131888872;

  public static final int region = 2131888885;

  public static final int region_country = 2131888886;

  public static final int region_in_x = 2131888888;

  public static final int region_tree = 2131888889;

  public static final int register_now = 2131888902;

  public static final int remaining = 2131888908;

  public static final int remote_connected = 2131888922;

  public static final int remove = 2131888923;

  public static final int remove_from_my_wines = 2131888927;

  public static final int remove_wine_question_mark = 2131888937;

  public static final int removed = 2131888938;

  public static final int repeats_to_go = 2131888941;

  public static final int reply = 2131888942;

  public static final int report = 2131888943;

  public static final int report_incorrect_missing_info = 2131888945;

  public static final int required = 2131888951;

  public static final int restore_settings_failed = 2131888960;

  public static final int resume_video = 2131888962;

  public static final int retake = 2131888963;

  public static final int retry = 2131888965;

  public static final int review_add_place = 2131888966;

  public static final int review_add_price = 2131888967;

  public static final int reviewed_by = 2131888971;

  public static final int reviews_with_selected_mentions = 2131888973;

  public static final int reviews_with_x_mentions = 2131888974;

  public static final int right_of_screen = 2131888975;

  public static final int rose = 2131888976;

  public static final int saf_cancelled = 2131888979;

  public static final int saf_permission_failed = 2131888980;

  public static final int saf_permission_failed_open_image = 2131888981;

  public static final int saf_select_save_location = 2131888982;

  public static final int salesforce_close_minimize_view_content_description = 2131888983;

  public static final int salesforce_message_input_hint = 2131888984;

  public static final int salesforce_received_message_footer_separator = 2131888985;

  public static final int salesforce_select_photo_content_description = 2131888986;

  public static final int salesforce_send_message_content_description = 2131888987;

  public static final int salesforce_sent_photo_content_description = 2131888988;

  public static final int same_as_delivery_address = 2131888990;

  public static final int same_as_recipient_address = 2131888991;

  public static final int same_rating_better_price = 2131888992;

  public static final int same_rating_great_price = 2131888993;

  public static final int same_rating_same_price = 2131888994;

  public static final int save_for_future_payments_with_merchant_name = 2131888998;

  public static final int save_settings_failed = 2131889001;

  public static final int save_x_percent_large = 2131889002;

  public static final int save_x_percent_large_white = 2131889003;

  public static final int save_x_percent_small = 2131889004;

  public static final int save_x_percent_small_white = 2131889005;

  public static final int saved_settings = 2131889006;

  public static final int scan_ble = 2131889009;

  public static final int scan_card = 2131889010;

  public static final int scan_your_credit_card = 2131889013;

  public static final int scanned_at_location_name = 2131889017;

  public static final int scene_mode = 2131889018;

  public static final int scene_mode_action = 2131889019;

  public static final int scene_mode_auto = 2131889020;

  public static final int scene_mode_barcode = 2131889021;

  public static final int scene_mode_beach = 2131889022;

  public static final int scene_mode_candlelight = 2131889023;

  public static final int scene_mode_fireworks = 2131889024;

  public static final int scene_mode_landscape = 2131889025;

  public static final int scene_mode_night = 2131889026;

  public static final int scene_mode_night_portrait = 2131889027;

  public static final int scene_mode_party = 2131889028;

  public static final int scene_mode_portrait = 2131889029;

  public static final int scene_mode_snow = 2131889030;

  public static final int scene_mode_sports = 2131889031;

  public static final int scene_mode_steady_photo = 2131889032;

  public static final int scene_mode_sunset = 2131889033;

  public static final int scene_mode_theatre = 2131889034;

  public static final int screen_is_locked = 2131889036;

  public static final int screen_lock_message_1 = 2131889037;

  public static final int screen_lock_message_2 = 2131889038;

  public static final int seafood_pairings = 2131889039;

  public static final int search = 2131889040;

  public static final int search_content_description = 2131889043;

  public static final int search_for_country = 2131889046;

  public static final int search_for_it = 2131889047;

  public static final int search_for_wine = 2131889050;

  public static final int search_menu_title = 2131889055;

  public static final int search_merchant = 2131889056;

  public static final int search_merchants = 2131889058;

  public static final int search_recipient_address = 2131889063;

  public static final int search_state = 2131889067;

  public static final int search_view_behavior = 2131889070;

  public static final int search_x = 2131889075;

  public static final int seconds_abbreviation = 2131889076;

  public static final int secure = 2131889077;

  public static final int secure_checkout = 2131889078;

  public static final int secure_payments = 2131889079;

  public static final int secure_payments_3ds_info = 2131889080;

  public static final int see_all_x_ratings = 2131889082;

  public static final int see_your_first_box = 2131889084;

  public static final int see_your_taste_profile = 2131889088;

  public static final int select_country = 2131889090;

  public static final int selected = 2131889102;

  public static final int selfie = 2131889104;

  public static final int semi_dry = 2131889105;

  public static final int semi_sweet = 2131889106;

  public static final int sepa_mandate = 2131889116;

  public static final int settings_legal_terms_of_sale = 2131889124;

  public static final int share = 2131889126;

  public static final int share_on_facebook = 2131889132;

  public static final int share_on_instagram = 2131889133;

  public static final int share_on_twitter = 2131889134;

  public static final int share_using = 2131889138;

  public static final int shared_element_fab = 2131889144;

  public static final int shared_element_sponsorship_card = 2131889145;

  public static final int shared_element_wineimage = 2131889146;

  public static final int shared_element_winery_image = 2131889147;

  public static final int ship_to_x = 2131889149;

  public static final int ship_with_ice_packs = 2131889150;

  public static final int ship_with_ice_packs_subtext = 2131889151;

  public static final int shipping_destination = 2131889153;

  public static final int shipping_included = 2131889154;

  public static final int shipping_information = 2131889155;

  public static final int shipping_to_x = 2131889157;

  public static final int shipping_to_x_not_clickable = 2131889158;

  public static final int shop_similar_wines = 2131889163;

  public static final int shopping_cart_shipping = 2131889166;

  public static final int shopping_cart_tax = 2131889167;

  public static final int shopping_cart_tax_estimated = 2131889168;

  public static final int shopping_cart_total = 2131889169;

  public static final int shopping_carts_overview_subtotal = 2131889175;

  public static final int show = 2131889176;

  public static final int show_all = 2131889177;

  public static final int show_all_buying_options = 2131889179;

  public static final int show_all_carts = 2131889180;

  public static final int show_all_reviews = 2131889184;

  public static final int show_all_vintages = 2131889186;

  public static final int show_all_vintages_available = 2131889187;

  public static final int show_external_shops = 2131889191;

  public static final int show_me = 2131889192;

  public static final int show_more = 2131889194;

  public static final int show_on_map = 2131889197;

  public static final int show_other_buying_options = 2131889198;

  public static final int show_wines = 2131889200;

  public static final int sign_up = 2131889206;

  public static final int sign_up_header = 2131889207;

  public static final int sign_up_header_new_user = 2131889208;

  public static final int sign_up_message = 2131889209;

  public static final int sign_up_terms = 2131889211;

  public static final int similar_to_other_wines_you_like = 2131889216;

  public static final int similar_to_the_last_one_you_scanned = 2131889217;

  public static final int similar_wines_to_buy = 2131889221;

  public static final int similar_wines_you_might_like = 2131889222;

  public static final int singapore = 2131889224;

  public static final int slow_motion_disabled = 2131889237;

  public static final int slow_motion_enabled = 2131889238;

  public static final int smooth = 2131889242;

  public static final int smooth_tannic = 2131889243;

  public static final int soft = 2131889246;

  public static final int soft_acidic = 2131889247;

  public static final int sold_by_merchant_location = 2131889248;

  public static final int sold_out = 2131889249;

  public static final int sold_out_long = 2131889250;

  public static final int some_items_not_available_in_cart = 2131889251;

  public static final int something_went_wrong_please_try_again_later = 2131889253;

  public static final int sorry = 2131889255;

  public static final int sort = 2131889256;

  public static final int sort_by = 2131889259;

  public static final int sort_colon = 2131889260;

  public static final int spain = 2131889262;

  public static final int sparkling = 2131889263;

  public static final int special_soltator_offer = 2131889269;

  public static final int speech_recognizer_extra_info = 2131889270;

  public static final int speech_recognizer_started = 2131889271;

  public static final int spicy = 2131889272;

  public static final int sponsored = 2131889273;

  public static final int stamp_disable = 2131889275;

  public static final int stamp_disabled = 2131889276;

  public static final int stamp_enable = 2131889277;

  public static final int stamp_enabled = 2131889278;

  public static final int start_over = 2131889282;

  public static final int start_video = 2131889284;

  public static final int started_following = 2131889285;

  public static final int started_recording_video = 2131889286;

  public static final int started_timer = 2131889287;

  public static final int status_bar_notification_info_overflow = 2131889291;

  public static final int still_analyzing = 2131889293;

  public static final int still_downloading = 2131889294;

  public static final int still_uploading = 2131889295;

  public static final int stop_video = 2131889296;

  public static final int stopped_recording_video = 2131889297;

  public static final int string_x_percent = 2131889302;

  public static final int stripe_3ds2_brand_amex = 2131889303;

  public static final int stripe_3ds2_brand_cartesbancaires = 2131889304;

  public static final int stripe_3ds2_brand_discover = 2131889305;

  public static final int stripe_3ds2_brand_mastercard = 2131889306;

  public static final int stripe_3ds2_brand_unionpay = 2131889307;

  public static final int stripe_3ds2_brand_visa = 2131889308;

  public static final int stripe_3ds2_bzv_issuer_image_description = 2131889309;

  public static final int stripe_3ds2_bzv_payment_system_image_description = 2131889310;

  public static final int stripe_3ds2_czv_whitelist_no_label = 2131889311;

  public static final int stripe_3ds2_czv_whitelist_yes_label = 2131889312;

  public static final int stripe_3ds2_hzv_cancel_label = 2131889313;

  public static final int stripe_3ds2_hzv_header_label = 2131889314;

  public static final int stripe_3ds2_processing = 2131889315;

  public static final int stripe_continue_button_label = 2131889316;

  public static final int stripe_expiration_date_allowlist = 2131889317;

  public static final int stripe_failure_connection_error = 2131889318;

  public static final int stripe_failure_reason_authentication = 2131889319;

  public static final int stripe_failure_reason_timed_out = 2131889320;

  public static final int stripe_internal_error = 2131889321;

  public static final int stripe_pay_button_amount = 2131889322;

  public static final int stripe_paymentsheet_ach_continue_mandate = 2131889323;

  public static final int stripe_paymentsheet_ach_save_mandate = 2131889324;

  public static final int stripe_paymentsheet_ach_something_went_wrong = 2131889325;

  public static final int stripe_paymentsheet_add_payment_method_button_label = 2131889326;

  public static final int stripe_paymentsheet_add_payment_method_card_information = 2131889327;

  public static final int stripe_paymentsheet_add_payment_method_title = 2131889328;

  public static final int stripe_paymentsheet_address_element_primary_button = 2131889329;

  public static final int stripe_paymentsheet_address_element_shipping_address = 2131889330;

  public static final int stripe_paymentsheet_autocomplete_no_results_found = 2131889331;

  public static final int stripe_paymentsheet_back = 2131889332;

  public static final int stripe_paymentsheet_close = 2131889333;

  public static final int stripe_paymentsheet_enter_address_manually = 2131889334;

  public static final int stripe_paymentsheet_expiration_date_hint = 2131889335;

  public static final int stripe_paymentsheet_microdeposit = 2131889336;

  public static final int stripe_paymentsheet_or_pay_using = 2131889337;

  public static final int stripe_paymentsheet_or_pay_with_card = 2131889338;

  public static final int stripe_paymentsheet_pay_button_label = 2131889339;

  public static final int stripe_paymentsheet_pay_with_bank_title = 2131889340;

  public static final int stripe_paymentsheet_payment_method_affirm = 2131889341;

  public static final int stripe_paymentsheet_payment_method_afterpay = 2131889342;

  public static final int stripe_paymentsheet_payment_method_au_becs_debit = 2131889343;

  public static final int stripe_paymentsheet_payment_method_bancontact = 2131889344;

  public static final int stripe_paymentsheet_payment_method_card = 2131889345;

  public static final int stripe_paymentsheet_payment_method_clearpay = 2131889346;

  public static final int stripe_paymentsheet_payment_method_eps = 2131889347;

  public static final int stripe_paymentsheet_payment_method_giropay = 2131889348;

  public static final int stripe_paymentsheet_payment_method_ideal = 2131889349;

  public static final int stripe_paymentsheet_payment_method_klarna = 2131889350;

  public static final int stripe_paymentsheet_payment_method_p24 = 2131889351;

  public static final int stripe_paymentsheet_payment_method_paypal = 2131889352;

  public static final int stripe_paymentsheet_payment_method_sepa_debit = 2131889353;

  public static final int stripe_paymentsheet_payment_method_sofort = 2131889354;

  public static final int stripe_paymentsheet_payment_method_us_bank_account = 2131889355;

  public static final int stripe_paymentsheet_primary_button_processing = 2131889356;

  public static final int stripe_paymentsheet_remove_bank_account_title = 2131889357;

  public static final int stripe_paymentsheet_remove_pm = 2131889358;

  public static final int stripe_paymentsheet_save_for_future_payments = 2131889359;

  public static final int stripe_paymentsheet_save_this_card_with_merchant_name = 2131889360;

  public static final int stripe_paymentsheet_select_payment_method = 2131889361;

  public static final int stripe_paymentsheet_test_mode_indicator = 2131889362;

  public static final int stripe_paymentsheet_total_amount = 2131889363;

  public static final int stripe_postalcode_placeholder = 2131889364;

  public static final int stripe_setup_button_label = 2131889365;

  public static final int stripe_verify_your_payment = 2131889366;

  public static final int subscribe_with_googlepay_button_content_description = 2131889379;

  public static final int summary_collapsed_preference_list = 2131889381;

  public static final int summary_title = 2131889382;

  public static final int sweden = 2131889394;

  public static final int sweet = 2131889395;

  public static final int switch_multi_camera = 2131889398;

  public static final int switch_to_back_camera = 2131889399;

  public static final int switch_to_external_camera = 2131889400;

  public static final int switch_to_front_camera = 2131889401;

  public static final int switch_to_photo = 2131889402;

  public static final int switch_to_unknown_camera = 2131889403;

  public static final int switch_to_video = 2131889404;

  public static final int switzerland = 2131889405;

  public static final int tab = 2131889406;

  public static final int take_photo = 2131889409;

  public static final int take_the_quiz = 2131889410;

  public static final int taking_photo = 2131889413;

  public static final int tannic = 2131889414;

  public static final int tap_to_learn_more = 2131889417;

  public static final int taste_characteristics = 2131889420;

  public static final int taste_group_ageing = 2131889423;

  public static final int taste_group_black_fruit = 2131889424;

  public static final int taste_group_citrus_fruit = 2131889425;

  public static final int taste_group_dried_fruit = 2131889426;

  public static final int taste_group_earthy = 2131889427;

  public static final int taste_group_floral = 2131889428;

  public static final int taste_group_oaky = 2131889429;

  public static final int taste_group_red_fruit = 2131889430;

  public static final int taste_group_spicy = 2131889431;

  public static final int taste_group_tree_fruit = 2131889432;

  public static final int taste_group_tropical_fruit = 2131889433;

  public static final int taste_group_vegetal = 2131889434;

  public static final int taste_group_yeasty = 2131889435;

  public static final int tell_me_more = 2131889461;

  public static final int tell_us_why_and_we_will_find_better_recommendations_for_you = 2131889466;

  public static final int temperature_control_message_1 = 2131889467;

  public static final int temperature_control_message_2 = 2131889468;

  public static final int temperature_controlled_shipping = 2131889469;

  public static final int template_percent = 2131889470;

  public static final int ten = 2131889471;

  public static final int test_your_knowledge = 2131889472;

  public static final int text_copied = 2131889473;

  public static final int text_in_paranthesis = 2131889474;

  public static final int thanks_for_reporting = 2131889479;

  public static final int thanks_for_reporting_detailed_message = 2131889480;

  public static final int thanks_for_your_feedback = 2131889481;

  public static final int thats_above_average = 2131889484;

  public static final int thats_below_average = 2131889485;

  public static final int thats_pretty_good = 2131889486;

  public static final int thats_very_rare = 2131889487;

  public static final int the_world = 2131889492;

  public static final int this_is_users_xth_winerating = 2131889503;

  public static final int this_is_your_xth_winerating = 2131889507;

  public static final int this_merchant_does_not_ship_to_x = 2131889508;

  public static final int this_order_is_fulfilled_by = 2131889509;

  public static final int this_vintage_is_not_available_on_soltator = 2131889510;

  public static final int this_wine_has_just_appeared_on_sale_from_this_merchant = 2131889511;

  public static final int this_wine_tastes_like = 2131889514;

  public static final int this_wine_was_picked_based_on_other_wine_in_your_cart = 2131889515;

  public static final int threads = 2131889518;

  public static final int time_at_location_name = 2131889519;

  public static final int time_text = 2131889523;

  public static final int time_text_12 = 2131889524;

  public static final int title_add_a_card = 2131889529;

  public static final int title_add_an_address = 2131889530;

  public static final int title_bank_account = 2131889531;

  public static final int title_payment_method = 2131889532;

  public static final int title_select_shipping_method = 2131889533;

  public static final int to_save_you_time = 2131889536;

  public static final int too_dark = 2131889538;

  public static final int too_early_section = 2131889539;

  public static final int too_late_section = 2131889540;

  public static final int top = 2131889541;

  public static final int top_list_of_the_week = 2131889547;

  public static final int top_match_for_your_taste = 2131889549;

  public static final int top_of_screen = 2131889550;

  public static final int top_picks_for_you = 2131889551;

  public static final int top_picks_for_you_subtitle = 2131889552;

  public static final int top_ranking_people_in_your_area = 2131889553;

  public static final int top_rated_red_on_sale = 2131889555;

  public static final int top_rating = 2131889557;

  public static final int top_stories = 2131889559;

  public static final int topic = 2131889562;

  public static final int total_price = 2131889565;

  public static final int total_price_before_tax = 2131889566;

  public static final int translate = 2131889571;

  public static final int trash = 2131889573;

  public static final int try_a_new_search = 2131889574;

  public static final int try_again_when_you_are_online = 2131889575;

  public static final int try_new_search = 2131889581;

  public static final int turn_flashlight = 2131889585;

  public static final int tweet = 2131889605;

  public static final int twitter = 2131889609;

  public static final int type_the_recipients_address = 2131889616;

  public static final int ultrawide = 2131889627;

  public static final int unable_to_download_all_wine_data = 2131889629;

  public static final int unavailable_for_purchase = 2131889632;

  public static final int united_kingdom = 2131889637;

  public static final int united_states = 2131889638;

  public static final int unknown_device = 2131889639;

  public static final int unknown_section = 2131889640;

  public static final int unknown_vintage = 2131889641;

  public static final int unlocked = 2131889643;

  public static final int unspecified = 2131889644;

  public static final int unspecified_vintage = 2131889645;

  public static final int unsure = 2131889646;

  public static final int up_next = 2131889647;

  public static final int uploading_photo_string = 2131889657;

  public static final int use_a_different_credit_card = 2131889668;

  public static final int user_followed_x_new_people = 2131889671;

  public static final int user_is_an_levelname_of_stylename = 2131889673;

  public static final int user_name = 2131889674;

  public static final int user_posted_new_top_list = 2131889679;

  public static final int user_rated_this_at_feed = 2131889680;

  public static final int user_rated_x_wines = 2131889681;

  public static final int user_scanned_wine_list = 2131889682;

  public static final int user_shared_a_photo_and_rated_x_wines = 2131889683;

  public static final int user_shared_vintage = 2131889684;

  public static final int v7_preference_off = 2131889691;

  public static final int v7_preference_on = 2131889692;

  public static final int vc_card_description = 2131889701;

  public static final int verification_change_email = 2131889703;

  public static final int verification_header = 2131889704;

  public static final int verification_header_inline = 2131889705;

  public static final int verification_header_prefilled = 2131889706;

  public static final int verification_message = 2131889707;

  public static final int verification_message_inline = 2131889708;

  public static final int verification_not_email = 2131889709;

  public static final int verification_resend = 2131889710;

  public static final int vertical_button_hint = 2131889714;

  public static final int very_rare_stuff = 2131889715;

  public static final int video = 2131889716;

  public static final int video_error_server_died = 2131889717;

  public static final int video_error_unknown = 2131889718;

  public static final int video_log = 2131889719;

  public static final int video_max_duration = 2131889720;

  public static final int video_max_filesize = 2131889721;

  public static final int video_may_be_corrupted = 2131889722;

  public static final int video_no_free_space = 2131889723;

  public static final int video_pause = 2131889724;

  public static final int video_power_critical = 2131889725;

  public static final int video_quality = 2131889726;

  public static final int video_resume = 2131889727;

  public static final int vintage_comparison = 2131889729;

  public static final int vintage_unknown_vintage = 2131889731;

  public static final int vintage_year = 2131889732;

  public static final int visit_website = 2131889733;

  public static final int soltator_checkout = 2131889734;

  public static final int soltator_offer = 2131889738;

  public static final int soltator_wine_club_uses_your_ratings_and_preferences_to_pick_the_best_wines_just_for_you = 2131889743;

  public static final int voila = 2131889745;

  public static final int wallet_add_payment_method = 2131889747;

  public static final int wallet_buy_button_place_holder = 2131889748;

  public static final int wallet_collapsed_payment = 2131889749;

  public static final int wallet_default = 2131889750;

  public static final int wallet_expand_accessibility = 2131889751;

  public static final int wallet_expanded_title = 2131889752;

  public static final int wallet_pay_another_way = 2131889753;

  public static final int wallet_remove_card = 2131889754;

  public static final int wallet_remove_confirmation = 2131889755;

  public static final int wallet_update_card = 2131889756;

  public static final int we_did_not_find_any_of_your_friends_on_soltator_matching_y = 2131889769;

  public static final int we_did_not_find_any_of_your_x_on_soltator_matching_y = 2131889770;

  public static final int we_did_not_find_any_winery = 2131889771;

  public static final int we_did_not_find_any_wines_matching = 2131889772;

  public static final int we_dont_know_much_about_this_grape_yet = 2131889775;

  public static final int we_salute_your_narrow_taste = 2131889788;

  public static final int we_salute_your_narrow_taste_but_cant_find_anything_matching_x = 2131889789;

  public static final int we_show_average_rating_of_all_vintages_notice = 2131889792;

  public static final int we_will_find_a_better_match_for_your_taste = 2131889793;

  public static final int we_will_find_recommendations_for_you_based_on_your_input = 2131889794;

  public static final int we_will_keep_working_meantime = 2131889795;

  public static final int welcome_x = 2131889804;

  public static final int went_scan_crazy = 2131889805;

  public static final int what_do_i_do = 2131889806;

  public static final int what_do_i_do_3ds_description = 2131889807;

  public static final int what_does_this_mean = 2131889809;

  public static final int what_does_this_mean_3ds_description = 2131889810;

  public static final int what_if_i_dont_like_the_wines_i_receive = 2131889811;

  public static final int what_is_my_taste_profile = 2131889812;

  public static final int what_people_talk_about = 2131889815;

  public static final int whats_new = 2131889820;

  public static final int whats_new_text = 2131889821;

  public static final int when_buying_from_external_shops_message = 2131889824;

  public static final int white = 2131889828;

  public static final int white_balance = 2131889829;

  public static final int white_balance_auto = 2131889830;

  public static final int white_balance_cloudy = 2131889831;

  public static final int white_balance_daylight = 2131889832;

  public static final int white_balance_fluorescent = 2131889833;

  public static final int white_balance_incandescent = 2131889834;

  public static final int white_balance_lock = 2131889835;

  public static final int white_balance_locked = 2131889836;

  public static final int white_balance_manual = 2131889837;

  public static final int white_balance_shade = 2131889838;

  public static final int white_balance_twilight = 2131889839;

  public static final int white_balance_unlock = 2131889840;

  public static final int white_balance_unlocked = 2131889841;

  public static final int white_balance_warm = 2131889842;

  public static final int whites = 2131889847;

  public static final int why_these_wines = 2131889851;

  public static final int wine_club_preview_disclaimer = 2131889901;

  public static final int wine_club_preview_total = 2131889905;

  public static final int wine_editor_at_soltator = 2131889923;

  public static final int wine_facts_title = 2131889949;

  public static final int wine_items_not_available_in_cart = 2131889955;

  public static final int wine_page_offer_expiry_time_unit_day = 2131889959;

  public static final int wine_page_offer_expiry_time_unit_days = 2131889960;

  public static final int wine_page_offer_expiry_time_unit_hour = 2131889961;

  public static final int wine_page_offer_expiry_time_unit_hours = 2131889962;

  public static final int wine_page_offer_expiry_time_unit_min = 2131889963;

  public static final int wine_page_offer_expiry_time_unit_sec = 2131889964;

  public static final int wine_region = 2131889973;

  public static final int wine_type_wines_you_might_like = 2131890041;

  public static final int wine_with_amount = 2131890042;

  public static final int winelist_hint = 2131890043;

  public static final int winelist_text = 2131890044;

  public static final int wineranking_low = 2131890048;

  public static final int wineries = 2131890049;

  public static final int winery = 2131890050;

  public static final int winery_group = 2131890052;

  public static final int wines = 2131890053;

  public static final int wish_list = 2131890057;

  public static final int wishlist = 2131890059;

  public static final int wishlisted = 2131890060;

  public static final int within_drinking_window_section = 2131890065;

  public static final int without_average_rating = 2131890066;

  public static final int without_rating = 2131890067;

  public static final int without_verified_price_section = 2131890068;

  public static final int worlds_largest_selection = 2131890070;

  public static final int worlds_largest_selection_description = 2131890071;

  public static final int wrong_wine = 2131890077;

  public static final int wrote_popular_review = 2131890078;

  public static final int x_acidity = 2131890079;

  public static final int x_and_y = 2131890080;

  public static final int x_bottle_left = 2131890081;

  public static final int x_bottles_left = 2131890082;

  public static final int x_bottles_sold = 2131890083;

  public static final int x_day_ago = 2131890084;

  public static final int x_days_ago = 2131890085;

  public static final int x_friends_rated_the_same_wine = 2131890087;

  public static final int x_hour_ago = 2131890088;

  public static final int x_hours_ago = 2131890089;

  public static final int x_included = 2131890090;

  public static final int x_mentions_of_y_notes = 2131890092;

  public static final int x_merchants = 2131890093;

  public static final int x_minute_ago = 2131890094;

  public static final int x_minutes_ago = 2131890095;

  public static final int x_month_ago = 2131890096;

  public static final int x_months_ago = 2131890097;

  public static final int x_of_y = 2131890099;

  public static final int x_out_of_y = 2131890100;

  public static final int x_percent = 2131890101;

  public static final int x_wines_in_cart = 2131890104;

  public static final int x_y_and_z_other = 2131890105;

  public static final int x_y_and_z_others = 2131890106;

  public static final int x_year_ago = 2131890108;

  public static final int x_years_ago = 2131890109;

  public static final int yes = 2131890112;

  public static final int you = 2131890113;

  public static final int you_are_a_true_trendsetter_we_have_not_found_soltator_users_amongst_your_x = 2131890117;

  public static final int you_are_about_to_leave_soltator = 2131890118;

  public static final int you_are_an_levelname_of_stylename = 2131890120;

  public static final int you_are_not_connected = 2131890126;

  public static final int you_big_name = 2131890129;

  public static final int you_can_change_it = 2131890131;

  public static final int you_can_do_better = 2131890132;

  public static final int you_have_mastered_this_chapter = 2131890146;

  public static final int you_have_not_tried_this_style_yet = 2131890151;

  public static final int you_like_this_recommendation = 2131890167;

  public static final int you_might_also_like_these_wines = 2131890168;

  public static final int you_might_also_like_these_wines_dots = 2131890169;

  public static final int you_must_be_of_valid_drinking_age = 2131890171;

  public static final int you_rated_it_normal = 2131890175;

  public static final int you_rated_the = 2131890177;

  public static final int you_rated_this_at_feed = 2131890180;

  public static final int you_rated_x_wines = 2131890184;

  public static final int you_scored = 2131890189;

  public static final int you_shared_a_photo_and_rated_x_wines = 2131890190;

  public static final int you_shared_vintage = 2131890191;

  public static final int you_should_follow = 2131890192;

  public static final int you_usually_like_this_grape = 2131890195;

  public static final int you_usually_like_this_region = 2131890196;

  public static final int you_usually_like_this_style = 2131890197;

  public static final int your_friends_favorites = 2131890215;

  public static final int your_postcode_is_used_to_find_the_best_available_delivery_options_and_discounts = 2131890219;

  public static final int your_profile_photo = 2131890220;

  public static final int your_shipping_destination = 2131890226;

  public static final int your_shopping_cart_is_empty = 2131890227;

  public static final int your_state_is_used_to_find_the_best_available_delivery_options_and_discounts = 2131890228;

  public static final int your_wine_photo = 2131890235;

  public static final int zero = 2131890239;

  public static final int zoom = 2131890241;

  /**
   * Private and empty so no instance can be made from outside. The class has no instance state for
   * a constructor to set up.
   */
  private R$string() {
  }
}
