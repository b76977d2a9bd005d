/*
 * Maps string resource names to fixed int IDs so code in the com.soltator.database package can
 * pass them to lookups such as Context.getString or Resources.getString. The class holds 472
 * public static final int members, each with a literal initializer, so each is a compile-time
 * constant that javac copies into any class reading it; nothing here has state or runs code.
 * Values rise strictly from the first constant to the last, so no two names share an ID. The
 * @StringRes annotation on each member lets Android lint flag a value passed where another
 * resource type is expected.
 */
package com.soltator.database;

import androidx.annotation.StringRes;

/**
 * Holds the string resource IDs visible to the com.soltator.database package. Each constant must
 * equal the ID the app's resource table gives that name, or lookups such as getString return
 * another string or throw Resources.NotFoundException. Keep the values in step with the resource
 * table rather than editing one by hand.
 */
public final class R$string {

    /**
     * The 27 abc_ names from here through abc_toolbar_collapse_description hold the consecutive
     * IDs 2131886085 to 2131886111: 111 minus 85 is 26, plus one for the first, which gives 27.
     */
    @StringRes
    public static final int abc_action_bar_home_description = 2131886085;

    @StringRes
    public static final int abc_action_bar_up_description = 2131886086;

    @StringRes
    public static final int abc_action_menu_overflow_description = 2131886087;

    @StringRes
    public static final int abc_action_mode_done = 2131886088;

    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2131886089;

    @StringRes
    public static final int abc_activitychooserview_choose_application = 2131886090;

    @StringRes
    public static final int abc_capital_off = 2131886091;

    @StringRes
    public static final int abc_capital_on = 2131886092;

    @StringRes
    public static final int abc_menu_alt_shortcut_label = 2131886093;

    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2131886094;

    @StringRes
    public static final int abc_menu_delete_shortcut_label = 2131886095;

    @StringRes
    public static final int abc_menu_enter_shortcut_label = 2131886096;

    @StringRes
    public static final int abc_menu_function_shortcut_label = 2131886097;

    @StringRes
    public static final int abc_menu_meta_shortcut_label = 2131886098;

    @StringRes
    public static final int abc_menu_shift_shortcut_label = 2131886099;

    @StringRes
    public static final int abc_menu_space_shortcut_label = 2131886100;

    @StringRes
    public static final int abc_menu_sym_shortcut_label = 2131886101;

    @StringRes
    public static final int abc_prepend_shortcut_label = 2131886102;

    @StringRes
    public static final int abc_search_hint = 2131886103;

    @StringRes
    public static final int abc_searchview_description_clear = 2131886104;

    @StringRes
    public static final int abc_searchview_description_query = 2131886105;

    @StringRes
    public static final int abc_searchview_description_search = 2131886106;

    @StringRes
    public static final int abc_searchview_description_submit = 2131886107;

    @StringRes
    public static final int abc_searchview_description_voice = 2131886108;

    @StringRes
    public static final int abc_shareactionprovider_share_with = 2131886109;

    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2131886110;

    @StringRes
    public static final int abc_toolbar_collapse_description = 2131886111;

    /**
     * The value jumps by 16 after the abc_ run, so IDs here are not contiguous. Adding one to a
     * known ID, for example 2131886111 + 1 = 2131886112, gives a value that no name in this class
     * carries. Always refer to a string by its constant, never by arithmetic on a neighbor.
     */
    @StringRes
    public static final int account_type = 2131886127;

    /**
     * A lookup of this ID returns text chosen at runtime from the resource set that best matches
     * the device configuration, such as locale. The int itself never changes with language.
     */
    @StringRes
    public static final int acidic = 2131886135;

    /**
     * The four agent_ names sit at the consecutive IDs 2131886296 to 2131886299.
     */
    @StringRes
    public static final int agent_has_joined_conference_avatar_description = 2131886296;

    @StringRes
    public static final int agent_has_joined_conference_message = 2131886297;

    @StringRes
    public static final int agent_has_left_conference_message = 2131886298;

    @StringRes
    public static final int agent_is_typing = 2131886299;

    @StringRes
    public static final int androidx_startup = 2131886331;

    @StringRes
    public static final int app_name = 2131886342;

    @StringRes
    public static final int appbar_scrolling_view_behavior = 2131886346;

    @StringRes
    public static final int aromatic = 2131886352;

    @StringRes
    public static final int australia = 2131886366;

    /**
     * This constant and based_on_all_vintages_non_formatted hold adjacent IDs, 2131886392 and
     * 2131886393. Any format placeholders live in the resource text, not here.
     * Resources.getString(id, Object...) formats with String.format: surplus arguments are
     * ignored, and a placeholder without an argument throws MissingFormatArgumentException.
     */
    @StringRes
    public static final int based_on_all_vintages = 2131886392;

    @StringRes
    public static final int based_on_all_vintages_non_formatted = 2131886393;

    @StringRes
    public static final int belgium = 2131886421;

    @StringRes
    public static final int bold = 2131886441;

    @StringRes
    public static final int bottom_sheet_behavior = 2131886452;

    @StringRes
    public static final int bottomsheet_action_expand_halfway = 2131886453;

    @StringRes
    public static final int brazil = 2131886461;

    @StringRes
    public static final int brut = 2131886468;

    @StringRes
    public static final int brut_nature = 2131886469;

    /**
     * The by_ names use 2131886480 to 2131886484 in a row, then skip to 2131886488 and 2131886489
     * for by_highest_price and by_lowest_price.
     */
    @StringRes
    public static final int by_Best_Average_Rating = 2131886480;

    @StringRes
    public static final int by_My_Best_Rated = 2131886481;

    @StringRes
    public static final int by_When_to_Drink = 2131886482;

    @StringRes
    public static final int by_Year = 2131886483;

