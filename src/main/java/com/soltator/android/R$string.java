/*
 * Maps names to fixed int keys, one public static final int per name, with no other state or
 * logic. Most fields get their value from an initializer. About forty are declared without one and
 * are assigned once in the static block at the end of the class. The two kinds differ in Java
 * behaviour. An initialized field is a compile-time constant that callers copy into their own
 * compiled code. A block-assigned field is read from this class at run time, and that first read
 * runs the class's initialization. No field holds text: each value is an opaque key that other
 * code has to resolve.
 */
package com.soltator.android;

/**
 * Final with only a private constructor, so no code outside can subclass or instantiate it; every
 * member is reached statically, as R$string.app_name, and the class exists only as a namespace for
 * these ints.
 */
public final class R$string {
    /**
     * The abc_ keys run from here through abc_toolbar_collapse_description, 27 fields with
     * consecutive values 2131886085 to 2131886111. Each is written out literally, so nothing here
     * keeps that run contiguous if a value is edited. Because each has a constant initializer, a
     * caller that reads one stores the number itself in its own bytecode.
     */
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
    /**
     * account_type and default_account_type, further down, are two separate keys with different
     * values, 2131886127 and 2131886865; neither is derived from the other.
     */
    public static final int account_type = 2131886127;
    public static final int agent_has_joined_conference_avatar_description = 2131886296;
    public static final int agent_has_joined_conference_message = 2131886297;
    public static final int agent_has_left_conference_message = 2131886298;
    public static final int agent_is_typing = 2131886299;
    /**
     * Like every initialized field here, this one can serve as a switch case label or an
     * annotation element value, because Java accepts a static final primitive with a constant
     * initializer wherever a constant expression is required.
     */
    public static final int androidx_startup = 2131886331;

    /**
     * First of the blank finals. Java requires each to be definitely assigned exactly once in a
     * static initializer. Leaving out its assignment in the block below, or assigning it twice, is
     * a compile error. It is not a constant variable, so it cannot be a switch case label.
     */
    public static final int australia;
    /**
     * Example of inlining: a class that reads app_name compiles the literal 2131886342 into its
     * own code. If this value changes, a caller that is not recompiled keeps using 2131886342. A
     * read of australia, by contrast, fetches whatever the static block stored.
     */
    public static final int app_name = 2131886342;
    public static final int appbar_scrolling_view_behavior = 2131886346;
    public static final int based_on_all_vintages = 2131886392;
    public static final int based_on_all_vintages_non_formatted = 2131886393;

    /**
     * Reading belgium, or any other blank final, is the first active use of this class, and it
     * triggers class initialization, which runs the static block. Reading only initialized fields
     * such as app_name does not trigger it, because those reads are resolved to literals at
     * compile time.
     */
    public static final int belgium;
    public static final int bottom_sheet_behavior = 2131886452;
    public static final int bottomsheet_action_expand_halfway = 2131886453;

    public static final int brazil;
    public static final int camera_error = 2131886496;

    public static final int canada;
    public static final int capture_frame_hint = 2131886516;
    /**
     * case_discard_case_confirmation_dialog_message_text, with the singular case_ prefix, sits at
     * 2131886523, just before the cases_ run that starts at 2131886526. Its title partner,
     * cases_discard_case_confirmation_dialog_title_text, uses the plural prefix and a value inside
     * that run.
     */
    public static final int case_discard_case_confirmation_dialog_message_text = 2131886523;
    /**
     * Despite the _id suffix, this field is an int key like every other here; the text it leads
     * to, not this number, is what any channel identifier would be. The same holds for the other
     * *_channel_id fields.
     */
    public static final int case_notification_channel_id = 2131886524;
    public static final int case_notification_channel_name = 2131886525;
    /**
     * The cases_ keys run through cases_validation_error_length_invalid_text: 32 fields with
     * consecutive values 2131886526 to 2131886557, in alphabetical name order.
     */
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
    /**
     * The three character_counter_ keys are consecutive, 2131886583 to 2131886585, and are
     * separate from the chat_ run that begins three numbers later at 2131886588.
     */
    public static final int character_counter_content_description = 2131886583;
    public static final int character_counter_overflowed_content_description = 2131886584;
    public static final int character_counter_pattern = 2131886585;
    /**
     * The chat_ keys run from here through chat_session_transferred_to_agent: 57 fields, values
     * 2131886588 to 2131886644 with none skipped. The chatbot_ keys continue straight on from
     * 2131886645.
     */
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
    /**
     * The _long and _short pairs, here and in the chat_minimized_queued_ewt_ group, are distinct
     * keys; choosing between them is left to the caller.
     */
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
    /**
     * The four chatbot_ keys follow the chat_ run without a gap, 2131886645 to 2131886648.
     */
    public static final int chatbot_transfer_no_agents_available_message = 2131886645;
    public static final int chatbot_transferring_cancel_button_text = 2131886646;
    public static final int chatbot_transferring_connecting_message = 2131886647;
    public static final int chatbot_transferring_toolbar_title = 2131886648;
    public static final int chip_text = 2131886659;
    public static final int choose_an_email_client = 2131886666;
    public static final int clear_text_end_icon_content_description = 2131886677;
    public static final int com_mixpanel_android_close = 2131886718;
    public static final int com_mixpanel_android_done = 2131886719;
    public static final int com_mixpanel_android_notification_image = 2131886720;
    /**
     * The common_ keys run from here through common_signin_button_text_long: 18 fields, values
     * 2131886728 to 2131886745, consecutive.
     */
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

