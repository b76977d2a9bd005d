/*
 * Declares named int identifiers as static final fields on a final class that ordinary code cannot
 * instantiate, so callers only ever read the fields by name. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it, and a change here reaches
 * those classes only when they are recompiled. Reading from top to bottom, the values rise
 * strictly, from 2131361792 to 2131365475, so no two fields share a value. The sequence has gaps
 * where a value is not declared here, so neighbouring fields do not always differ by one.
 */
package com.soltator.marketsection;

/**
 * Holds nothing but static constants and a private constructor, and is final, so there is no
 * instance state and nothing that changes at run time. Every use is a plain field read such as
 * R$id.toolbar, which yields the literal written on that field's line.
 */
public final class R$id {

    /**
     * Upper-case names come first because their values are the lowest in the class. ALT holds
     * 2131361792, the minimum, and this block runs up to TOP_START at 2131361824 before the
     * lower-case names begin.
     */
    public static final int ALT = 2131361792;

    public static final int BOTTOM_END = 2131361793;

    public static final int BOTTOM_ONLY = 2131361794;

    public static final int BOTTOM_START = 2131361795;

    public static final int CTRL = 2131361796;

    /**
     * The value jumps from 2131361796 for CTRL to 2131361803 here, a step of 7, so the six values
     * in between are not declared in this class. Code must not assume that adjacent fields differ
     * by exactly one.
     */
    public static final int FUNCTION = 2131361803;

    public static final int META = 2131361807;

    public static final int NO_DEBUG = 2131361808;

    public static final int SHIFT = 2131361814;

    public static final int SHOW_ALL = 2131361815;

    public static final int SHOW_PATH = 2131361816;

    public static final int SHOW_PROGRESS = 2131361817;

    public static final int SYM = 2131361818;

    public static final int TOP_AND_BOTTOM = 2131361821;

    public static final int TOP_END = 2131361822;

    public static final int TOP_ONLY = 2131361823;

    public static final int TOP_START = 2131361824;

    /**
     * At 2131361825, exactly one above TOP_START (2131361824), the upper-case block hands over to
     * lower-case names while the values keep rising without a break.
     */
    public static final int accelerate = 2131361825;

    public static final int accessibility_action_clickable_span = 2131361826;

    /**
     * The accessibility_custom_action fields follow string order, not the number in the name: _0
     * is 2131361827, _1 is 2131361828, _10 is 2131361829, and _2 only comes at 2131361839. The
     * field for index n therefore cannot be computed as _0 plus n. For n = 2 that sum gives
     * 2131361829, which is the value of _10, so mapping an index to a field needs an explicit
     * per-name lookup.
     */
    public static final int accessibility_custom_action_0 = 2131361827;

    public static final int accessibility_custom_action_1 = 2131361828;

    public static final int accessibility_custom_action_10 = 2131361829;

    public static final int accessibility_custom_action_11 = 2131361830;

    public static final int accessibility_custom_action_12 = 2131361831;

    public static final int accessibility_custom_action_13 = 2131361832;

    public static final int accessibility_custom_action_14 = 2131361833;

    public static final int accessibility_custom_action_15 = 2131361834;

    public static final int accessibility_custom_action_16 = 2131361835;

    public static final int accessibility_custom_action_17 = 2131361836;

    public static final int accessibility_custom_action_18 = 2131361837;

    public static final int accessibility_custom_action_19 = 2131361838;

    /**
     * _2 (2131361839) sits between _19 (2131361838) and _20 (2131361840). The thirty-two fields _0
     * to _31 fill 2131361827 to 2131361858 with no gap, so a range check on those two bounds
     * matches exactly this group and no other field in the class.
     */
    public static final int accessibility_custom_action_2 = 2131361839;

    public static final int accessibility_custom_action_20 = 2131361840;

    public static final int accessibility_custom_action_21 = 2131361841;

    public static final int accessibility_custom_action_22 = 2131361842;

    public static final int accessibility_custom_action_23 = 2131361843;

    public static final int accessibility_custom_action_24 = 2131361844;

    public static final int accessibility_custom_action_25 = 2131361845;

    public static final int accessibility_custom_action_26 = 2131361846;

    public static final int accessibility_custom_action_27 = 2131361847;

    public static final int accessibility_custom_action_28 = 2131361848;

    public static final int accessibility_custom_action_29 = 2131361849;

    public static final int accessibility_custom_action_3 = 2131361850;

    /**
     * Two-digit indices are interleaved with single digits: _3 is 2131361850, _30 is 2131361851,
     * _31 is 2131361852, and _4 follows at 2131361853.
     */
    public static final int accessibility_custom_action_30 = 2131361851;

    public static final int accessibility_custom_action_31 = 2131361852;

    public static final int accessibility_custom_action_4 = 2131361853;

    public static final int accessibility_custom_action_5 = 2131361854;

    public static final int accessibility_custom_action_6 = 2131361855;

    public static final int accessibility_custom_action_7 = 2131361856;

    public static final int accessibility_custom_action_8 = 2131361857;

    /**
     * Closes the contiguous accessibility group at 2131361858. The next field,
     * account_number_edit_text, takes 2131361859 and belongs to no numbered series.
     */
    public static final int accessibility_custom_action_9 = 2131361858;

    /**
     * The edit text and its input-layout wrapper get separate values, 2131361859 and 2131361860. A
     * lookup by one of them finds only a view carrying that same value, never its partner.
     */
    public static final int account_number_edit_text = 2131361859;

    public static final int account_number_text_input_layout = 2131361860;

    public static final int achievements = 2131361862;

    public static final int acidity_value = 2131361864;

    public static final int action = 2131361866;

    /**
     * action0 (2131361867) and action (2131361866) are separate identifiers one apart. The
     * trailing digit does not make action0 the start of a numbered run like the accessibility
     * fields.
     */
    public static final int action0 = 2131361867;

    /**
     * actionDown, actionDownUp and actionUp take 2131361868, 2131361869 and 2131361870. The
     * combined name sorts between its two parts, which puts actionDownUp in the middle rather than
     * after actionUp.
     */
    public static final int actionDown = 2131361868;

    public static final int actionDownUp = 2131361869;

    public static final int actionUp = 2131361870;

    /**
     * Follows actionUp (2131361870) after a gap of 3. The upper-case letters in the preceding
     * camel-case names sort before the underscore, so those names precede every action_ field.
     */
    public static final int action_add_to_my_wines = 2131361873;

    /**
     * action_bar through action_bar_title occupy 2131361874 to 2131361880 in a row: seven
     * consecutive values for seven fields sharing that prefix.
     */
    public static final int action_bar = 2131361874;

    public static final int action_bar_activity_content = 2131361875;

    public static final int action_bar_container = 2131361876;

    public static final int action_bar_root = 2131361877;

    public static final int action_bar_spinner = 2131361878;

    public static final int action_bar_subtitle = 2131361879;

    public static final int action_bar_title = 2131361880;

    public static final int action_button = 2131361881;

    public static final int action_cancel = 2131361882;

    public static final int action_close = 2131361883;

    public static final int action_container = 2131361886;

    public static final int action_context_bar = 2131361887;

    public static final int action_divider = 2131361891;

    public static final int action_done = 2131361892;

    /**
     * The step from action_done (2131361892) to this field (2131361901) is 9, another stretch of
     * values with no field in this class.
     */
    public static final int action_highest_rated = 2131361901;

    public static final int action_image = 2131361902;

    public static final int action_menu_divider = 2131361908;

    public static final int action_menu_presenter = 2131361910;

    public static final int action_mode_bar = 2131361914;

    public static final int action_mode_bar_stub = 2131361915;

    public static final int action_mode_close_button = 2131361916;

    /**
     * action_most_discounted, action_most_popular, action_price_highest_first and
     * action_price_lowest_first hold 2131361917, 2131361918, 2131361922 and 2131361923. Because
     * each field here is a constant expression, they can serve together as case labels in one
     * switch. A new field equal to an existing label would make such a switch fail to compile with
     * a duplicate label.
     */
    public static final int action_most_discounted = 2131361917;

    public static final int action_most_popular = 2131361918;

    public static final int action_price_highest_first = 2131361922;

    public static final int action_price_lowest_first = 2131361923;

    public static final int action_rate = 2131361927;

    public static final int action_recent_search_history = 2131361928;

    /**
     * action_reset (2131361935) and action_save (2131361939) are four apart. Their order comes
     * from the names, not from any relation between what the identifiers are attached to.
     */
    public static final int action_reset = 2131361935;

    public static final int action_save = 2131361939;

    public static final int action_search = 2131361940;

    public static final int action_send = 2131361942;

    public static final int action_support = 2131361951;

    public static final int action_text = 2131361952;

    public static final int action_time = 2131361953;

    public static final int action_type = 2131361957;

    /**
     * actions (2131361959) is a separate identifier from action (2131361866) despite the shared
     * stem. The plural sorts after every action_ name, which leaves the two values 93 apart.
     */
    public static final int actions = 2131361959;

    public static final int activated_card_view = 2131361961;

    public static final int activity_chooser_view_content = 2131361962;

    public static final int add = 2131361965;

    /**
     * Sorts before add_cellar because upper-case W (code 87) precedes the underscore (code 95).
     * That gives addWine_icon 2131361969 and add_cellar 2131361970, while add itself sits lower at
     * 2131361965.
     */
    public static final int addWine_icon = 2131361969;

    public static final int add_cellar = 2131361970;

    public static final int add_cellar_title = 2131361971;

    public static final int add_ice_pack = 2131361973;

    public static final int add_payment_method_card = 2131361976;

    public static final int add_promo_code = 2131361980;

    public static final int add_tasting_note_dividerView = 2131361984;

    public static final int add_to_cart = 2131361986;

    /**
     * add_wine (2131361991) and addWine_icon (2131361969) are 22 apart and unrelated as values.
     * Swapping one spelling for the other in code changes which identifier is used.
     */
    public static final int add_wine = 2131361991;

    public static final int added_cellar = 2131361996;

    public static final int additional_footer = 2131361997;

    public static final int additional_shipping_options_available = 2131361998;

    public static final int address = 2131361999;

    /**
     * address1, address1_divider, address1_layout, address2, address2_divider and address2_layout
     * take 2131362000 to 2131362005 in a row. The address field just before them stops at
     * 2131361999.
     */
    public static final int address1 = 2131362000;

    public static final int address1_divider = 2131362001;

    public static final int address1_layout = 2131362002;

    public static final int address2 = 2131362003;

    public static final int address2_divider = 2131362004;

    public static final int address2_layout = 2131362005;

    public static final int address_info = 2131362006;

    public static final int address_search = 2131362007;

    public static final int addresses = 2131362008;

    public static final int adjust_height = 2131362010;

    public static final int adjust_width = 2131362011;

    public static final int age_limit_dk = 2131362016;

    public static final int agent_initial_avatar_textview = 2131362017;

    public static final int agent_joined_avatar_text = 2131362018;

    public static final int agent_joined_conference_message_container = 2131362019;

    public static final int agent_joined_conference_textview = 2131362020;

    public static final int agent_left_conference_textview = 2131362021;

    /**
     * Mixed-case names sort by plain character codes: "ale" follows "age", so alertTitle gets
     * 2131362022, right after agent_left_conference_textview at 2131362021.
     */
    public static final int alertTitle = 2131362022;

    public static final int alias = 2131362023;

    public static final int aligned = 2131362024;

    public static final int all = 2131362025;

    public static final int allStates = 2131362026;

    public static final int alternate_vintage_price_message_container = 2131362030;

    public static final int alternative_wine_header = 2131362031;

    public static final int always = 2131362032;

    /**
     * The four android_pay fields run from 2131362034 to 2131362037 consecutively. The shorter
     * name comes first because a name that is a prefix of another sorts before it.
     */
    public static final int android_pay = 2131362034;

    public static final int android_pay_dark = 2131362035;

    public static final int android_pay_light = 2131362036;

    public static final int android_pay_light_with_border = 2131362037;

    public static final int androidx_compose_ui_view_composition_context = 2131362038;

    public static final int animateToEnd = 2131362040;

    public static final int animateToStart = 2131362041;

    public static final int antiClockwise = 2131362042;

    public static final int anticipate = 2131362043;

    /**
     * appBar (2131362044), app_bar (2131362045) and appbar (2131362047) are three separate
     * identifiers. A view tagged with one of these values is not found by a lookup that uses
     * another, so the field used in code must be the exact spelling paired with the view.
     */
    public static final int appBar = 2131362044;

    public static final int app_bar = 2131362045;

    public static final int app_bar_search = 2131362046;

    public static final int appbar = 2131362047;

    public static final int apply_promo_code = 2131362048;

    public static final int arc = 2131362049;

    public static final int asConfigured = 2131362052;

    public static final int async = 2131362055;

    public static final int authentication_info_3ds_container = 2131362057;

    public static final int author_group = 2131362058;

    public static final int author_image = 2131362059;

    public static final int author_name = 2131362060;

    public static final int auto = 2131362061;

    public static final int autoComplete = 2131362062;

    public static final int autoCompleteToEnd = 2131362063;

    public static final int autoCompleteToStart = 2131362064;

    public static final int automatic = 2131362065;

    public static final int availability = 2131362066;

    public static final int available_at = 2131362069;

    public static final int available_vintages = 2131362070;

    public static final int available_vintages_container = 2131362071;

    /**
     * Each average_n field is interleaved with its _score and _text partners, so average_2 is
     * 2131362074 and average_3 is 2131362077, three apart. average_1 has only a _score partner,
     * which makes its step to average_2 two instead of three.
     */
    public static final int average_1 = 2131362072;

    public static final int average_1_score = 2131362073;

    public static final int average_2 = 2131362074;

    public static final int average_2_score = 2131362075;

    public static final int average_2_text = 2131362076;

    public static final int average_3 = 2131362077;

    public static final int average_3_score = 2131362078;

    public static final int average_3_text = 2131362079;

    public static final int average_4 = 2131362080;

    public static final int average_4_score = 2131362081;

    public static final int average_4_text = 2131362082;

    public static final int average_5 = 2131362083;

    public static final int average_5_score = 2131362084;

    public static final int average_5_text = 2131362085;

    /**
     * average_price (2131362086) and avg_price (2131362090) are different identifiers for similar
     * names. The same holds for average_rating (2131362088) and avg_rating (2131362096).
     */
    public static final int average_price = 2131362086;

    public static final int average_rating = 2131362088;

    public static final int avg_price = 2131362090;

    public static final int avg_price_group = 2131362091;

    public static final int avg_price_title = 2131362093;

    public static final int avg_rating = 2131362096;

    public static final int avg_rating_bar = 2131362097;

    public static final int avg_rating_for_this = 2131362098;