    @StringRes
    public static final int by_alphabetical = 2131886484;

    @StringRes
    public static final int by_highest_price = 2131886488;

    @StringRes
    public static final int by_lowest_price = 2131886489;

    /**
     * Because this is a compile-time constant, a class that reads it keeps the literal 2131886496
     * after compiling. If the ID changes, every such class must be recompiled, or it will still
     * ask for the old ID.
     */
    @StringRes
    public static final int camera_error = 2131886496;

    @StringRes
    public static final int canada = 2131886503;

    @StringRes
    public static final int capture_frame_hint = 2131886516;

    @StringRes
    public static final int case_discard_case_confirmation_dialog_message_text = 2131886523;

    /**
     * The int is a key into the resource table, not a channel identifier. A notification channel
     * takes its ID as a String, so pass the resolved text from
     * getString(case_notification_channel_id).
     */
    @StringRes
    public static final int case_notification_channel_id = 2131886524;

    @StringRes
    public static final int case_notification_channel_name = 2131886525;

    /**
     * The 32 cases_ names from here through cases_validation_error_length_invalid_text fill the
     * consecutive IDs 2131886526 to 2131886557.
     */
    @StringRes
    public static final int cases_cancel_button_text = 2131886526;

    @StringRes
    public static final int cases_case_create_error_snackbar_text = 2131886527;

    @StringRes
    public static final int cases_case_created_success_message_sub_text = 2131886528;

    @StringRes
    public static final int cases_case_created_success_message_text = 2131886529;

    @StringRes
    public static final int cases_case_feed_default_title_text = 2131886530;

    @StringRes
    public static final int cases_case_list_item_removed_snackbar_message_text = 2131886531;

    @StringRes
    public static final int cases_case_list_out_of_date_snackbar_text = 2131886532;

    @StringRes
    public static final int cases_case_list_view_empty_message_text = 2131886533;

    @StringRes
    public static final int cases_case_publisher_view_title = 2131886534;

    @StringRes
    public static final int cases_close_button_text = 2131886535;

    @StringRes
    public static final int cases_continue_button_text = 2131886536;

    @StringRes
    public static final int cases_create_new_case_button_content_description = 2131886537;

    @StringRes
    public static final int cases_creating_case_progress_dialog_message_text = 2131886538;

    @StringRes
    public static final int cases_creating_case_progress_dialog_title_text = 2131886539;

    @StringRes
    public static final int cases_discard_case_confirmation_dialog_title_text = 2131886540;

    @StringRes
    public static final int cases_generic_error_subtitle_text = 2131886541;

    @StringRes
    public static final int cases_generic_error_title_text = 2131886542;

    @StringRes
    public static final int cases_horizontal_rule_today_text = 2131886543;

    @StringRes
    public static final int cases_list_view_error_subtitle_text = 2131886544;

    @StringRes
    public static final int cases_navigate_back_content_description = 2131886545;

    @StringRes
    public static final int cases_network_error_subtitle_text = 2131886546;

    @StringRes
    public static final int cases_network_error_title_text = 2131886547;

    @StringRes
    public static final int cases_post_comment_error_snackbar_text = 2131886548;

    @StringRes
    public static final int cases_send_item_title_text = 2131886549;

    @StringRes
    public static final int cases_snackbar_refresh_action_text = 2131886550;

    @StringRes
    public static final int cases_snackbar_retry_action_text = 2131886551;

    @StringRes
    public static final int cases_snackbar_undo_action_text = 2131886552;

    @StringRes
    public static final int cases_timestamp_just_now_text = 2131886553;

    @StringRes
    public static final int cases_unread_indicator_content_description = 2131886554;

    @StringRes
    public static final int cases_validation_error_field_required_text = 2131886555;

    @StringRes
    public static final int cases_validation_error_invalid_field_text = 2131886556;

    @StringRes
    public static final int cases_validation_error_length_invalid_text = 2131886557;

    /**
     * The three character_counter_ names hold 2131886583 to 2131886585. Whether
     * character_counter_pattern needs format arguments depends on its resource text, so check that
     * text before choosing getString(id) or getString(id, args).
     */
    @StringRes
    public static final int character_counter_content_description = 2131886583;

    @StringRes
    public static final int character_counter_overflowed_content_description = 2131886584;

    @StringRes
    public static final int character_counter_pattern = 2131886585;

    /**
     * The 57 chat_ names from here through chat_session_transferred_to_agent fill the consecutive
     * IDs 2131886588 to 2131886644, so the block runs from the connection banner texts to the
     * session transfer text with no gap.
     */
    @StringRes
    public static final int chat_connection_banner_connected_text = 2131886588;

    @StringRes
    public static final int chat_connection_banner_disconnected_text = 2131886589;

    @StringRes
    public static final int chat_connection_lost_banner_text = 2131886590;

    @StringRes
    public static final int chat_dialog_end_session_message = 2131886591;

    @StringRes
    public static final int chat_dialog_end_session_positive = 2131886592;

    @StringRes
    public static final int chat_dialog_end_session_title = 2131886593;

    @StringRes
    public static final int chat_dialog_negative = 2131886594;

    @StringRes
    public static final int chat_dialog_select_image_source_camera = 2131886595;

    @StringRes
    public static final int chat_dialog_select_image_source_choose = 2131886596;

    @StringRes
    public static final int chat_dialog_select_image_source_last_photo = 2131886597;

    @StringRes
    public static final int chat_end_session_content_description = 2131886598;

    @StringRes
    public static final int chat_feed_content_description = 2131886599;

    @StringRes
    public static final int chat_feed_title = 2131886600;

    @StringRes
    public static final int chat_file_transfer_canceled = 2131886601;

    @StringRes
    public static final int chat_file_transfer_completed = 2131886602;