    /**
     * country is block-assigned at 2131886797, while copy, declared just after it, is a constant
     * at 2131886790. Declaration order and value order do not line up for the blank finals.
     */
    public static final int country;
    public static final int copy = 2131886790;
    public static final int copy_toast_msg = 2131886793;

    /**
     * The nine customer_service_topic_ blank finals receive consecutive values in the static
     * block, 2131886823 through 2131886831, directly after customer_service_chat at 2131886822.
     * Worked through: billing_and_invoicing 823, general_feedback 824, order_cancellation 825,
     * order_delivered 826, order_modification 827, order_status 828, sponsorships 829,
     * technical_support 830, soltator_wine_club 831.
     */
    public static final int customer_service_topic_billing_and_invoicing;

    public static final int customer_service_topic_general_feedback;

    public static final int customer_service_topic_order_cancellation;

    public static final int customer_service_topic_order_delivered;

    public static final int customer_service_topic_order_modification;

    public static final int customer_service_topic_order_status;

    public static final int customer_service_topic_sponsorships;

    public static final int customer_service_topic_technical_support;

    /**
     * Declared last among the topics, and the static block gives it the highest topic value,
     * 2131886831, even though its name sorts before sponsorships. For this group, values follow
     * declaration order rather than alphabetical order.
     */
    public static final int customer_service_topic_soltator_wine_club;

    /**
     * Unlike the topic fields around it, customer_service_chat is a compile-time constant. A
     * switch can use it as a case label but cannot use any customer_service_topic_ field.
     */
    public static final int customer_service_chat = 2131886822;
    public static final int default_account_type = 2131886865;
    public static final int default_notification_channel_id = 2131886867;

    /**
     * The initializer makes this a compile-time constant: readers store the literal, not a field
     * reference.
     */
    public static final int define_roundedimageview = 2131886870;

    public static final int denmark;
    public static final int drink_now_section = 2131886923;
    public static final int torrator = 2131886953;
    /**
     * The three scan_your_card keys differ only by a two-letter suffix and have consecutive
     * values, 2131886954 to 2131886956. This class provides nothing for picking one by suffix, so
     * the caller must choose the field directly.
     */
    public static final int dyscan_scan_your_card_en = 2131886954;
    public static final int dyscan_scan_your_card_es = 2131886955;
    public static final int dyscan_scan_your_card_pt = 2131886956;

    /**
     * email is block-assigned at 2131886988, while email_link on the next line is a constant at
     * 2131886992.
     */
    public static final int email;
    public static final int email_link = 2131886992;
    public static final int error_icon_content_description = 2131887075;
    public static final int expand_button_title = 2131887097;
    public static final int exposed_dropdown_menu_content_description = 2131887128;
    public static final int fab_transformation_scrim_behavior = 2131887142;
    public static final int fab_transformation_sheet_behavior = 2131887143;
    public static final int fallback_menu_item_copy_link = 2131887177;
    public static final int fallback_menu_item_open_in_browser = 2131887178;
    public static final int fallback_menu_item_share_link = 2131887179;
    public static final int fcm_fallback_notification_channel_label = 2131887187;

    /**
     * first_name (2131887239) and last_name (2131887589) are both blank finals, assigned in the
     * static block; they are not adjacent in value.
     */
    public static final int first_name;
    public static final int flashlight_off_button_hint = 2131887256;
    public static final int flashlight_on_button_hint = 2131887257;

    /**
     * france is block-assigned at 2131887295. free_shipping, declared just after it, is a constant
     * at 2131887298.
     */
    public static final int france;
    public static final int free_shipping = 2131887298;

    public static final int germany;
    public static final int hide_bottom_view_on_scroll_behavior = 2131887395;

    /**
     * hong_kong is assigned 2131887446, immediately before horizontal_button_hint at 2131887447.
     */
    public static final int hong_kong;
    public static final int horizontal_button_hint = 2131887447;
    public static final int hyperlink_preview_knowledge_article_url_title = 2131887455;
    public static final int icon_content_description = 2131887478;
    public static final int intro_message = 2131887503;