    public static final int avgprice_icon_imageview = 2131362100;

    public static final int avgrating_icon_imageview = 2131362102;

    public static final int background = 2131362104;

    public static final int background_circle = 2131362106;

    public static final int background_full_image = 2131362107;

    public static final int background_image = 2131362108;

    public static final int background_image_group = 2131362109;

    public static final int background_image_view = 2131362110;

    public static final int background_visible_image = 2131362111;

    public static final int badge = 2131362113;

    public static final int band_offers_subscribe = 2131362116;

    public static final int bank_list = 2131362117;

    public static final int bar = 2131362120;

    public static final int barrel = 2131362121;

    public static final int barrel_light = 2131362122;

    /**
     * barrier (2131362123) and barrier_description (2131362125) are two apart. The value between
     * them is not declared in this class.
     */
    public static final int barrier = 2131362123;

    public static final int barrier_description = 2131362125;

    public static final int barrier_volume = 2131362126;

    public static final int based_on_your_soltator_activity = 2131362128;

    public static final int baseline = 2131362129;

    public static final int baseline_hack = 2131362130;

    public static final int bazooka = 2131362131;

    public static final int before_price = 2131362132;

    public static final int beginning = 2131362134;

    public static final int being_prepared = 2131362135;

    public static final int bestChoice = 2131362136;

    public static final int best_of_winery_header = 2131362137;

    public static final int best_of_winery_section = 2131362138;

    public static final int bgView = 2131362139;

    public static final int billing_address_heading = 2131362141;

    public static final int billing_address_widget = 2131362142;

    public static final int blocking = 2131362146;

    public static final int blue_arrow = 2131362147;

    public static final int blur = 2131362148;

    public static final int blur_card_view = 2131362149;

    public static final int blur_constraint = 2131362150;

    public static final int bodied_value = 2131362152;

    public static final int body = 2131362153;

    public static final int book_now = 2131362154;

    public static final int borderless = 2131362155;

    /**
     * bottle, bottle_1 and bottle_2 take 2131362156, 2131362157 and 2131362158. Here the numbered
     * fields happen to follow the base field directly, but that holds only for this short run.
     */
    public static final int bottle = 2131362156;

    public static final int bottle_1 = 2131362157;

    public static final int bottle_2 = 2131362158;

    public static final int bottle_amount_text_view = 2131362159;

    public static final int bottle_barrier = 2131362160;

    /**
     * From bottle_bottom (2131362161) to bottle_count (2131362164) the step is 3, another run of
     * values without a field here.
     */
    public static final int bottle_bottom = 2131362161;

    public static final int bottle_count = 2131362164;

    public static final int bottle_count_text_view = 2131362165;

    public static final int bottle_image_view = 2131362166;

    public static final int bottle_mask = 2131362168;

    public static final int bottle_size = 2131362169;

    public static final int bottle_size_container = 2131362170;

    public static final int bottle_type = 2131362171;

    public static final int bottle_types = 2131362172;

    public static final int bottle_usage = 2131362173;

    public static final int bottle_volume = 2131362174;

    public static final int bottle_warning_bubble = 2131362175;

    public static final int bottle_warning_group = 2131362176;

    public static final int bottle_width_guideline = 2131362177;

    public static final int bottles_added = 2131362178;

    /**
     * bottom (2131362181) is unrelated in value to BOTTOM_END, BOTTOM_ONLY and BOTTOM_START
     * (2131361793 to 2131361795). Case counts in Java names, so the two spellings are separate
     * constants 388 apart.
     */
    public static final int bottom = 2131362181;

    public static final int bottom_barrier = 2131362183;

    public static final int bottom_divider = 2131362184;

    public static final int bottom_guideline = 2131362185;

    public static final int bottom_margin = 2131362187;

    public static final int bottom_mask = 2131362188;

    public static final int bottom_sheet = 2131362192;

    public static final int bottom_sheet_container = 2131362193;

    public static final int bottom_spacer = 2131362194;

    public static final int bottom_view = 2131362195;

    public static final int bounce = 2131362197;

    public static final int box_count = 2131362202;

    public static final int brand_icon = 2131362204;

    public static final int brand_logo = 2131362205;

    public static final int browse_market = 2131362207;

    public static final int browse_merchant = 2131362208;

    public static final int browse_more_from_this_merchant = 2131362209;

    public static final int browser_actions_header_text = 2131362210;

    public static final int browser_actions_menu_item_icon = 2131362211;

    public static final int browser_actions_menu_item_text = 2131362212;

    public static final int browser_actions_menu_items = 2131362213;

    public static final int browser_actions_menu_view = 2131362214;

    public static final int bsb_edit_text = 2131362215;

    public static final int bsb_text_input_layout = 2131362216;

    public static final int btn = 2131362217;

    /**
     * btnRetry (2131362227) is ten above btn (2131362217). The upper-case R still sorts before the
     * underscore, so it precedes btn_cta at 2131362231.
     */
    public static final int btnRetry = 2131362227;

    public static final int btn_cta = 2131362231;

    public static final int btn_learn_more = 2131362236;

    public static final int btn_shop_alternative = 2131362237;

    public static final int btn_underlined_cta = 2131362238;

    public static final int btn_what_you_like = 2131362239;

    public static final int btn_why_these_wines = 2131362240;

    public static final int bubble_mask = 2131362241;

    public static final int bubbles = 2131362242;

    public static final int button = 2131362243;

    public static final int buttonPanel = 2131362244;

    /**
     * button_0 and button_1 are 2131362245 and 2131362246. The index suffix starts at 0 here,
     * unlike bottle_1 and bottle_2.
     */
    public static final int button_0 = 2131362245;

    public static final int button_1 = 2131362246;

    public static final int button_container = 2131362247;

    public static final int button_url = 2131362248;

    public static final int buyButton = 2131362251;

    public static final int buy_again_button = 2131362252;

    public static final int buy_button = 2131362253;

    public static final int buy_button_barrier = 2131362254;

    public static final int buy_button_container = 2131362255;

    public static final int buy_now = 2131362257;

    public static final int buy_with = 2131362258;

    public static final int buy_with_google = 2131362259;

    public static final int buying_option_header = 2131362260;

    public static final int by = 2131362261;

    public static final int ca_brand_zone = 2131362262;

    public static final int ca_challenge_zone = 2131362263;

    public static final int ca_information_zone = 2131362264;

    public static final int callMeasure = 2131362266;

    /**
     * The step from callMeasure (2131362266) to cancel (2131362277) is 11, the widest gap in this
     * part of the class.
     */
    public static final int cancel = 2131362277;

    public static final int cancel_action = 2131362278;

    public static final int cancel_button = 2131362279;

    public static final int cancel_membership = 2131362280;

    /**
     * cardView (2131362284), card_view (2131362297) and cardview (2131362298) are three distinct
     * identifiers, the first two 13 apart. Code must pick the exact spelling that matches the view
     * it looks for.
     */
    public static final int cardView = 2131362284;

    public static final int card_brand_view = 2131362285;

    public static final int card_cvc = 2131362286;

    public static final int card_info = 2131362287;

    public static final int card_information_container = 2131362288;

    public static final int card_loading = 2131362290;

    public static final int card_month_year = 2131362291;

    public static final int card_multiline_widget = 2131362292;

    public static final int card_multiline_widget_container = 2131362293;

    public static final int card_number = 2131362294;

    public static final int card_number_edit_text = 2131362295;

    public static final int card_number_text_input_layout = 2131362296;

    public static final int card_view = 2131362297;

    public static final int cardview = 2131362298;

    public static final int carryVelocity = 2131362299;

    public static final int cart_info = 2131362301;

    public static final int cart_items_total = 2131362302;

    public static final int cart_logo = 2131362303;

    public static final int cart_summary = 2131362304;

    public static final int cart_summary_container = 2131362305;

    public static final int cart_total_savings = 2131362306;

    public static final int cart_wine_count = 2131362307;

    /**
     * carts_info (2131362308) differs from cart_info (2131362301) by 7. The plural is its own
     * identifier and not an alias.
     */
    public static final int carts_info = 2131362308;

    public static final int carts_recycler_view = 2131362309;

    public static final int case_created_view = 2131362310;

    public static final int case_feed_container = 2131362311;

    public static final int case_feed_input_footer = 2131362312;

    public static final int case_feed_view = 2131362313;

    public static final int case_generic_error_message = 2131362314;

    public static final int case_generic_error_title = 2131362315;

    public static final int case_generic_error_view = 2131362316;

    public static final int case_layout_container = 2131362317;

    public static final int case_layout_frame = 2131362318;

    public static final int case_list_empty_view = 2131362319;

    public static final int case_list_recycler = 2131362320;

    public static final int case_list_swipe_refresh = 2131362321;

    public static final int case_list_view = 2131362322;

    public static final int case_message = 2131362323;

    public static final int case_network_error_view = 2131362324;

    public static final int case_publisher_view = 2131362325;

    public static final int case_subject = 2131362326;

    public static final int case_time = 2131362327;

    public static final int cases_created_success_image = 2131362328;

    public static final int casetta = 2131362329;

    public static final int cash = 2131362330;

    public static final int category = 2131362331;

    public static final int cellar = 2131362334;

    public static final int cellar_add = 2131362335;

    public static final int cellar_count = 2131362337;

    public static final int cellar_remove = 2131362339;

    public static final int census_headline = 2131362340;

    public static final int census_negative_button = 2131362341;

    public static final int census_positive_button = 2131362342;

    public static final int census_text = 2131362343;

    public static final int center = 2131362344;

    /**
     * centerCrop (2131362345) and centerInside (2131362346) come before center_circle (2131362347)
     * because upper-case letters precede the underscore. center_vertical then skips to 2131362350.
     */
    public static final int centerCrop = 2131362345;

    public static final int centerInside = 2131362346;

    public static final int center_circle = 2131362347;

    public static final int center_horizontal = 2131362348;

    public static final int center_vertical = 2131362350;

    public static final int centered_similar_wine_title = 2131362352;

    /**
     * chain (2131362353) and chain2 (2131362354) are consecutive. The digit suffix is just part of
     * the name.
     */
    public static final int chain = 2131362353;

    public static final int chain2 = 2131362354;

    public static final int change = 2131362359;

    public static final int change_email = 2131362360;

    public static final int change_email_group = 2131362361;

    /**
     * The chat_ and chatbot_ fields occupy 2131362368 to 2131362410 with no gap: 43 values for 43
     * fields. The one before, change_email_group at 2131362361, sits 7 below this start.
     */
    public static final int chat_banner_container = 2131362368;

    public static final int chat_bot_footer_menu_collapse_button = 2131362369;

    public static final int chat_bottom_sheet_menu = 2131362370;

    public static final int chat_connection_banner = 2131362371;

    public static final int chat_end_session_cancel = 2131362372;

    public static final int chat_end_session_message = 2131362373;

    public static final int chat_end_session_positive = 2131362374;

    public static final int chat_end_session_title = 2131362375;

    public static final int chat_feed_agent_name = 2131362376;

    public static final int chat_feed_input_footer = 2131362377;

    public static final int chat_fullscreen_connecting = 2131362378;

    public static final int chat_fullscreen_disconnected = 2131362379;

    public static final int chat_fullscreen_error = 2131362380;

    public static final int chat_fullscreen_network_error = 2131362381;

    public static final int chat_fullscreen_queued = 2131362382;

    public static final int chat_fullscreen_queued_text_description = 2131362383;

    public static final int chat_fullscreen_queued_text_number = 2131362384;

    public static final int chat_fullscreen_queued_text_title = 2131362385;

    public static final int chat_image_source_icon = 2131362386;

    public static final int chat_image_source_label = 2131362387;

    public static final int chat_menu_button_container = 2131362388;

    public static final int chat_menu_footer_space = 2131362389;

    public static final int chat_menu_header_text = 2131362390;

    public static final int chat_menu_item_container = 2131362391;

    public static final int chat_message_feed = 2131362392;

    public static final int chat_minimized_agent_avatar = 2131362393;

    public static final int chat_minimized_agent_message_indicator = 2131362394;

    public static final int chat_minimized_agent_name = 2131362395;

    public static final int chat_minimized_connecting_image = 2131362396;

    public static final int chat_minimized_connecting_text = 2131362397;

    public static final int chat_minimized_message_counter = 2131362398;

    public static final int chat_minimized_post_session_image = 2131362399;

    public static final int chat_minimized_post_session_text = 2131362400;

    public static final int chat_minimized_queued_counter_text = 2131362401;

    public static final int chat_minimized_queued_text = 2131362402;

    public static final int chat_privacy_warning = 2131362403;

    public static final int chat_privacy_warning_icon = 2131362404;

    public static final int chat_privacy_warning_text = 2131362405;

    public static final int chat_resume_error = 2131362406;

    public static final int chat_toolbar_minimize = 2131362407;

    public static final int chatbot_transfer_cancel_button = 2131362408;

    public static final int chatbot_transfer_no_agents_available_text = 2131362409;

    public static final int chatbot_transfer_waiting_indicator_container = 2131362410;

    /**
     * Sorts ahead of check_icon because F precedes the underscore, giving checkFab 2131362416 and
     * check_icon 2131362417.
     */
    public static final int checkFab = 2131362416;

    public static final int check_icon = 2131362417;

    public static final int checkbox = 2131362418;

    public static final int checked = 2131362419;

    public static final int checklist_top_barrier = 2131362420;

    public static final int checkmark = 2131362421;

    public static final int checkout = 2131362422;

    public static final int chevron = 2131362423;

    public static final int chip = 2131362424;

    /**
     * chip1, chip2 and chip3 take 2131362425 to 2131362427, and chip_group follows at 2131362428.
     * That stays true only while no name sorts between them.
     */
    public static final int chip1 = 2131362425;

    public static final int chip2 = 2131362426;

    public static final int chip3 = 2131362427;

    public static final int chip_group = 2131362428;

    public static final int chip_group_stardust = 2131362429;

    public static final int chronometer = 2131362433;

    public static final int circle = 2131362434;

    public static final int circle_center = 2131362435;

    public static final int circular_progress_indicator = 2131362436;

    public static final int city = 2131362437;

    public static final int city_layout = 2131362438;

    public static final int city_postal_container = 2131362439;

    public static final int city_postal_divider = 2131362440;

    public static final int cl_content = 2131362441;

    public static final int cl_parent = 2131362443;

    public static final int clamp = 2131362445;

    public static final int classic = 2131362446;

    public static final int clear = 2131362447;

    public static final int clear_all_filters = 2131362449;

    public static final int clear_text = 2131362450;

    public static final int clickable_card_view = 2131362451;

    public static final int clickable_container = 2131362452;

    public static final int clip_horizontal = 2131362455;

