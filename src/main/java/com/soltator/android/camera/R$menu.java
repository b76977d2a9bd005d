/*
 * Holds int identifiers for menu resources under the 0x7f0e prefix, one public static final field
 * per menu, ordered by name from add_payment_method at 0x7f0e0002 to we_sort_options at
 * 0x7f0e0048. The private constructor stops instantiation.
 */
package com.soltator.android.camera;

public final class R$menu {
  public static final int add_payment_method = 0x7f0e0002;

  public static final int case_publisher_menu = 0x7f0e0009;

  public static final int chat_feed_toolbar_menu = 0x7f0e000c;

  public static final int done = 0x7f0e0013;

  public static final int filter_type_list = 0x7f0e0015;

  public static final int knowledge_article_menu = 0x7f0e0018;

  public static final int knowledge_menu = 0x7f0e0019;

  public static final int main = 0x7f0e001a;

  public static final int payment_auth_web_view_menu = 0x7f0e002d;

  public static final int paymentsheet_payment_methods_list = 0x7f0e002e;

  public static final int quick_action_menu = 0x7f0e0032;

  public static final int select_shipping_destination = 0x7f0e003a;

  public static final int we_sort_options = 0x7f0e0048;

  private R$menu() {}
}