    public static final int ireland;

    public static final int italy;

    public static final int japan;
    public static final int item_view_role_description = 2131887529;

    /**
     * The knowledge_ keys run through knowledge_search_title: 23 fields, values 2131887545 to
     * 2131887567, consecutive. The constant label follows at 2131887568.
     */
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
    /**
     * label is an initialized compile-time constant, so readers embed 2131887568 directly.
     */
    public static final int label = 2131887568;

    /**
     * Block-assigned at 2131887589, declared here next to the library_ constants that start at
     * 2131887612.
     */
    public static final int last_name;
    /**
     * The library_ fields are int keys, not the author, version or link text their names mention.
     * The two prefixes do not share the same set of suffixes: the first set ends in licenseLink,
     * the second in licenseId.
     */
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

    /**
     * The roundedimageview set runs 2131887621 to 2131887629, directly after the sqlcipher set,
     * which ends at 2131887620.
     */
    public static final int library_roundedimageview_isOpenSource = 2131887623;
    public static final int library_roundedimageview_libraryDescription = 2131887624;
    public static final int library_roundedimageview_libraryName = 2131887625;
    public static final int library_roundedimageview_libraryVersion = 2131887626;
    public static final int library_roundedimageview_libraryWebsite = 2131887627;
    public static final int library_roundedimageview_licenseId = 2131887628;
    public static final int library_roundedimageview_repositoryLink = 2131887629;
    /**
     * The m3_ keys run 2131887685 to 2131887699. As with every field here, the int says nothing
     * about the kind of value it leads to, whether a typeface name or an easing description.
     */
    public static final int m3_ref_typeface_brand_medium = 2131887685;
    public static final int m3_ref_typeface_brand_regular = 2131887686;
    public static final int m3_ref_typeface_plain_medium = 2131887687;
    public static final int m3_ref_typeface_plain_regular = 2131887688;
    public static final int m3_sys_motion_easing_emphasized = 2131887689;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131887690;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131887691;
    /**
     * path_data is one key among the m3_sys_motion_easing_ fields, valued 2131887692, not a
     * separate kind of field.
     */
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131887692;
    public static final int m3_sys_motion_easing_legacy = 2131887693;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131887694;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131887695;
    public static final int m3_sys_motion_easing_linear = 2131887696;
    public static final int m3_sys_motion_easing_standard = 2131887697;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131887698;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131887699;
    /**
     * The material_ keys run 2131887731 to 2131887750 without gaps.
     */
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
    /**
     * The mtrl_ keys run from here through mtrl_timepicker_confirm: 36 fields, values 2131887790
     * to 2131887825, consecutive.
     */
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
    /**
     * my_order is a compile-time constant, 2131887829, so a caller's compiled code holds that
     * number instead of a reference to this field.
     */
    public static final int my_order = 2131887829;

    public static final int netherlands;

    /**
     * Assigned 2131887885 in the static block, so it cannot appear as a case label, unlike not_set
     * on the next line.
     */
    public static final int no_internet_connection;
    public static final int not_set = 2131887935;

    /**
     * order_id_title (2131888027) is block-assigned. please_provide_your_order_number is a
     * constant, so the two are read differently even though they are declared close together.
     */
    public static final int order_id_title;

    /**
     * other is assigned 2131888039, after order_id_title's 2131888027; both are blank finals.
     */
    public static final int other;
    public static final int password = 2131888062;
    public static final int password_toggle_content_description = 2131888063;
    /**
     * The four path_password_ keys are consecutive, 2131888064 to 2131888067, after password
     * (2131888062) and password_toggle_content_description (2131888063).
     */
    public static final int path_password_eye = 2131888064;
    public static final int path_password_eye_mask_strike_through = 2131888065;
    public static final int path_password_eye_mask_visible = 2131888066;
    public static final int path_password_strike_through = 2131888067;

    /**
     * portugal is block-assigned at 2131888169, greater than the 2131888148 of the constant
     * declared right after it.
     */
    public static final int portugal;
    public static final int please_provide_your_order_number = 2131888148;
    public static final int pre_chat_banner_text = 2131888177;
    public static final int pre_chat_button_start = 2131888178;
    public static final int pre_chat_field_list_description = 2131888179;
    public static final int pre_chat_picklist_select_hint = 2131888180;
    public static final int pre_chat_toolbar_title = 2131888181;
    public static final int preference_copied = 2131888268;
    public static final int question_about_my_order = 2131888790;
    public static final int rating_based_on_all_vintages = 2131888811;
    /**
     * These six keys are consecutive, 2131888983 to 2131888988, and share the same prefix.
     */
    public static final int salesforce_close_minimize_view_content_description = 2131888983;
    public static final int salesforce_message_input_hint = 2131888984;
    public static final int salesforce_received_message_footer_separator = 2131888985;
    public static final int salesforce_select_photo_content_description = 2131888986;
    public static final int salesforce_send_message_content_description = 2131888987;
    public static final int salesforce_sent_photo_content_description = 2131888988;
    public static final int search_menu_title = 2131889055;
    public static final int shipping_included = 2131889154;

