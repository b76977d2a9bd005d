/*
 * Holds integer identifiers for the app's string resources, one public constant per string, each
 * of the kind that platform lookups such as Resources.getString(int) take. Every field is a
 * compile-time int constant, and the class has no methods or mutable state, so nothing here
 * depends on call order. The values strictly increase from the first field to the last, so no two
 * constants share an identifier. The class is final and its only constructor is private, so
 * callers read the fields statically and never create an instance.
 */
package com.soltator.restmanager;

/**
 * Each field is a static final int set from a literal, so it is a compile-time constant. That has
 * two effects. Java copies the value into every class that refers to it, so a class compiled
 * earlier keeps the old number until it is recompiled. It also means any field can serve as a
 * switch case label. Each value has to match the resource table packaged with the app. A
 * hand-edited number points the lookup at a different string, or at none.
 */
public final class R$string {
  /**
   * The first run of fields is dense. Its 27 values go from 2131886085 to 2131886111, each one
   * greater than the field before it. Beyond this run the values are not evenly spaced, so never
   * work out one identifier by adding an offset to another.
   */
  public static final int abc_action_bar_home_description = 2131886085; // string/abc_action_bar_home_description

  public static final int abc_action_bar_up_description = 2131886086; // string/abc_action_bar_up_description

  public static final int abc_action_menu_overflow_description = 2131886087; // string/abc_action_menu_overflow_description

  public static final int abc_action_mode_done = 2131886088; // string/abc_action_mode_done

  public static final int abc_activity_chooser_view_see_all = 2131886089; // string/abc_activity_chooser_view_see_all

  public static final int abc_activitychooserview_choose_application = 2131886090; // string/abc_activitychooserview_choose_application

  public static final int abc_capital_off = 2131886091; // string/abc_capital_off

  public static final int abc_capital_on = 2131886092; // string/abc_capital_on

  public static final int abc_menu_alt_shortcut_label = 2131886093; // string/abc_menu_alt_shortcut_label

  public static final int abc_menu_ctrl_shortcut_label = 2131886094; // string/abc_menu_ctrl_shortcut_label

  public static final int abc_menu_delete_shortcut_label = 2131886095; // string/abc_menu_delete_shortcut_label

  public static final int abc_menu_enter_shortcut_label = 2131886096; // string/abc_menu_enter_shortcut_label

  public static final int abc_menu_function_shortcut_label = 2131886097; // string/abc_menu_function_shortcut_label

  public static final int abc_menu_meta_shortcut_label = 2131886098; // string/abc_menu_meta_shortcut_label

  public static final int abc_menu_shift_shortcut_label = 2131886099; // string/abc_menu_shift_shortcut_label

  public static final int abc_menu_space_shortcut_label = 2131886100; // string/abc_menu_space_shortcut_label

  public static final int abc_menu_sym_shortcut_label = 2131886101; // string/abc_menu_sym_shortcut_label

  public static final int abc_prepend_shortcut_label = 2131886102; // string/abc_prepend_shortcut_label

  public static final int abc_search_hint = 2131886103; // string/abc_search_hint

  public static final int abc_searchview_description_clear = 2131886104; // string/abc_searchview_description_clear

  public static final int abc_searchview_description_query = 2131886105; // string/abc_searchview_description_query

  public static final int abc_searchview_description_search = 2131886106; // string/abc_searchview_description_search

  public static final int abc_searchview_description_submit = 2131886107; // string/abc_searchview_description_submit

  public static final int abc_searchview_description_voice = 2131886108; // string/abc_searchview_description_voice

  public static final int abc_shareactionprovider_share_with = 2131886109; // string/abc_shareactionprovider_share_with

  public static final int abc_shareactionprovider_share_with_application = 2131886110; // string/abc_shareactionprovider_share_with_application

  public static final int abc_toolbar_collapse_description = 2131886111; // string/abc_toolbar_collapse_description

  /**
   * This value jumps by 16 from the field above, from 2131886111 to 2131886127. That shows why
   * arithmetic between neighbouring constants cannot reach a named string; always refer to the
   * field itself.
   */
  public static final int account_type = 2131886127; // string/account_type

  public static final int acidic = 2131886135; // string/acidic

  public static final int agent_has_joined_conference_avatar_description = 2131886296; // string/agent_has_joined_conference_avatar_description

  public static final int agent_has_joined_conference_message = 2131886297; // string/agent_has_joined_conference_message

  public static final int agent_has_left_conference_message = 2131886298; // string/agent_has_left_conference_message

  public static final int agent_is_typing = 2131886299; // string/agent_is_typing

  public static final int androidx_startup = 2131886331; // string/androidx_startup

  public static final int app_name = 2131886342; // string/app_name

  public static final int appbar_scrolling_view_behavior = 2131886346; // string/appbar_scrolling_view_behavior

  public static final int aromatic = 2131886352; // string/aromatic

  public static final int australia = 2131886366; // string/australia

  /**
   * These two fields sit one apart, at 2131886392 and 2131886393, but the next field is 28 higher.
   * Being next to each other in the source only means the values are in order.
   */
  public static final int based_on_all_vintages = 2131886392; // string/based_on_all_vintages

  public static final int based_on_all_vintages_non_formatted = 2131886393; // string/based_on_all_vintages_non_formatted

  public static final int belgium = 2131886421; // string/belgium

  public static final int bold = 2131886441; // string/bold

  public static final int bottom_sheet_behavior = 2131886452; // string/bottom_sheet_behavior

  public static final int bottomsheet_action_expand_halfway = 2131886453; // string/bottomsheet_action_expand_halfway

  public static final int brazil = 2131886461; // string/brazil

  public static final int brut = 2131886468; // string/brut

  public static final int brut_nature = 2131886469; // string/brut_nature

  /**
   * The by_ fields run 2131886480 to 2131886484 without a break, then skip to 2131886488 for
   * by_highest_price. A loop over a numeric range would therefore miss or invent entries. List the
   * fields explicitly instead.
   */
  public static final int by_Best_Average_Rating = 2131886480; // string/by_Best_Average_Rating

  public static final int by_My_Best_Rated = 2131886481; // string/by_My_Best_Rated

  public static final int by_When_to_Drink = 2131886482; // string/by_When_to_Drink

  public static final int by_Year = 2131886483; // string/by_Year

  public static final int by_alphabetical = 2131886484; // string/by_alphabetical

  public static final int by_highest_price = 2131886488; // string/by_highest_price

  public static final int by_lowest_price = 2131886489; // string/by_lowest_price

  public static final int camera_error = 2131886496; // string/camera_error