    public static final int clip_vertical = 2131362456;

    public static final int clockwise = 2131362457;

    public static final int close = 2131362458;

    public static final int close_cross = 2131362459;

    public static final int closest = 2131362460;

    public static final int collapseActionView = 2131362463;

    public static final int collapsing = 2131362464;

    public static final int collapsing_toolbar = 2131362465;

    /**
     * The com_ prefixed fields run without a gap from 2131362468 to 2131362486, nineteen values in
     * all. The break after them is 7, since comment_lay is 2131362493.
     */
    public static final int com_facebook_body_frame = 2131362468;

    public static final int com_facebook_button_xout = 2131362469;

    public static final int com_facebook_device_auth_instructions = 2131362470;

    public static final int com_facebook_fragment_container = 2131362471;

    public static final int com_facebook_login_fragment_progress_bar = 2131362472;

    public static final int com_facebook_smart_instructions_0 = 2131362473;

    public static final int com_facebook_smart_instructions_or = 2131362474;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362475;

    public static final int com_facebook_tooltip_bubble_view_text_body = 2131362476;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362477;

    public static final int com_mixpanel_android_button_exit_wrapper = 2131362478;

    public static final int com_mixpanel_android_image_close = 2131362479;

    public static final int com_mixpanel_android_notification_bottom_wrapper = 2131362480;

    public static final int com_mixpanel_android_notification_button = 2131362481;

    public static final int com_mixpanel_android_notification_gradient = 2131362482;

    public static final int com_mixpanel_android_notification_image = 2131362483;

    public static final int com_mixpanel_android_notification_second_button = 2131362484;

    public static final int com_mixpanel_android_notification_subtext = 2131362485;

    public static final int com_mixpanel_android_notification_title = 2131362486;

    public static final int comment_lay = 2131362493;

    public static final int common_minview_close = 2131362498;

    public static final int common_minview_content = 2131362499;

    public static final int compose_view_saveable_id_tag = 2131362503;

    public static final int compress = 2131362504;

    public static final int confetti_container = 2131362506;

    public static final int confirm = 2131362507;

    public static final int confirm_button = 2131362508;

    public static final int confirmation = 2131362509;

    public static final int confirmation_code = 2131362510;

    public static final int confirmed_icon = 2131362511;

    public static final int confirming_icon = 2131362512;

    public static final int connector_bottom = 2131362513;

    public static final int connector_top = 2131362514;

    public static final int constraint = 2131362515;

    public static final int consume_window_insets_tag = 2131362517;

    public static final int contact = 2131362518;

    public static final int contact_soltator = 2131362519;

    public static final int container = 2131362520;

    public static final int container_billing = 2131362522;

    public static final int container_error_fields = 2131362523;

    public static final int container_payment_address = 2131362524;

    public static final int container_same_as_delivery_address = 2131362525;

    public static final int container_shipping = 2131362526;

    public static final int content = 2131362527;

    public static final int contentPanel = 2131362528;

    public static final int content_container = 2131362530;

    public static final int content_container_background_image = 2131362531;

    public static final int content_delivery_payment = 2131362532;

    public static final int content_delivery_payment_container = 2131362533;

    public static final int content_frame = 2131362534;

    public static final int content_local_pickup = 2131362538;

    public static final int content_merchant_section = 2131362539;

    public static final int contiguous = 2131362543;

    public static final int continue_button = 2131362544;

    public static final int continue_container = 2131362545;

    public static final int continue_flow = 2131362546;

    public static final int continue_shopping_layout = 2131362548;

    public static final int continue_view = 2131362549;

    public static final int continue_with_this_address = 2131362554;

    public static final int continuousVelocity = 2131362557;

    public static final int coordinator = 2131362560;

    public static final int coordinator_layout = 2131362561;

    public static final int copy_link = 2131362562;

    public static final int cornerView = 2131362564;

    public static final int cos = 2131362565;

    public static final int count = 2131362566;

    public static final int count_txt = 2131362567;

    public static final int counterclockwise = 2131362568;

    public static final int country = 2131362569;

    public static final int country_autocomplete_aaw = 2131362570;

    public static final int country_container = 2131362571;

    public static final int country_flag = 2131362573;

    public static final int country_layout = 2131362575;

    public static final int country_postal_divider = 2131362576;

    public static final int country_type_container = 2131362578;

    public static final int coupon_email = 2131362579;

    public static final int cover = 2131362580;

    public static final int create_case_button = 2131362582;

    public static final int credit_card = 2131362585;

    public static final int credit_card_container = 2131362586;

    public static final int credit_card_info = 2131362587;

    public static final int credit_card_type = 2131362588;

    public static final int creditcard = 2131362589;

    public static final int critic_competition = 2131362590;

    public static final int critic_image = 2131362591;

    public static final int critic_item = 2131362592;

    public static final int critic_name = 2131362593;

    public static final int critic_points = 2131362594;

    public static final int critic_rating_glasses = 2131362595;

    public static final int critic_rating_stars = 2131362596;

    public static final int critic_reviewer = 2131362597;

    public static final int cross = 2131362599;

    /**
     * currentState (2131362603) is followed by custom at 2131362607, so three values between them
     * are not declared here.
     */
    public static final int currentState = 2131362603;

    public static final int custom = 2131362607;

    public static final int customPanel = 2131362608;

    public static final int custom_tab_friends_parent = 2131362609;

    public static final int cut = 2131362615;

    public static final int cvc_edit_text = 2131362616;

    public static final int cvc_text_input_layout = 2131362617;

    /**
     * The czv_ fields fill 2131362618 to 2131362626, nine consecutive values for nine fields.
     */
    public static final int czv_entry_view = 2131362618;

    public static final int czv_header = 2131362619;

    public static final int czv_info = 2131362620;

    public static final int czv_resend_button = 2131362621;

    public static final int czv_submit_button = 2131362622;

    public static final int czv_whitelist_no_button = 2131362623;

    public static final int czv_whitelist_radio_group = 2131362624;

    public static final int czv_whitelist_yes_button = 2131362625;

    public static final int czv_whitelisting_label = 2131362626;

    public static final int dark = 2131362627;

    public static final int date = 2131362632;

    public static final int date_picker_actions = 2131362634;

    public static final int deal_discount_text = 2131362643;

    public static final int deal_save_percentage = 2131362644;

    public static final int decelerate = 2131362646;

    public static final int decelerateAndComplete = 2131362647;

    /**
     * decor_content_parent is 11 above decelerateAndComplete (2131362647). Adjacent fields can be
     * far apart in value.
     */
    public static final int decor_content_parent = 2131362658;

    public static final int default_activity_button = 2131362659;

    public static final int delete_cart = 2131362663;

    public static final int deliver_here = 2131362665;

    public static final int deliver_to = 2131362666;

    public static final int delivery_address_info = 2131362667;

    public static final int delivery_and_payment_heading = 2131362668;

    public static final int delivery_and_skip_text = 2131362669;

    public static final int delivery_card_view = 2131362670;

    public static final int delivery_icon = 2131362671;

    public static final int delivery_info = 2131362672;

    public static final int delivery_instructions = 2131362673;

    public static final int deltaRelative = 2131362674;

    public static final int demote_common_words = 2131362675;

    public static final int demote_rfc822_hostnames = 2131362676;

    public static final int description = 2131362680;

    public static final int description_container = 2131362681;

    public static final int design_bottom_sheet = 2131362682;

    public static final int design_menu_item_action_area = 2131362683;

    public static final int design_menu_item_action_area_stub = 2131362684;

    public static final int design_menu_item_text = 2131362685;

    public static final int design_navigation_view = 2131362686;

    public static final int dessert = 2131362687;

    public static final int detail = 2131362688;

    public static final int detail_container = 2131362689;

    public static final int detailed_cart_items_divider = 2131362690;

    public static final int detailed_cart_items_recycler_view = 2131362691;

    public static final int details = 2131362692;

    public static final int dialog_button = 2131362695;

    public static final int ding = 2131362697;

    public static final int disableHome = 2131362699;

    public static final int disclaimer = 2131362703;

    public static final int discount_badge_container = 2131362705;

    public static final int discount_expired = 2131362706;

    public static final int discount_from = 2131362707;

    public static final int discount_from_price = 2131362708;

    public static final int discount_text = 2131362709;

    public static final int discover_section_container = 2131362710;

    public static final int discover_something_new = 2131362711;

    public static final int disjoint = 2131362712;

    public static final int dislike = 2131362713;

    public static final int dismiss = 2131362714;

    public static final int display_always = 2131362715;

    public static final int divider = 2131362716;

    /**
     * divider1 to divider3 (2131362717 to 2131362719) and divider_1 to divider_5 (2131362726 to
     * 2131362730) are two separate series. divider1 and divider_1 differ by 9 and are never
     * interchangeable.
     */
    public static final int divider1 = 2131362717;

    public static final int divider2 = 2131362718;

    public static final int divider3 = 2131362719;

    public static final int divider_1 = 2131362726;

    public static final int divider_2 = 2131362727;

    public static final int divider_3 = 2131362728;

    public static final int divider_4 = 2131362729;

    public static final int divider_5 = 2131362730;

    public static final int donate_with = 2131362735;

    public static final int donate_with_google = 2131362736;

    public static final int done = 2131362737;

    public static final int down = 2131362738;

    /**
     * The eight drag fields from dragAnticlockwise to dragUp take 2131362739 to 2131362746 in a
     * row, followed at once by drag_handle_background at 2131362747.
     */
    public static final int dragAnticlockwise = 2131362739;

    public static final int dragClockwise = 2131362740;

    public static final int dragDown = 2131362741;

    public static final int dragEnd = 2131362742;

    public static final int dragLeft = 2131362743;

    public static final int dragRight = 2131362744;

    public static final int dragStart = 2131362745;

    public static final int dragUp = 2131362746;

    public static final int drag_handle_background = 2131362747;

    public static final int drag_handle_bar = 2131362748;

    public static final int drag_handle_group = 2131362749;

    public static final int drag_handle_shadow = 2131362750;

    public static final int drop_shadow = 2131362753;

    public static final int dropdown_editable = 2131362754;

    public static final int dropdown_menu = 2131362755;

    public static final int dropdown_noneditable = 2131362756;

    /**
     * At 2131362760 this value continues the rising sequence between dropdown_noneditable
     * (2131362756) and dyscanview (2131362761). The listing follows the values, and the names are
     * not guaranteed to be in alphabetical order.
     */
    public static final int torratorLogo = 2131362760;

    public static final int dyscanview = 2131362761;

    /**
     * easeIn, easeInOut and easeOut take 2131362762 to 2131362764. easeInOut sorts between the two
     * shorter names because it starts with easeIn.
     */
    public static final int easeIn = 2131362762;

    public static final int easeInOut = 2131362763;

    public static final int easeOut = 2131362764;

    public static final int east = 2131362765;

    public static final int edit = 2131362766;

    public static final int editText_input = 2131362767;

    public static final int edit_address = 2131362769;

    public static final int edit_delivery_address = 2131362772;

    public static final int edit_payment_details = 2131362773;

    public static final int edit_query = 2131362774;

    public static final int edit_text = 2131362775;

    public static final int edit_text_search = 2131362776;

    public static final int edit_text_spinner = 2131362777;

    public static final int editor_at_soltator = 2131362778;

    public static final int editor_name = 2131362779;

    public static final int editor_note = 2131362780;

    public static final int editorial_takeunder = 2131362783;

    public static final int editors_pick_image = 2131362784;

    public static final int edittext_dropdown_editable = 2131362785;

    public static final int edittext_dropdown_noneditable = 2131362786;

    public static final int edtComments = 2131362788;

    public static final int elastic = 2131362797;

    public static final int email = 2131362798;

    public static final int email_edit_text = 2131362801;

    public static final int email_group = 2131362802;

    public static final int email_text_input_layout = 2131362804;

    /**
     * emptyLayout (2131362805) precedes empty_cart_image (2131362806) because L sorts before the
     * underscore.
     */
    public static final int emptyLayout = 2131362805;

    public static final int empty_cart_image = 2131362806;

    public static final int empty_headline = 2131362807;

    public static final int empty_message = 2131362808;

    public static final int end = 2131362810;

    public static final int endToStart = 2131362811;

    public static final int end_padder = 2131362812;

    public static final int enterAlways = 2131362814;

    public static final int enterAlwaysCollapsed = 2131362815;

    public static final int enter_address = 2131362816;

    public static final int enter_promo_code_frame = 2131362817;

    public static final int envelope_back = 2131362818;

    public static final int envelope_front = 2131362819;

    public static final int error_message = 2131362820;

    public static final int error_text = 2131362821;

    public static final int errors = 2131362822;

    /**
     * The et_ fields run from 2131362823 to 2131362833, eleven consecutive values. Their tl_
     * counterparts lie elsewhere; tl_card_number, for example, is 2131364797.
     */
    public static final int et_address_line_one_aaw = 2131362823;

    public static final int et_address_line_two_aaw = 2131362824;

    public static final int et_card_number = 2131362825;

    public static final int et_city_aaw = 2131362826;

    public static final int et_cvc = 2131362827;

    public static final int et_expiry = 2131362828;

    public static final int et_name_aaw = 2131362829;

    public static final int et_phone_number_aaw = 2131362830;

    public static final int et_postal_code = 2131362831;

    public static final int et_postal_code_aaw = 2131362832;

    public static final int et_state_aaw = 2131362833;

    public static final int exitUntilCollapsed = 2131362834;

    public static final int expand_activities_button = 2131362836;

    public static final int expand_arrow = 2131362837;

    public static final int expand_container = 2131362838;

    public static final int expand_label = 2131362839;

    public static final int expand_text = 2131362840;

    public static final int expanded_menu = 2131362841;

    public static final int expert_designation = 2131362842;

    public static final int expert_image = 2131362843;

    public static final int expert_name = 2131362844;

    public static final int expert_name_and_designation = 2131362845;

    public static final int expert_picture = 2131362846;

    public static final int expiry_date_edit_text = 2131362847;

    public static final int expiry_date_text_input_layout = 2131362848;

    public static final int explain_text = 2131362849;

    public static final int explain_title = 2131362850;

    public static final int explore_barrier = 2131362852;

    public static final int explore_description = 2131362853;

    public static final int explore_image = 2131362854;

    public static final int explore_title = 2131362857;

    public static final int external_shop_message = 2131362859;

    public static final int extra = 2131362860;

    public static final int extra_bottles_text_view = 2131362861;

    public static final int extra_space = 2131362863;

    public static final int extract = 2131362864;

    public static final int extras_container = 2131362865;

    public static final int fab = 2131362866;

    public static final int fab_add = 2131362867;

    public static final int fab_label = 2131362870;

