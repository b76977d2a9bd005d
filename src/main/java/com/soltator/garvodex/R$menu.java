/*
 * Holds identifiers of menu resources, which code passes to MenuInflater.inflate together with the
 * Menu to fill.
 */
package com.soltator.garvodex;

public final class R$menu {
    /**
     * 2131623938 is 0x7F0E0002: type byte 0x0E and entry index 2, so the entries in this class do
     * not begin at index 0.
     */
    public static final int add_payment_method = 2131623938;
    public static final int case_publisher_menu = 2131623945;
    public static final int chat_feed_toolbar_menu = 2131623948;
    public static final int done = 2131623955;
    public static final int filter_search_menu = 2131623956;
    public static final int filter_type_list = 2131623957;
    public static final int knowledge_article_menu = 2131623960;
    public static final int knowledge_menu = 2131623961;
    public static final int more_filters_menu = 2131623967;
    public static final int payment_auth_web_view_menu = 2131623981;
    public static final int paymentsheet_payment_methods_list = 2131623982;
    public static final int quick_action_menu = 2131623986;
    public static final int search_location = 2131623991;
    public static final int select_shipping_destination = 2131623994;
    public static final int support = 2131624002;
    public static final int we_sort_options = 2131624008;
    public static final int wine_explorer = 2131624013;

    /**
     * The private constructor prevents instances.
     */
    private R$menu() {
    }
}