    @StringRes
    public static final int chat_file_transfer_failed = 2131886603;

    @StringRes
    public static final int chat_file_transfer_requested = 2131886604;

    @StringRes
    public static final int chat_footer_menu_button_content_description = 2131886605;

    @StringRes
    public static final int chat_footer_menu_collapse_content_description = 2131886606;

    @StringRes
    public static final int chat_footer_menu_header_label = 2131886607;

    @StringRes
    public static final int chat_fullscreen_connecting_description = 2131886608;

    @StringRes
    public static final int chat_fullscreen_connecting_disconnected_description = 2131886609;

    @StringRes
    public static final int chat_fullscreen_connecting_disconnected_title = 2131886610;

    @StringRes
    public static final int chat_fullscreen_connecting_error_description = 2131886611;

    @StringRes
    public static final int chat_fullscreen_connecting_error_title = 2131886612;

    @StringRes
    public static final int chat_fullscreen_connecting_minimize_content_description = 2131886613;

    @StringRes
    public static final int chat_fullscreen_connecting_title = 2131886614;

    /**
     * This ID and chat_fullscreen_queued_ewt_short are separate resources at 2131886615 and
     * 2131886616. Picking the long or the short form is up to the caller, because a lookup
     * resolves only the one ID it is given.
     */
    @StringRes
    public static final int chat_fullscreen_queued_ewt_long = 2131886615;

    @StringRes
    public static final int chat_fullscreen_queued_ewt_short = 2131886616;

    @StringRes
    public static final int chat_fullscreen_queued_ewt_text_alternative_title = 2131886617;

    @StringRes
    public static final int chat_fullscreen_queued_ewt_text_description = 2131886618;

    @StringRes
    public static final int chat_fullscreen_queued_ewt_text_title = 2131886619;

    @StringRes
    public static final int chat_fullscreen_queued_text_description = 2131886620;

    @StringRes
    public static final int chat_fullscreen_queued_text_title = 2131886621;

    @StringRes
    public static final int chat_image_selection_failed = 2131886622;

    @StringRes
    public static final int chat_message_delivery_failed = 2131886623;

    @StringRes
    public static final int chat_message_modified = 2131886624;

    @StringRes
    public static final int chat_message_not_sent_privacy = 2131886625;

    /**
     * As with the other channel entries, the notification channel ID and the channel name are
     * distinct resources, 2131886626 and 2131886627. Each must be resolved to text before it is
     * handed to a notification channel.
     */
    @StringRes
    public static final int chat_message_notification_channel_id = 2131886626;

    @StringRes
    public static final int chat_message_notification_channel_name = 2131886627;

    @StringRes
    public static final int chat_minimize_content_description = 2131886628;

    @StringRes
    public static final int chat_minimized_connecting = 2131886629;

    @StringRes
    public static final int chat_minimized_post_session = 2131886630;

    @StringRes
    public static final int chat_minimized_queued = 2131886631;

    @StringRes
    public static final int chat_minimized_queued_ewt_long = 2131886632;

    @StringRes
    public static final int chat_minimized_queued_ewt_short = 2131886633;

    @StringRes
    public static final int chat_minimized_queued_ewt_title = 2131886634;

    @StringRes
    public static final int chat_permission_not_granted = 2131886635;

    @StringRes
    public static final int chat_resume_error_string = 2131886636;

    @StringRes
    public static final int chat_resume_error_string_subtext = 2131886637;

    @StringRes
    public static final int chat_service_description = 2131886638;

    @StringRes
    public static final int chat_service_notification_channel_id = 2131886639;

    @StringRes
    public static final int chat_service_notification_channel_name = 2131886640;

    @StringRes
    public static final int chat_service_title = 2131886641;

    @StringRes
    public static final int chat_session_button_transfer_initiated = 2131886642;

    @StringRes
    public static final int chat_session_ended_by_agent = 2131886643;

    @StringRes
    public static final int chat_session_transferred_to_agent = 2131886644;

    /**
     * The four chatbot_ names continue directly after the chat_ run, at 2131886645 to 2131886648.
     */
    @StringRes
    public static final int chatbot_transfer_no_agents_available_message = 2131886645;

    @StringRes
    public static final int chatbot_transferring_cancel_button_text = 2131886646;

    @StringRes
    public static final int chatbot_transferring_connecting_message = 2131886647;

    @StringRes
    public static final int chatbot_transferring_toolbar_title = 2131886648;

    @StringRes
    public static final int chip_text = 2131886659;

    /**
     * The jump from chip_text at 2131886659 to this ID at 2131886666 is another gap. Numbers in
     * between match no constant here.
     */
    @StringRes
    public static final int choose_an_email_client = 2131886666;

    @StringRes
    public static final int clear_text_end_icon_content_description = 2131886677;

    @StringRes
    public static final int com_mixpanel_android_close = 2131886718;

    @StringRes
    public static final int com_mixpanel_android_done = 2131886719;

    @StringRes
    public static final int com_mixpanel_android_notification_image = 2131886720;

    /**
     * The 18 names from here through common_signin_button_text_long hold the consecutive IDs
     * 2131886728 to 2131886745.
     */
    @StringRes
    public static final int common_google_play_services_enable_button = 2131886728;

    @StringRes
    public static final int common_google_play_services_enable_text = 2131886729;

    @StringRes
    public static final int common_google_play_services_enable_title = 2131886730;

    @StringRes
    public static final int common_google_play_services_install_button = 2131886731;

    @StringRes
    public static final int common_google_play_services_install_text = 2131886732;

    @StringRes
    public static final int common_google_play_services_install_title = 2131886733;

    @StringRes
    public static final int common_google_play_services_notification_channel_name = 2131886734;

