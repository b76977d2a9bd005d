/*
 * Holds a table of named int constants that other code reads by name, such as R$id.next, rather
 * than by raw value. There are no methods and no state beyond these static final fields, so no
 * call order applies. Each field has a literal initializer, which makes it a compile-time constant
 * that the Java compiler copies into every class that reads it. The 456 values run without a gap
 * from 2131363651 to 2131364106. No two fields in the class share a value, so each value leads
 * back to exactly one name here.
 */
package soltator.web.app.common;

/**
 * Declared final, so no subclass can add fields or hide these ones behind the same names. All
 * access goes through the static fields. Because each field is a constant expression, it can serve
 * as a case label in a switch over an int. A changed value reaches callers only after they are
 * recompiled.
 */
public final class R$id {

    /**
     * Listed first, but its value sits between new_profile_agree_terms (2131363682) and noScroll
     * (2131363687). It starts a block of four values, 2131363683 to 2131363686, that fills that
     * hole. Anyone picking a value for a new field must check this block as well as the long run
     * below, or they may reuse a taken value.
     */
    public static final int next = 2131363683;

    /**
     * Along with next, these three fields take the consecutive values 2131363684, 2131363685 and
     * 2131363686, one more each line. That ends the block right where noScroll resumes the main
     * run.
     */
    public static final int next_pre_divider = 2131363684;
    public static final int next_pre_topBorder = 2131363685;
    public static final int next_prev_btnLayout = 2131363686;