    public static final int fade = 2131362875;

    public static final int fancy_price = 2131362876;

    public static final int fancy_rating_container = 2131362877;

    public static final int feed_userRated_collapsedView_buyImage = 2131362886;

    public static final int feed_userRated_collapsedView_ratingbar = 2131362887;

    public static final int feed_userRated_collapsedView_wineName_txt = 2131362888;

    public static final int feed_userRated_collapsedView_wineryName_txt = 2131362889;

    public static final int feedback = 2131362890;

    public static final int feedback_barrier = 2131362891;

    public static final int feedback_container = 2131362892;

    public static final int fetching_checkout_price_data = 2131362893;

    public static final int fill = 2131362894;

    public static final int fill_horizontal = 2131362895;

    public static final int fill_vertical = 2131362896;

    public static final int filled = 2131362897;

    public static final int filter_buttons = 2131362900;

    public static final int filter_tabs = 2131362904;

    public static final int first_item = 2131362909;

    /**
     * fitCenter, fitEnd and fitStart are 2131362911 to 2131362913, but fitXY is 2131362915, two
     * further on. A loop over these four cannot step by one.
     */
    public static final int fitCenter = 2131362911;

    public static final int fitEnd = 2131362912;

    public static final int fitStart = 2131362913;

    public static final int fitXY = 2131362915;

    public static final int fixed = 2131362916;

    public static final int flag = 2131362918;

    public static final int flavor_note_space = 2131362922;

    public static final int flavor_notes_animator = 2131362923;

    public static final int flavor_notes_heading = 2131362924;

    public static final int flavor_notes_image = 2131362925;

    public static final int flavor_notes_recycler_view = 2131362926;

    public static final int flavor_text = 2131362927;

    public static final int flavour_image = 2131362928;

    public static final int flavour_recycler_view = 2131362929;

    public static final int flip = 2131362932;

    public static final int floating = 2131362933;

    /**
     * The step from flurp_view_pager (2131362936) to food_pairing (2131362955) is 19.
     */
    public static final int flurp_view_pager = 2131362936;

    public static final int food_pairing = 2131362955;

    public static final int food_pairing_container = 2131362956;

    public static final int footer = 2131362960;

    public static final int footer_background = 2131362961;

    public static final int footer_barrier_bottom = 2131362962;

    public static final int footer_barrier_top = 2131362963;

    public static final int footer_circle = 2131362964;

    public static final int footer_container = 2131362965;

    public static final int footer_group = 2131362966;

    public static final int footer_text = 2131362969;

    public static final int foreground = 2131362972;

    public static final int forever = 2131362973;

    public static final int fortified = 2131362974;

    public static final int fragment_container = 2131362977;

    public static final int fragment_container_parent = 2131362978;

    public static final int fragment_container_view_tag = 2131362980;

    public static final int free_shipping = 2131362988;

    public static final int free_shipping_message = 2131362989;

    public static final int friends = 2131362992;

    public static final int friends_badge = 2131362993;

    public static final int friends_view = 2131362995;

    public static final int friends_who_rated = 2131362996;

    public static final int frost = 2131362997;

    public static final int fullscreen_header = 2131362999;

    public static final int fullscreen_status_container = 2131363000;

    /**
     * The digit 6 sorts before b, so get_all_6_bottles (2131363003) comes just ahead of
     * get_all_bottles (2131363004). The two are separate identifiers.
     */
    public static final int get_all_6_bottles = 2131363003;

    public static final int get_all_bottles = 2131363004;

    public static final int get_this_wine = 2131363005;

    public static final int ghost_view = 2131363007;

    public static final int ghost_view_holder = 2131363008;

    public static final int glass_rating = 2131363009;

    public static final int go = 2131363010;

    public static final int go_to_my_orders = 2131363012;

    public static final int go_to_text_view = 2131363013;

    public static final int go_to_your_orders = 2131363015;

    public static final int go_to_your_taste_profile = 2131363016;

    /**
     * golden and golden_light are consecutive, 2131363017 and 2131363018, just as barrel and
     * barrel_light (2131362121, 2131362122) and grapevine and grapevine_bright (2131363041,
     * 2131363042) are. A base name always comes right before its underscore variants when nothing
     * sorts between them.
     */
    public static final int golden = 2131363017;

    public static final int golden_light = 2131363018;

    public static final int gone = 2131363019;

    public static final int googleMaterial2 = 2131363020;

    public static final int google_pay = 2131363022;

    public static final int google_pay_button = 2131363023;

    public static final int google_pay_button_content = 2131363024;

    public static final int google_pay_button_icon = 2131363025;

    public static final int google_pay_divider = 2131363026;

    public static final int google_wallet_classic = 2131363027;

    public static final int google_wallet_grayscale = 2131363028;

    public static final int google_wallet_monochrome = 2131363029;

    public static final int gradient = 2131363033;

    public static final int gradient_bar = 2131363034;

    public static final int grapes = 2131363036;

    public static final int grapes_container = 2131363037;

    public static final int grapevine = 2131363041;

    public static final int grapevine_bright = 2131363042;

    public static final int grayscale = 2131363046;

    public static final int group = 2131363047;

    public static final int group_choices = 2131363048;

    public static final int group_divider = 2131363050;

    public static final int group_highlight = 2131363052;

    public static final int group_others = 2131363055;

    public static final int group_red_white_sparkling = 2131363056;

    public static final int group_review = 2131363057;

    public static final int guide_arrow = 2131363063;

    /**
     * guideline and the seven guideline_ fields take 2131363067 to 2131363074 with no gap.
     * guideline_1 is one above guideline only because no other name falls between them.
     */
    public static final int guideline = 2131363067;

    public static final int guideline_1 = 2131363068;

    public static final int guideline_end = 2131363069;

    public static final int guideline_left = 2131363070;

    public static final int guideline_right = 2131363071;

    public static final int guideline_start = 2131363072;

    public static final int guideline_white_circle = 2131363073;

    public static final int guideline_width = 2131363074;

    public static final int hack = 2131363075;

    public static final int header = 2131363076;

    public static final int header_barrier = 2131363077;

    public static final int header_container = 2131363079;

    public static final int header_image_container = 2131363081;

    public static final int header_mask = 2131363082;

    public static final int header_rating_count = 2131363085;

    public static final int header_title = 2131363088;

    public static final int heading = 2131363090;

    public static final int heading_secure_payments = 2131363092;

    public static final int headline = 2131363093;

    public static final int height = 2131363096;

    public static final int hide_in_inspector_tag = 2131363100;

    public static final int highlight_background = 2131363102;

    public static final int highlight_badge = 2131363103;

    public static final int highlight_description = 2131363104;

    public static final int highlight_divider = 2131363105;

    public static final int highlight_item = 2131363106;

    public static final int highlight_message = 2131363107;

    public static final int highlight_type_image = 2131363108;

    public static final int hintOverlayView = 2131363110;

    public static final int holo_dark = 2131363112;

    public static final int holo_light = 2131363113;

    public static final int home = 2131363114;

    public static final int homeAsUp = 2131363115;

    public static final int honorRequest = 2131363116;

    public static final int horizontal = 2131363118;

    public static final int horizontal_only = 2131363120;

    public static final int html = 2131363122;

    public static final int hybrid = 2131363123;

    public static final int i_agree = 2131363124;

    public static final int ib_close = 2131363125;

    /**
     * The ice_pack_ and ice_packs_ fields fill 2131363126 to 2131363136, eleven in a row. The
     * singular and plural prefixes are interleaved only by string order.
     */
    public static final int ice_pack_amount = 2131363126;

    public static final int ice_pack_background = 2131363127;

    public static final int ice_pack_description = 2131363128;

    public static final int ice_pack_info = 2131363129;

    public static final int ice_pack_price = 2131363130;

    public static final int ice_pack_switch = 2131363131;

    public static final int ice_pack_switch_compat = 2131363132;

    public static final int ice_packs_container = 2131363133;

    public static final int ice_packs_include = 2131363134;

    public static final int ice_packs_label = 2131363135;

    public static final int ice_packs_price = 2131363136;

    public static final int icon = 2131363137;

    public static final int icon_3ds = 2131363138;

    public static final int icon_frame = 2131363140;

    public static final int icon_group = 2131363141;

    public static final int icon_only = 2131363142;

    public static final int icon_search = 2131363144;

    public static final int icon_uri = 2131363145;

    public static final int id = 2131363146;

    public static final int ideal = 2131363147;

    public static final int ifRoom = 2131363149;

    public static final int ignore = 2131363150;

    public static final int ignoreRequest = 2131363151;

    public static final int image = 2131363152;

    /**
     * imageView (2131363154), image_view (2131363167) and imageview (2131363180) are three
     * separate identifiers, 13 apart each.
     */
    public static final int imageView = 2131363154;

    public static final int imageViewBadge = 2131363155;

    public static final int imageView_arrow_back = 2131363156;

    public static final int imageView_clear = 2131363157;

    public static final int imageView_item_icon_left = 2131363158;

    public static final int imageView_item_icon_right = 2131363159;

    public static final int imageView_mic = 2131363160;

    public static final int image_acidity = 2131363161;

    public static final int image_bodied = 2131363162;

    public static final int image_delivery_time = 2131363163;

    public static final int image_ice = 2131363164;

    public static final int image_invalid = 2131363165;

    public static final int image_view = 2131363167;

    public static final int image_view_failed_state = 2131363170;

    public static final int image_view_left = 2131363171;

    public static final int image_view_wine_type = 2131363176;

    public static final int image_wine_style = 2131363177;

    public static final int imageview = 2131363180;

    public static final int img = 2131363181;

    /**
     * img (2131363181) and img_bottle (2131363204) are 23 apart, a gap of undeclared values
     * between a base name and its first variant.
     */
    public static final int img_bottle = 2131363204;

    public static final int img_bottle_mask = 2131363205;

    public static final int img_show_more = 2131363208;

    public static final int immediateStop = 2131363210;

    public static final int imported_by = 2131363211;

    public static final int in_local = 2131363212;

    public static final int in_network = 2131363213;

    public static final int inactive_spinner = 2131363214;

    public static final int include_header = 2131363215;

    public static final int included = 2131363216;

    public static final int index_entity_types = 2131363218;

    public static final int indicator = 2131363219;

    public static final int indicator_rating_bar = 2131363221;

    public static final int info = 2131363222;

    public static final int info_container = 2131363223;

    public static final int info_divider = 2131363224;

    public static final int info_group = 2131363225;

    public static final int info_image = 2131363226;

    public static final int info_ripple = 2131363227;

    public static final int info_text = 2131363228;

    public static final int info_text_view = 2131363229;

    public static final int information = 2131363230;

    public static final int information_group = 2131363231;

    public static final int inline = 2131363232;

    public static final int input_credit_card_container = 2131363234;

    public static final int inspection_slot_table_set = 2131363235;

    public static final int instant_message = 2131363236;

    public static final int intent_action = 2131363237;

    public static final int intent_activity = 2131363238;

    public static final int intent_data = 2131363239;

    public static final int intent_data_id = 2131363240;

    public static final int intent_extra_data = 2131363241;

    public static final int interesting_facts_recycler_view = 2131363242;

    public static final int intro = 2131363243;

    public static final int invisible = 2131363246;

    public static final int inward = 2131363247;

    public static final int issuer_image = 2131363249;

    public static final int italic = 2131363250;

    public static final int item_discounted_from = 2131363252;

    public static final int item_sub_title = 2131363254;

    public static final int item_title = 2131363256;

    public static final int item_total = 2131363257;

    public static final int item_touch_helper_previous_elevation = 2131363258;

    public static final int items_in_cart = 2131363260;

    public static final int iv_bullet = 2131363261;

    public static final int iv_close = 2131363262;

    public static final int iv_drag = 2131363263;

    public static final int iv_dropdown = 2131363264;

    public static final int iv_error = 2131363266;

    public static final int iv_toolbar_button = 2131363271;

    public static final int join_the_club = 2131363273;

    public static final int jumpToEnd = 2131363274;

    public static final int jumpToStart = 2131363275;

    public static final int key = 2131363276;

    public static final int keywords = 2131363281;

    /**
     * The knowledge_ fields run from 2131363282 to 2131363336 with no gap: 55 consecutive values
     * for 55 fields.
     */
    public static final int knowledge_action_minimize = 2131363282;

    public static final int knowledge_action_search = 2131363283;

    public static final int knowledge_article_collapsing_toolbar = 2131363284;

    public static final int knowledge_article_detail = 2131363285;

    public static final int knowledge_article_detail_app_bar_layout = 2131363286;

    public static final int knowledge_article_header_gradient = 2131363287;

    public static final int knowledge_article_header_image = 2131363288;

    public static final int knowledge_article_item = 2131363289;

    public static final int knowledge_article_item_summary = 2131363290;

    public static final int knowledge_article_item_thumbnail = 2131363291;

    public static final int knowledge_article_item_title = 2131363292;

    public static final int knowledge_article_list = 2131363293;

    public static final int knowledge_article_list_app_bar_layout = 2131363294;

    public static final int knowledge_article_list_body = 2131363295;

    public static final int knowledge_article_list_collapse_toolbar = 2131363296;

    public static final int knowledge_article_list_header_image = 2131363297;

    public static final int knowledge_article_list_toolbar = 2131363298;

    public static final int knowledge_article_toolbar = 2131363299;

    public static final int knowledge_article_webview = 2131363300;

    public static final int knowledge_category_arrow_right = 2131363301;

    public static final int knowledge_category_article_summary_list = 2131363302;

    public static final int knowledge_category_category_label = 2131363303;

    public static final int knowledge_category_category_text_header = 2131363304;

    public static final int knowledge_category_detail = 2131363305;

    public static final int knowledge_category_detail_app_bar_layout = 2131363306;

    public static final int knowledge_category_detail_body = 2131363307;

    public static final int knowledge_category_detail_collapse_toolbar = 2131363308;

    public static final int knowledge_category_detail_header_image = 2131363309;

    public static final int knowledge_category_detail_toolbar = 2131363310;

    public static final int knowledge_category_image = 2131363311;

    public static final int knowledge_category_list = 2131363312;

    public static final int knowledge_category_name = 2131363313;

    public static final int knowledge_category_show_more = 2131363314;

    public static final int knowledge_category_show_more_container = 2131363315;

    public static final int knowledge_empty_article = 2131363316;

    public static final int knowledge_empty_category = 2131363317;

    public static final int knowledge_error = 2131363318;

    public static final int knowledge_fragment_container = 2131363319;

    public static final int knowledge_home = 2131363320;

    public static final int knowledge_home_close = 2131363321;

    public static final int knowledge_home_search = 2131363322;

    public static final int knowledge_home_title = 2131363323;