  public static final int canada = 2131886503; // string/canada

  public static final int capture_frame_hint = 2131886516; // string/capture_frame_hint

  /**
   * The singular case_ prefix here and the plural cases_ prefix below are separate names. The two
   * discard-confirmation fields are 17 apart: 2131886523 here and 2131886540 for the title. Look
   * each one up by name rather than by where it sits.
   */
  public static final int case_discard_case_confirmation_dialog_message_text = 2131886523; // string/case_discard_case_confirmation_dialog_message_text

  public static final int case_notification_channel_id = 2131886524; // string/case_notification_channel_id

  public static final int case_notification_channel_name = 2131886525; // string/case_notification_channel_name

  /**
   * The cases_ fields form one unbroken stretch, from 2131886526 to 2131886557, which is 32 values
   * for 32 fields.
   */
  public static final int cases_cancel_button_text = 2131886526; // string/cases_cancel_button_text

  public static final int cases_case_create_error_snackbar_text = 2131886527; // string/cases_case_create_error_snackbar_text

  public static final int cases_case_created_success_message_sub_text = 2131886528; // string/cases_case_created_success_message_sub_text

  public static final int cases_case_created_success_message_text = 2131886529; // string/cases_case_created_success_message_text

  public static final int cases_case_feed_default_title_text = 2131886530; // string/cases_case_feed_default_title_text

  public static final int cases_case_list_item_removed_snackbar_message_text = 2131886531; // string/cases_case_list_item_removed_snackbar_message_text

  public static final int cases_case_list_out_of_date_snackbar_text = 2131886532; // string/cases_case_list_out_of_date_snackbar_text

  public static final int cases_case_list_view_empty_message_text = 2131886533; // string/cases_case_list_view_empty_message_text

  public static final int cases_case_publisher_view_title = 2131886534; // string/cases_case_publisher_view_title

  public static final int cases_close_button_text = 2131886535; // string/cases_close_button_text

  public static final int cases_continue_button_text = 2131886536; // string/cases_continue_button_text

  public static final int cases_create_new_case_button_content_description = 2131886537; // string/cases_create_new_case_button_content_description

  public static final int cases_creating_case_progress_dialog_message_text = 2131886538; // string/cases_creating_case_progress_dialog_message_text

  public static final int cases_creating_case_progress_dialog_title_text = 2131886539; // string/cases_creating_case_progress_dialog_title_text

  public static final int cases_discard_case_confirmation_dialog_title_text = 2131886540; // string/cases_discard_case_confirmation_dialog_title_text

  public static final int cases_generic_error_subtitle_text = 2131886541; // string/cases_generic_error_subtitle_text

  public static final int cases_generic_error_title_text = 2131886542; // string/cases_generic_error_title_text

  public static final int cases_horizontal_rule_today_text = 2131886543; // string/cases_horizontal_rule_today_text

  public static final int cases_list_view_error_subtitle_text = 2131886544; // string/cases_list_view_error_subtitle_text

  public static final int cases_navigate_back_content_description = 2131886545; // string/cases_navigate_back_content_description

  public static final int cases_network_error_subtitle_text = 2131886546; // string/cases_network_error_subtitle_text

  public static final int cases_network_error_title_text = 2131886547; // string/cases_network_error_title_text

  public static final int cases_post_comment_error_snackbar_text = 2131886548; // string/cases_post_comment_error_snackbar_text

  public static final int cases_send_item_title_text = 2131886549; // string/cases_send_item_title_text

  public static final int cases_snackbar_refresh_action_text = 2131886550; // string/cases_snackbar_refresh_action_text

  public static final int cases_snackbar_retry_action_text = 2131886551; // string/cases_snackbar_retry_action_text

  public static final int cases_snackbar_undo_action_text = 2131886552; // string/cases_snackbar_undo_action_text

  public static final int cases_timestamp_just_now_text = 2131886553; // string/cases_timestamp_just_now_text

  public static final int cases_unread_indicator_content_description = 2131886554; // string/cases_unread_indicator_content_description

  public static final int cases_validation_error_field_required_text = 2131886555; // string/cases_validation_error_field_required_text

  public static final int cases_validation_error_invalid_field_text = 2131886556; // string/cases_validation_error_invalid_field_text

  public static final int cases_validation_error_length_invalid_text = 2131886557; // string/cases_validation_error_length_invalid_text

  public static final int character_counter_content_description = 2131886583; // string/character_counter_content_description

  public static final int character_counter_overflowed_content_description = 2131886584; // string/character_counter_overflowed_content_description

  public static final int character_counter_pattern = 2131886585; // string/character_counter_pattern

  /**
   * The chat_ fields start a long run of consecutive values. It goes from 2131886588 to 2131886648
   * and continues into the chatbot_ fields with no gap.
   */
  public static final int chat_connection_banner_connected_text = 2131886588; // string/chat_connection_banner_connected_text

  public static final int chat_connection_banner_disconnected_text = 2131886589; // string/chat_connection_banner_disconnected_text

  public static final int chat_connection_lost_banner_text = 2131886590; // string/chat_connection_lost_banner_text

  public static final int chat_dialog_end_session_message = 2131886591; // string/chat_dialog_end_session_message

  public static final int chat_dialog_end_session_positive = 2131886592; // string/chat_dialog_end_session_positive

  public static final int chat_dialog_end_session_title = 2131886593; // string/chat_dialog_end_session_title

  public static final int chat_dialog_negative = 2131886594; // string/chat_dialog_negative

  public static final int chat_dialog_select_image_source_camera = 2131886595; // string/chat_dialog_select_image_source_camera

  public static final int chat_dialog_select_image_source_choose = 2131886596; // string/chat_dialog_select_image_source_choose

  public static final int chat_dialog_select_image_source_last_photo = 2131886597; // string/chat_dialog_select_image_source_last_photo

  public static final int chat_end_session_content_description = 2131886598; // string/chat_end_session_content_description

  public static final int chat_feed_content_description = 2131886599; // string/chat_feed_content_description

  public static final int chat_feed_title = 2131886600; // string/chat_feed_title

  public static final int chat_file_transfer_canceled = 2131886601; // string/chat_file_transfer_canceled

  public static final int chat_file_transfer_completed = 2131886602; // string/chat_file_transfer_completed

  public static final int chat_file_transfer_failed = 2131886603; // string/chat_file_transfer_failed

  public static final int chat_file_transfer_requested = 2131886604; // string/chat_file_transfer_requested

  public static final int chat_footer_menu_button_content_description = 2131886605; // string/chat_footer_menu_button_content_description

