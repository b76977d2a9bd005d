/*
 * Holds int identifiers of the string resources for the case screens: dialogs, snackbars, errors,
 * buttons, timestamps, validation messages and message input. Code passes these to resource
 * lookups. The class has only static constants and cannot be instantiated.
 */
package com.salesforce.android.localization.servicesdk.cases;

public final class R$string {
    /**
     * The private constructor stops instantiation, since the class only groups constants.
     */
    private R$string() {}

    /**
     * Each constant is a static final int set from a literal, so Java inlines its value into every
     * class that uses it. If a value here changes, those classes must be recompiled or they keep
     * the old identifier.
     */
    public static final int case_discard_case_confirmation_dialog_message_text = 0x7f1201bb;
    /**
     * The notification channel id and name are stored as strings, so the channel text comes from
     * resources like the rest of the case UI.
     */
    public static final int case_notification_channel_id = 0x7f1201bc;
    public static final int case_notification_channel_name = 0x7f1201bd;
    public static final int cases_cancel_button_text = 0x7f1201be;
    public static final int cases_case_create_error_snackbar_text = 0x7f1201bf;
    public static final int cases_case_created_success_message_sub_text = 0x7f1201c0;
    public static final int cases_case_created_success_message_text = 0x7f1201c1;
    public static final int cases_case_feed_default_title_text = 0x7f1201c2;
    public static final int cases_case_list_item_removed_snackbar_message_text = 0x7f1201c3;
    public static final int cases_case_list_out_of_date_snackbar_text = 0x7f1201c4;
    public static final int cases_case_list_view_empty_message_text = 0x7f1201c5;
    public static final int cases_case_publisher_view_title = 0x7f1201c6;
    public static final int cases_close_button_text = 0x7f1201c7;
    public static final int cases_continue_button_text = 0x7f1201c8;
    public static final int cases_create_new_case_button_content_description = 0x7f1201c9;
    public static final int cases_creating_case_progress_dialog_message_text = 0x7f1201ca;
    public static final int cases_creating_case_progress_dialog_title_text = 0x7f1201cb;
    public static final int cases_discard_case_confirmation_dialog_title_text = 0x7f1201cc;
    public static final int cases_generic_error_subtitle_text = 0x7f1201cd;
    public static final int cases_generic_error_title_text = 0x7f1201ce;
    public static final int cases_horizontal_rule_today_text = 0x7f1201cf;
    public static final int cases_list_view_error_subtitle_text = 0x7f1201d0;
    public static final int cases_navigate_back_content_description = 0x7f1201d1;
    public static final int cases_network_error_subtitle_text = 0x7f1201d2;
    public static final int cases_network_error_title_text = 0x7f1201d3;
    public static final int cases_post_comment_error_snackbar_text = 0x7f1201d4;
    public static final int cases_send_item_title_text = 0x7f1201d5;
    public static final int cases_snackbar_refresh_action_text = 0x7f1201d6;
    public static final int cases_snackbar_retry_action_text = 0x7f1201d7;
    public static final int cases_snackbar_undo_action_text = 0x7f1201d8;
    public static final int cases_timestamp_just_now_text = 0x7f1201d9;
    public static final int cases_unread_indicator_content_description = 0x7f1201da;
    /**
     * The three validation messages cover a required field left empty, a field with an invalid
     * value, and a field with an invalid length.
     */
    public static final int cases_validation_error_field_required_text = 0x7f1201db;
    public static final int cases_validation_error_invalid_field_text = 0x7f1201dc;
    public static final int cases_validation_error_length_invalid_text = 0x7f1201dd;
    /**
     * These keys use the salesforce prefix and not the cases prefix. They cover the message input
     * hint, the received-message footer separator and photo and send content descriptions.
     */
    public static final int salesforce_message_input_hint = 0x7f120b58;
    public static final int salesforce_received_message_footer_separator = 0x7f120b59;
    public static final int salesforce_select_photo_content_description = 0x7f120b5a;
    public static final int salesforce_send_message_content_description = 0x7f120b5b;
    public static final int salesforce_sent_photo_content_description = 0x7f120b5c;
}