    public static final int knowledge_icon_dropdown = 2131363324;

    public static final int knowledge_indeterminate_progress = 2131363325;

    public static final int knowledge_minview_image = 2131363326;

    public static final int knowledge_minview_label = 2131363327;

    public static final int knowledge_network_error = 2131363328;

    public static final int knowledge_search = 2131363329;

    public static final int knowledge_search_description = 2131363330;

    public static final int knowledge_search_empty = 2131363331;

    public static final int knowledge_search_header = 2131363332;

    public static final int knowledge_search_help = 2131363333;

    public static final int knowledge_search_input = 2131363334;

    public static final int knowledge_search_list = 2131363335;

    public static final int knowledge_search_title = 2131363336;

    public static final int label = 2131363337;

    public static final int label_1 = 2131363338;

    public static final int label_group = 2131363341;

    public static final int label_image = 2131363342;

    public static final int label_quantity = 2131363343;

    public static final int labeled = 2131363344;

    public static final int large = 2131363345;

    public static final int large_icon_uri = 2131363346;

    public static final int last_barrier = 2131363348;

    public static final int layout = 2131363351;

    public static final int lbl_order_total = 2131363360;

    public static final int learn_more = 2131363361;

    public static final int left = 2131363362;

    public static final int leftToRight = 2131363364;

    public static final int legal_barrier = 2131363368;

    public static final int legal_blurp = 2131363369;

    public static final int legal_container = 2131363370;

    public static final int legal_switch = 2131363371;

    public static final int legal_text = 2131363372;

    /**
     * level1 to level4 take 2131363376 to 2131363379, so level1 plus 3 gives level4 here. The
     * relation comes from their being adjacent names, and a new name sorting among them would
     * break it.
     */
    public static final int level1 = 2131363376;

    public static final int level2 = 2131363377;

    public static final int level3 = 2131363378;

    public static final int level4 = 2131363379;

    public static final int licensed_seller_of_alcohol = 2131363382;

    public static final int light = 2131363383;

    public static final int like = 2131363384;

    /**
     * line1 and line3 hold consecutive values, 2131363391 and 2131363392, with no line2 between
     * them, and line_1 and line_2 follow at 2131363393 and 2131363394. The number in a name says
     * nothing about the spacing of values.
     */
    public static final int line1 = 2131363391;

    public static final int line3 = 2131363392;

    public static final int line_1 = 2131363393;

    public static final int line_2 = 2131363394;

    public static final int linear = 2131363395;

    public static final int linearLayout = 2131363396;

    public static final int link_auth = 2131363397;

    public static final int link_button = 2131363398;

    public static final int link_inline_signup = 2131363399;

    public static final int link_preview_constraint_layout = 2131363400;

    /**
     * listMode (2131363402) is six below list_item (2131363408), and ll_rating_price then jumps 19
     * further to 2131363427.
     */
    public static final int listMode = 2131363402;

    public static final int list_item = 2131363408;

    public static final int ll_rating_price = 2131363427;

    public static final int ll_search = 2131363428;

    public static final int loading = 2131363430;

    public static final int loading_background = 2131363431;

    public static final int loading_card = 2131363432;

    public static final int loading_container = 2131363433;

    public static final int loading_group = 2131363434;

    public static final int loading_message = 2131363435;

    public static final int loading_shop = 2131363438;

    public static final int local_pickup_heading = 2131363442;

    public static final int local_pickup_info = 2131363443;

    public static final int local_rank = 2131363444;

    public static final int location = 2131363446;

    public static final int location_background = 2131363448;

    public static final int location_group = 2131363449;

    public static final int location_picker_container = 2131363450;

    public static final int location_text = 2131363451;

    public static final int lock_icon = 2131363452;

    public static final int logo = 2131363454;

    public static final int logo_only = 2131363455;

    public static final int main = 2131363459;

    public static final int main_card = 2131363460;

    public static final int main_container = 2131363461;

    public static final int main_stardust = 2131363462;

    public static final int main_text = 2131363463;

    public static final int manage_card_view = 2131363466;

    public static final int manage_desc = 2131363467;

    public static final int manage_title = 2131363468;

    public static final int mandate_acceptance_text_view = 2131363470;

    public static final int manualEntryButton = 2131363471;

    public static final int map = 2131363474;

    public static final int map_view = 2131363475;

    public static final int margin_end = 2131363476;

    public static final int margin_start = 2131363479;

    public static final int market_info = 2131363480;

    public static final int market_list = 2131363481;

    public static final int market_rated_image = 2131363482;

    /**
     * The two markwon_ fields are 2131363484 and 2131363485, the second name extending the first
     * and so sorting right after it.
     */
    public static final int markwon_drawables_scheduler = 2131363484;

    public static final int markwon_drawables_scheduler_last_text_hashcode = 2131363485;

    public static final int marquee = 2131363486;

    public static final int masked = 2131363487;

    public static final int masked_card_item = 2131363488;

    public static final int match_constraint = 2131363489;

    public static final int match_global_nicknames = 2131363493;

    public static final int match_parent = 2131363494;

    public static final int match_percentage = 2131363495;

    public static final int match_status_description = 2131363497;

    public static final int match_status_title = 2131363498;

    public static final int matching = 2131363499;

    public static final int material = 2131363500;

    /**
     * The material_ fields occupy 2131363502 to 2131363520, nineteen consecutive values, and
     * matrix follows at 2131363521.
     */
    public static final int material_clock_display = 2131363502;

    public static final int material_clock_face = 2131363503;

    public static final int material_clock_hand = 2131363504;

    public static final int material_clock_period_am_button = 2131363505;

    public static final int material_clock_period_pm_button = 2131363506;

    public static final int material_clock_period_toggle = 2131363507;

    public static final int material_hour_text_input = 2131363508;

    public static final int material_hour_tv = 2131363509;

    public static final int material_label = 2131363510;

    public static final int material_minute_text_input = 2131363511;

    public static final int material_minute_tv = 2131363512;

    public static final int material_textinput_timepicker = 2131363513;

    public static final int material_timepicker_cancel_button = 2131363514;

    public static final int material_timepicker_container = 2131363515;

    public static final int material_timepicker_edit_text = 2131363516;

    public static final int material_timepicker_mode_button = 2131363517;

    public static final int material_timepicker_ok_button = 2131363518;

    public static final int material_timepicker_view = 2131363519;

    public static final int material_value_index = 2131363520;

    public static final int matrix = 2131363521;

    /**
     * The maximum_price_ fields fill 2131363522 to 2131363532, eleven values in a row.
     */
    public static final int maximum_price_average = 2131363522;

    public static final int maximum_price_average_icon = 2131363523;

    public static final int maximum_price_container = 2131363524;

    public static final int maximum_price_container_description = 2131363525;

    public static final int maximum_price_container_title = 2131363526;

    public static final int maximum_price_recycler_view = 2131363527;

    public static final int maximum_price_shipping = 2131363528;

    public static final int maximum_price_shipping_icon = 2131363529;

    public static final int maximum_price_taxes = 2131363530;

    public static final int maximum_price_taxes_icon = 2131363531;

    public static final int maximum_price_title = 2131363532;

    public static final int media_actions = 2131363535;

    public static final int media_controller_compat_view_tag = 2131363536;

    public static final int meet_the_winery = 2131363537;

    public static final int mentions_recycler_view = 2131363540;

    public static final int menu_item = 2131363543;

    public static final int merchant_count = 2131363545;

    public static final int merchant_country = 2131363546;

    public static final int merchant_divider = 2131363547;

    public static final int merchant_image = 2131363549;

    public static final int merchant_impressum = 2131363551;

    public static final int merchant_info_container = 2131363552;

    public static final int merchant_logo = 2131363554;

    public static final int merchant_name = 2131363555;

    public static final int merchant_name_text_view = 2131363556;

    public static final int merchant_ships_to = 2131363558;

    public static final int merchant_ships_to_message = 2131363559;

    public static final int merchant_terms_and_conditions = 2131363560;

    public static final int merchants_text_view = 2131363561;

    public static final int message = 2131363562;

    /**
     * message_1 and message_2 are 2131363565 and 2131363566, three above message at 2131363562,
     * because message_ sorts after the two camel-case-free names it shares a stem with only as
     * strings.
     */
    public static final int message_1 = 2131363565;

    public static final int message_2 = 2131363566;

    public static final int messages_recycler_view = 2131363567;

    public static final int messenger_send_button = 2131363568;

    public static final int metricsDelegator = 2131363570;

    public static final int metricsStateHolder = 2131363571;

    public static final int middle = 2131363573;

    public static final int mini = 2131363574;

    public static final int minimum_order = 2131363575;

    public static final int minus = 2131363576;

    public static final int mirror = 2131363577;

    public static final int mixed_case_banner_container = 2131363578;

    public static final int mixed_case_bottles_view = 2131363579;

    public static final int mixed_case_content = 2131363580;

    public static final int mixed_case_view = 2131363584;

    public static final int monochrome = 2131363588;

    public static final int month = 2131363589;

    public static final int month_date = 2131363590;

    public static final int month_date_container = 2131363591;

    public static final int month_grid = 2131363592;

    public static final int month_navigation_bar = 2131363593;

    public static final int month_navigation_fragment_toggle = 2131363594;

    public static final int month_navigation_next = 2131363595;

    public static final int month_navigation_previous = 2131363596;

    public static final int month_title = 2131363597;

    public static final int mood_image = 2131363598;

    public static final int more = 2131363601;

    public static final int more_about_section = 2131363602;

    public static final int more_about_winery = 2131363603;

    public static final int more_filters = 2131363604;

    public static final int more_results_info = 2131363605;

    public static final int more_similar_wines = 2131363606;

    public static final int more_txt = 2131363607;

    public static final int motion_base = 2131363608;

    /**
     * The mtrl_ fields take 2131363610 to 2131363632, twenty-three consecutive values for
     * twenty-three fields.
     */
    public static final int mtrl_anchor_parent = 2131363610;

    public static final int mtrl_calendar_day_selector_frame = 2131363611;

    public static final int mtrl_calendar_days_of_week = 2131363612;

    public static final int mtrl_calendar_frame = 2131363613;

    public static final int mtrl_calendar_main_pane = 2131363614;

    public static final int mtrl_calendar_months = 2131363615;

    public static final int mtrl_calendar_selection_frame = 2131363616;

    public static final int mtrl_calendar_text_input_frame = 2131363617;

    public static final int mtrl_calendar_year_selector_frame = 2131363618;

    public static final int mtrl_card_checked_layer_id = 2131363619;

    public static final int mtrl_child_content_container = 2131363620;

    public static final int mtrl_internal_children_alpha_tag = 2131363621;

    public static final int mtrl_motion_snapshot_view = 2131363622;

    public static final int mtrl_picker_fullscreen = 2131363623;

    public static final int mtrl_picker_header = 2131363624;

    public static final int mtrl_picker_header_selection_text = 2131363625;

    public static final int mtrl_picker_header_title_and_selection = 2131363626;

    public static final int mtrl_picker_header_toggle = 2131363627;

    public static final int mtrl_picker_text_input_date = 2131363628;

    public static final int mtrl_picker_text_input_range_end = 2131363629;

    public static final int mtrl_picker_text_input_range_start = 2131363630;

    public static final int mtrl_picker_title_text = 2131363631;

    public static final int mtrl_view_tag_bottom_padding = 2131363632;

    public static final int multiplication = 2131363634;

    public static final int multiply = 2131363635;

    public static final int mywinelist_item_parent_layout = 2131363642;

    public static final int name = 2131363643;

    public static final int nameAndAddress = 2131363644;

    public static final int name_edit_text = 2131363645;

    public static final int name_text_input_layout = 2131363646;

    public static final int natural = 2131363647;

    public static final int natural_container = 2131363648;

    public static final int nav_controller_view_tag = 2131363652;

    public static final int navigation_bar_item_active_indicator_view = 2131363653;

    public static final int navigation_bar_item_icon_container = 2131363654;

    public static final int navigation_bar_item_icon_view = 2131363655;

    public static final int navigation_bar_item_labels_group = 2131363656;

    public static final int navigation_bar_item_large_label_view = 2131363657;

    public static final int navigation_bar_item_small_label_view = 2131363658;

    public static final int navigation_header_container = 2131363659;

    public static final int negative = 2131363661;

    public static final int nested_scroll_view = 2131363662;

    public static final int network_rank = 2131363664;

    public static final int neutral = 2131363665;

    public static final int never = 2131363666;

    public static final int neverCompleteToEnd = 2131363667;

    public static final int neverCompleteToStart = 2131363668;

    public static final int never_display = 2131363669;

    public static final int new_email = 2131363678;

    public static final int new_email_info = 2131363679;

    public static final int next = 2131363683;

    public static final int noState = 2131363688;

    public static final int no_pickup_locations = 2131363696;

    public static final int no_results_group = 2131363699;

    public static final int no_thanks = 2131363700;

    public static final int no_users_found = 2131363701;

    public static final int non_rating_source = 2131363711;

    public static final int non_standard_bottle = 2131363712;

    public static final int non_vc_price = 2131363713;

    public static final int none = 2131363715;

    public static final int none_have_rated = 2131363716;

    public static final int normal = 2131363717;

    public static final int north = 2131363718;

    public static final int not_available = 2131363719;

    public static final int not_available_container = 2131363720;

    public static final int not_rated_yet = 2131363723;

    public static final int not_yet_rated = 2131363724;

    public static final int not_yet_rated_group = 2131363725;

    public static final int not_yet_rated_star = 2131363726;

    public static final int note = 2131363727;

    public static final int note_view = 2131363733;

    public static final int notes = 2131363734;

    public static final int notification_background = 2131363736;

    public static final int notification_main_column = 2131363737;

    public static final int notification_main_column_container = 2131363738;

    public static final int now_percentage_lower = 2131363740;

    public static final int num_bottles = 2131363742;

    public static final int number_of_reviews_by_friends = 2131363745;

    public static final int number_of_wines = 2131363746;

    public static final int number_of_wines_average_rating_count = 2131363747;

    /**
     * off (2131363748) and on (2131363765) are 17 apart. Paired names do not get paired values.
     */
    public static final int off = 2131363748;

    public static final int offer_badge = 2131363749;

    public static final int offer_expires = 2131363750;

    public static final int offer_group = 2131363752;

    public static final int offer_icon = 2131363753;

    public static final int offer_old_price = 2131363754;

    public static final int offer_price = 2131363755;

    public static final int offer_timer = 2131363756;

    public static final int offer_title = 2131363757;

    public static final int often = 2131363760;

    public static final int ok = 2131363761;

    public static final int omnibox_title_section = 2131363763;

    public static final int omnibox_url_section = 2131363764;