    @StringRes
    public static final int common_google_play_services_notification_ticker = 2131886735;

    @StringRes
    public static final int common_google_play_services_unknown_issue = 2131886736;

    @StringRes
    public static final int common_google_play_services_unsupported_text = 2131886737;

    @StringRes
    public static final int common_google_play_services_update_button = 2131886738;

    @StringRes
    public static final int common_google_play_services_update_text = 2131886739;

    @StringRes
    public static final int common_google_play_services_update_title = 2131886740;

    @StringRes
    public static final int common_google_play_services_updating_text = 2131886741;

    @StringRes
    public static final int common_google_play_services_wear_update_text = 2131886742;

    @StringRes
    public static final int common_open_on_phone = 2131886743;

    @StringRes
    public static final int common_signin_button_text = 2131886744;

    @StringRes
    public static final int common_signin_button_text_long = 2131886745;

    /**
     * copy and copy_toast_msg are three apart, 2131886790 and 2131886793, so the second cannot be
     * derived from the first by adding one.
     */
    @StringRes
    public static final int copy = 2131886790;

    @StringRes
    public static final int copy_toast_msg = 2131886793;

    @StringRes
    public static final int country = 2131886797;

    @StringRes
    public static final int crisp = 2131886814;

    @StringRes
    public static final int customer_service_chat = 2131886822;

    /**
     * The nine customer_service_topic_ names hold 2131886823 to 2131886831 in a row. The one
     * ending in soltator_wine_club takes the last of those IDs.
     */
    @StringRes
    public static final int customer_service_topic_billing_and_invoicing = 2131886823;

    @StringRes
    public static final int customer_service_topic_general_feedback = 2131886824;

    @StringRes
    public static final int customer_service_topic_order_cancellation = 2131886825;

    @StringRes
    public static final int customer_service_topic_order_delivered = 2131886826;

    @StringRes
    public static final int customer_service_topic_order_modification = 2131886827;

    @StringRes
    public static final int customer_service_topic_order_status = 2131886828;

    @StringRes
    public static final int customer_service_topic_sponsorships = 2131886829;

    @StringRes
    public static final int customer_service_topic_technical_support = 2131886830;

    @StringRes
    public static final int customer_service_topic_soltator_wine_club = 2131886831;

    @StringRes
    public static final int default_account_type = 2131886865;

    /**
     * The resolved text, not this int, is what any API taking a channel ID as a String needs.
     */
    @StringRes
    public static final int default_notification_channel_id = 2131886867;

    @StringRes
    public static final int define_roundedimageview = 2131886870;

    @StringRes
    public static final int denmark = 2131886885;

    @StringRes
    public static final int dessert = 2131886886;

    @StringRes
    public static final int dry = 2131886927;

    @StringRes
    public static final int torrator = 2131886953;

    /**
     * The three dyscan_scan_your_card_ names are separate resources, 2131886954 to 2131886956.
     * Choosing among them is the caller's job, because resource resolution does not switch from
     * one of these IDs to another by locale.
     */
    @StringRes
    public static final int dyscan_scan_your_card_en = 2131886954;

    @StringRes
    public static final int dyscan_scan_your_card_es = 2131886955;

    @StringRes
    public static final int dyscan_scan_your_card_pt = 2131886956;

    @StringRes
    public static final int earthy = 2131886959;

    @StringRes
    public static final int email = 2131886988;

    @StringRes
    public static final int email_link = 2131886992;

    @StringRes
    public static final int error_icon_content_description = 2131887075;

    @StringRes
    public static final int expand_button_title = 2131887097;

    @StringRes
    public static final int exposed_dropdown_menu_content_description = 2131887128;

    /**
     * extra_brut and extra_dry take 2131887140 and 2131887141. They sit apart from brut,
     * brut_nature and dry, so a sweetness scale built from these constants must list each one by
     * name.
     */
    @StringRes
    public static final int extra_brut = 2131887140;

    @StringRes
    public static final int extra_dry = 2131887141;

    @StringRes
    public static final int fab_transformation_scrim_behavior = 2131887142;

    @StringRes
    public static final int fab_transformation_sheet_behavior = 2131887143;

    /**
     * The three fallback_menu_item_ names fill 2131887177 to 2131887179.
     */
    @StringRes
    public static final int fallback_menu_item_copy_link = 2131887177;

    @StringRes
    public static final int fallback_menu_item_open_in_browser = 2131887178;

    @StringRes
    public static final int fallback_menu_item_share_link = 2131887179;

    @StringRes
    public static final int fcm_fallback_notification_channel_label = 2131887187;

    @StringRes
    public static final int first_name = 2131887239;

    @StringRes
    public static final int fizzy = 2131887241;

    /**
     * The flashlight off and on hints sit at 2131887256 and 2131887257. Code that toggles a hint
     * should pick the constant that matches the new state, since the two texts are unrelated
     * resources.
     */
    @StringRes
    public static final int flashlight_off_button_hint = 2131887256;

    @StringRes
    public static final int flashlight_on_button_hint = 2131887257;

    @StringRes
    public static final int floral = 2131887258;

    @StringRes
    public static final int fortified = 2131887287;

    @StringRes
    public static final int france = 2131887295;

    @StringRes
    public static final int free_shipping = 2131887298;

    @StringRes
    public static final int fruity = 2131887313;

    @StringRes
    public static final int gentle = 2131887321;

    @StringRes
    public static final int germany = 2131887323;

    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 2131887395;

    /**
     * The 24 highlight_type_ names fill 2131887403 to 2131887426, each base name followed by its
     * _short form at one higher. For example, award_winning is 2131887403 and award_winning_short
     * is 2131887404. Nothing in the class enforces that pairing, so reference the _short constant
     * by name.
     */
    @StringRes
    public static final int highlight_type_award_winning = 2131887403;