  public static final int chat_footer_menu_collapse_content_description = 2131886606; // string/chat_footer_menu_collapse_content_description

  public static final int chat_footer_menu_header_label = 2131886607; // string/chat_footer_menu_header_label

  public static final int chat_fullscreen_connecting_description = 2131886608; // string/chat_fullscreen_connecting_description

  public static final int chat_fullscreen_connecting_disconnected_description = 2131886609; // string/chat_fullscreen_connecting_disconnected_description

  public static final int chat_fullscreen_connecting_disconnected_title = 2131886610; // string/chat_fullscreen_connecting_disconnected_title

  public static final int chat_fullscreen_connecting_error_description = 2131886611; // string/chat_fullscreen_connecting_error_description

  public static final int chat_fullscreen_connecting_error_title = 2131886612; // string/chat_fullscreen_connecting_error_title

  public static final int chat_fullscreen_connecting_minimize_content_description = 2131886613; // string/chat_fullscreen_connecting_minimize_content_description

  public static final int chat_fullscreen_connecting_title = 2131886614; // string/chat_fullscreen_connecting_title

  /**
   * The long and short variants are adjacent: 2131886615 and 2131886616 here, and 2131886632 and
   * 2131886633 for the minimized forms further down. Each is still its own resource, looked up
   * through its own field.
   */
  public static final int chat_fullscreen_queued_ewt_long = 2131886615; // string/chat_fullscreen_queued_ewt_long

  public static final int chat_fullscreen_queued_ewt_short = 2131886616; // string/chat_fullscreen_queued_ewt_short

  public static final int chat_fullscreen_queued_ewt_text_alternative_title = 2131886617; // string/chat_fullscreen_queued_ewt_text_alternative_title

  public static final int chat_fullscreen_queued_ewt_text_description = 2131886618; // string/chat_fullscreen_queued_ewt_text_description

  public static final int chat_fullscreen_queued_ewt_text_title = 2131886619; // string/chat_fullscreen_queued_ewt_text_title

  public static final int chat_fullscreen_queued_text_description = 2131886620; // string/chat_fullscreen_queued_text_description

  public static final int chat_fullscreen_queued_text_title = 2131886621; // string/chat_fullscreen_queued_text_title

  public static final int chat_image_selection_failed = 2131886622; // string/chat_image_selection_failed

  public static final int chat_message_delivery_failed = 2131886623; // string/chat_message_delivery_failed

  public static final int chat_message_modified = 2131886624; // string/chat_message_modified

  public static final int chat_message_not_sent_privacy = 2131886625; // string/chat_message_not_sent_privacy

  public static final int chat_message_notification_channel_id = 2131886626; // string/chat_message_notification_channel_id

  public static final int chat_message_notification_channel_name = 2131886627; // string/chat_message_notification_channel_name

  public static final int chat_minimize_content_description = 2131886628; // string/chat_minimize_content_description

  public static final int chat_minimized_connecting = 2131886629; // string/chat_minimized_connecting

  public static final int chat_minimized_post_session = 2131886630; // string/chat_minimized_post_session

  public static final int chat_minimized_queued = 2131886631; // string/chat_minimized_queued

  public static final int chat_minimized_queued_ewt_long = 2131886632; // string/chat_minimized_queued_ewt_long

  public static final int chat_minimized_queued_ewt_short = 2131886633; // string/chat_minimized_queued_ewt_short

  public static final int chat_minimized_queued_ewt_title = 2131886634; // string/chat_minimized_queued_ewt_title

  public static final int chat_permission_not_granted = 2131886635; // string/chat_permission_not_granted

  public static final int chat_resume_error_string = 2131886636; // string/chat_resume_error_string

  public static final int chat_resume_error_string_subtext = 2131886637; // string/chat_resume_error_string_subtext

  public static final int chat_service_description = 2131886638; // string/chat_service_description

  public static final int chat_service_notification_channel_id = 2131886639; // string/chat_service_notification_channel_id

  public static final int chat_service_notification_channel_name = 2131886640; // string/chat_service_notification_channel_name

  public static final int chat_service_title = 2131886641; // string/chat_service_title

  public static final int chat_session_button_transfer_initiated = 2131886642; // string/chat_session_button_transfer_initiated

  public static final int chat_session_ended_by_agent = 2131886643; // string/chat_session_ended_by_agent

  public static final int chat_session_transferred_to_agent = 2131886644; // string/chat_session_transferred_to_agent

  public static final int chatbot_transfer_no_agents_available_message = 2131886645; // string/chatbot_transfer_no_agents_available_message

  public static final int chatbot_transferring_cancel_button_text = 2131886646; // string/chatbot_transferring_cancel_button_text

  public static final int chatbot_transferring_connecting_message = 2131886647; // string/chatbot_transferring_connecting_message

  public static final int chatbot_transferring_toolbar_title = 2131886648; // string/chatbot_transferring_toolbar_title

  public static final int chip_text = 2131886659; // string/chip_text

  public static final int choose_an_email_client = 2131886666; // string/choose_an_email_client

  public static final int clear_text_end_icon_content_description = 2131886677; // string/clear_text_end_icon_content_description

  /**
   * The fields from here down to common_signin_button_text_long fall into three stretches of
   * consecutive values: 2131886695 to 2131886717, 2131886718 to 2131886720, and 2131886728 to
   * 2131886745. The second and third are separated by a gap of 8.
   */
  public static final int com_facebook_device_auth_instructions = 2131886695; // string/com_facebook_device_auth_instructions

  public static final int com_facebook_image_download_unknown_error = 2131886696; // string/com_facebook_image_download_unknown_error

  public static final int com_facebook_internet_permission_error_message = 2131886697; // string/com_facebook_internet_permission_error_message

  public static final int com_facebook_internet_permission_error_title = 2131886698; // string/com_facebook_internet_permission_error_title

  public static final int com_facebook_like_button_liked = 2131886699; // string/com_facebook_like_button_liked

  public static final int com_facebook_like_button_not_liked = 2131886700; // string/com_facebook_like_button_not_liked

  public static final int com_facebook_loading = 2131886701; // string/com_facebook_loading

  public static final int com_facebook_loginview_cancel_action = 2131886702; // string/com_facebook_loginview_cancel_action

  public static final int com_facebook_loginview_log_in_button = 2131886703; // string/com_facebook_loginview_log_in_button

  public static final int com_facebook_loginview_log_in_button_continue = 2131886704; // string/com_facebook_loginview_log_in_button_continue

  public static final int com_facebook_loginview_log_in_button_long = 2131886705; // string/com_facebook_loginview_log_in_button_long

