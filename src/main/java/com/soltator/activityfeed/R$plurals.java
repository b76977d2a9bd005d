/*
 * Holds one int identifier per named plural string as a static final field, so other code can
 * refer to quantity-dependent text by a symbol instead of a raw number. There are no methods that
 * act on the values. The only state is these fields, which are fixed once the class is
 * initialized, and the private constructor keeps the class from being instantiated.
 */
package com.soltator.activityfeed;

public final class R$plurals {
    public static final int available_from_n_other_merchants = 0x7f100005;
    public static final int bottles_added_to_cart = 0x7f100009;
    public static final int characters_left_plural = 0x7f10000c;
    public static final int chat_estimated_wait_time_minutes = 0x7f10000d;
    public static final int chat_minimized_unread_message_count = 0x7f10000e;
    /**
     * Declared without a value and assigned in the static block below. Because of that it is not a
     * compile-time constant: code that reads it fetches the field at run time instead of having
     * the number copied in, and it cannot be used as a switch case label.
     */
    public static final int comment_plural;
    public static final int explain_title_low_rating_count = 0x7f100011;
    public static final int followers_plural = 0x7f100012;
    /**
     * Same as comment_plural: it is left blank here and set in the static block, so it is read at
     * run time rather than inlined.
     */
    public static final int like_plural;
    public static final int market_1_day_y_hours_plural = 0x7f100015;
    public static final int market_z_days_y_hours_plural = 0x7f100016;
    public static final int minutes_ago = 0x7f100019;
    public static final int mtrl_badge_content_description = 0x7f10001a;
    public static final int n_hrs = 0x7f10001d;
    public static final int n_mins = 0x7f10001e;
    public static final int new_ratings = 0x7f100021;
    public static final int num_bottles = 0x7f100022;
    public static final int offer_expires_in_1_day_1_hour_x_mins_plural = 0x7f100023;
    public static final int offer_expires_in_1_day_y_hours_x_mins_plural = 0x7f100024;
    public static final int offer_expires_in_z_days_1_hour_x_mins_plural = 0x7f100025;
    public static final int offer_expires_in_z_days_y_hours_x_mins_plural = 0x7f100026;
    public static final int only_x_rating = 0x7f100028;
    public static final int only_x_rating_redesign = 0x7f100029;
    public static final int ratings_count = 0x7f100034;
    public static final int ratings_count_low = 0x7f100035;
    public static final int ratings_count_low_redesign = 0x7f100036;
    public static final int ratings_count_redesign = 0x7f100037;
    public static final int ratings_count_text = 0x7f100038;
    public static final int ratings_plural = 0x7f100039;
    public static final int scans_plural = 0x7f10003c;
    public static final int see_all_wines = 0x7f10003d;
    public static final int try_similar_wine_we_found = 0x7f100045;
    public static final int user_followers_plural = 0x7f100049;
    public static final int user_rating_plural = 0x7f10004a;
    public static final int weeks_ago = 0x7f10004b;
    public static final int wines_in_cart = 0x7f100053;
    public static final int wines_in_your_cart = 0x7f100054;
    public static final int wines_in_your_cart_from_merchant = 0x7f100055;
    public static final int wines_in_your_cart_from_merchant_location = 0x7f100056;
    public static final int x_challenges_remaining = 0x7f100057;
    public static final int x_other_seller_plural = 0x7f100058;
    public static final int x_reviews_of_other_wines = 0x7f10005d;
    public static final int x_vintage_plural = 0x7f10005f;
    public static final int x_wines = 0x7f100060;

    static {
        // Runs once when the class is initialized. Each blank final field must be assigned exactly
        // once here, or compilation fails.
        comment_plural = 0x7f10000f;
        like_plural = 0x7f100014;
    }

    private R$plurals() {
    }
}