    @StringRes
    public static final int highlight_type_award_winning_short = 2131887404;

    @StringRes
    public static final int highlight_type_best_user_rated = 2131887405;

    @StringRes
    public static final int highlight_type_best_user_rated_short = 2131887406;

    @StringRes
    public static final int highlight_type_cheapest_available = 2131887407;

    @StringRes
    public static final int highlight_type_cheapest_available_short = 2131887408;

    @StringRes
    public static final int highlight_type_critic_favorite = 2131887409;

    @StringRes
    public static final int highlight_type_critic_favorite_short = 2131887410;

    @StringRes
    public static final int highlight_type_latest_available = 2131887411;

    @StringRes
    public static final int highlight_type_latest_available_short = 2131887412;

    @StringRes
    public static final int highlight_type_most_user_rated = 2131887413;

    @StringRes
    public static final int highlight_type_most_user_rated_short = 2131887414;

    @StringRes
    public static final int highlight_type_oldest_available = 2131887415;

    @StringRes
    public static final int highlight_type_oldest_available_short = 2131887416;

    @StringRes
    public static final int highlight_type_price_discounted = 2131887417;

    @StringRes
    public static final int highlight_type_price_discounted_short = 2131887418;

    /**
     * The base and short forms keep the +1 spacing here too: highlight_type_price_qpr is
     * 2131887419 and highlight_type_price_qpr_short is 2131887420.
     */
    @StringRes
    public static final int highlight_type_price_qpr = 2131887419;

    @StringRes
    public static final int highlight_type_price_qpr_short = 2131887420;

    @StringRes
    public static final int highlight_type_top_listed = 2131887421;

    @StringRes
    public static final int highlight_type_top_listed_short = 2131887422;

    @StringRes
    public static final int highlight_type_top_ranked = 2131887423;

    @StringRes
    public static final int highlight_type_top_ranked_short = 2131887424;

    /**
     * The last highlight pair, 2131887425 and 2131887426, closes the block. The next ID, hong_kong
     * at 2131887446, is 20 higher.
     */
    @StringRes
    public static final int highlight_type_wsa_winning = 2131887425;

    @StringRes
    public static final int highlight_type_wsa_winning_short = 2131887426;

    /**
     * Country names are scattered through the class in name order, for example hong_kong at
     * 2131887446, ireland at 2131887518 and italy at 2131887528. A list of countries has to name
     * each constant rather than walk an ID range.
     */
    @StringRes
    public static final int hong_kong = 2131887446;

    @StringRes
    public static final int horizontal_button_hint = 2131887447;

    @StringRes
    public static final int hyperlink_preview_knowledge_article_url_title = 2131887455;

    @StringRes
    public static final int icon_content_description = 2131887478;

    @StringRes
    public static final int intro_message = 2131887503;

    @StringRes
    public static final int ireland = 2131887518;

    @StringRes
    public static final int italy = 2131887528;

    @StringRes
    public static final int item_view_role_description = 2131887529;

    @StringRes
    public static final int japan = 2131887531;

    /**
     * The 23 knowledge_ names from here through knowledge_search_title use the consecutive IDs
     * 2131887545 to 2131887567.
     */
    @StringRes
    public static final int knowledge_action_close = 2131887545;

    @StringRes
    public static final int knowledge_action_minimize = 2131887546;

    @StringRes
    public static final int knowledge_action_search = 2131887547;

    @StringRes
    public static final int knowledge_article_is_empty = 2131887548;

    @StringRes
    public static final int knowledge_article_is_empty_subtext = 2131887549;

    @StringRes
    public static final int knowledge_category_category_header = 2131887550;

    @StringRes
    public static final int knowledge_category_is_empty = 2131887551;

    @StringRes
    public static final int knowledge_category_is_empty_subtext = 2131887552;

    @StringRes
    public static final int knowledge_category_see_more = 2131887553;

    @StringRes
    public static final int knowledge_error = 2131887554;

    @StringRes
    public static final int knowledge_error_subtext = 2131887555;

    @StringRes
    public static final int knowledge_home_expand = 2131887556;

    @StringRes
    public static final int knowledge_home_expanded = 2131887557;

    @StringRes
    public static final int knowledge_home_label = 2131887558;

    @StringRes
    public static final int knowledge_home_showMore = 2131887559;

    @StringRes
    public static final int knowledge_loading = 2131887560;

    @StringRes
    public static final int knowledge_network_error = 2131887561;

    @StringRes
    public static final int knowledge_network_error_subtext = 2131887562;

    @StringRes
    public static final int knowledge_search_description = 2131887563;

    @StringRes
    public static final int knowledge_search_empty_description = 2131887564;

    @StringRes
    public static final int knowledge_search_empty_title = 2131887565;

    @StringRes
    public static final int knowledge_search_hint = 2131887566;

    @StringRes
    public static final int knowledge_search_title = 2131887567;

    /**
     * label follows the knowledge_ run directly at 2131887568, so the next ID after
     * knowledge_search_title belongs to a name outside that prefix.
     */
    @StringRes
    public static final int label = 2131887568;

    @StringRes
    public static final int last_name = 2131887589;

    /**
     * Two runs of nine library_ names follow, 2131887612 to 2131887620 and 2131887621 to
     * 2131887629. Each name is read as text through getString.
     */
    @StringRes
    public static final int library_android_database_sqlcipher_author = 2131887612;

    @StringRes
    public static final int library_android_database_sqlcipher_authorWebsite = 2131887613;

    /**
     * getString returns text even for a name like isOpenSource. Turning that text into a boolean,
     * for example with Boolean.parseBoolean, is the caller's job.
     */
    @StringRes
    public static final int library_android_database_sqlcipher_isOpenSource = 2131887614;