  public static final int com_facebook_loginview_log_out_action = 2131886706; // string/com_facebook_loginview_log_out_action

  public static final int com_facebook_loginview_log_out_button = 2131886707; // string/com_facebook_loginview_log_out_button

  public static final int com_facebook_loginview_logged_in_as = 2131886708; // string/com_facebook_loginview_logged_in_as

  public static final int com_facebook_loginview_logged_in_using_facebook = 2131886709; // string/com_facebook_loginview_logged_in_using_facebook

  public static final int com_facebook_send_button_text = 2131886710; // string/com_facebook_send_button_text

  public static final int com_facebook_share_button_text = 2131886711; // string/com_facebook_share_button_text

  public static final int com_facebook_smart_device_instructions = 2131886712; // string/com_facebook_smart_device_instructions

  public static final int com_facebook_smart_device_instructions_or = 2131886713; // string/com_facebook_smart_device_instructions_or

  public static final int com_facebook_smart_login_confirmation_cancel = 2131886714; // string/com_facebook_smart_login_confirmation_cancel

  public static final int com_facebook_smart_login_confirmation_continue_as = 2131886715; // string/com_facebook_smart_login_confirmation_continue_as

  public static final int com_facebook_smart_login_confirmation_title = 2131886716; // string/com_facebook_smart_login_confirmation_title

  public static final int com_facebook_tooltip_default = 2131886717; // string/com_facebook_tooltip_default

  public static final int com_mixpanel_android_close = 2131886718; // string/com_mixpanel_android_close

  public static final int com_mixpanel_android_done = 2131886719; // string/com_mixpanel_android_done

  public static final int com_mixpanel_android_notification_image = 2131886720; // string/com_mixpanel_android_notification_image

  public static final int common_google_play_services_enable_button = 2131886728; // string/common_google_play_services_enable_button

  public static final int common_google_play_services_enable_text = 2131886729; // string/common_google_play_services_enable_text

  public static final int common_google_play_services_enable_title = 2131886730; // string/common_google_play_services_enable_title

  public static final int common_google_play_services_install_button = 2131886731; // string/common_google_play_services_install_button

  public static final int common_google_play_services_install_text = 2131886732; // string/common_google_play_services_install_text

  public static final int common_google_play_services_install_title = 2131886733; // string/common_google_play_services_install_title

  public static final int common_google_play_services_notification_channel_name = 2131886734; // string/common_google_play_services_notification_channel_name

  public static final int common_google_play_services_notification_ticker = 2131886735; // string/common_google_play_services_notification_ticker

  public static final int common_google_play_services_unknown_issue = 2131886736; // string/common_google_play_services_unknown_issue

  public static final int common_google_play_services_unsupported_text = 2131886737; // string/common_google_play_services_unsupported_text

  public static final int common_google_play_services_update_button = 2131886738; // string/common_google_play_services_update_button

  public static final int common_google_play_services_update_text = 2131886739; // string/common_google_play_services_update_text

  public static final int common_google_play_services_update_title = 2131886740; // string/common_google_play_services_update_title

  public static final int common_google_play_services_updating_text = 2131886741; // string/common_google_play_services_updating_text

  public static final int common_google_play_services_wear_update_text = 2131886742; // string/common_google_play_services_wear_update_text

  public static final int common_open_on_phone = 2131886743; // string/common_open_on_phone

  public static final int common_signin_button_text = 2131886744; // string/common_signin_button_text

  public static final int common_signin_button_text_long = 2131886745; // string/common_signin_button_text_long

  public static final int copy = 2131886790; // string/copy

  public static final int copy_toast_msg = 2131886793; // string/copy_toast_msg

  public static final int country = 2131886797; // string/country

  public static final int crisp = 2131886814; // string/crisp

  public static final int customer_service_chat = 2131886822; // string/customer_service_chat

  /**
   * The customer_service_topic_ fields take nine consecutive values, 2131886823 to 2131886831. The
   * last of them comes after technical_support even though its name sorts earlier. Fields here are
   * ordered by value, not by name.
   */
  public static final int customer_service_topic_billing_and_invoicing = 2131886823; // string/customer_service_topic_billing_and_invoicing

  public static final int customer_service_topic_general_feedback = 2131886824; // string/customer_service_topic_general_feedback

  public static final int customer_service_topic_order_cancellation = 2131886825; // string/customer_service_topic_order_cancellation

  public static final int customer_service_topic_order_delivered = 2131886826; // string/customer_service_topic_order_delivered

  public static final int customer_service_topic_order_modification = 2131886827; // string/customer_service_topic_order_modification

  public static final int customer_service_topic_order_status = 2131886828; // string/customer_service_topic_order_status

  public static final int customer_service_topic_sponsorships = 2131886829; // string/customer_service_topic_sponsorships

  public static final int customer_service_topic_technical_support = 2131886830; // string/customer_service_topic_technical_support

  public static final int customer_service_topic_soltator_wine_club = 2131886831; // string/customer_service_topic_soltator_wine_club

  public static final int default_account_type = 2131886865; // string/default_account_type

  public static final int default_notification_channel_id = 2131886867; // string/default_notification_channel_id

  public static final int define_roundedimageview = 2131886870; // string/define_roundedimageview

  public static final int denmark = 2131886885; // string/denmark

  public static final int dessert = 2131886886; // string/dessert

  public static final int drink_now_section = 2131886923; // string/drink_now_section

  public static final int dry = 2131886927; // string/dry

  /**
   * This field falls between dry (2131886927) and the dyscan_ fields (2131886954 onward) because
   * of its value, 2131886953, not because of its name. Search by name rather than assuming
   * alphabetical order.
   */
  public static final int torrator = 2131886953; // string/torrator

  /**
   * The three language variants hold consecutive values, 2131886954 to 2131886956. Each is a
   * separate resource, so choosing one means naming the field, not adding an index to the first.
   */
  public static final int dyscan_scan_your_card_en = 2131886954; // string/dyscan_scan_your_card_en

  public static final int dyscan_scan_your_card_es = 2131886955; // string/dyscan_scan_your_card_es

  public static final int dyscan_scan_your_card_pt = 2131886956; // string/dyscan_scan_your_card_pt

  public static final int earthy = 2131886959; // string/earthy

  public static final int email = 2131886988; // string/email

  public static final int email_link = 2131886992; // string/email_link

  /**
   * After email_link at 2131886992, this value jumps 83 higher to 2131887075. It is the widest gap
   * in this stretch and another reason not to compute identifiers.
   */
  public static final int error_icon_content_description = 2131887075; // string/error_icon_content_description

