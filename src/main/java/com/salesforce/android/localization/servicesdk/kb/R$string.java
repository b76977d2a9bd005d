/*
 * Holds int identifiers of the string resources for the knowledge screens: actions, empty states,
 * errors, loading, home and search text. Code passes them to resource lookups, and the class
 * cannot be instantiated.
 */
package com.salesforce.android.localization.servicesdk.kb;

public final class R$string {
    private R$string() {}

    /**
     * Like all constants here, this is a compile-time int that gets inlined into callers, so
     * changing it means those callers must be rebuilt.
     */
    public static final int knowledge_action_close = 0x7f1205b9;
    public static final int knowledge_action_minimize = 0x7f1205ba;
    public static final int knowledge_action_search = 0x7f1205bb;
    /**
     * The empty, error and network-error entries come in pairs: a main message and a matching
     * subtext key.
     */
    public static final int knowledge_article_is_empty = 0x7f1205bc;
    public static final int knowledge_article_is_empty_subtext = 0x7f1205bd;
    public static final int knowledge_category_category_header = 0x7f1205be;
    public static final int knowledge_category_is_empty = 0x7f1205bf;
    public static final int knowledge_category_is_empty_subtext = 0x7f1205c0;
    public static final int knowledge_category_see_more = 0x7f1205c1;
    public static final int knowledge_error = 0x7f1205c2;
    public static final int knowledge_error_subtext = 0x7f1205c3;
    public static final int knowledge_home_expand = 0x7f1205c4;
    public static final int knowledge_home_expanded = 0x7f1205c5;
    public static final int knowledge_home_label = 0x7f1205c6;
    public static final int knowledge_home_showMore = 0x7f1205c7;
    public static final int knowledge_loading = 0x7f1205c8;
    public static final int knowledge_network_error = 0x7f1205c9;
    public static final int knowledge_network_error_subtext = 0x7f1205ca;
    public static final int knowledge_search_description = 0x7f1205cb;
    public static final int knowledge_search_empty_description = 0x7f1205cc;
    public static final int knowledge_search_empty_title = 0x7f1205cd;
    public static final int knowledge_search_hint = 0x7f1205ce;
    public static final int knowledge_search_title = 0x7f1205cf;
    /**
     * The only key here without the knowledge prefix. It holds the content description for the
     * close or minimize view.
     */
    public static final int salesforce_close_minimize_view_content_description = 0x7f120b57;
}