    /**
     * singapore (2131889224), spain (2131889262), sweden (2131889394) and switzerland (2131889405)
     * are all blank finals, so each read goes through the field at run time.
     */
    public static final int singapore;

    public static final int spain;
    /**
     * A constant, 2131889291. It falls between the values given to spain and sweden in the static
     * block, which shows that these two kinds of field share one value space.
     */
    public static final int status_bar_notification_info_overflow = 2131889291;
    public static final int summary_collapsed_preference_list = 2131889381;

    public static final int sweden;

    public static final int switzerland;
    public static final int threads = 2131889518;

    /**
     * topic is assigned 2131889562. The nearby too_early_section and too_late_section, at
     * 2131889539 and 2131889540, are constants.
     */
    public static final int topic;
    public static final int too_early_section = 2131889539;
    public static final int too_late_section = 2131889540;

    /**
     * united_kingdom and united_states receive consecutive values in the static block, 2131889637
     * and 2131889638. The constant unknown_section comes two later, at 2131889640.
     */
    public static final int united_kingdom;

    public static final int united_states;
    public static final int unknown_section = 2131889640;
    public static final int unspecified = 2131889644;
    public static final int unspecified_vintage = 2131889645;
    public static final int v7_preference_off = 2131889691;
    public static final int v7_preference_on = 2131889692;
    public static final int vertical_button_hint = 2131889714;
    /**
     * The _section keys are spread widely: drink_now_section 2131886923, too_early 2131889539,
     * too_late 2131889540, unknown 2131889640, within_drinking_window 2131890065,
     * without_verified_price 2131890068. Nothing in the values groups them.
     */
    public static final int within_drinking_window_section = 2131890065;
    /**
     * without_average_rating and without_rating are consecutive constants, 2131890066 and
     * 2131890067, between the two _section keys around them.
     */
    public static final int without_average_rating = 2131890066;
    public static final int without_rating = 2131890067;
    public static final int without_verified_price_section = 2131890068;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Runs once, when the class is initialized. Each statement assigns one blank final, and
        // none reads another field, so the order of the statements does not change any result.
        // Adding a declared-but-unassigned field means adding its line here.
        australia = 2131886366;
        belgium = 2131886421;
        brazil = 2131886461;
        canada = 2131886503;
        country = 2131886797;
        // The nine topic assignments start here, in the same order as the declarations above, with
        // values rising by one from 2131886823.
        customer_service_topic_billing_and_invoicing = 2131886823;
        customer_service_topic_general_feedback = 2131886824;
        customer_service_topic_order_cancellation = 2131886825;
        customer_service_topic_order_delivered = 2131886826;
        customer_service_topic_order_modification = 2131886827;
        customer_service_topic_order_status = 2131886828;
        customer_service_topic_sponsorships = 2131886829;
        customer_service_topic_technical_support = 2131886830;
        // Last topic, 2131886831: eight more than billing_and_invoicing's 2131886823, matching its
        // ninth place among the topics.
        customer_service_topic_soltator_wine_club = 2131886831;
        denmark = 2131886885;
        email = 2131886988;
        first_name = 2131887239;
        france = 2131887295;
        germany = 2131887323;
        hong_kong = 2131887446;
        ireland = 2131887518;
        italy = 2131887528;
        japan = 2131887531;
        last_name = 2131887589;
        netherlands = 2131887860;
        // Because this value is stored at run time, a caller always reads whatever this line
        // assigns, with no recompiling of the caller needed, unlike the initialized fields.
        no_internet_connection = 2131887885;
        order_id_title = 2131888027;
        other = 2131888039;
        portugal = 2131888169;
        singapore = 2131889224;
        spain = 2131889262;
        sweden = 2131889394;
        switzerland = 2131889405;
        // topic is assigned here, after switzerland and before the two united_ fields, following
        // declaration order.
        topic = 2131889562;
        united_kingdom = 2131889637;
        // Last assignment in the block. After this line every blank final holds its value, and any
        // thread that reads one sees it, because Java completes class initialization before such
        // reads proceed.
        united_states = 2131889638;
    }

    /**
     * Private and empty: it exists only to stop instantiation from outside. Nothing inside the
     * class calls it.
     */
    private R$string() {
    }
}