  public static final int expand_button_title = 2131887097; // string/expand_button_title

  public static final int exposed_dropdown_menu_content_description = 2131887128; // string/exposed_dropdown_menu_content_description

  public static final int extra_brut = 2131887140; // string/extra_brut

  public static final int extra_dry = 2131887141; // string/extra_dry

  public static final int fab_transformation_scrim_behavior = 2131887142; // string/fab_transformation_scrim_behavior

  public static final int fab_transformation_sheet_behavior = 2131887143; // string/fab_transformation_sheet_behavior

  public static final int fallback_menu_item_copy_link = 2131887177; // string/fallback_menu_item_copy_link

  public static final int fallback_menu_item_open_in_browser = 2131887178; // string/fallback_menu_item_open_in_browser

  public static final int fallback_menu_item_share_link = 2131887179; // string/fallback_menu_item_share_link

  public static final int fcm_fallback_notification_channel_label = 2131887187; // string/fcm_fallback_notification_channel_label

  public static final int first_name = 2131887239; // string/first_name

  public static final int fizzy = 2131887241; // string/fizzy

  public static final int flashlight_off_button_hint = 2131887256; // string/flashlight_off_button_hint

  public static final int flashlight_on_button_hint = 2131887257; // string/flashlight_on_button_hint

  public static final int floral = 2131887258; // string/floral

  public static final int fortified = 2131887287; // string/fortified

  public static final int france = 2131887295; // string/france

  public static final int free_shipping = 2131887298; // string/free_shipping

  public static final int fruity = 2131887313; // string/fruity

  public static final int gentle = 2131887321; // string/gentle

  public static final int germany = 2131887323; // string/germany

  public static final int hide_bottom_view_on_scroll_behavior = 2131887395; // string/hide_bottom_view_on_scroll_behavior

  /**
   * The highlight_type_ fields come in twelve pairs. Each _short variant sits exactly one above
   * its full form; for example, 2131887403 pairs with 2131887404. All 24 values from 2131887403 to
   * 2131887426 are used, with no gap.
   */
  public static final int highlight_type_award_winning = 2131887403; // string/highlight_type_award_winning

  public static final int highlight_type_award_winning_short = 2131887404; // string/highlight_type_award_winning_short

  public static final int highlight_type_best_user_rated = 2131887405; // string/highlight_type_best_user_rated

  public static final int highlight_type_best_user_rated_short = 2131887406; // string/highlight_type_best_user_rated_short

  public static final int highlight_type_cheapest_available = 2131887407; // string/highlight_type_cheapest_available

  public static final int highlight_type_cheapest_available_short = 2131887408; // string/highlight_type_cheapest_available_short

  public static final int highlight_type_critic_favorite = 2131887409; // string/highlight_type_critic_favorite

  public static final int highlight_type_critic_favorite_short = 2131887410; // string/highlight_type_critic_favorite_short

  public static final int highlight_type_latest_available = 2131887411; // string/highlight_type_latest_available

  public static final int highlight_type_latest_available_short = 2131887412; // string/highlight_type_latest_available_short

  public static final int highlight_type_most_user_rated = 2131887413; // string/highlight_type_most_user_rated

  public static final int highlight_type_most_user_rated_short = 2131887414; // string/highlight_type_most_user_rated_short

  public static final int highlight_type_oldest_available = 2131887415; // string/highlight_type_oldest_available

  public static final int highlight_type_oldest_available_short = 2131887416; // string/highlight_type_oldest_available_short

  public static final int highlight_type_price_discounted = 2131887417; // string/highlight_type_price_discounted

  public static final int highlight_type_price_discounted_short = 2131887418; // string/highlight_type_price_discounted_short

  public static final int highlight_type_price_qpr = 2131887419; // string/highlight_type_price_qpr

  public static final int highlight_type_price_qpr_short = 2131887420; // string/highlight_type_price_qpr_short

  public static final int highlight_type_top_listed = 2131887421; // string/highlight_type_top_listed

  public static final int highlight_type_top_listed_short = 2131887422; // string/highlight_type_top_listed_short

  public static final int highlight_type_top_ranked = 2131887423; // string/highlight_type_top_ranked

  public static final int highlight_type_top_ranked_short = 2131887424; // string/highlight_type_top_ranked_short

  public static final int highlight_type_wsa_winning = 2131887425; // string/highlight_type_wsa_winning

  public static final int highlight_type_wsa_winning_short = 2131887426; // string/highlight_type_wsa_winning_short

  public static final int hong_kong = 2131887446; // string/hong_kong

  public static final int horizontal_button_hint = 2131887447; // string/horizontal_button_hint

  public static final int hyperlink_preview_knowledge_article_url_title = 2131887455; // string/hyperlink_preview_knowledge_article_url_title

  public static final int icon_content_description = 2131887478; // string/icon_content_description

  public static final int intro_message = 2131887503; // string/intro_message

  public static final int ireland = 2131887518; // string/ireland

  public static final int italy = 2131887528; // string/italy

  public static final int item_view_role_description = 2131887529; // string/item_view_role_description

  public static final int japan = 2131887531; // string/japan

  /**
   * The knowledge_ fields take the consecutive values 2131887545 to 2131887567, and label follows
   * directly at 2131887568. That is 24 values with no break.
   */
  public static final int knowledge_action_close = 2131887545; // string/knowledge_action_close

  public static final int knowledge_action_minimize = 2131887546; // string/knowledge_action_minimize

  public static final int knowledge_action_search = 2131887547; // string/knowledge_action_search

  public static final int knowledge_article_is_empty = 2131887548; // string/knowledge_article_is_empty

  public static final int knowledge_article_is_empty_subtext = 2131887549; // string/knowledge_article_is_empty_subtext

  public static final int knowledge_category_category_header = 2131887550; // string/knowledge_category_category_header

  public static final int knowledge_category_is_empty = 2131887551; // string/knowledge_category_is_empty

  public static final int knowledge_category_is_empty_subtext = 2131887552; // string/knowledge_category_is_empty_subtext

  public static final int knowledge_category_see_more = 2131887553; // string/knowledge_category_see_more

  public static final int knowledge_error = 2131887554; // string/knowledge_error

  public static final int knowledge_error_subtext = 2131887555; // string/knowledge_error_subtext

  public static final int knowledge_home_expand = 2131887556; // string/knowledge_home_expand

  public static final int knowledge_home_expanded = 2131887557; // string/knowledge_home_expanded

  public static final int knowledge_home_label = 2131887558; // string/knowledge_home_label

  public static final int knowledge_home_showMore = 2131887559; // string/knowledge_home_showMore