    public static final int on = 2131363765;

    public static final int onboarding_messages_fragment_container_view = 2131363768;

    public static final int open_graph = 2131363772;

    public static final int open_merchant_storefront = 2131363773;

    public static final int opening_hours = 2131363774;

    public static final int opening_hours_heading = 2131363775;

    public static final int option = 2131363776;

    public static final int optional = 2131363778;

    public static final int order_complete = 2131363780;

    public static final int order_fulfilled_by = 2131363781;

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

    public static final int other_filters = 2131363800;

    public static final int other_types = 2131363801;

    public static final int other_vintage = 2131363802;

    public static final int outline = 2131363804;

    public static final int outline_overlay = 2131363805;

    public static final int outward = 2131363806;

    public static final int overflow = 2131363807;

    public static final int overshoot = 2131363808;

    public static final int packed = 2131363810;

    public static final int page = 2131363811;

    public static final int pager = 2131363812;

    public static final int parallax = 2131363813;

    public static final int parent = 2131363815;

    public static final int parentPanel = 2131363817;

    public static final int parentRelative = 2131363818;

    public static final int parent_matrix = 2131363820;

    public static final int particles = 2131363822;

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

    public static final int per_bottle = 2131363845;

    public static final int percent = 2131363846;

    public static final int percentage = 2131363847;

    public static final int percentage_badge = 2131363848;

    public static final int perfect_bottle = 2131363850;

    public static final int perfect_bottle_group = 2131363851;

    public static final int perfect_bottle_image = 2131363852;

    public static final int perfect_bottle_shot_container = 2131363853;

    public static final int perfect_bottle_shot_review_container = 2131363854;

    /**
     * personalNoteTopBarrier (2131363861) sorts before personal_info_section (2131363865) because
     * N precedes the underscore.
     */
    public static final int personalNoteTopBarrier = 2131363861;

    public static final int personal_info_section = 2131363865;

    public static final int personal_note = 2131363866;

    public static final int personal_note_divider = 2131363867;

    public static final int personal_note_footer = 2131363868;

    public static final int personal_note_group = 2131363869;

    public static final int pick_list_label = 2131363873;

    public static final int pick_list_spinner = 2131363874;

    public static final int pick_list_spinner_frame = 2131363875;

    public static final int pickup_location_address_info = 2131363876;

    public static final int pickup_locations = 2131363877;

    public static final int pin = 2131363879;

    public static final int pitch = 2131363880;

    /**
     * place_autocomplete_ and places_autocomplete_ are separate sets:
     * place_autocomplete_search_input is 2131363887 while places_autocomplete_search_input is
     * 2131363906, 19 apart.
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

    public static final int plain = 2131363910;

    public static final int plus = 2131363912;

    public static final int popup = 2131363914;

    public static final int position = 2131363916;

    public static final int positive = 2131363917;

    public static final int postLayout = 2131363918;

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

    public static final int preferences_detail = 2131363939;

    public static final int preferences_header = 2131363940;

    public static final int preferences_sliding_pane_layout = 2131363941;

    public static final int presentation = 2131363942;

    public static final int pressed = 2131363943;

    public static final int preview_first_box = 2131363948;

    public static final int preview_include = 2131363950;

    public static final int price = 2131363954;

    public static final int price_agent_badge = 2131363959;

    public static final int price_agent_container = 2131363960;

    public static final int price_agent_discount_text = 2131363961;

    public static final int price_agent_group = 2131363962;

    public static final int price_container = 2131363965;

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

    public static final int pricing_group = 2131363983;

    public static final int primary_button = 2131363984;

    public static final int primary_text = 2131363986;

    public static final int produced_by = 2131363989;

    public static final int producer_and_importer_addresses = 2131363990;

    public static final int production = 2131363991;

    public static final int profile_image = 2131363997;

    public static final int profile_image_barrier_bottom = 2131363998;

    public static final int profile_image_barrier_top = 2131363999;

    public static final int profile_image_editor = 2131364000;

    public static final int profile_image_group = 2131364001;

    public static final int profile_image_non_note = 2131364002;

    public static final int progress = 2131364009;

    /**
     * progressBar (2131364010) and progress_bar (2131364020) differ by 10. progressBar1 to
     * progressBar5 follow progressBar directly, so in this run progressBarN equals progressBar
     * plus N; for example, 2131364010 + 3 gives 2131364013 for progressBar3.
     */
    public static final int progressBar = 2131364010;

    public static final int progressBar1 = 2131364011;

    public static final int progressBar2 = 2131364012;

    public static final int progressBar3 = 2131364013;

    public static final int progressBar4 = 2131364014;

    public static final int progressBar5 = 2131364015;

    public static final int progressBarContainer = 2131364016;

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

    public static final int quantity = 2131364043;

    public static final int quantity_picker = 2131364045;

    public static final int quote = 2131364049;

    public static final int radio = 2131364051;

    public static final int radio_group = 2131364052;

    public static final int rank_barrier_bottom = 2131364055;

    public static final int rank_constraint_bottom = 2131364056;

    public static final int rank_constraint_top = 2131364057;

    public static final int rank_left_box = 2131364060;

    public static final int rank_right_box = 2131364061;

    public static final int ranking_group = 2131364062;

    public static final int ranking_ribbon = 2131364063;

    public static final int rare_wine = 2131364064;

    public static final int rarely = 2131364065;

    public static final int rate_it_now = 2131364067;

    public static final int rated_click_area = 2131364070;

    public static final int rated_it = 2131364071;

    public static final int rating = 2131364072;

    public static final int ratingBar_TextView = 2131364073;

    public static final int ratingCount = 2131364074;

    public static final int rating_and_review_content = 2131364075;

    public static final int rating_barrier = 2131364078;

    public static final int rating_bubble = 2131364079;

    public static final int rating_bubble_overlay = 2131364080;

    public static final int rating_container = 2131364084;

    public static final int rating_count = 2131364085;

    public static final int rating_text = 2131364093;

    public static final int rating_wrapper = 2131364095;

    public static final int ratings = 2131364097;

    public static final int ratings_amount = 2131364099;

    public static final int ratings_barrier = 2131364100;

    public static final int ratings_container = 2131364101;

    public static final int ratings_group_barrier = 2131364103;

    public static final int ratings_recycler_view = 2131364105;

    public static final int ratingtext = 2131364106;

    public static final int read_more = 2131364109;

    public static final int read_more_container = 2131364110;

    public static final int read_only_credit_card_container = 2131364111;

    public static final int read_only_credit_card_info = 2131364112;

    public static final int realtime_blur = 2131364114;

    public static final int recipient_address_blurp = 2131364116;

    /**
     * recommendation_1 and recommendation_2 are consecutive at 2131364118 and 2131364119.
     */
    public static final int recommendation_1 = 2131364118;

    public static final int recommendation_2 = 2131364119;

    public static final int recommendations_scrollview = 2131364121;

    public static final int rectangles = 2131364122;

    /**
     * recycler (2131364123), recyclerView (2131364124), recyclerView_result (2131364125) and
     * recycler_view (2131364126) are four distinct identifiers in a row.
     */
    public static final int recycler = 2131364123;

    public static final int recyclerView = 2131364124;

    public static final int recyclerView_result = 2131364125;

    public static final int recycler_view = 2131364126;

    public static final int recycler_view_discover_section = 2131364128;

    public static final int recycler_view_filter_picker = 2131364131;

    public static final int recycler_view_structure = 2131364134;

    public static final int recycler_view_wine_explorer = 2131364135;

    public static final int recycler_view_wine_type = 2131364136;

    public static final int red = 2131364138;

    public static final int refer_a_friend_image = 2131364139;

    public static final int referral_link = 2131364140;

    public static final int region = 2131364141;

    public static final int region_container = 2131364143;

    public static final int region_country = 2131364144;

    public static final int region_flag = 2131364146;

    public static final int regional_style_name = 2131364151;

    public static final int regions = 2131364152;

    public static final int regions_in = 2131364153;

    public static final int remaining_filters = 2131364160;

    public static final int remind = 2131364161;

    public static final int remove = 2131364163;

    public static final int remove_coupon_code = 2131364164;

    public static final int repeat = 2131364168;

    public static final int resource_layout_id = 2131364177;

    public static final int resultOverlayView = 2131364179;

    public static final int retry = 2131364183;

    public static final int return_profile = 2131364185;

    public static final int reverseSawtooth = 2131364186;

    public static final int review = 2131364187;

    public static final int review_actions = 2131364190;

    public static final int review_alias = 2131364191;

    public static final int review_background = 2131364192;

    public static final int review_comment = 2131364194;

    public static final int review_date = 2131364196;

    public static final int review_divider = 2131364197;

    public static final int review_group = 2131364199;

    public static final int review_items = 2131364200;

    public static final int review_like = 2131364202;

    public static final int review_margin = 2131364203;

    public static final int review_note = 2131364204;

    public static final int review_note_editor = 2131364205;

    public static final int review_profile_image = 2131364206;

    public static final int review_rating = 2131364208;

    public static final int review_rating_non_note = 2131364209;

    public static final int review_section = 2131364210;

    public static final int review_shimmer = 2131364211;

    public static final int review_with_note_group = 2131364212;

    public static final int review_without_note_group = 2131364213;

    public static final int reviewed_by = 2131364214;

    public static final int reviewer = 2131364215;

    public static final int reviewer_non_note = 2131364216;

    public static final int reviews = 2131364218;

    public static final int rfc822 = 2131364219;

    public static final int right = 2131364220;

    public static final int rightToLeft = 2131364222;

    public static final int right_icon = 2131364224;

    public static final int right_side = 2131364225;

    public static final int right_stuff_container = 2131364226;

    /**
     * The step from right_stuff_container (2131364226) to rlOfflineScreen (2131364249) is 23.
     */
    public static final int rlOfflineScreen = 2131364249;

    public static final int root = 2131364257;

    public static final int root_view = 2131364260;

    public static final int rose = 2131364261;

    public static final int rotateButton = 2131364262;

    public static final int rotateOrTorchButton = 2131364263;

    public static final int rounded = 2131364265;

    public static final int rounded_arrow = 2131364266;

    public static final int row_index_key = 2131364268;

    public static final int ruby = 2131364271;

    public static final int rv_countries_or_states = 2131364272;

    public static final int rv_shop_alternative = 2131364273;

    /**
     * The fields sharing the salesforce_ prefix fill 2131364274 to 2131364319 with no gap:
     * forty-six consecutive values.
     */
    public static final int salesforce_agent_avatar = 2131364274;

    public static final int salesforce_agent_avatar_container = 2131364275;

    public static final int salesforce_agent_is_typing = 2131364276;

    public static final int salesforce_case = 2131364277;

    public static final int salesforce_chat = 2131364278;

    public static final int salesforce_connection_banner = 2131364279;

    public static final int salesforce_connection_banner_text = 2131364280;

    public static final int salesforce_connection_progress_bar = 2131364281;

    public static final int salesforce_horizontal_rule_text = 2131364282;

    public static final int salesforce_link_preview_description = 2131364283;

    public static final int salesforce_link_preview_favicon = 2131364284;

    public static final int salesforce_link_preview_image = 2131364285;

    public static final int salesforce_link_preview_loadingdots = 2131364286;

    public static final int salesforce_link_preview_right_arrow = 2131364287;

    public static final int salesforce_link_preview_right_arrow_spacer = 2131364288;

    public static final int salesforce_link_preview_title = 2131364289;

    public static final int salesforce_link_preview_url = 2131364290;

    /**
     * The three loading_ball fields take 2131364291 to 2131364293, so the suffix order and the
     * value order agree in this group.
     */
    public static final int salesforce_loading_ball_1 = 2131364291;

    public static final int salesforce_loading_ball_2 = 2131364292;

    public static final int salesforce_loading_ball_3 = 2131364293;

    public static final int salesforce_loading_ball_container = 2131364294;

    public static final int salesforce_message_input = 2131364295;

    public static final int salesforce_message_input_action_button = 2131364296;

    public static final int salesforce_message_input_left_space = 2131364297;

    public static final int salesforce_minview_thumbnail = 2131364298;

    public static final int salesforce_notice_text = 2131364299;

    public static final int salesforce_received_message_agent_name = 2131364300;

    public static final int salesforce_received_message_footer = 2131364301;

    public static final int salesforce_received_message_footer_space = 2131364302;

    public static final int salesforce_received_message_text = 2131364303;

    public static final int salesforce_received_message_timestamp = 2131364304;

    public static final int salesforce_rich_link_agent_avatar = 2131364305;

    public static final int salesforce_rich_link_agent_avatar_container = 2131364306;

    public static final int salesforce_rich_link_preview_footer = 2131364307;

    public static final int salesforce_rich_link_preview_footer_space = 2131364308;

    public static final int salesforce_send_message_button = 2131364309;

    public static final int salesforce_sent_message_footer_space = 2131364310;

    public static final int salesforce_sent_message_text = 2131364311;

    public static final int salesforce_sent_message_timestamp = 2131364312;

    public static final int salesforce_sent_message_warning = 2131364313;

    public static final int salesforce_sent_message_warning_icon = 2131364314;

    public static final int salesforce_sent_message_warning_text = 2131364315;

    public static final int salesforce_sent_photo = 2131364316;

    public static final int salesforce_sent_photo_overlay = 2131364317;

    public static final int salesforce_sent_photo_progress = 2131364318;

    public static final int salesforce_toolbar_title = 2131364319;

    public static final int same_as_delivery_address_heading = 2131364320;

    public static final int same_as_delivery_address_switch = 2131364321;

    public static final int sandbox = 2131364322;

    public static final int satellite = 2131364323;

    public static final int save_non_transition_alpha = 2131364324;

    public static final int save_overlay_view = 2131364325;

    public static final int sawtooth = 2131364326;

    public static final int scale = 2131364327;

    public static final int scaled_rotated_image_view = 2131364329;

    public static final int scaled_rotated_image_view_container = 2131364330;

    public static final int scan_your_credit_card = 2131364333;

    public static final int score = 2131364339;

    public static final int screen = 2131364342;

    public static final int scroll = 2131364343;

    public static final int scrollIndicatorDown = 2131364344;

    public static final int scrollIndicatorUp = 2131364345;

    /**
     * scrollView (2131364346) and scroll_view (2131364347) are adjacent yet distinct. Substituting
     * one for the other compiles but points to another identifier.
     */
    public static final int scrollView = 2131364346;

    public static final int scroll_view = 2131364347;

    public static final int scrollable = 2131364348;

    public static final int search = 2131364349;

    public static final int search_action = 2131364357;

    public static final int search_area = 2131364359;

    public static final int search_badge = 2131364361;

    public static final int search_bar = 2131364362;

    public static final int search_button = 2131364363;

