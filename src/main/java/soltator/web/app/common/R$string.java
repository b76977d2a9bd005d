/*
 * Defines a flat table of named int constants that other code can use by name instead of by raw
 * number. The values run without gaps from 0x7f120350 on the first field to 0x7f120510 on the
 * last, rising by exactly one per field, so the 449 fields hold 449 distinct numbers. The fields
 * are listed mostly in ASCII order of their names, and each value follows that listing position
 * rather than anything the name means. Every member is a static compile-time constant, so there is
 * no shared mutable state and no required call order.
 */
package soltator.web.app.common;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry no state because every member is static. Any
 * field's value can be worked out from its place in the list: value = 0x7f120350 + zero-based
 * position. For example, error is the 136th field, position 135 = 0x87, so its value is 0x7f120350
 * + 0x87 = 0x7f1203d7.
 */
public final class R$string {
    /**
     * This first constant anchors the run. 0x7f120350 is 2131886928 in decimal, which is well
     * below Integer.MAX_VALUE, so it and every later value, up to 2131887376 for the last field,
     * stay positive in an int. Each field is a static final int with a constant initializer, so
     * Java treats it as a compile-time constant. Classes that read it get the number copied into
     * their own compiled code, and a change here reaches them only after they are recompiled.
     */
    public static final int dry_sweet=0x7f120350;
    /**
     * The duration_ names are sorted as text, not as amounts of time. Because '0' (0x30) sorts
     * before '_' (0x5F) and '1' sorts before '2', duration_10m (0x7f120351) comes before
     * duration_2m (0x7f12035b). The numeric value therefore says nothing about which duration is
     * longer, and code must not compare these constants to order durations.
     */
    public static final int duration_10m=0x7f120351;
    public static final int duration_10s=0x7f120352;
    public static final int duration_11m=0x7f120353;
    public static final int duration_12m=0x7f120354;
    public static final int duration_15m=0x7f120355;
    public static final int duration_15s=0x7f120356;
    /**
     * An example of the text ordering: duration_1h sits between duration_15s (0x7f120356) and
     * duration_1m (0x7f120358), taking 0x7f120357. So a one-hour entry has a smaller value than a
     * one-minute entry. Any mapping from these constants to seconds has to be written out case by
     * case, not computed from the values.
     */
    public static final int duration_1h=0x7f120357;
    public static final int duration_1m=0x7f120358;
    public static final int duration_20m=0x7f120359;
    public static final int duration_25m=0x7f12035a;
    public static final int duration_2m=0x7f12035b;
    public static final int duration_30m=0x7f12035c;
    public static final int duration_30s=0x7f12035d;
    public static final int duration_3m=0x7f12035e;
    public static final int duration_3s=0x7f12035f;
    public static final int duration_45m=0x7f120360;
    public static final int duration_4m=0x7f120361;
    public static final int duration_5m=0x7f120362;
    public static final int duration_5s=0x7f120363;
    public static final int duration_6m=0x7f120364;
    public static final int duration_7m=0x7f120365;
    public static final int duration_8m=0x7f120366;
    public static final int duration_9m=0x7f120367;
    /**
     * duration_unlimited ends the duration_ block at 0x7f120368. It is an ordinary int like the
     * rest, with no special sentinel value such as -1 or 0, so code that treats "unlimited"
     * differently has to test for this exact constant.
     */
    public static final int duration_unlimited=0x7f120368;
    /**
     * This field takes 0x7f120369, the next number after duration_unlimited. The dyscan_ fields
     * that follow continue the run from 0x7f12036a, so the one-step rule holds here just as it
     * does elsewhere, whatever the names.
     */
    public static final int torrator=0x7f120369;
    /**
     * The three dyscan_scan_your_card_ fields differ only by a two-letter suffix and hold
     * consecutive values (0x7f12036a, 0x7f12036b, 0x7f12036c). Choosing one by suffix is an
     * explicit choice among three separate constants; nothing in this class maps a suffix to a
     * value.
     */
    public static final int dyscan_scan_your_card_en=0x7f12036a;
    public static final int dyscan_scan_your_card_es=0x7f12036b;
    public static final int dyscan_scan_your_card_pt=0x7f12036c;
    public static final int each=0x7f12036d;
    public static final int each_wine_was_chosen=0x7f12036e;
    public static final int earthy=0x7f12036f;
    public static final int easy_checkout=0x7f120370;
    public static final int easy_checkout_description=0x7f120371;
    public static final int edit=0x7f120372;
    /**
     * editComment sorts before edit_address because 'C' (0x43) is below '_' (0x5F) in ASCII, so a
     * mixed-case name can land inside a block of snake_case names. It gets 0x7f120373, between
     * edit (0x7f120372) and edit_address (0x7f120374).
     */
    public static final int editComment=0x7f120373;
    public static final int edit_address=0x7f120374;
    public static final int edit_caps=0x7f120375;
    public static final int edit_card=0x7f120376;
    public static final int edit_cellar=0x7f120377;
    public static final int edit_delivery_address=0x7f120378;
    public static final int edit_drinking_window=0x7f120379;
    public static final int edit_payment_details=0x7f12037a;
    public static final int edit_personal_note=0x7f12037b;
    public static final int edit_place=0x7f12037c;
    public static final int edit_price=0x7f12037d;
    public static final int edit_region=0x7f12037e;
    public static final int edit_wine=0x7f12037f;
    public static final int edit_wine_name=0x7f120380;
    public static final int edit_wine_or_year=0x7f120381;
    public static final int edit_winery_name=0x7f120382;
    public static final int edit_year=0x7f120383;
    public static final int edit_your_review=0x7f120384;
    public static final int edit_your_selection=0x7f120385;
    public static final int editor_pick=0x7f120386;
    public static final int editor_picks=0x7f120387;
    public static final int editors_note=0x7f120388;
    public static final int editors_note_heading=0x7f120389;
    public static final int eg_cabernet_sauvignon=0x7f12038a;
    public static final int eg_chateau_montelena=0x7f12038b;
    /**
     * The email_ block runs from 0x7f12038c to 0x7f120397, twelve consecutive values. Each name,
     * including the validation-style ones such as email_is_invalid and email_already_registered,
     * is just an int key; no checking logic lives in this class.
     */
    public static final int email=0x7f12038c;
    public static final int email_already_registered=0x7f12038d;
    public static final int email_does_not_exist=0x7f12038e;
    public static final int email_is_invalid=0x7f12038f;
    public static final int email_link=0x7f120390;
    public static final int email_new_password=0x7f120391;
    public static final int email_notification=0x7f120392;
    public static final int email_or_password_was_incorrect=0x7f120393;
    public static final int email_pattern_nine=0x7f120394;
    public static final int email_sendingtext=0x7f120395;
    public static final int email_sharetext=0x7f120396;
    public static final int email_subjecttext=0x7f120397;
    public static final int empty=0x7f120398;
    public static final int enable_location_services=0x7f120399;
    public static final int enable_notifications=0x7f12039a;
    public static final int enable_permissions=0x7f12039b;
    public static final int ending_in=0x7f12039c;
    /**
     * The engagement_card_ fields use a number in the name, but they are sorted as text.
     * engagement_card_0_text (0x7f12039d) is followed directly by the 100 to 104 family, not by
     * card 1. The number in the name is part of the identifier only and cannot be worked out from
     * the constant's value.
     */
    public static final int engagement_card_0_text=0x7f12039d;
    public static final int engagement_card_0_title=0x7f12039e;
    /**
     * engagement_card_100_text (0x7f12039f) comes before engagement_card_10_text (0x7f1203a9)
     * because after "engagement_card_10" the next character is '0' (0x30) for one and '_' (0x5F)
     * for the other. As a result, cards 100 to 104 take the ten values 0x7f12039f through
     * 0x7f1203a8 ahead of card 10.
     */
    public static final int engagement_card_100_text=0x7f12039f;
    public static final int engagement_card_100_title=0x7f1203a0;
    public static final int engagement_card_101_text=0x7f1203a1;
    public static final int engagement_card_101_title=0x7f1203a2;
    public static final int engagement_card_102_text=0x7f1203a3;
    public static final int engagement_card_102_title=0x7f1203a4;
    public static final int engagement_card_103_text=0x7f1203a5;
    public static final int engagement_card_103_title=0x7f1203a6;
    public static final int engagement_card_104_text=0x7f1203a7;
    public static final int engagement_card_104_title=0x7f1203a8;
    public static final int engagement_card_10_text=0x7f1203a9;
    public static final int engagement_card_10_title=0x7f1203aa;
    /**
     * Not every card number here has both a _text and a _title constant. Cards 0 to 10, 19 and 100
     * to 104 have both; 11, 12, 17 and 18 have only _text; 21 to 24 have only _title. Code that
     * pairs a text with a title by card number can rely on a pair only for the first group.
     */
    public static final int engagement_card_11_text=0x7f1203ab;
    public static final int engagement_card_12_text=0x7f1203ac;
    public static final int engagement_card_17_text=0x7f1203ad;
    public static final int engagement_card_18_text=0x7f1203ae;
    public static final int engagement_card_19_text=0x7f1203af;
    public static final int engagement_card_19_title=0x7f1203b0;
    public static final int engagement_card_1_text=0x7f1203b1;
    public static final int engagement_card_1_title=0x7f1203b2;
    /**
     * The engagement_card_21_title to engagement_card_24_title fields take four consecutive
     * values, 0x7f1203b3 to 0x7f1203b6, with no _text fields between them. Then
     * engagement_card_2_text resumes at 0x7f1203b7, because "2_" sorts after "24" in ASCII.
     */
    public static final int engagement_card_21_title=0x7f1203b3;
    public static final int engagement_card_22_title=0x7f1203b4;
    public static final int engagement_card_23_title=0x7f1203b5;
    public static final int engagement_card_24_title=0x7f1203b6;
    public static final int engagement_card_2_text=0x7f1203b7;
    public static final int engagement_card_2_title=0x7f1203b8;
    public static final int engagement_card_3_text=0x7f1203b9;
    public static final int engagement_card_3_title=0x7f1203ba;
    public static final int engagement_card_4_text=0x7f1203bb;
    public static final int engagement_card_4_title=0x7f1203bc;
    public static final int engagement_card_5_text=0x7f1203bd;
    public static final int engagement_card_5_title=0x7f1203be;
    public static final int engagement_card_6_text=0x7f1203bf;
    public static final int engagement_card_6_title=0x7f1203c0;
    public static final int engagement_card_7_text=0x7f1203c1;
    public static final int engagement_card_7_title=0x7f1203c2;
    public static final int engagement_card_8_text=0x7f1203c3;
    public static final int engagement_card_8_title=0x7f1203c4;
    public static final int engagement_card_9_text=0x7f1203c5;
    public static final int engagement_card_9_title=0x7f1203c6;
    /**
     * The engagement_card_ fields whose names end in _button take 0x7f1203c7 to 0x7f1203cf, with
     * placeholder_text and social_text mixed in by text order. Their nearness in value means
     * nothing about which card uses them.
     */
    public static final int engagement_card_check_it_button=0x7f1203c7;
    public static final int engagement_card_find_friends_button=0x7f1203c8;
    public static final int engagement_card_got_it_button=0x7f1203c9;
    public static final int engagement_card_learn_more_button=0x7f1203ca;
    public static final int engagement_card_more_style_button=0x7f1203cb;
    public static final int engagement_card_placeholder_text=0x7f1203cc;
    public static final int engagement_card_see_rank_button=0x7f1203cd;
    public static final int engagement_card_social_text=0x7f1203ce;
    public static final int engagement_card_top_styles_button=0x7f1203cf;
    public static final int enter_new_folder=0x7f1203d0;
    public static final int enter_promo_code=0x7f1203d1;
    public static final int enter_your_email=0x7f1203d2;
    public static final int enter_your_email_new=0x7f1203d3;
    public static final int enter_your_postcode=0x7f1203d4;
    public static final int eps_bank=0x7f1203d5;
    public static final int equals_sign=0x7f1203d6;
    /**
     * error on its own is 0x7f1203d7. The longer error_ names that follow continue the run up to
     * error_zipcode at 0x7f1203f3, which is 0x1c = 28 steps later, so error_ and its prefixed
     * names cover 29 consecutive values.
     */
    public static final int error=0x7f1203d7;
    public static final int error_code=0x7f1203d8;
    public static final int error_country=0x7f1203d9;
    public static final int error_disconnecting_facebook=0x7f1203da;
    public static final int error_disconnecting_googeplus=0x7f1203db;
    public static final int error_disconnecting_twitter=0x7f1203dc;
    public static final int error_email=0x7f1203dd;
    public static final int error_features_4k=0x7f1203de;
    public static final int error_features_bitrate=0x7f1203df;
    public static final int error_features_frame_rate=0x7f1203e0;
    public static final int error_features_slow_motion=0x7f1203e1;
    public static final int error_field_required=0x7f1203e2;
    public static final int error_icon_content_description=0x7f1203e3;
    /**
     * The card-entry error names, from error_invalid_card_number through
     * error_invalid_expiry_year, hold five consecutive values (0x7f1203e4 to 0x7f1203e8). Like
     * every field here, each is a separate constant; having a value one above another implies no
     * order between the checks they name.
     */
    public static final int error_invalid_card_number=0x7f1203e4;
    public static final int error_invalid_cvc=0x7f1203e5;
    public static final int error_invalid_expiry_date=0x7f1203e6;
    public static final int error_invalid_expiry_month=0x7f1203e7;
    public static final int error_invalid_expiry_year=0x7f1203e8;
    public static final int error_phone_length=0x7f1203e9;
    public static final int error_postal_code=0x7f1203ea;
    /**
     * error_postal_code (0x7f1203ea), error_postcode (0x7f1203eb) and error_zipcode (0x7f1203f3)
     * have similar names but are three distinct values. Swapping one for another still compiles
     * and only shows up as a different key at run time.
     */
    public static final int error_postcode=0x7f1203eb;
    public static final int error_posting_story=0x7f1203ec;
    public static final int error_required_format=0x7f1203ed;
    public static final int error_state=0x7f1203ee;
    public static final int error_street_number_length=0x7f1203ef;
    public static final int error_upgrading_your_wine_library=0x7f1203f0;
    public static final int error_vat=0x7f1203f1;
    public static final int error_vat_br=0x7f1203f2;
    public static final int error_zipcode=0x7f1203f3;
    public static final int every_bottle_in_the_case=0x7f1203f4;
    public static final int every_time_you_rate_on_soltator=0x7f1203f5;
    /**
     * exact_discount and exact_discount_percent are two separate keys, 0x7f1203f6 and 0x7f1203f7.
     * Using the wrong one compiles without complaint, because both are plain ints.
     */
    public static final int exact_discount=0x7f1203f6;
    public static final int exact_discount_percent=0x7f1203f7;
    public static final int expand_all=0x7f1203f8;
    public static final int expand_button_title=0x7f1203f9;
    public static final int expedited_shipping=0x7f1203fa;
    public static final int expedited_shipping_details=0x7f1203fb;
    public static final int expiration=0x7f1203fc;
    public static final int expire=0x7f1203fd;
    public static final int expiry_date_hint=0x7f1203fe;
    public static final int expiry_label_short=0x7f1203ff;
    /**
     * The explain_ fields come as _text and explain_title_ names. Because "explain_t" sorts after
     * the other explain_ names, all the titles (0x7f120405 to 0x7f120408) come together after most
     * texts, except explain_very_rare_text at 0x7f120409. A title and its text therefore do not
     * sit at adjacent values.
     */
    public static final int explain_below_average_text=0x7f120400;
    public static final int explain_just_above_average_text=0x7f120401;
    public static final int explain_low_rating_text=0x7f120402;
    public static final int explain_match_for_you_message=0x7f120403;
    public static final int explain_pretty_good_text=0x7f120404;
    public static final int explain_title_below_average=0x7f120405;
    public static final int explain_title_just_above_average=0x7f120406;
    public static final int explain_title_pretty_good=0x7f120407;
    public static final int explain_title_very_rare=0x7f120408;
    public static final int explain_very_rare_text=0x7f120409;
    public static final int explore_by_grape=0x7f12040a;
    public static final int explore_by_pairing=0x7f12040b;
    public static final int explore_by_region=0x7f12040c;
    public static final int explore_by_style=0x7f12040d;
    public static final int explore_more_wines=0x7f12040e;
    public static final int explore_more_wines_country=0x7f12040f;
    public static final int explore_this_grape=0x7f120410;
    public static final int explore_this_region=0x7f120411;
    public static final int explore_this_style=0x7f120412;
    public static final int explore_wines_type=0x7f120413;
    public static final int explorer_wines_subtitle=0x7f120414;
    public static final int explorer_wines_title=0x7f120415;
    public static final int explorer_wines_title_great=0x7f120416;
    public static final int explorer_wines_title_great_country=0x7f120417;
    public static final int exposed_dropdown_menu_content_description=0x7f120418;
    /**
     * The exposure_ block runs from exposure (0x7f120419) to exposure_unlocked (0x7f120421), nine
     * consecutive values. Lock and unlock pairs such as exposure_lock/exposure_unlock are separate
     * constants, not one value with a flag.
     */
    public static final int exposure=0x7f120419;
    public static final int exposure_compensation=0x7f12041a;
    public static final int exposure_compensation_seekbar=0x7f12041b;
    public static final int exposure_compensation_zoom=0x7f12041c;
    public static final int exposure_lock=0x7f12041d;
    public static final int exposure_locked=0x7f12041e;
    public static final int exposure_shutter_speed=0x7f12041f;
    public static final int exposure_unlock=0x7f120420;
    public static final int exposure_unlocked=0x7f120421;
    public static final int external_camera=0x7f120422;
    public static final int external_shops=0x7f120423;
    public static final int extra_brut=0x7f120424;
    public static final int extra_dry=0x7f120425;
    public static final int fab_transformation_scrim_behavior=0x7f120426;
    public static final int fab_transformation_sheet_behavior=0x7f120427;
    /**
     * face_detected (0x7f120428) and faces_detected (0x7f120435) are thirteen values apart even
     * though their names differ by one letter. Every name beginning "faceb" sorts between them,
     * since 'b' is below 's'.
     */
    public static final int face_detected=0x7f120428;
    public static final int face_detection_disable=0x7f120429;
    public static final int face_detection_disabled=0x7f12042a;
    public static final int face_detection_enable=0x7f12042b;
    public static final int face_detection_enabled=0x7f12042c;
    public static final int facebook=0x7f12042d;
    public static final int facebook_app_name=0x7f12042e;
    public static final int facebook_disconnected=0x7f12042f;
    public static final int facebook_friends=0x7f120430;
    public static final int facebook_login_cancelled=0x7f120431;
    public static final int facebook_login_error=0x7f120432;
    public static final int facebook_login_failed=0x7f120433;
    public static final int facebook_login_success=0x7f120434;
    public static final int faces_detected=0x7f120435;
    public static final int facet_no_results_subtitle=0x7f120436;
    public static final int facet_no_results_title=0x7f120437;
    public static final int facet_none_header=0x7f120438;
    public static final int facet_none_subheader=0x7f120439;
    public static final int failed_create_folder=0x7f12043a;
    public static final int failed_to_auto_stabilise=0x7f12043b;
    /**
     * failed_to_open_camera_1, _2 and _3 take 0x7f12043c, 0x7f12043d and 0x7f12043e. Here the
     * suffix digits are single characters, so text order and numeric order agree, unlike the
     * engagement_card_ fields.
     */
    public static final int failed_to_open_camera_1=0x7f12043c;
    public static final int failed_to_open_camera_2=0x7f12043d;
    public static final int failed_to_open_camera_3=0x7f12043e;
    public static final int failed_to_process_hdr=0x7f12043f;
    public static final int failed_to_process_panorama=0x7f120440;
    public static final int failed_to_reconnect_camera=0x7f120441;
    public static final int failed_to_record_video=0x7f120442;
    public static final int failed_to_save_photo=0x7f120443;
    public static final int failed_to_save_photo_raw=0x7f120444;
    public static final int failed_to_save_video=0x7f120445;
    public static final int failed_to_stamp=0x7f120446;
    public static final int failed_to_start_camera_preview=0x7f120447;
    public static final int failed_to_take_picture=0x7f120448;
    public static final int fallback_menu_item_copy_link=0x7f120449;
    public static final int fallback_menu_item_open_in_browser=0x7f12044a;
    public static final int fallback_menu_item_share_link=0x7f12044b;
    public static final int faq_description_can_i_choose_my_wines=0x7f12044c;
    public static final int faq_description_how_do_i_preview_the_rest_of_my_boxes=0x7f12044d;
    public static final int faq_description_how_does_it_work=0x7f12044e;
    public static final int faq_description_what_if_i_dont_like_the_wines_i_receive=0x7f12044f;
    public static final int faq_description_what_is_my_taste_profile=0x7f120450;
    public static final int fast_and_easy=0x7f120451;
    public static final int fb_share=0x7f120452;
    public static final int fcm_fallback_notification_channel_label=0x7f120453;
    /**
     * featuredUserAdapter_rating sorts before featured_top_list because 'U' (0x55) is below '_'
     * (0x5F), giving 0x7f120454 and 0x7f120455. Mixed-case and snake_case names are interleaved
     * purely by character code.
     */
    public static final int featuredUserAdapter_rating=0x7f120454;
    public static final int featured_top_list=0x7f120455;
    public static final int featured_user=0x7f120456;
    public static final int featured_user_review=0x7f120457;
    public static final int featured_users=0x7f120458;
    public static final int feed_permission_rationale_camera=0x7f120459;
    public static final int feed_permission_rationale_gallery=0x7f12045a;
    public static final int feed_user_rated_meta_location=0x7f12045b;
    public static final int feed_user_rated_title=0x7f12045c;
    public static final int feed_user_story_title=0x7f12045d;
    public static final int feed_you_rated_title=0x7f12045e;
    public static final int feed_you_story_title=0x7f12045f;
    public static final int feedback=0x7f120460;
    public static final int feedback_and_support=0x7f120461;
    public static final int feedback_email_address=0x7f120462;
    public static final int feedback_email_subject=0x7f120463;
    /**
     * feet_abbreviation (0x7f120464) follows the feedback_ names because "feet" sorts after
     * "feed". The same holds for gb_abbreviation further down, which is one plain int key among
     * the others.
     */
    public static final int feet_abbreviation=0x7f120464;
    public static final int filter=0x7f120465;
    public static final int filter_all_countries=0x7f120466;
    public static final int filter_facet_amount=0x7f120467;
    public static final int filter_grape=0x7f120468;
    public static final int filter_grape_switch=0x7f120469;
    public static final int filter_header_regional_style=0x7f12046a;
    public static final int filter_natural=0x7f12046b;
    public static final int filter_pairing=0x7f12046c;
    public static final int filter_popular_countries=0x7f12046d;
    public static final int filter_region=0x7f12046e;
    public static final int filter_select_countries=0x7f12046f;
    public static final int filter_select_regional_style=0x7f120470;
    public static final int filter_select_vintage=0x7f120471;
    public static final int filter_special=0x7f120472;
    public static final int filter_style=0x7f120473;
    public static final int filter_taste=0x7f120474;
    public static final int filter_type=0x7f120475;
    public static final int filter_vintage=0x7f120476;
    public static final int filter_wsa=0x7f120477;
    public static final int filters=0x7f120478;
    public static final int find_friends=0x7f120479;
    public static final int find_it_with_soltator_search=0x7f12047a;
    public static final int find_my_location=0x7f12047b;
    public static final int find_people_to_follow=0x7f12047c;
    public static final int find_wine=0x7f12047d;
    public static final int find_wines_or_people=0x7f12047e;
    public static final int find_your_friends=0x7f12047f;
    public static final int find_your_friends_already_using_soltator=0x7f120480;
    public static final int find_your_new_favorite_wine=0x7f120481;
    public static final int finding_similar_wines=0x7f120482;
    public static final int finish_account_creation=0x7f120483;
    public static final int finish_account_creation_info_from=0x7f120484;
    public static final int finish_panorama=0x7f120485;
    /**
     * Like every field, this holds only an int key, here 0x7f120486, and not the text its name
     * suggests. Reading it gives that number, never a URL or any other string value.
     */
    public static final int firebase_database_url=0x7f120486;
    public static final int first_name=0x7f120487;
    public static final int first_name_settings=0x7f120488;
    public static final int fizzy=0x7f120489;
    public static final int flag_country=0x7f12048a;
    public static final int flag_region_country=0x7f12048b;
    public static final int flag_type_country=0x7f12048c;
    public static final int flag_type_region_country=0x7f12048d;
    public static final int flag_winery_in_region_country=0x7f12048e;
    public static final int flash_auto=0x7f12048f;
    public static final int flash_frontscreen_auto=0x7f120490;
    public static final int flash_frontscreen_on=0x7f120491;
    public static final int flash_frontscreen_torch=0x7f120492;
    public static final int flash_mode=0x7f120493;
    public static final int flash_off=0x7f120494;
    public static final int flash_on=0x7f120495;
    public static final int flash_red_eye=0x7f120496;
    public static final int flash_torch=0x7f120497;
    public static final int flashlight_off_button_hint=0x7f120498;
    public static final int flashlight_on_button_hint=0x7f120499;
    public static final int floral=0x7f12049a;
    public static final int focus_bracketing_add_infinity=0x7f12049b;
    public static final int focus_bracketing_source_distance=0x7f12049c;
    public static final int focus_bracketing_target_distance=0x7f12049d;
    public static final int focus_distance=0x7f12049e;
    public static final int focus_mode=0x7f12049f;
    public static final int folder_exists=0x7f1204a0;
    public static final int follow=0x7f1204a1;
    public static final int follow_all=0x7f1204a2;
    /**
     * follow_all_x_friends (0x7f1204a3) and follow_all_x_frnds (0x7f1204a4) are two distinct
     * constants. Because both are ints, choosing one where the other was meant compiles fine and
     * only changes which key is used.
     */
    public static final int follow_all_x_friends=0x7f1204a3;
    public static final int follow_all_x_frnds=0x7f1204a4;
    public static final int follow_people_you_already_know=0x7f1204a5;
    public static final int follow_requests_peoples=0x7f1204a6;
    public static final int follow_user_private=0x7f1204a7;
    public static final int follow_user_unregistered=0x7f1204a8;
    public static final int follow_wine_ratings=0x7f1204a9;
    public static final int followed=0x7f1204aa;
    public static final int followed_a_new_user_xxx_days_ago=0x7f1204ab;
    public static final int followed_by=0x7f1204ac;
    public static final int followers=0x7f1204ad;
    public static final int following=0x7f1204ae;
    /**
     * Despite its length, this name is an ordinary constant holding 0x7f1204af. A long name has no
     * effect on its value or on where the run continues.
     */
    public static final int fond_of_your_soltator_wines_remember_to_create_and_account_so_that_you_never_lose_them_register_now=0x7f1204af;
    public static final int food=0x7f1204b0;
    public static final int food_pairing=0x7f1204b1;
    public static final int footer_3d_secure=0x7f1204b2;
    public static final int for_you=0x7f1204b3;
    public static final int forgot_your_password=0x7f1204b4;
    public static final int forgot_your_soltator_pwd=0x7f1204b5;
    public static final int form_label_optional=0x7f1204b6;
    public static final int fortified=0x7f1204b7;
    public static final int fortified_wine_from_country=0x7f1204b8;
    public static final int fortified_wine_serving_tips=0x7f1204b9;
    public static final int found_a_mistake=0x7f1204ba;
    public static final int found_at_=0x7f1204bb;
    public static final int found_by_soltator_price_agent=0x7f1204bc;
    public static final int fps=0x7f1204bd;
    public static final int fpx_bank_offline=0x7f1204be;
    public static final int france=0x7f1204bf;
    public static final int free=0x7f1204c0;
    public static final int free_memory=0x7f1204c1;
    public static final int free_shipping=0x7f1204c2;
    /**
     * The three free_shipping_requires_ fields take 0x7f1204c3 to 0x7f1204c5. Their names describe
     * combinations of conditions, but choosing among them is done entirely outside this class;
     * here they are only three consecutive keys.
     */
    public static final int free_shipping_requires_both_false_bottles_not_zero=0x7f1204c3;
    public static final int free_shipping_requires_both_false_bottles_zero_amount_not_zero=0x7f1204c4;
    public static final int free_shipping_requires_both_true=0x7f1204c5;
    public static final int french_legal=0x7f1204c6;
    public static final int friend_not_on_this_list_send_an_invite=0x7f1204c7;
    public static final int friends=0x7f1204c8;
    public static final int friends_reviews=0x7f1204c9;
    public static final int friends_who_just_joined_soltator=0x7f1204ca;
    public static final int from=0x7f1204cb;
    public static final int from_same_winery_caps=0x7f1204cc;
    public static final int from_your_scans=0x7f1204cd;
    public static final int from_your_searches=0x7f1204ce;
    public static final int from_your_wish_list=0x7f1204cf;
    public static final int front_camera=0x7f1204d0;
    public static final int fruity=0x7f1204d1;
    public static final int fruity_dry_good_value=0x7f1204d2;
    /**
     * ga_trackingId holds 0x7f1204d3 and gcm_defaultSenderId holds 0x7f1204d6. Despite names that
     * read like identifiers for outside services, each holds only its position-derived int.
     */
    public static final int ga_trackingId=0x7f1204d3;
    public static final int gallery=0x7f1204d4;
    public static final int gb_abbreviation=0x7f1204d5;
    public static final int gcm_defaultSenderId=0x7f1204d6;
    public static final int gcm_fallback_notification_channel_label=0x7f1204d7;
    public static final int generic_network_error=0x7f1204d8;
    public static final int gentle=0x7f1204d9;
    public static final int gentle_fizzy=0x7f1204da;
    public static final int germany=0x7f1204db;
    /**
     * The 6 in get_all_6_bottles is part of the name and has no link to the value 0x7f1204dc. In
     * the same way, the word "one" in the get_one_cent_shipping names says nothing about their
     * values.
     */
    public static final int get_all_6_bottles=0x7f1204dc;
    public static final int get_honest_wine_ratings=0x7f1204dd;
    public static final int get_it_by=0x7f1204de;
    public static final int get_one_cent_shipping=0x7f1204df;
    public static final int get_one_cent_shipping_description=0x7f1204e0;
    public static final int get_one_cent_shipping_wine_page=0x7f1204e1;
    public static final int get_started=0x7f1204e2;
    public static final int get_the_right_price=0x7f1204e3;
    public static final int get_the_right_price_description=0x7f1204e4;
    public static final int get_this_wine_in_a_mixed_case=0x7f1204e5;
    public static final int get_to_know_the_basics=0x7f1204e6;
    public static final int getting_wine_details=0x7f1204e7;
    public static final int ghost_mode=0x7f1204e8;
    public static final int give_feedback=0x7f1204e9;
    public static final int gmail=0x7f1204ea;
    public static final int gmail_auth_fail=0x7f1204eb;
    public static final int gmail_contacts=0x7f1204ec;
    public static final int go_to_chapter=0x7f1204ed;
    public static final int go_to_my_orders=0x7f1204ee;
    public static final int go_to_profile=0x7f1204ef;
    public static final int go_to_wine_types=0x7f1204f0;
    public static final int go_to_your_orders=0x7f1204f1;
    public static final int go_to_your_taste_profile=0x7f1204f2;
    public static final int good_stuff=0x7f1204f3;
    /**
     * The fields from 0x7f1204f4 to 0x7f1204fa whose names end in _key or _id are, like all the
     * others, consecutive int keys. Nothing that their names suggest is stored in this class.
     */
    public static final int google_api_key=0x7f1204f4;
    public static final int google_app_id=0x7f1204f5;
    public static final int google_crash_reporting_api_key=0x7f1204f6;
    public static final int google_error_msg=0x7f1204f7;
    public static final int google_maps_key=0x7f1204f8;
    public static final int google_maps_sign_key=0x7f1204f9;
    public static final int google_maps_v2_api_key=0x7f1204fa;
    public static final int google_pay=0x7f1204fb;
    public static final int google_plus_login_failed=0x7f1204fc;
    public static final int google_storage_bucket=0x7f1204fd;
    public static final int google_wallet_unavailable=0x7f1204fe;
    public static final int googlepay_button_content_description=0x7f1204ff;
    public static final int googleplus_disconnected=0x7f120500;
    public static final int got_a_bottle_or_wine_list=0x7f120501;
    public static final int got_any_friends=0x7f120502;
    public static final int got_better_things_todo=0x7f120503;
    public static final int got_something_to_share=0x7f120504;
    public static final int gotcha_just_a_few_more_secs=0x7f120505;
    public static final int grape_origin=0x7f120506;
    public static final int grapes=0x7f120507;
    public static final int grapes_in_your_box=0x7f120508;
    /**
     * The grapes_ fields use suffixes such as _sub to mark related variants. For example,
     * grapes_you_tried (0x7f12050c) and grapes_you_tried_sub (0x7f12050d) are adjacent only
     * because of text order, not because of any link enforced here.
     */
    public static final int grapes_not_for_you_sub=0x7f120509;
    public static final int grapes_you_have_yet_to_try=0x7f12050a;
    public static final int grapes_you_like=0x7f12050b;
    public static final int grapes_you_tried=0x7f12050c;
    public static final int grapes_you_tried_sub=0x7f12050d;
    public static final int grapes_youd_rather_avoid=0x7f12050e;
    public static final int great_alternative=0x7f12050f;
    /**
     * grid closes the run at 0x7f120510, which is 0x1c0 = 448 above dry_sweet's 0x7f120350 and so
     * matches the 449 fields listed. A new field placed by name order would need its own value,
     * and giving it one already in use would make two names share a key.
     */
    public static final int grid=0x7f120510;
}