  public static final int knowledge_loading = 2131887560; // string/knowledge_loading

  public static final int knowledge_network_error = 2131887561; // string/knowledge_network_error

  public static final int knowledge_network_error_subtext = 2131887562; // string/knowledge_network_error_subtext

  public static final int knowledge_search_description = 2131887563; // string/knowledge_search_description

  public static final int knowledge_search_empty_description = 2131887564; // string/knowledge_search_empty_description

  public static final int knowledge_search_empty_title = 2131887565; // string/knowledge_search_empty_title

  public static final int knowledge_search_hint = 2131887566; // string/knowledge_search_hint

  public static final int knowledge_search_title = 2131887567; // string/knowledge_search_title

  public static final int label = 2131887568; // string/label

  public static final int last_name = 2131887589; // string/last_name

  /**
   * Two families of nine fields each fill 2131887612 to 2131887629. They do not share the same
   * suffixes: the first has licenseLink where the second has licenseId. Any code treating them
   * alike has to handle each suffix set on its own terms.
   */
  public static final int library_android_database_sqlcipher_author = 2131887612; // string/library_android_database_sqlcipher_author

  public static final int library_android_database_sqlcipher_authorWebsite = 2131887613; // string/library_android_database_sqlcipher_authorWebsite

  public static final int library_android_database_sqlcipher_isOpenSource = 2131887614; // string/library_android_database_sqlcipher_isOpenSource

  public static final int library_android_database_sqlcipher_libraryDescription = 2131887615; // string/library_android_database_sqlcipher_libraryDescription

  public static final int library_android_database_sqlcipher_libraryName = 2131887616; // string/library_android_database_sqlcipher_libraryName

  public static final int library_android_database_sqlcipher_libraryVersion = 2131887617; // string/library_android_database_sqlcipher_libraryVersion

  public static final int library_android_database_sqlcipher_libraryWebsite = 2131887618; // string/library_android_database_sqlcipher_libraryWebsite

  public static final int library_android_database_sqlcipher_licenseLink = 2131887619; // string/library_android_database_sqlcipher_licenseLink

  public static final int library_android_database_sqlcipher_repositoryLink = 2131887620; // string/library_android_database_sqlcipher_repositoryLink

  public static final int library_roundedimageview_author = 2131887621; // string/library_roundedimageview_author

  public static final int library_roundedimageview_authorWebsite = 2131887622; // string/library_roundedimageview_authorWebsite

  public static final int library_roundedimageview_isOpenSource = 2131887623; // string/library_roundedimageview_isOpenSource

  public static final int library_roundedimageview_libraryDescription = 2131887624; // string/library_roundedimageview_libraryDescription

  public static final int library_roundedimageview_libraryName = 2131887625; // string/library_roundedimageview_libraryName

  public static final int library_roundedimageview_libraryVersion = 2131887626; // string/library_roundedimageview_libraryVersion

  public static final int library_roundedimageview_libraryWebsite = 2131887627; // string/library_roundedimageview_libraryWebsite

  public static final int library_roundedimageview_licenseId = 2131887628; // string/library_roundedimageview_licenseId

  public static final int library_roundedimageview_repositoryLink = 2131887629; // string/library_roundedimageview_repositoryLink

  public static final int light = 2131887630; // string/light

  /**
   * The localized_ fields cover 2131887646 to 2131887658. Six of them pair a short form with a
   * _wine form one value higher, such as 2131887650 and 2131887651 for red. localized_unknown has
   * no _wine partner, so a lookup that expects a pair for every entry finds nothing for it.
   */
  public static final int localized_dessert = 2131887646; // string/localized_dessert

  public static final int localized_dessert_wine = 2131887647; // string/localized_dessert_wine

  public static final int localized_fortified = 2131887648; // string/localized_fortified

  public static final int localized_fortified_wine = 2131887649; // string/localized_fortified_wine

  public static final int localized_red = 2131887650; // string/localized_red

  public static final int localized_red_wine = 2131887651; // string/localized_red_wine

  public static final int localized_rose = 2131887652; // string/localized_rose

  public static final int localized_rose_wine = 2131887653; // string/localized_rose_wine

  public static final int localized_sparkling = 2131887654; // string/localized_sparkling

  public static final int localized_sparkling_wine = 2131887655; // string/localized_sparkling_wine

  public static final int localized_unknown = 2131887656; // string/localized_unknown

  public static final int localized_white = 2131887657; // string/localized_white

  public static final int localized_white_wine = 2131887658; // string/localized_white_wine

  /**
   * The m3_ fields use 15 consecutive values, 2131887685 to 2131887699. The material_ fields that
   * follow start 32 higher, at 2131887731.
   */
  public static final int m3_ref_typeface_brand_medium = 2131887685; // string/m3_ref_typeface_brand_medium

  public static final int m3_ref_typeface_brand_regular = 2131887686; // string/m3_ref_typeface_brand_regular

  public static final int m3_ref_typeface_plain_medium = 2131887687; // string/m3_ref_typeface_plain_medium

  public static final int m3_ref_typeface_plain_regular = 2131887688; // string/m3_ref_typeface_plain_regular

  public static final int m3_sys_motion_easing_emphasized = 2131887689; // string/m3_sys_motion_easing_emphasized

  public static final int m3_sys_motion_easing_emphasized_accelerate = 2131887690; // string/m3_sys_motion_easing_emphasized_accelerate

  public static final int m3_sys_motion_easing_emphasized_decelerate = 2131887691; // string/m3_sys_motion_easing_emphasized_decelerate

  public static final int m3_sys_motion_easing_emphasized_path_data = 2131887692; // string/m3_sys_motion_easing_emphasized_path_data

  public static final int m3_sys_motion_easing_legacy = 2131887693; // string/m3_sys_motion_easing_legacy

  public static final int m3_sys_motion_easing_legacy_accelerate = 2131887694; // string/m3_sys_motion_easing_legacy_accelerate

  public static final int m3_sys_motion_easing_legacy_decelerate = 2131887695; // string/m3_sys_motion_easing_legacy_decelerate

  public static final int m3_sys_motion_easing_linear = 2131887696; // string/m3_sys_motion_easing_linear

  public static final int m3_sys_motion_easing_standard = 2131887697; // string/m3_sys_motion_easing_standard

  public static final int m3_sys_motion_easing_standard_accelerate = 2131887698; // string/m3_sys_motion_easing_standard_accelerate

  public static final int m3_sys_motion_easing_standard_decelerate = 2131887699; // string/m3_sys_motion_easing_standard_decelerate

  public static final int material_clock_display_divider = 2131887731; // string/material_clock_display_divider