    /**
     * Holds the lowest value in the class. From here to the end, each line's value is exactly one
     * more than the line before. The only break is the jump from 2131363682 to 2131363687 at
     * noScroll, which skips the four values used by the next block above.
     */
    public static final int natural_wines = 2131363651;
    public static final int nav_controller_view_tag = 2131363652;
    /**
     * The value of any field in the main run shows its place in the full 0-based sequence:
     * subtract 2131363651. For example, navigation_bar_item_active_indicator_view gives 2131363653
     * minus 2131363651 = 2, the third value overall.
     */
    public static final int navigation_bar_item_active_indicator_view = 2131363653;
    public static final int navigation_bar_item_icon_container = 2131363654;
    public static final int navigation_bar_item_icon_view = 2131363655;
    public static final int navigation_bar_item_labels_group = 2131363656;
    public static final int navigation_bar_item_large_label_view = 2131363657;
    public static final int navigation_bar_item_small_label_view = 2131363658;
    public static final int navigation_header_container = 2131363659;
    public static final int need_more_help = 2131363660;
    public static final int negative = 2131363661;
    public static final int nested_scroll_view = 2131363662;
    public static final int net_promoter_hint = 2131363663;
    public static final int network_rank = 2131363664;
    public static final int neutral = 2131363665;
    /**
     * Names in this run sort by character code, so uppercase letters come before the underscore.
     * In never, neverCompleteToEnd, neverCompleteToStart and never_display, 'C' (67) sorts before
     * '_' (95). That gives neverCompleteToEnd 2131363667 and never_display 2131363669.
     */
    public static final int never = 2131363666;
    public static final int neverCompleteToEnd = 2131363667;
    public static final int neverCompleteToStart = 2131363668;
    public static final int never_display = 2131363669;
    /**
     * Follows the same character-code order: 'P' (80) is below '_' (95), so newProfileAgreeOffers
     * (2131363670) comes one value before new_adventures (2131363671), even though it reads as a
     * later name.
     */
    public static final int newProfileAgreeOffers = 2131363670;
    public static final int new_adventures = 2131363671;
    public static final int new_adventures_background = 2131363672;
    public static final int new_adventures_constraint_bot = 2131363673;
    public static final int new_adventures_constraint_left = 2131363674;
    public static final int new_adventures_constraint_right = 2131363675;
    public static final int new_adventures_constraint_top = 2131363676;
    public static final int new_adventures_group = 2131363677;
    public static final int new_email = 2131363678;
    public static final int new_email_info = 2131363679;
    public static final int new_indicator = 2131363680;
    public static final int new_posts = 2131363681;
    /**
     * The last value, 2131363682, before the four-value hole. The next fields continue the
     * sequence from here because "new_" sorts before "next": 'w' (119) is below 'x' (120).
     */
    public static final int new_profile_agree_terms = 2131363682;
    /**
     * Its value is 2131363682 + 5. The four values in between belong to next, next_pre_divider,
     * next_pre_topBorder and next_prev_btnLayout. Removing that block would leave a gap in the
     * sequence rather than shift these values.
     */
    public static final int noScroll = 2131363687;
    public static final int noState = 2131363688;
    public static final int noWine_MiddleLayout = 2131363689;
    public static final int no_grapes_layout = 2131363690;
    public static final int no_match = 2131363691;
    public static final int no_match_query = 2131363692;
    public static final int no_merchants = 2131363693;
    public static final int no_new_notifications = 2131363694;
    public static final int no_new_notifications_view = 2131363695;
    public static final int no_pickup_locations = 2131363696;
    public static final int no_rating_star = 2131363697;
    public static final int no_result_wrapper = 2131363698;
    public static final int no_results_group = 2131363699;
    public static final int no_thanks = 2131363700;
    public static final int no_users_found = 2131363701;
    public static final int no_wine_found_TextView = 2131363702;
    public static final int no_wine_found_merchant_TextView = 2131363703;
    public static final int no_wine_match_TextView = 2131363704;
    public static final int no_winery_add = 2131363705;
    public static final int no_winery_text_textview = 2131363706;
    /**
     * no_wines (2131363707) comes just before noconnection_indicator_txt (2131363708) because '_'
     * (95) sorts below 'c' (99). Every no_ name here therefore sits below every nocon or noint
     * name.
     */
    public static final int no_wines = 2131363707;
    public static final int noconnection_indicator_txt = 2131363708;
    public static final int noconnection_txt = 2131363709;
    public static final int nointernet_rl = 2131363710;
    public static final int non_rating_source = 2131363711;
    public static final int non_standard_bottle = 2131363712;
    public static final int non_vc_price = 2131363713;
    public static final int non_soltator_price_container = 2131363714;
    /**
     * none (2131363715) follows the non_ fields because after the shared "non", '_' (95) sorts
     * below 'e' (101).
     */
    public static final int none = 2131363715;
    public static final int none_have_rated = 2131363716;
    public static final int normal = 2131363717;
    public static final int north = 2131363718;
    public static final int not_available = 2131363719;
    public static final int not_available_container = 2131363720;
    public static final int not_enough_ratings = 2131363721;
    public static final int not_rated = 2131363722;
    public static final int not_rated_yet = 2131363723;
    public static final int not_yet_rated = 2131363724;
    public static final int not_yet_rated_group = 2131363725;
    public static final int not_yet_rated_star = 2131363726;
    public static final int note = 2131363727;
    public static final int note_container = 2131363728;
    public static final int note_edittext = 2131363729;
    public static final int note_textview = 2131363730;
    public static final int note_value_textview = 2131363731;
    public static final int note_value_textview_parent = 2131363732;
    public static final int note_view = 2131363733;
    public static final int notes = 2131363734;
    public static final int nothing_to_scan_txt = 2131363735;
    public static final int notification_background = 2131363736;
    public static final int notification_main_column = 2131363737;
    public static final int notification_main_column_container = 2131363738;
    public static final int notifications = 2131363739;
    public static final int now_percentage_lower = 2131363740;
    public static final int nowrap = 2131363741;
    public static final int num_bottles = 2131363742;
    public static final int numberPickerLeft = 2131363743;
    public static final int numberPickerRight = 2131363744;
    public static final int number_of_reviews_by_friends = 2131363745;
    public static final int number_of_wines = 2131363746;
    public static final int number_of_wines_average_rating_count = 2131363747;
    /**
     * A worked offset: 2131363748 minus 2131363651 is 97, so off is the 98th value of the main
     * run. Its neighbours on (2131363765) and often (2131363760) are separate constants and are
     * not interchangeable.
     */
    public static final int off = 2131363748;
    public static final int offer_badge = 2131363749;
    public static final int offer_expires = 2131363750;
    public static final int offer_expiry_container = 2131363751;
    public static final int offer_group = 2131363752;
    public static final int offer_icon = 2131363753;
    public static final int offer_old_price = 2131363754;
    public static final int offer_price = 2131363755;
    public static final int offer_timer = 2131363756;
    public static final int offer_title = 2131363757;
    public static final int offline_include = 2131363758;
    public static final int offline_screen = 2131363759;
    public static final int often = 2131363760;
    public static final int ok = 2131363761;
    public static final int old_stuff = 2131363762;
    public static final int omnibox_title_section = 2131363763;
    public static final int omnibox_url_section = 2131363764;
    public static final int on = 2131363765;
    public static final int onInterceptTouchReturnSwipe = 2131363766;
    public static final int on_boarding_view = 2131363767;
    public static final int onboarding_messages_fragment_container_view = 2131363768;
    public static final int one_vintage_recycler_view = 2131363769;
    public static final int oopsNotWineLabel_txt = 2131363770;
    public static final int ootb_new_progress = 2131363771;
    public static final int open_graph = 2131363772;
    public static final int open_merchant_storefront = 2131363773;
    public static final int opening_hours = 2131363774;
    public static final int opening_hours_heading = 2131363775;
    public static final int option = 2131363776;
    public static final int option_circle = 2131363777;
    public static final int optional = 2131363778;
    public static final int options_recycler_view = 2131363779;
    public static final int order_complete = 2131363780;
    public static final int order_fulfilled_by = 2131363781;
    /**
     * The six order_history_ fields hold the contiguous values 2131363782 to 2131363787 because
     * they share a prefix and sort together. Adding a name inside that prefix would need a value
     * outside this run, since every value between the lowest and highest is taken.
     */
    public static final int order_history_date_text_view = 2131363782;
    public static final int order_history_details_container = 2131363783;
    public static final int order_history_item_recycler_view = 2131363784;
    public static final int order_history_items_recycler_view = 2131363785;
    public static final int order_history_recycler_view = 2131363786;
    public static final int order_history_wine_count = 2131363787;
    public static final int order_number = 2131363788;
    public static final int order_number_text_view = 2131363789;
    public static final int order_status_image = 2131363790;
    public static final int order_status_text_view = 2131363791;
    public static final int order_summary = 2131363792;
    public static final int order_summary_container = 2131363793;
    public static final int order_summary_heading = 2131363794;
    public static final int order_total = 2131363795;
    public static final int order_total_barrier = 2131363796;
    public static final int orders = 2131363797;
    public static final int orders_container = 2131363798;
    public static final int orders_count = 2131363799;
    public static final int other_filters = 2131363800;
    public static final int other_types = 2131363801;
    public static final int other_vintage = 2131363802;
    public static final int ourTeamWillVerify_txt = 2131363803;
    public static final int outline = 2131363804;
    public static final int outline_overlay = 2131363805;
    public static final int outward = 2131363806;
    public static final int overflow = 2131363807;
    public static final int overshoot = 2131363808;
    public static final int own_ratings_ratingbar = 2131363809;
    public static final int packed = 2131363810;
    public static final int page = 2131363811;
    public static final int pager = 2131363812;
    public static final int parallax = 2131363813;
    public static final int parallax_video = 2131363814;
    /**
     * parent, parentLayout, parentPanel, parentRelative and parent_layout take 2131363815 to
     * 2131363819. parentLayout (2131363816) and parent_layout (2131363819) are distinct fields
     * with distinct values, so code must use the exact spelling it means.
     */
    public static final int parent = 2131363815;
    public static final int parentLayout = 2131363816;
    public static final int parentPanel = 2131363817;
    public static final int parentRelative = 2131363818;
    public static final int parent_layout = 2131363819;
    public static final int parent_matrix = 2131363820;
    public static final int parent_rl = 2131363821;
    public static final int particles = 2131363822;
    public static final int password_container = 2131363823;
    public static final int password_toggle = 2131363824;
    public static final int path = 2131363825;
    public static final int pathRelative = 2131363826;
    public static final int pay_with_heading = 2131363827;
    public static final int payment_address = 2131363828;
    public static final int payment_container = 2131363829;
    public static final int payment_container_info = 2131363830;
    public static final int payment_container_title = 2131363831;
    public static final int payment_footer = 2131363832;
    public static final int payment_information_container = 2131363833;
    public static final int payment_method_fragment_container = 2131363834;
    public static final int payment_method_heading = 2131363835;
    public static final int payment_methods = 2131363836;
    public static final int payment_methods_container = 2131363837;
    public static final int payment_methods_recycler = 2131363838;
    public static final int payment_options = 2131363839;
    public static final int payment_system_image = 2131363840;
    public static final int paypal = 2131363841;
    public static final int peekHeight = 2131363842;
    public static final int pending = 2131363843;
    public static final int pending_challenges_animator = 2131363844;
    public static final int per_bottle = 2131363845;
    public static final int percent = 2131363846;
    public static final int percentage = 2131363847;
    public static final int percentage_badge = 2131363848;
    public static final int perfectPhoto_txt = 2131363849;
    public static final int perfect_bottle = 2131363850;
    public static final int perfect_bottle_group = 2131363851;
    public static final int perfect_bottle_image = 2131363852;
    public static final int perfect_bottle_shot_container = 2131363853;
    public static final int perfect_bottle_shot_review_container = 2131363854;
    public static final int perfect_image = 2131363855;
    public static final int perfect_photo = 2131363856;
    public static final int permissions_button = 2131363857;
    public static final int permissions_container = 2131363858;
    public static final int permissions_text = 2131363859;
    public static final int personalNoteTextView = 2131363860;
    public static final int personalNoteTopBarrier = 2131363861;
    public static final int personalNote_subtext = 2131363862;
    public static final int personalNote_text = 2131363863;
    public static final int personalNote_textView = 2131363864;
    public static final int personal_info_section = 2131363865;
    public static final int personal_note = 2131363866;
    public static final int personal_note_divider = 2131363867;
    public static final int personal_note_footer = 2131363868;
    public static final int personal_note_group = 2131363869;
    public static final int pgbrTopStatusBar = 2131363870;
    public static final int pgrbar = 2131363871;
    public static final int pick_another_wine = 2131363872;
    public static final int pick_list_label = 2131363873;
    public static final int pick_list_spinner = 2131363874;
    public static final int pick_list_spinner_frame = 2131363875;
    public static final int pickup_location_address_info = 2131363876;
    public static final int pickup_locations = 2131363877;
    public static final int pills_recycler_view = 2131363878;
    public static final int pin = 2131363879;
    public static final int pitch = 2131363880;
    /**
     * The eight place_autocomplete_ fields hold 2131363881 to 2131363888. They are kept apart from
     * the places_autocomplete_ fields further down.
     */
    public static final int place_autocomplete_clear_button = 2131363881;
    public static final int place_autocomplete_powered_by_google = 2131363882;
    public static final int place_autocomplete_prediction_primary_text = 2131363883;
    public static final int place_autocomplete_prediction_secondary_text = 2131363884;
    public static final int place_autocomplete_progress = 2131363885;
    public static final int place_autocomplete_search_button = 2131363886;
    public static final int place_autocomplete_search_input = 2131363887;
    public static final int place_autocomplete_separator = 2131363888;
    public static final int placeholder_text_image = 2131363889;
    public static final int placeholder_user_image = 2131363890;
    /**
     * The eighteen places_autocomplete_ fields hold 2131363891 to 2131363908. A matching suffix
     * does not mean a matching value: place_autocomplete_clear_button is 2131363881, but
     * places_autocomplete_clear_button is 2131363892.
     */
    public static final int places_autocomplete_back_button = 2131363891;
    public static final int places_autocomplete_clear_button = 2131363892;
    public static final int places_autocomplete_content = 2131363893;
    public static final int places_autocomplete_error_message = 2131363894;
    public static final int places_autocomplete_list = 2131363895;
    public static final int places_autocomplete_powered_by_google = 2131363896;
    public static final int places_autocomplete_powered_by_google_separator = 2131363897;
    public static final int places_autocomplete_prediction_primary_text = 2131363898;
    public static final int places_autocomplete_prediction_secondary_text = 2131363899;
    public static final int places_autocomplete_progress = 2131363900;
    public static final int places_autocomplete_sad_cloud = 2131363901;
    public static final int places_autocomplete_search_bar = 2131363902;
    public static final int places_autocomplete_search_bar_container = 2131363903;
    public static final int places_autocomplete_search_bar_separator = 2131363904;
    public static final int places_autocomplete_search_button = 2131363905;
    public static final int places_autocomplete_search_input = 2131363906;
    public static final int places_autocomplete_try_again = 2131363907;
    public static final int places_autocomplete_try_again_progress = 2131363908;
    public static final int places_selling_wine_txt = 2131363909;
    public static final int plain = 2131363910;
    public static final int play = 2131363911;
    public static final int plus = 2131363912;
    public static final int pooling_container_listener_holder_tag = 2131363913;
    public static final int popup = 2131363914;
    public static final int popup_background = 2131363915;
    public static final int position = 2131363916;
    public static final int positive = 2131363917;
    public static final int postLayout = 2131363918;
    public static final int post_comment = 2131363919;
    public static final int post_photo = 2131363920;
    public static final int post_switch = 2131363921;
    public static final int postal_code = 2131363922;
    public static final int postal_code_container = 2131363923;
    public static final int postal_code_edit_text = 2131363924;
    public static final int postal_code_layout = 2131363925;
    public static final int postal_code_text_input_layout = 2131363926;
    public static final int powered_by_google = 2131363927;
    public static final int pr_bottle = 2131363928;
    public static final int pre_chat_accept = 2131363929;
    public static final int pre_chat_fields = 2131363930;
    public static final int pre_chat_header_horizontal_rule = 2131363931;
    public static final int pre_chat_header_horizontal_rule_icon = 2131363932;
    public static final int pre_chat_header_text = 2131363933;
    public static final int pre_chat_toolbar = 2131363934;
    public static final int pre_chat_toolbar_title = 2131363935;
    public static final int pre_chat_view = 2131363936;
    public static final int preference = 2131363937;
    public static final int preferences = 2131363938;
    public static final int preferences_detail = 2131363939;
    public static final int preferences_header = 2131363940;
    public static final int preferences_sliding_pane_layout = 2131363941;
    public static final int presentation = 2131363942;
    public static final int pressed = 2131363943;
    public static final int previewLayout = 2131363944;
    public static final int preview_background = 2131363945;
    public static final int preview_confirm = 2131363946;
    public static final int preview_description = 2131363947;
    public static final int preview_first_box = 2131363948;
    public static final int preview_guide = 2131363949;
    public static final int preview_include = 2131363950;
    public static final int preview_txt = 2131363951;
    public static final int previewtxt_viewFlipper = 2131363952;
    public static final int previous = 2131363953;
    public static final int price = 2131363954;
    /**
     * priceDetail_Text (2131363955), priceDetail_layout (2131363956) and priceLayout (2131363957)
     * sit between price (2131363954) and price_agent (2131363958). That is because 'D' and 'L'
     * sort below '_', and 'T' (84) sorts below 'l' (108).
     */
    public static final int priceDetail_Text = 2131363955;
    public static final int priceDetail_layout = 2131363956;
    public static final int priceLayout = 2131363957;
    public static final int price_agent = 2131363958;
    public static final int price_agent_badge = 2131363959;
    public static final int price_agent_container = 2131363960;
    public static final int price_agent_discount_text = 2131363961;
    public static final int price_agent_group = 2131363962;
    public static final int price_agent_save_percentage = 2131363963;
    public static final int price_barrier = 2131363964;
    public static final int price_container = 2131363965;
    public static final int price_detailtxt = 2131363966;
    public static final int price_drop = 2131363967;
    public static final int price_for_the_year = 2131363968;
    public static final int price_for_the_year_divider = 2131363969;
    public static final int price_icon_layout = 2131363970;
    public static final int price_info_container = 2131363971;
    public static final int price_info_flow = 2131363972;
    public static final int price_message = 2131363973;
    public static final int price_payment_group = 2131363974;
    public static final int price_per_bottle = 2131363975;
    public static final int price_range_and_rating = 2131363976;
    public static final int price_range_dash = 2131363977;
    public static final int price_range_max_value = 2131363978;
    public static final int price_range_min_value = 2131363979;
    public static final int price_range_seek_bar = 2131363980;
    public static final int price_seek_background = 2131363981;
    public static final int price_txt = 2131363982;
    public static final int pricing_group = 2131363983;
    public static final int primary_button = 2131363984;
    public static final int primary_keywords = 2131363985;
    public static final int primary_text = 2131363986;
    public static final int privacy_authorized = 2131363987;
    public static final int proceed_to_next_question = 2131363988;
    public static final int produced_by = 2131363989;
    public static final int producer_and_importer_addresses = 2131363990;
    public static final int production = 2131363991;
    public static final int profile = 2131363992;
    public static final int profile_active_adventures_recycler_view = 2131363993;
    public static final int profile_adventures_recycler_view = 2131363994;
    public static final int profile_cards = 2131363995;
    public static final int profile_comment_content = 2131363996;
    public static final int profile_image = 2131363997;
    public static final int profile_image_barrier_bottom = 2131363998;
    public static final int profile_image_barrier_top = 2131363999;
    public static final int profile_image_editor = 2131364000;
    public static final int profile_image_group = 2131364001;
    public static final int profile_image_non_note = 2131364002;
    public static final int profile_onboarding_group = 2131364003;
    public static final int profile_onboarding_percent = 2131364004;
    public static final int profile_onboarding_percent_bar = 2131364005;
    public static final int profile_onboarding_progress_bar_background = 2131364006;
    /**
     * profile_pic (2131364007) and profilepic (2131364008) are two separate fields one value
     * apart. Choosing the wrong spelling compiles without error but reads a different value.
     */
    public static final int profile_pic = 2131364007;
    public static final int profilepic = 2131364008;
    /**
     * progressBar is 2131364010 and progressBar1 to progressBar5 follow it directly, so
     * progressBarN equals 2131364010 + N. For example, progressBar3 is 2131364013.
     * progressBarContainer comes next at 2131364016 because 'C' (67) sorts above '5' (53).
     */
    public static final int progress = 2131364009;
    public static final int progressBar = 2131364010;
    public static final int progressBar1 = 2131364011;
    public static final int progressBar2 = 2131364012;
    public static final int progressBar3 = 2131364013;
    public static final int progressBar4 = 2131364014;
    public static final int progressBar5 = 2131364015;
    public static final int progressBarContainer = 2131364016;
    public static final int progressBarLayout = 2131364017;
    public static final int progressIndicatorForRelatedStyle = 2131364018;
    public static final int progressLayout = 2131364019;
    /**
     * progress_bar (2131364020) is a different field from progressBar (2131364010). The ten values
     * between them are held by the digit and uppercase variants above.
     */
    public static final int progress_bar = 2131364020;
    public static final int progress_bar_available_vintages = 2131364021;
    public static final int progress_bar_container = 2131364022;
    public static final int progress_bar_start_vintage = 2131364023;
    public static final int progress_bar_vintage = 2131364024;
    public static final int progress_circular = 2131364025;
    public static final int progress_container = 2131364026;
    public static final int progress_horizontal = 2131364027;
    public static final int progress_message = 2131364028;
    public static final int progress_spinner = 2131364029;
    public static final int progress_title = 2131364030;
    public static final int promo_code = 2131364031;
    public static final int promo_discount = 2131364032;
    public static final int promo_discount_container = 2131364033;
    public static final int promo_discount_label = 2131364034;
    public static final int promo_frame = 2131364035;
    public static final int promo_message = 2131364036;
    public static final int promos_subtitle = 2131364037;
    public static final int promos_title = 2131364038;
    public static final int provider_info = 2131364039;
    public static final int provider_info_group = 2131364040;
    public static final int provider_logo = 2131364041;
    public static final int pull_out = 2131364042;
    public static final int quantity = 2131364043;
    public static final int quantity_icon_layout = 2131364044;
    public static final int quantity_picker = 2131364045;
    public static final int quantity_textview = 2131364046;
    public static final int question = 2131364047;
    public static final int quick_compare_list = 2131364048;
    public static final int quote = 2131364049;
    public static final int quote_tweet_holder = 2131364050;
    public static final int radio = 2131364051;
    public static final int radio_group = 2131364052;
    public static final int rangebar = 2131364053;
    /**
     * The rank_ fields run from rank (2131364054) to rank_right_box (2131364061). Then come
     * ranking_group (2131364062) and ranking_ribbon (2131364063), because '_' (95) sorts below 'i'
     * (105).
     */
    public static final int rank = 2131364054;
    public static final int rank_barrier_bottom = 2131364055;
    public static final int rank_constraint_bottom = 2131364056;
    public static final int rank_constraint_top = 2131364057;
    public static final int rank_count = 2131364058;
    public static final int rank_in = 2131364059;
    public static final int rank_left_box = 2131364060;
    public static final int rank_right_box = 2131364061;
    public static final int ranking_group = 2131364062;
    public static final int ranking_ribbon = 2131364063;
    public static final int rare_wine = 2131364064;
    public static final int rarely = 2131364065;
    public static final int rate_a_wine = 2131364066;
    public static final int rate_it_now = 2131364067;
    public static final int rate_text_textView = 2131364068;
    public static final int rate_this_wine = 2131364069;
    public static final int rated_click_area = 2131364070;
    public static final int rated_it = 2131364071;
    /**
     * Three similar names hold three values: ratingCount 2131364074, rating_count 2131364085 and
     * ratings_count 2131364102. Code comparing against one of them will not match the other two.
     */
    public static final int rating = 2131364072;
    public static final int ratingBar_TextView = 2131364073;
    public static final int ratingCount = 2131364074;
    public static final int rating_and_review_content = 2131364075;
    public static final int rating_badge = 2131364076;
    public static final int rating_bar = 2131364077;
    public static final int rating_barrier = 2131364078;
    public static final int rating_bubble = 2131364079;
    public static final int rating_bubble_overlay = 2131364080;
    public static final int rating_circle = 2131364081;
    public static final int rating_circle_background = 2131364082;
    public static final int rating_circle_height_half_line = 2131364083;
    public static final int rating_container = 2131364084;
    public static final int rating_count = 2131364085;
    public static final int rating_details = 2131364086;
    public static final int rating_editrl = 2131364087;
    public static final int rating_guide = 2131364088;
    public static final int rating_label = 2131364089;
    public static final int rating_lefttext = 2131364090;
    public static final int rating_profilepic = 2131364091;
    public static final int rating_rl = 2131364092;
    public static final int rating_text = 2131364093;
    public static final int rating_with_count = 2131364094;
    public static final int rating_wrapper = 2131364095;
    /**
     * Sorts after rating_wrapper (2131364095) because after "rating", '_' (95) is below 'p' (112).
     * That is why it comes just before ratings (2131364097).
     */
    public static final int ratingpanel_scannedAtAddPrice_divider = 2131364096;
    public static final int ratings = 2131364097;
    public static final int ratingsLayout = 2131364098;
    public static final int ratings_amount = 2131364099;
    public static final int ratings_barrier = 2131364100;
    public static final int ratings_container = 2131364101;
    public static final int ratings_count = 2131364102;
    public static final int ratings_group_barrier = 2131364103;
    public static final int ratings_inCommon_txt = 2131364104;
    public static final int ratings_recycler_view = 2131364105;
    /**
     * Holds the highest value: 2131363651 + 455 = 2131364106, which closes the 456-value run. It
     * is 16119541 below the int maximum of 2147483647, so the values fit in int. Every value from
     * the lowest to this one is already taken.
     */
    public static final int ratingtext = 2131364106;
}