    @StringRes
    public static final int library_android_database_sqlcipher_libraryDescription = 2131887615;

    @StringRes
    public static final int library_android_database_sqlcipher_libraryName = 2131887616;

    /**
     * The version comes back as a string, so compare or parse it as text. It is not a number here.
     */
    @StringRes
    public static final int library_android_database_sqlcipher_libraryVersion = 2131887617;

    @StringRes
    public static final int library_android_database_sqlcipher_libraryWebsite = 2131887618;

    /**
     * The first library run has licenseLink where the second has licenseId. Code that builds names
     * from a fixed suffix list, for example with Resources.getIdentifier, gets 0 for the suffix a
     * run lacks.
     */
    @StringRes
    public static final int library_android_database_sqlcipher_licenseLink = 2131887619;

    @StringRes
    public static final int library_android_database_sqlcipher_repositoryLink = 2131887620;

    @StringRes
    public static final int library_roundedimageview_author = 2131887621;

    @StringRes
    public static final int library_roundedimageview_authorWebsite = 2131887622;

    @StringRes
    public static final int library_roundedimageview_isOpenSource = 2131887623;

    @StringRes
    public static final int library_roundedimageview_libraryDescription = 2131887624;

    @StringRes
    public static final int library_roundedimageview_libraryName = 2131887625;

    @StringRes
    public static final int library_roundedimageview_libraryVersion = 2131887626;

    @StringRes
    public static final int library_roundedimageview_libraryWebsite = 2131887627;

    /**
     * licenseId appears only in this second library run, at 2131887628, and has no match in the
     * run before it.
     */
    @StringRes
    public static final int library_roundedimageview_licenseId = 2131887628;

    @StringRes
    public static final int library_roundedimageview_repositoryLink = 2131887629;

    @StringRes
    public static final int light = 2131887630;

    /**
     * The 13 localized_ names fill 2131887646 to 2131887658. Most come in pairs, a short form and
     * a _wine form one higher, such as dessert at 2131887646 and dessert_wine at 2131887647.
     */
    @StringRes
    public static final int localized_dessert = 2131887646;

    @StringRes
    public static final int localized_dessert_wine = 2131887647;

    @StringRes
    public static final int localized_fortified = 2131887648;

    @StringRes
    public static final int localized_fortified_wine = 2131887649;

    @StringRes
    public static final int localized_red = 2131887650;

    @StringRes
    public static final int localized_red_wine = 2131887651;

    @StringRes
    public static final int localized_rose = 2131887652;

    @StringRes
    public static final int localized_rose_wine = 2131887653;

    @StringRes
    public static final int localized_sparkling = 2131887654;

    @StringRes
    public static final int localized_sparkling_wine = 2131887655;

    /**
     * localized_unknown at 2131887656 has no _wine partner. The +1 pattern of its neighbors
     * therefore does not hold across it: localized_white, at 2131887657, follows directly.
     */
    @StringRes
    public static final int localized_unknown = 2131887656;

    @StringRes
    public static final int localized_white = 2131887657;

    @StringRes
    public static final int localized_white_wine = 2131887658;

    /**
     * The 15 m3_ names fill 2131887685 to 2131887699, starting with four typeface names and then
     * eleven easing names.
     */
    @StringRes
    public static final int m3_ref_typeface_brand_medium = 2131887685;

    @StringRes
    public static final int m3_ref_typeface_brand_regular = 2131887686;

    @StringRes
    public static final int m3_ref_typeface_plain_medium = 2131887687;

    @StringRes
    public static final int m3_ref_typeface_plain_regular = 2131887688;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized = 2131887689;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131887690;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131887691;

    /**
     * Like its neighbors, this resolves to a string. Any parsing of that text into another form
     * happens wherever it is read, not in this class.
     */
    @StringRes
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131887692;

    @StringRes
    public static final int m3_sys_motion_easing_legacy = 2131887693;

    @StringRes
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131887694;

    @StringRes
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131887695;

    @StringRes
    public static final int m3_sys_motion_easing_linear = 2131887696;

    @StringRes
    public static final int m3_sys_motion_easing_standard = 2131887697;

    @StringRes
    public static final int m3_sys_motion_easing_standard_accelerate = 2131887698;

    @StringRes
    public static final int m3_sys_motion_easing_standard_decelerate = 2131887699;

    /**
     * The 20 material_ names from here through material_timepicker_text_input_mode_description
     * fill 2131887731 to 2131887750.
     */
    @StringRes
    public static final int material_clock_display_divider = 2131887731;

    @StringRes
    public static final int material_clock_toggle_content_description = 2131887732;

    @StringRes
    public static final int material_hour_selection = 2131887733;

    @StringRes
    public static final int material_hour_suffix = 2131887734;

    @StringRes
    public static final int material_minute_selection = 2131887735;

    @StringRes
    public static final int material_minute_suffix = 2131887736;

    @StringRes
    public static final int material_motion_easing_accelerated = 2131887737;

    @StringRes
    public static final int material_motion_easing_decelerated = 2131887738;

    @StringRes
    public static final int material_motion_easing_emphasized = 2131887739;

    @StringRes
    public static final int material_motion_easing_linear = 2131887740;

    @StringRes
    public static final int material_motion_easing_standard = 2131887741;

    /**
     * The range end label comes before the range start label, at 2131887742 and 2131887743, so ID
     * order is not the order the two values take in a range.
     */
    @StringRes
    public static final int material_slider_range_end = 2131887742;

    @StringRes
    public static final int material_slider_range_start = 2131887743;

    @StringRes
    public static final int material_timepicker_am = 2131887744;

    @StringRes
    public static final int material_timepicker_clock_mode_description = 2131887745;

    @StringRes
    public static final int material_timepicker_hour = 2131887746;