  public static final int material_clock_toggle_content_description = 2131887732; // string/material_clock_toggle_content_description

  public static final int material_hour_selection = 2131887733; // string/material_hour_selection

  public static final int material_hour_suffix = 2131887734; // string/material_hour_suffix

  public static final int material_minute_selection = 2131887735; // string/material_minute_selection

  public static final int material_minute_suffix = 2131887736; // string/material_minute_suffix

  public static final int material_motion_easing_accelerated = 2131887737; // string/material_motion_easing_accelerated

  public static final int material_motion_easing_decelerated = 2131887738; // string/material_motion_easing_decelerated

  public static final int material_motion_easing_emphasized = 2131887739; // string/material_motion_easing_emphasized

  public static final int material_motion_easing_linear = 2131887740; // string/material_motion_easing_linear

  public static final int material_motion_easing_standard = 2131887741; // string/material_motion_easing_standard

  public static final int material_slider_range_end = 2131887742; // string/material_slider_range_end

  public static final int material_slider_range_start = 2131887743; // string/material_slider_range_start

  public static final int material_timepicker_am = 2131887744; // string/material_timepicker_am

  public static final int material_timepicker_clock_mode_description = 2131887745; // string/material_timepicker_clock_mode_description

  public static final int material_timepicker_hour = 2131887746; // string/material_timepicker_hour

  public static final int material_timepicker_minute = 2131887747; // string/material_timepicker_minute

  public static final int material_timepicker_pm = 2131887748; // string/material_timepicker_pm

  public static final int material_timepicker_select_time = 2131887749; // string/material_timepicker_select_time

  public static final int material_timepicker_text_input_mode_description = 2131887750; // string/material_timepicker_text_input_mode_description

  public static final int messenger_send_button_text = 2131887771; // string/messenger_send_button_text

  public static final int mineral = 2131887774; // string/mineral

  /**
   * The mtrl_ fields run without a break from 2131887790 to 2131887825, which is 36 values for 36
   * fields.
   */
  public static final int mtrl_badge_numberless_content_description = 2131887790; // string/mtrl_badge_numberless_content_description

  public static final int mtrl_chip_close_icon_content_description = 2131887791; // string/mtrl_chip_close_icon_content_description

  public static final int mtrl_exceed_max_badge_number_content_description = 2131887792; // string/mtrl_exceed_max_badge_number_content_description

  public static final int mtrl_exceed_max_badge_number_suffix = 2131887793; // string/mtrl_exceed_max_badge_number_suffix

  public static final int mtrl_picker_a11y_next_month = 2131887794; // string/mtrl_picker_a11y_next_month

  public static final int mtrl_picker_a11y_prev_month = 2131887795; // string/mtrl_picker_a11y_prev_month

  public static final int mtrl_picker_announce_current_selection = 2131887796; // string/mtrl_picker_announce_current_selection

  public static final int mtrl_picker_cancel = 2131887797; // string/mtrl_picker_cancel

  public static final int mtrl_picker_confirm = 2131887798; // string/mtrl_picker_confirm

  public static final int mtrl_picker_date_header_selected = 2131887799; // string/mtrl_picker_date_header_selected

  public static final int mtrl_picker_date_header_title = 2131887800; // string/mtrl_picker_date_header_title

  public static final int mtrl_picker_date_header_unselected = 2131887801; // string/mtrl_picker_date_header_unselected

  public static final int mtrl_picker_day_of_week_column_header = 2131887802; // string/mtrl_picker_day_of_week_column_header

  public static final int mtrl_picker_invalid_format = 2131887803; // string/mtrl_picker_invalid_format

  public static final int mtrl_picker_invalid_format_example = 2131887804; // string/mtrl_picker_invalid_format_example

  public static final int mtrl_picker_invalid_format_use = 2131887805; // string/mtrl_picker_invalid_format_use

  public static final int mtrl_picker_invalid_range = 2131887806; // string/mtrl_picker_invalid_range

  public static final int mtrl_picker_navigate_to_year_description = 2131887807; // string/mtrl_picker_navigate_to_year_description

  public static final int mtrl_picker_out_of_range = 2131887808; // string/mtrl_picker_out_of_range

  public static final int mtrl_picker_range_header_only_end_selected = 2131887809; // string/mtrl_picker_range_header_only_end_selected

  public static final int mtrl_picker_range_header_only_start_selected = 2131887810; // string/mtrl_picker_range_header_only_start_selected

  public static final int mtrl_picker_range_header_selected = 2131887811; // string/mtrl_picker_range_header_selected

  public static final int mtrl_picker_range_header_title = 2131887812; // string/mtrl_picker_range_header_title

  public static final int mtrl_picker_range_header_unselected = 2131887813; // string/mtrl_picker_range_header_unselected

  public static final int mtrl_picker_save = 2131887814; // string/mtrl_picker_save

  public static final int mtrl_picker_text_input_date_hint = 2131887815; // string/mtrl_picker_text_input_date_hint

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131887816; // string/mtrl_picker_text_input_date_range_end_hint

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131887817; // string/mtrl_picker_text_input_date_range_start_hint

  public static final int mtrl_picker_text_input_day_abbr = 2131887818; // string/mtrl_picker_text_input_day_abbr

  public static final int mtrl_picker_text_input_month_abbr = 2131887819; // string/mtrl_picker_text_input_month_abbr

  public static final int mtrl_picker_text_input_year_abbr = 2131887820; // string/mtrl_picker_text_input_year_abbr

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887821; // string/mtrl_picker_toggle_to_calendar_input_mode

  public static final int mtrl_picker_toggle_to_day_selection = 2131887822; // string/mtrl_picker_toggle_to_day_selection

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131887823; // string/mtrl_picker_toggle_to_text_input_mode

  public static final int mtrl_picker_toggle_to_year_selection = 2131887824; // string/mtrl_picker_toggle_to_year_selection

  public static final int mtrl_timepicker_confirm = 2131887825; // string/mtrl_timepicker_confirm

  public static final int my_order = 2131887829; // string/my_order

  public static final int natural = 2131887843; // string/natural

  public static final int netherlands = 2131887860; // string/netherlands

  public static final int no_internet_connection = 2131887885; // string/no_internet_connection

  public static final int not_set = 2131887935; // string/not_set

  /**
   * This value, 2131888027, is 92 above not_set at 2131887935. The spacing in this part of the
   * file is very uneven.
   */
  public static final int order_id_title = 2131888027; // string/order_id_title

  public static final int other = 2131888039; // string/other

  public static final int password = 2131888062; // string/password

