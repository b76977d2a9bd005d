/*
 * Holds identifiers of quantity-string resources, each naming a set of text forms from which
 * Resources.getQuantityString picks one by a count according to the current locale's plural rules.
 * The count that selects the form and the format arguments are separate parameters, so code
 * usually passes the number twice.
 */
package com.soltator.garvodex;

public final class R$plurals {
    /**
     * 2131755013 is 0x7F100005: package 0x7F, type byte 0x10, entry 5.
     */
    public static final int available_from_n_other_merchants = 2131755013;
    public static final int bottles_added_to_cart = 2131755017;
    public static final int characters_left_plural = 2131755020;
    public static final int chat_estimated_wait_time_minutes = 2131755021;
    public static final int chat_minimized_unread_message_count = 2131755022;
    /**
     * Which form a count such as 0 or 1 selects depends on the locale, so code must not assume the
     * singular form is used only for exactly 1.
     */
    public static final int comment_plural = 2131755023;
    public static final int explain_title_low_rating_count = 2131755025;
    public static final int followers_plural = 2131755026;
    public static final int like_plural = 2131755028;
    public static final int market_1_day_y_hours_plural = 2131755029;
    public static final int market_z_days_y_hours_plural = 2131755030;
    public static final int minutes_ago = 2131755033;
    public static final int mtrl_badge_content_description = 2131755034;
    public static final int n_hrs = 2131755037;
    public static final int n_mins = 2131755038;
    public static final int new_ratings = 2131755041;
    /**
     * For example, getQuantityString(num_bottles, 3, 3) picks the form the locale uses for three
     * and fills a %d in it with 3, while getQuantityString(num_bottles, 3) returns the chosen text
     * unformatted, leaving any placeholder as written.
     */
    public static final int num_bottles = 2131755042;
    public static final int offer_expires_in_1_day_1_hour_x_mins_plural = 2131755043;
    public static final int offer_expires_in_1_day_y_hours_x_mins_plural = 2131755044;
    public static final int offer_expires_in_z_days_1_hour_x_mins_plural = 2131755045;
    public static final int offer_expires_in_z_days_y_hours_x_mins_plural = 2131755046;
    public static final int only_x_bottles_left_at_this_price = 2131755047;
    public static final int only_x_rating = 2131755048;
    public static final int only_x_rating_redesign = 2131755049;
    public static final int order_confirmation_add_cellar_title = 2131755050;
    public static final int per_num_volumes = 2131755054;
    public static final int post_purchase_order_cellar_message = 2131755058;
    public static final int ratings_count = 2131755060;
    public static final int ratings_count_low = 2131755061;
    public static final int ratings_count_low_redesign = 2131755062;
    public static final int ratings_count_redesign = 2131755063;
    public static final int ratings_count_text = 2131755064;
    public static final int ratings_plural = 2131755065;
    public static final int remove_conflicting_filters_message = 2131755066;
    public static final int see_all_wines = 2131755069;
    public static final int shipping_extra_options_single_carrier = 2131755070;
    public static final int show_x_number_of_wines = 2131755074;
    public static final int try_similar_wine_we_found = 2131755077;
    public static final int user_followers_plural = 2131755081;
    public static final int user_rating_plural = 2131755082;
    public static final int weeks_ago = 2131755083;
    public static final int wines_in_cart = 2131755091;
    public static final int wines_in_your_cart = 2131755092;
    public static final int wines_in_your_cart_from_merchant = 2131755093;
    public static final int wines_in_your_cart_from_merchant_location = 2131755094;
    public static final int x_challenges_remaining = 2131755095;
    public static final int x_other_seller_plural = 2131755096;
    public static final int x_reviews_of_other_wines = 2131755101;
    public static final int x_vintage_plural = 2131755103;
    public static final int x_wines = 2131755104;

    /**
     * The private constructor prevents instances.
     */
    private R$plurals() {
    }
}