    @StringRes
    public static final int material_timepicker_minute = 2131887747;

    @StringRes
    public static final int material_timepicker_pm = 2131887748;

    @StringRes
    public static final int material_timepicker_select_time = 2131887749;

    @StringRes
    public static final int material_timepicker_text_input_mode_description = 2131887750;

    @StringRes
    public static final int mineral = 2131887774;

    /**
     * The 36 mtrl_ names from here through mtrl_timepicker_confirm fill 2131887790 to 2131887825.
     */
    @StringRes
    public static final int mtrl_badge_numberless_content_description = 2131887790;

    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 2131887791;

    @StringRes
    public static final int mtrl_exceed_max_badge_number_content_description = 2131887792;

    @StringRes
    public static final int mtrl_exceed_max_badge_number_suffix = 2131887793;

    @StringRes
    public static final int mtrl_picker_a11y_next_month = 2131887794;

    @StringRes
    public static final int mtrl_picker_a11y_prev_month = 2131887795;

    /**
     * Any argument slots in this announcement text are defined by the resource. getString(id)
     * returns the text with placeholders unfilled, and getString(id, args) fills them through
     * String.format.
     */
    @StringRes
    public static final int mtrl_picker_announce_current_selection = 2131887796;

    @StringRes
    public static final int mtrl_picker_cancel = 2131887797;

    @StringRes
    public static final int mtrl_picker_confirm = 2131887798;

    @StringRes
    public static final int mtrl_picker_date_header_selected = 2131887799;

    @StringRes
    public static final int mtrl_picker_date_header_title = 2131887800;

    @StringRes
    public static final int mtrl_picker_date_header_unselected = 2131887801;

    @StringRes
    public static final int mtrl_picker_day_of_week_column_header = 2131887802;

    /**
     * The three invalid_format names hold 2131887803 to 2131887805. They are separate resources,
     * so one full message takes one lookup per constant.
     */
    @StringRes
    public static final int mtrl_picker_invalid_format = 2131887803;

    @StringRes
    public static final int mtrl_picker_invalid_format_example = 2131887804;

    @StringRes
    public static final int mtrl_picker_invalid_format_use = 2131887805;

    @StringRes
    public static final int mtrl_picker_invalid_range = 2131887806;

    @StringRes
    public static final int mtrl_picker_navigate_to_year_description = 2131887807;

    @StringRes
    public static final int mtrl_picker_out_of_range = 2131887808;

    @StringRes
    public static final int mtrl_picker_range_header_only_end_selected = 2131887809;

    @StringRes
    public static final int mtrl_picker_range_header_only_start_selected = 2131887810;

    @StringRes
    public static final int mtrl_picker_range_header_selected = 2131887811;

    @StringRes
    public static final int mtrl_picker_range_header_title = 2131887812;

    @StringRes
    public static final int mtrl_picker_range_header_unselected = 2131887813;

    @StringRes
    public static final int mtrl_picker_save = 2131887814;

    @StringRes
    public static final int mtrl_picker_text_input_date_hint = 2131887815;

    @StringRes
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887816;

    @StringRes
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887817;

    @StringRes
    public static final int mtrl_picker_text_input_day_abbr = 2131887818;

    @StringRes
    public static final int mtrl_picker_text_input_month_abbr = 2131887819;

    @StringRes
    public static final int mtrl_picker_text_input_year_abbr = 2131887820;

    /**
     * The four mtrl_picker_toggle_to_ names hold 2131887821 to 2131887824. Two of them switch
     * input mode and two switch day and year selection.
     */
    @StringRes
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887821;

    @StringRes
    public static final int mtrl_picker_toggle_to_day_selection = 2131887822;

    @StringRes
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887823;

    @StringRes
    public static final int mtrl_picker_toggle_to_year_selection = 2131887824;

    @StringRes
    public static final int mtrl_timepicker_confirm = 2131887825;

    @StringRes
    public static final int my_order = 2131887829;

    @StringRes
    public static final int natural = 2131887843;

    @StringRes
    public static final int netherlands = 2131887860;

    /**
     * Resolving this ID reads local resources only and does not touch the network, so the lookup
     * works whatever the connection state.
     */
    @StringRes
    public static final int no_internet_connection = 2131887885;

    @StringRes
    public static final int not_set = 2131887935;

    @StringRes
    public static final int order_id_title = 2131888027;

    @StringRes
    public static final int other = 2131888039;

    /**
     * password and the four path_password_ names that follow fill 2131888062 to 2131888067, with
     * password_toggle_content_description at 2131888063 between them.
     */
    @StringRes
    public static final int password = 2131888062;

    @StringRes
    public static final int password_toggle_content_description = 2131888063;

    @StringRes
    public static final int path_password_eye = 2131888064;

    @StringRes
    public static final int path_password_eye_mask_strike_through = 2131888065;

    @StringRes
    public static final int path_password_eye_mask_visible = 2131888066;

    @StringRes
    public static final int path_password_strike_through = 2131888067;

    @StringRes
    public static final int perfumed = 2131888092;

    @StringRes
    public static final int please_provide_your_order_number = 2131888148;

    @StringRes
    public static final int portugal = 2131888169;

    /**
     * The five pre_chat_ names fill 2131888177 to 2131888181.
     */
    @StringRes
    public static final int pre_chat_banner_text = 2131888177;

    @StringRes
    public static final int pre_chat_button_start = 2131888178;

    @StringRes
    public static final int pre_chat_field_list_description = 2131888179;

    @StringRes
    public static final int pre_chat_picklist_select_hint = 2131888180;

    @StringRes
    public static final int pre_chat_toolbar_title = 2131888181;

    @StringRes
    public static final int preference_copied = 2131888268;