  public static final int password_toggle_content_description = 2131888063; // string/password_toggle_content_description

  public static final int path_password_eye = 2131888064; // string/path_password_eye

  public static final int path_password_eye_mask_strike_through = 2131888065; // string/path_password_eye_mask_strike_through

  public static final int path_password_eye_mask_visible = 2131888066; // string/path_password_eye_mask_visible

  public static final int path_password_strike_through = 2131888067; // string/path_password_strike_through

  public static final int perfumed = 2131888092; // string/perfumed

  public static final int please_provide_your_order_number = 2131888148; // string/please_provide_your_order_number

  public static final int portugal = 2131888169; // string/portugal

  public static final int pre_chat_banner_text = 2131888177; // string/pre_chat_banner_text

  public static final int pre_chat_button_start = 2131888178; // string/pre_chat_button_start

  public static final int pre_chat_field_list_description = 2131888179; // string/pre_chat_field_list_description

  public static final int pre_chat_picklist_select_hint = 2131888180; // string/pre_chat_picklist_select_hint

  public static final int pre_chat_toolbar_title = 2131888181; // string/pre_chat_toolbar_title

  public static final int preference_copied = 2131888268; // string/preference_copied

  /**
   * Here the value jumps from 2131888268 for preference_copied to 2131888790. That gap of 522 is
   * the largest between any two neighbouring fields in the class.
   */
  public static final int question_about_my_order = 2131888790; // string/question_about_my_order

  public static final int rating_based_on_all_vintages = 2131888811; // string/rating_based_on_all_vintages

  /**
   * red and reds are separate identifiers (2131888865 and 2131888872), as are white and whites
   * further down. Each maps to its own fixed text, and neither is a quantity form of the other.
   */
  public static final int red = 2131888865; // string/red

  public static final int reds = 2131888872; // string/reds

  public static final int rose = 2131888976; // string/rose

  /**
   * The six salesforce_ fields hold consecutive values, 2131888983 to 2131888988.
   */
  public static final int salesforce_close_minimize_view_content_description = 2131888983; // string/salesforce_close_minimize_view_content_description

  public static final int salesforce_message_input_hint = 2131888984; // string/salesforce_message_input_hint

  public static final int salesforce_received_message_footer_separator = 2131888985; // string/salesforce_received_message_footer_separator

  public static final int salesforce_select_photo_content_description = 2131888986; // string/salesforce_select_photo_content_description

  public static final int salesforce_send_message_content_description = 2131888987; // string/salesforce_send_message_content_description

  public static final int salesforce_sent_photo_content_description = 2131888988; // string/salesforce_sent_photo_content_description

  public static final int search_menu_title = 2131889055; // string/search_menu_title

  public static final int semi_dry = 2131889105; // string/semi_dry

  public static final int semi_sweet = 2131889106; // string/semi_sweet

  public static final int shipping_included = 2131889154; // string/shipping_included

  public static final int singapore = 2131889224; // string/singapore

  public static final int smooth = 2131889242; // string/smooth

  public static final int soft = 2131889246; // string/soft

  public static final int spain = 2131889262; // string/spain

  public static final int sparkling = 2131889263; // string/sparkling

  public static final int spicy = 2131889272; // string/spicy

  public static final int status_bar_notification_info_overflow = 2131889291; // string/status_bar_notification_info_overflow

  public static final int summary_collapsed_preference_list = 2131889381; // string/summary_collapsed_preference_list

  public static final int sweden = 2131889394; // string/sweden

  public static final int sweet = 2131889395; // string/sweet

  public static final int switzerland = 2131889405; // string/switzerland

  public static final int tannic = 2131889414; // string/tannic

  /**
   * The taste_group_ fields take 13 consecutive values, 2131889423 to 2131889435.
   */
  public static final int taste_group_ageing = 2131889423; // string/taste_group_ageing

  public static final int taste_group_black_fruit = 2131889424; // string/taste_group_black_fruit

  public static final int taste_group_citrus_fruit = 2131889425; // string/taste_group_citrus_fruit

  public static final int taste_group_dried_fruit = 2131889426; // string/taste_group_dried_fruit

  public static final int taste_group_earthy = 2131889427; // string/taste_group_earthy

  public static final int taste_group_floral = 2131889428; // string/taste_group_floral

  public static final int taste_group_oaky = 2131889429; // string/taste_group_oaky

  public static final int taste_group_red_fruit = 2131889430; // string/taste_group_red_fruit

  public static final int taste_group_spicy = 2131889431; // string/taste_group_spicy

  public static final int taste_group_tree_fruit = 2131889432; // string/taste_group_tree_fruit

  public static final int taste_group_tropical_fruit = 2131889433; // string/taste_group_tropical_fruit

  public static final int taste_group_vegetal = 2131889434; // string/taste_group_vegetal

  public static final int taste_group_yeasty = 2131889435; // string/taste_group_yeasty

  public static final int threads = 2131889518; // string/threads

  public static final int too_early_section = 2131889539; // string/too_early_section

  public static final int too_late_section = 2131889540; // string/too_late_section

  public static final int topic = 2131889562; // string/topic

  public static final int united_kingdom = 2131889637; // string/united_kingdom

  public static final int united_states = 2131889638; // string/united_states

  public static final int unknown_section = 2131889640; // string/unknown_section

  public static final int unspecified = 2131889644; // string/unspecified

  public static final int unspecified_vintage = 2131889645; // string/unspecified_vintage

  public static final int v7_preference_off = 2131889691; // string/v7_preference_off

  public static final int v7_preference_on = 2131889692; // string/v7_preference_on

  public static final int vertical_button_hint = 2131889714; // string/vertical_button_hint

  public static final int white = 2131889828; // string/white

  public static final int whites = 2131889847; // string/whites

  /**
   * This value jumps to 2131890065 from 2131889847 for whites. The three fields after it take the
   * next consecutive values, so 2131890068 is the highest identifier in the class.
   */
  public static final int within_drinking_window_section = 2131890065; // string/within_drinking_window_section

  public static final int without_average_rating = 2131890066; // string/without_average_rating

  public static final int without_rating = 2131890067; // string/without_rating

  /**
   * The largest value, 2131890068, is still below Integer.MAX_VALUE (2147483647). Every identifier
   * here is therefore a positive int and safe to compare numerically.
   */
  public static final int without_verified_price_section = 2131890068; // string/without_verified_price_section

  /**
   * This private, empty constructor is the class's only constructor, so no other class can create
   * an instance. Because the class is final, no subclass can add one either, which leaves static
   * access as the only way in.
   */
  private R$string() {
  }
}