    public static final int search_close_btn = 2131364364;

    public static final int search_container = 2131364365;

    public static final int search_edit_frame = 2131364366;

    public static final int search_go_btn = 2131364368;

    public static final int search_header_text = 2131364369;

    public static final int search_headline = 2131364370;

    public static final int search_image_icon = 2131364371;

    public static final int search_mag_icon = 2131364372;

    public static final int search_message = 2131364373;

    public static final int search_plate = 2131364374;

    public static final int search_src_text = 2131364375;

    public static final int search_view_item = 2131364377;

    /**
     * At 2131364378 this value lies between search_view_item (2131364377) and
     * search_soltator_group (2131364379), keeping the values rising.
     */
    public static final int search_soltator = 2131364378;

    public static final int search_soltator_group = 2131364379;

    public static final int search_voice_btn = 2131364380;

    public static final int second_image = 2131364381;

    public static final int second_item = 2131364382;

    public static final int second_row_layout = 2131364383;

    public static final int secondary_text = 2131364384;

    public static final int section_bars = 2131364385;

    public static final int secure = 2131364386;

    public static final int see_all_ratings = 2131364387;

    public static final int see_your_new_selection = 2131364389;

    /**
     * seek_bar (2131364392) and seekbar (2131364393) are separate identifiers one apart.
     */
    public static final int seek_bar = 2131364392;

    public static final int seekbar = 2131364393;

    public static final int seekbar_value = 2131364394;

    public static final int select_dialog_listview = 2131364395;

    public static final int select_group = 2131364396;

    public static final int select_shipping_method_widget = 2131364397;

    public static final int selectable_review = 2131364398;

    public static final int selectable_view = 2131364399;

    public static final int selected = 2131364400;

    public static final int selected_icon = 2131364401;

    public static final int selected_item_count = 2131364402;

    public static final int selected_max_price = 2131364403;

    public static final int selected_max_price_underline = 2131364404;

    public static final int selected_maximum_price_recycler_view = 2131364405;

    public static final int selection = 2131364406;

    public static final int selectionDetails = 2131364407;

    public static final int selection_type = 2131364408;

    public static final int selling_point = 2131364409;

    public static final int selling_points_container = 2131364410;

    public static final int selling_points_recycler_view = 2131364411;

    public static final int separator = 2131364416;

    public static final int serprator = 2131364419;

    public static final int set_preferences = 2131364423;

    public static final int set_preferences_stardust = 2131364424;

    public static final int shadow = 2131364427;

    public static final int shar_on_social_media = 2131364428;

    public static final int sharedValueSet = 2131364431;

    public static final int sharedValueUnset = 2131364432;

    public static final int ship_to = 2131364433;

    public static final int ship_to_barrier = 2131364434;

    public static final int ship_to_container = 2131364435;

    public static final int ship_with_ice_pack_container = 2131364436;

    public static final int shipping = 2131364437;

    public static final int shippingInformationLayout = 2131364438;

    public static final int shipping_address = 2131364439;

    public static final int shipping_address_heading = 2131364440;

    public static final int shipping_amount = 2131364441;

    public static final int shipping_container = 2131364442;

    public static final int shipping_flow_viewpager = 2131364443;

    public static final int shipping_included_group = 2131364444;

    public static final int shipping_included_image_view = 2131364445;

    public static final int shipping_included_text = 2131364446;

    public static final int shipping_info = 2131364447;

    public static final int shipping_info_widget = 2131364448;

    public static final int shipping_label = 2131364449;

    public static final int shipping_message = 2131364450;

    public static final int shipping_message_container = 2131364451;

    public static final int shipping_methods = 2131364452;

    public static final int shipping_option_carrier_delivery = 2131364453;

    public static final int shipping_option_carrier_name = 2131364454;

    public static final int shipping_option_price = 2131364455;

    public static final int shipping_option_radio_button = 2131364456;

    public static final int shipping_options_cardview = 2131364457;

    public static final int shipping_options_recycler_view = 2131364458;

    public static final int shipping_options_recyclerview = 2131364459;

    public static final int shipping_options_title = 2131364460;

    public static final int shipping_price = 2131364461;

    public static final int shipping_title = 2131364462;

    public static final int shop = 2131364463;

    public static final int shop_alternative_shimmer = 2131364464;

    public static final int shopping_cart_empty_container = 2131364467;

    public static final int shortcut = 2131364470;

    public static final int showCustom = 2131364472;

    public static final int showHome = 2131364473;

    public static final int showTitle = 2131364474;

    public static final int show_all = 2131364475;

    public static final int show_all_TextView = 2131364476;

    public static final int show_all_placeholder = 2131364482;

    public static final int show_all_vintages = 2131364483;

    public static final int show_all_vintages_available = 2131364484;

    public static final int show_external_shops = 2131364487;

    public static final int show_me = 2131364488;

    public static final int show_on_map = 2131364491;

    public static final int show_order_details = 2131364492;

    public static final int show_order_details_container = 2131364493;

    public static final int showcase_container = 2131364494;

    public static final int signal = 2131364495;

    public static final int signatureScroller = 2131364496;

    public static final int similar_wine_title = 2131364503;

    public static final int similar_wines = 2131364504;

    public static final int sin = 2131364505;

    public static final int single_image_view = 2131364506;

    public static final int skip_this_delivery = 2131364510;

    public static final int skipped = 2131364511;

    public static final int slide = 2131364512;

    public static final int small = 2131364513;

    public static final int smoke = 2131364514;

    public static final int snackbar_action = 2131364515;

    public static final int snackbar_text = 2131364516;

    public static final int snap = 2131364517;

    public static final int social_media_image = 2131364520;

    public static final int sold_by = 2131364522;

    public static final int sold_out = 2131364523;

    public static final int sometimes = 2131364526;

    public static final int sort = 2131364527;

    public static final int sort_by = 2131364531;

    public static final int sort_by_option = 2131364532;

    public static final int sort_container = 2131364533;

    public static final int sort_label = 2131364535;

    public static final int south = 2131364536;

    public static final int spacer = 2131364542;

    public static final int sparkling = 2131364544;

    public static final int special_categories = 2131364545;

    public static final int special_categories_recycler_view = 2131364546;

    public static final int special_effects_controller_view_tag = 2131364547;

    public static final int spinner = 2131364550;

    public static final int spline = 2131364551;

    public static final int split_action_bar = 2131364552;

    public static final int sponsored = 2131364553;

    public static final int sponsorship_card_image = 2131364554;

    public static final int spread = 2131364556;

    public static final int spread_inside = 2131364557;

    public static final int spring = 2131364558;

    public static final int square = 2131364559;

    public static final int src_atop = 2131364560;

    public static final int src_in = 2131364561;

    public static final int src_over = 2131364562;

    public static final int standard = 2131364563;

    public static final int star = 2131364564;

    /**
     * The five starLayout fields follow the spelling of the number words: starLayoutFive is
     * 2131364565, starLayoutFour 2131364566, starLayoutOne 2131364567, starLayoutThree 2131364568
     * and starLayoutTwo 2131364569. Mapping a star count to a field therefore needs an explicit
     * table, not starLayoutOne plus the count minus one.
     */
    public static final int starLayoutFive = 2131364565;

    public static final int starLayoutFour = 2131364566;

    public static final int starLayoutOne = 2131364567;

    public static final int starLayoutThree = 2131364568;

    public static final int starLayoutTwo = 2131364569;

    public static final int star_rating = 2131364570;

    public static final int stardust = 2131364572;

    public static final int start = 2131364573;

    public static final int startHorizontal = 2131364574;

    public static final int startToEnd = 2131364575;

    public static final int startVertical = 2131364576;

    public static final int state = 2131364578;

    public static final int state_code = 2131364580;

    public static final int state_divider = 2131364582;

    public static final int state_layout = 2131364585;

    public static final int state_name = 2131364586;

    public static final int staticLayout = 2131364589;

    public static final int staticPostLayout = 2131364590;

    public static final int static_page = 2131364591;

    public static final int status_bar_latest_event_content = 2131364593;

    public static final int stop = 2131364595;

    public static final int stretch = 2131364603;

    public static final int strict_sandbox = 2131364604;

    /**
     * The stripe_ fields run from 2131364605 to 2131364612, eight consecutive values.
     */
    public static final int stripe_3ds2_default_challenge_zone_select_view_id = 2131364605;

    public static final int stripe_add_payment_method_footer = 2131364606;

    public static final int stripe_add_payment_method_form = 2131364607;

    public static final int stripe_default_reader_id = 2131364608;

    public static final int stripe_payment_methods_add_card = 2131364609;

    public static final int stripe_payment_methods_add_fpx = 2131364610;

    public static final int stripe_payment_methods_add_netbanking = 2131364611;

    public static final int stripe_payment_methods_footer = 2131364612;

    public static final int style = 2131364614;

    public static final int style_container = 2131364615;

    public static final int style_name = 2131364617;

    public static final int styles = 2131364618;

    public static final int sub_activated = 2131364619;

    public static final int sub_header = 2131364621;

    public static final int sub_heading = 2131364622;

    public static final int sub_regions = 2131364623;

    public static final int sub_title = 2131364624;

    public static final int sub_total_amount = 2131364625;

    public static final int subheader = 2131364626;

    public static final int subject_to_availability = 2131364627;

    public static final int submenuarrow = 2131364628;

    public static final int submit_area = 2131364629;

    public static final int subscribe_barrier = 2131364630;

    public static final int subscribe_button = 2131364631;

    public static final int subtext = 2131364632;

    public static final int subtitle = 2131364633;

    public static final int subtotal = 2131364634;

    public static final int subtotal_amount = 2131364635;

    public static final int subtotal_container = 2131364636;

    public static final int subtotal_title = 2131364637;

    /**
     * swipeRefreshLayout (2131364646) and swipe_refresh_layout (2131364647) are two identifiers
     * one apart.
     */
    public static final int swipeRefreshLayout = 2131364646;

    public static final int swipe_refresh_layout = 2131364647;

    public static final int switchWidget = 2131364649;

    public static final int symbol_left = 2131364654;

    public static final int symbol_right = 2131364655;

    public static final int tabMode = 2131364656;

    public static final int tab_layout = 2131364661;

    public static final int tab_pairing = 2131364662;

    public static final int tab_pairing_selector = 2131364663;

    public static final int tab_pairing_text = 2131364664;

    public static final int tab_style = 2131364665;

    public static final int tab_style_selector = 2131364666;

    public static final int tab_style_text = 2131364667;

    public static final int tab_title = 2131364668;

    public static final int tab_type = 2131364669;

    public static final int tab_type_selector = 2131364670;

    public static final int tab_type_text = 2131364671;

    public static final int tabanim_maincontent = 2131364674;

    public static final int tabanim_toolbar = 2131364675;

    public static final int tabs = 2131364676;

    /**
     * The tag_ fields occupy 2131364679 to 2131364691, thirteen in a row.
     */
    public static final int tag_accessibility_actions = 2131364679;

    public static final int tag_accessibility_clickable_spans = 2131364680;

    public static final int tag_accessibility_heading = 2131364681;

    public static final int tag_accessibility_pane_title = 2131364682;

    public static final int tag_on_apply_window_listener = 2131364683;

    public static final int tag_on_receive_content_listener = 2131364684;

    public static final int tag_on_receive_content_mime_types = 2131364685;

    public static final int tag_screen_reader_focusable = 2131364686;

    public static final int tag_state_description = 2131364687;

    public static final int tag_transition_group = 2131364688;

    public static final int tag_unhandled_key_event_manager = 2131364689;

    public static final int tag_unhandled_key_listeners = 2131364690;

    public static final int tag_window_insets_animation_callback = 2131364691;

    public static final int taste = 2131364694;

    public static final int taste_container = 2131364696;

    public static final int taste_profile_data = 2131364698;

    public static final int taste_profile_search = 2131364700;

    public static final int tasting_note = 2131364702;

    public static final int tax = 2131364703;

    public static final int tax_amount = 2131364704;

    public static final int tax_container = 2131364705;

    public static final int tax_label = 2131364706;

    public static final int tax_price = 2131364707;

    public static final int tax_title = 2131364708;

    public static final int tell_us = 2131364710;

    public static final int tell_us_background = 2131364711;

    public static final int tell_us_margin = 2131364712;

    public static final int terrain = 2131364715;

    public static final int test = 2131364716;

    public static final int test_card = 2131364717;

    public static final int test_checkbox_android_button_tint = 2131364718;

    public static final int test_checkbox_app_button_tint = 2131364719;

    public static final int test_radiobutton_android_button_tint = 2131364721;

    public static final int test_radiobutton_app_button_tint = 2131364722;

    public static final int testmode = 2131364723;

    public static final int text = 2131364724;

    public static final int text1 = 2131364725;

    public static final int text2 = 2131364726;

    public static final int textSpacerNoButtons = 2131364728;

    public static final int textSpacerNoTitle = 2131364729;

    public static final int textView = 2131364732;

    public static final int textView_item_text = 2131364734;

    public static final int text_container = 2131364737;

    public static final int text_entry = 2131364739;

    public static final int text_input_card_number = 2131364741;

    public static final int text_input_cvc = 2131364742;

    public static final int text_input_end_icon = 2131364743;

    public static final int text_input_error_icon = 2131364744;

    public static final int text_input_expiry_date = 2131364745;

    public static final int text_input_layout = 2131364746;

    public static final int text_input_layout_edit_text = 2131364747;

    public static final int text_input_start_icon = 2131364748;

    public static final int text_rating = 2131364749;

    public static final int text_view = 2131364750;

    public static final int text_view_wine_type = 2131364755;

    public static final int textinput_counter = 2131364756;

    public static final int textinput_error = 2131364757;

    public static final int textinput_helper_text = 2131364758;

    public static final int textinput_placeholder = 2131364759;

    public static final int textinput_prefix_text = 2131364760;

    public static final int textinput_suffix_text = 2131364761;

    public static final int texture = 2131364762;

    public static final int thank_you = 2131364764;

    public static final int thank_you_container = 2131364765;

    public static final int thing_proto = 2131364770;

    public static final int thumbnail_image = 2131364771;

    public static final int til_email = 2131364772;

    public static final int til_password = 2131364773;

    public static final int time = 2131364774;

    public static final int timer_group = 2131364785;

    public static final int title = 2131364787;

    public static final int titleDividerNoCustom = 2131364788;

    public static final int title_constraint_top = 2131364789;

    public static final int title_template = 2131364790;

    public static final int title_wrapper = 2131364791;

    /**
     * The tl_ fields fill 2131364795 to 2131364806, twelve consecutive values that parallel the
     * et_ names but share none of their values.
     */
    public static final int tl_address_line1_aaw = 2131364795;