    /**
     * This ID is 522 above preference_copied at 2131888268, the widest single step in the class.
     * It is another range where no constant here maps onto the numbers in between.
     */
    @StringRes
    public static final int question_about_my_order = 2131888790;

    @StringRes
    public static final int rating_based_on_all_vintages = 2131888811;

    @StringRes
    public static final int red = 2131888865;

    @StringRes
    public static final int reds = 2131888872;

    @StringRes
    public static final int rose = 2131888976;

    /**
     * The six salesforce_ names fill the consecutive IDs 2131888983 to 2131888988.
     */
    @StringRes
    public static final int salesforce_close_minimize_view_content_description = 2131888983;

    @StringRes
    public static final int salesforce_message_input_hint = 2131888984;

    @StringRes
    public static final int salesforce_received_message_footer_separator = 2131888985;

    @StringRes
    public static final int salesforce_select_photo_content_description = 2131888986;

    @StringRes
    public static final int salesforce_send_message_content_description = 2131888987;

    @StringRes
    public static final int salesforce_sent_photo_content_description = 2131888988;

    @StringRes
    public static final int search_menu_title = 2131889055;

    /**
     * semi_dry and semi_sweet sit at 2131889105 and 2131889106, apart from dry at 2131886927 and
     * sweet at 2131889395.
     */
    @StringRes
    public static final int semi_dry = 2131889105;

    @StringRes
    public static final int semi_sweet = 2131889106;

    @StringRes
    public static final int shipping_included = 2131889154;

    @StringRes
    public static final int singapore = 2131889224;

    @StringRes
    public static final int smooth = 2131889242;

    @StringRes
    public static final int soft = 2131889246;

    @StringRes
    public static final int spain = 2131889262;

    @StringRes
    public static final int sparkling = 2131889263;

    @StringRes
    public static final int spicy = 2131889272;

    /**
     * This lookup is like any other string lookup, and the constant alone says nothing about the
     * text's length or format.
     */
    @StringRes
    public static final int status_bar_notification_info_overflow = 2131889291;

    @StringRes
    public static final int summary_collapsed_preference_list = 2131889381;

    @StringRes
    public static final int sweden = 2131889394;

    @StringRes
    public static final int sweet = 2131889395;

    @StringRes
    public static final int switzerland = 2131889405;

    @StringRes
    public static final int tannic = 2131889414;

    /**
     * The 13 taste_group_ names fill 2131889423 to 2131889435 in name order. A caller needing all
     * of them can list the constants, but must not rely on an unlisted 14th ID.
     */
    @StringRes
    public static final int taste_group_ageing = 2131889423;

    @StringRes
    public static final int taste_group_black_fruit = 2131889424;

    @StringRes
    public static final int taste_group_citrus_fruit = 2131889425;

    @StringRes
    public static final int taste_group_dried_fruit = 2131889426;

    @StringRes
    public static final int taste_group_earthy = 2131889427;

    @StringRes
    public static final int taste_group_floral = 2131889428;

    @StringRes
    public static final int taste_group_oaky = 2131889429;

    @StringRes
    public static final int taste_group_red_fruit = 2131889430;

    @StringRes
    public static final int taste_group_spicy = 2131889431;

    @StringRes
    public static final int taste_group_tree_fruit = 2131889432;

    @StringRes
    public static final int taste_group_tropical_fruit = 2131889433;

    @StringRes
    public static final int taste_group_vegetal = 2131889434;

    @StringRes
    public static final int taste_group_yeasty = 2131889435;

    @StringRes
    public static final int threads = 2131889518;

    /**
     * too_early_section and too_late_section are adjacent at 2131889539 and 2131889540. The other
     * section names, unknown_section at 2131889640 and within_drinking_window_section at
     * 2131890065, lie elsewhere, so a full set of section labels has to name all four.
     */
    @StringRes
    public static final int too_early_section = 2131889539;

    @StringRes
    public static final int too_late_section = 2131889540;

    @StringRes
    public static final int topic = 2131889562;

    /**
     * united_kingdom and united_states are adjacent, 2131889637 and 2131889638. Like the other
     * countries, each is reached only through its own constant.
     */
    @StringRes
    public static final int united_kingdom = 2131889637;

    @StringRes
    public static final int united_states = 2131889638;

    @StringRes
    public static final int unknown_section = 2131889640;

    /**
     * unspecified at 2131889644 and unspecified_vintage at 2131889645 are distinct strings. Code
     * showing a missing vintage has to choose one explicitly.
     */
    @StringRes
    public static final int unspecified = 2131889644;

    @StringRes
    public static final int unspecified_vintage = 2131889645;

    /**
     * The v7_preference_off and v7_preference_on names hold 2131889691 and 2131889692, with off
     * first. Mapping a boolean to a label must select by name.
     */
    @StringRes
    public static final int v7_preference_off = 2131889691;

    @StringRes
    public static final int v7_preference_on = 2131889692;

    @StringRes
    public static final int vertical_button_hint = 2131889714;

    /**
     * white and whites, 2131889828 and 2131889847, are separate resources, like red and reds.
     */
    @StringRes
    public static final int white = 2131889828;

    @StringRes
    public static final int whites = 2131889847;

    /**
     * The last four names fill 2131890065 to 2131890068. That is the top of a span starting at
     * 2131886085, 3984 values wide, of which only 472 are used by constants in this class.
     */
    @StringRes
    public static final int within_drinking_window_section = 2131890065;

    @StringRes
    public static final int without_average_rating = 2131890066;

    @StringRes
    public static final int without_rating = 2131890067;

    @StringRes
    public static final int without_verified_price_section = 2131890068;

    /**
     * Private and empty, so no other class can create an R$string. With every member static and
     * final, an instance would hold nothing.
     */
    private R$string() {
    }
}