    public static final int tl_address_line2_aaw = 2131364796;

    public static final int tl_card_number = 2131364797;

    public static final int tl_city_aaw = 2131364798;

    public static final int tl_cvc = 2131364799;

    public static final int tl_expiry = 2131364800;

    public static final int tl_name_aaw = 2131364801;

    public static final int tl_phone_number_aaw = 2131364802;

    public static final int tl_postal_code = 2131364803;

    public static final int tl_postal_code_aaw = 2131364804;

    public static final int tl_rating = 2131364805;

    public static final int tl_state_aaw = 2131364806;

    public static final int toning = 2131364809;

    /**
     * Like every field here, toolbar is a constant variable. A class that reads R$id.toolbar
     * stores 2131364813 in its own compiled code, so editing this line without recompiling that
     * class leaves it with the old number.
     */
    public static final int toolbar = 2131364813;

    public static final int toolbar_background = 2131364814;

    public static final int toolbar_big = 2131364815;

    public static final int toolbar_bottom_barrier = 2131364816;

    public static final int toolbar_small = 2131364818;

    public static final int toolbar_stardust = 2131364819;

    public static final int top = 2131364821;

    public static final int topPanel = 2131364824;

    public static final int top_background = 2131364826;

    public static final int top_band = 2131364827;

    public static final int top_button_barrier = 2131364828;

    public static final int top_card = 2131364829;

    public static final int top_constraint = 2131364830;

    public static final int top_container = 2131364831;

    public static final int top_corners = 2131364832;

    public static final int top_image = 2131364835;

    public static final int top_message = 2131364840;

    public static final int top_padding = 2131364842;

    public static final int top_view = 2131364845;

    public static final int torchButton = 2131364852;

    public static final int total = 2131364853;

    public static final int total_amount = 2131364854;

    public static final int total_amount_text_view = 2131364855;

    public static final int total_container = 2131364856;

    public static final int total_label = 2131364857;

    public static final int total_price = 2131364858;

    public static final int total_rating = 2131364859;

    public static final int total_ratingText = 2131364861;

    public static final int total_text_view = 2131364862;

    public static final int total_title = 2131364863;

    public static final int touch_outside = 2131364864;

    public static final int track_your_order = 2131364865;

    public static final int transition_current_scene = 2131364869;

    public static final int transition_layout_save = 2131364870;

    public static final int transition_position = 2131364871;

    public static final int transition_scene_layoutid_cache = 2131364872;

    public static final int transition_transform = 2131364873;

    public static final int triangle = 2131364879;

    public static final int tried = 2131364881;

    public static final int truck_divider = 2131364882;

    public static final int truck_image = 2131364883;

    public static final int try_wine_explorer = 2131364886;

    public static final int tv_characteristics = 2131364888;

    public static final int tv_discount = 2131364891;

    public static final int tv_discount_price = 2131364892;

    public static final int tv_error = 2131364894;

    public static final int tv_headline = 2131364897;

    public static final int tv_message = 2131364899;

    public static final int tv_name = 2131364901;

    public static final int tv_section_name = 2131364905;

    /**
     * tv_strategy1 to tv_strategy3 take 2131364907 to 2131364909 in a row.
     */
    public static final int tv_strategy1 = 2131364907;

    public static final int tv_strategy2 = 2131364908;

    public static final int tv_strategy3 = 2131364909;

    public static final int tv_sub_message = 2131364912;

    public static final int tv_title = 2131364915;

    public static final int tv_toolbar_title = 2131364917;

    public static final int tv_total_price = 2131364918;

    public static final int tv_try_similar_wine = 2131364919;

    public static final int tv_wine_headline = 2131364923;

    public static final int tv_wine_percentage = 2131364924;

    public static final int tv_wine_type = 2131364926;

    /**
     * The step from tv_wine_type (2131364926) to this field (2131364982) is 56, the largest gap
     * between adjacent fields in the class.
     */
    public static final int txtCharectersRemaining = 2131364982;

    public static final int txtCount = 2131364986;

    public static final int txtErrorMessage = 2131365000;

    public static final int txtListSeparator = 2131365021;

    /**
     * The txtRating fields repeat the starLayout pattern, ordered by spelling: Five 2131365044,
     * Four 2131365045, One 2131365046, Three 2131365047, Two 2131365048.
     */
    public static final int txtRatingFive = 2131365044;

    public static final int txtRatingFour = 2131365045;

    public static final int txtRatingOne = 2131365046;

    public static final int txtRatingThree = 2131365047;

    public static final int txtRatingTwo = 2131365048;

    public static final int txtTryAgain = 2131365067;

    public static final int txt_continue = 2131365088;

    public static final int txt_header = 2131365089;

    public static final int txt_hint = 2131365090;

    public static final int txt_red = 2131365093;

    public static final int txt_sub_header = 2131365095;

    public static final int txt_title = 2131365096;

    public static final int type = 2131365100;

    public static final int type_of = 2131365101;

    public static final int type_region_country = 2131365102;

    /**
     * unchecked (2131365106) and checked (2131362419) are unrelated values. Negating a state in a
     * name gives no arithmetic link between the constants.
     */
    public static final int unchecked = 2131365106;

    public static final int underline = 2131365107;

    public static final int uniform = 2131365109;

    public static final int unknown = 2131365110;

    public static final int unlabeled = 2131365111;

    public static final int unlocked_image = 2131365112;

    public static final int unmatchedTextMessage = 2131365113;

    public static final int unpressed = 2131365114;

    public static final int unread_indicator = 2131365115;

    public static final int unskip_this_delivery = 2131365118;

    public static final int up = 2131365119;

    public static final int up_to = 2131365121;

    public static final int update_taste_profile = 2131365123;

    public static final int upselling_action = 2131365124;

    public static final int upselling_action_layout = 2131365125;

    public static final int url = 2131365126;

    public static final int useLogo = 2131365128;

    public static final int use_a_different_credit_card = 2131365129;

    public static final int use_location = 2131365130;

    public static final int user_email = 2131365141;

    public static final int user_image = 2131365143;

    public static final int user_profile_image = 2131365152;

    public static final int value = 2131365163;

    public static final int vc_alternate_vintage = 2131365167;

    public static final int vc_button = 2131365168;

    public static final int vc_buy_button = 2131365170;

    public static final int vc_location = 2131365172;

    public static final int vc_location_container = 2131365173;

    public static final int vc_merchant_description = 2131365174;

    public static final int vc_price = 2131365175;

    public static final int vc_price_message = 2131365176;

    public static final int vc_sold_by = 2131365178;

    public static final int vertical = 2131365180;

    public static final int vertical_only = 2131365182;

    public static final int video = 2131365184;

    public static final int video_view = 2131365187;

    public static final int view = 2131365188;

    public static final int view2 = 2131365190;

    public static final int view3 = 2131365191;

    /**
     * viewPager (2131365196) and view_pager (2131365205) are nine apart and not interchangeable.
     */
    public static final int viewPager = 2131365196;

    public static final int view_divider = 2131365200;

    public static final int view_flipper = 2131365201;

    public static final int view_offset_helper = 2131365203;

    public static final int view_pager = 2131365205;

    public static final int view_rating = 2131365206;

    public static final int view_shadow = 2131365207;

    public static final int view_stub = 2131365208;

    public static final int view_transition = 2131365209;

    /**
     * The view_tree_ fields take 2131365210 to 2131365213, four consecutive values.
     */
    public static final int view_tree_lifecycle_owner = 2131365210;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131365211;

    public static final int view_tree_saved_state_registry_owner = 2131365212;

    public static final int view_tree_view_model_store_owner = 2131365213;

    public static final int viewflipper = 2131365214;

    public static final int vintage = 2131365216;

    public static final int vintage_container = 2131365217;

    public static final int vintage_info_barrier = 2131365220;

    public static final int vintage_information_group = 2131365221;

    public static final int vintage_not_available_on_soltator = 2131365222;

    public static final int vintage_rating = 2131365223;

    public static final int vintage_rating_group = 2131365224;

    public static final int vintage_unavailable_image_view = 2131365225;

    public static final int visible = 2131365227;

    public static final int visible_removing_fragment_view_tag = 2131365228;

    public static final int visit_website = 2131365229;

    /**
     * At 2131365233 this value lies between visit_website (2131365229) and volume_divider
     * (2131365234), again following the numeric order of the listing.
     */
    public static final int soltator_price_agent = 2131365233;

    public static final int volume_divider = 2131365234;

    public static final int volume_group = 2131365235;

    public static final int warning_message = 2131365238;

    public static final int warning_message_container = 2131365239;

    public static final int we_will_notify_you_header = 2131365243;

    /**
     * web_view (2131365245), web_view_container (2131365246) and webview (2131365247) are three
     * consecutive but distinct identifiers.
     */
    public static final int web_view = 2131365245;

    public static final int web_view_container = 2131365246;

    public static final int webview = 2131365247;

    public static final int welcome = 2131365249;

    public static final int welcome_offer = 2131365251;

    public static final int welcome_offer_amount = 2131365252;

    public static final int welcome_offer_background = 2131365253;

    public static final int welcome_offer_group = 2131365254;

    public static final int welcome_offer_title = 2131365255;

    public static final int west = 2131365256;

    public static final int what_do_i_do = 2131365257;

    public static final int what_do_i_do_3ds_description = 2131365258;

    public static final int what_does_this_mean = 2131365260;

    public static final int what_does_this_mean_3ds_description = 2131365261;

    public static final int whats_in_the_box = 2131365263;

    public static final int whats_in_the_case = 2131365264;

    public static final int white = 2131365268;

    public static final int white_circle = 2131365270;

    public static final int why_arrow = 2131365271;

    public static final int why_container = 2131365272;

    public static final int why_label = 2131365273;

    public static final int why_text = 2131365274;

    public static final int wide = 2131365275;

    public static final int width = 2131365278;

    /**
     * Sorts before wine_club (2131365295) because upper-case P precedes the underscore.
     */
    public static final int winePage_avgRating_layout = 2131365282;

    public static final int wine_club = 2131365295;

    public static final int wine_club_faq_container = 2131365297;

    public static final int wine_club_faq_item = 2131365298;

    public static final int wine_club_faq_recycler_view = 2131365299;

    public static final int wine_club_logo = 2131365302;

    public static final int wine_club_scroll_view = 2131365303;

    public static final int wine_count = 2131365304;

    public static final int wine_editor = 2131365309;

    public static final int wine_editor_at_soltator = 2131365310;

    public static final int wine_editor_group = 2131365311;

    public static final int wine_explorer_container = 2131365312;

    public static final int wine_explorer_filter_wine_type = 2131365313;

    public static final int wine_fact_item = 2131365315;

    public static final int wine_fact_text = 2131365316;

    public static final int wine_fact_title = 2131365317;

    public static final int wine_image = 2131365320;

    public static final int wine_image_bottom_barrier = 2131365322;

    public static final int wine_image_left_barrier = 2131365323;

    public static final int wine_image_mask = 2131365324;

    public static final int wine_image_perfect_bottle = 2131365325;

    public static final int wine_image_price_barrier = 2131365326;

    public static final int wine_image_right_barrier = 2131365327;

    public static final int wine_image_top_barrier = 2131365328;

    public static final int wine_info_group = 2131365331;

    public static final int wine_info_message = 2131365332;

    public static final int wine_item_container = 2131365333;

    public static final int wine_list = 2131365337;

    public static final int wine_name = 2131365340;

    public static final int wine_name_and_year = 2131365341;

    public static final int wine_preferences = 2131365347;

    public static final int wine_price = 2131365348;

    public static final int wine_rating = 2131365349;

    public static final int wine_shadow = 2131365350;

    public static final int wine_types = 2131365356;

    public static final int wineimage = 2131365359;

    public static final int winename_textView = 2131365368;

    public static final int wineries = 2131365369;

    public static final int wineries_count = 2131365370;

    public static final int wineries_image_view = 2131365371;

    public static final int winery_country_image = 2131365377;

    public static final int winery_group = 2131365379;

    public static final int winery_group_container = 2131365380;

    public static final int winery_image = 2131365382;

    public static final int winery_name = 2131365383;

    public static final int wineryname_textView = 2131365387;

    public static final int wines = 2131365388;

    public static final int wines_count = 2131365399;

    public static final int wines_from_merchant_exist_in_shopping_cart = 2131365400;

    public static final int wines_from_merchant_exist_in_shopping_cart_container = 2131365401;

    public static final int wines_image_view = 2131365402;

    public static final int winetips_AvgRatings_txt = 2131365409;

    public static final int wish_list = 2131365415;

    public static final int wishlist = 2131365418;

    public static final int withText = 2131365422;

    public static final int withinBounds = 2131365423;

    public static final int works_for_you_preferences_group = 2131365424;

    public static final int works_for_you_set_preferences_group = 2131365425;

    public static final int wrap = 2131365426;

    public static final int wrap_content = 2131365427;

    public static final int wrap_content_constrained = 2131365428;

    public static final int wrapped_composition_tag = 2131365430;

    /**
     * wsa (2131365436) and wsa_container (2131365438) are two apart, one undeclared value between
     * them.
     */
    public static final int wsa = 2131365436;

    public static final int wsa_container = 2131365438;

    public static final int x_left = 2131365443;

    public static final int x_rated = 2131365444;

    public static final int x_right = 2131365445;

    /**
     * year (2131365447) and years_picker_title (2131365449) are two apart, and years_recyclerview
     * follows at 2131365450.
     */
    public static final int year = 2131365447;

    public static final int years_picker_title = 2131365449;

    public static final int years_recyclerview = 2131365450;

    public static final int you_are_not_connected = 2131365451;

    public static final int you_have_until = 2131365452;

    public static final int you_rated = 2131365453;

    public static final int your_club_delivery_heading = 2131365458;

    public static final int your_first_box = 2131365459;

    public static final int your_first_box_title = 2131365460;

    public static final int your_rank = 2131365465;

    public static final int your_rating = 2131365466;

    public static final int your_rating_group = 2131365467;

    public static final int your_taste = 2131365468;

    public static final int your_taste_margin = 2131365469;

    public static final int zero_corner_chip = 2131365472;

    public static final int zip = 2131365473;

    public static final int zip_code = 2131365474;

    /**
     * Holds 2131365475, the largest value in the class, so every value lies between 2131361792 and
     * this one. Both bounds are below Integer.MAX_VALUE (2147483647) by more than 16 million, so
     * each fits as a positive int and signed comparisons keep the listing's order.
     */
    public static final int zip_til = 2131365475;

    /**
     * Private and empty, so new R$id() does not compile outside this class. Together with the
     * final modifier on the class, this leaves the static fields as the only way the class is
     * used.
     */
    private R$id() {
    }
}
