/*
 * Maps string resource names to fixed int identifiers, as Android apps do, so code can name a
 * string by a compile-time constant and fetch its text at runtime through the platform's resource
 * lookup, such as Context.getString. The class holds only static final int fields, with no
 * behaviour or mutable state.
 */
package com.google.firebase.perf;

public final class R$string {
  /**
   * The private constructor keeps the class from being instantiated, so the static fields are the
   * only way in.
   */
  private R$string() {
  }
  
  /**
   * As compile-time constants, these values are inlined into code that reads them, so changing one
   * here leaves callers built against the old value unchanged.
   */
  public static final int abc_action_bar_home_description = 2131886085;
  
  public static final int abc_action_bar_up_description = 2131886086;
  
  public static final int abc_action_menu_overflow_description = 2131886087;
  
  public static final int abc_action_mode_done = 2131886088;
  
  public static final int abc_activity_chooser_view_see_all = 2131886089;
  
  public static final int abc_activitychooserview_choose_application = 2131886090;
  
  public static final int abc_capital_off = 2131886091;
  
  public static final int abc_capital_on = 2131886092;
  
  public static final int abc_menu_alt_shortcut_label = 2131886093;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131886094;
  
  public static final int abc_menu_delete_shortcut_label = 2131886095;
  
  public static final int abc_menu_enter_shortcut_label = 2131886096;
  
  public static final int abc_menu_function_shortcut_label = 2131886097;
  
  public static final int abc_menu_meta_shortcut_label = 2131886098;
  
  public static final int abc_menu_shift_shortcut_label = 2131886099;
  
  public static final int abc_menu_space_shortcut_label = 2131886100;
  
  public static final int abc_menu_sym_shortcut_label = 2131886101;
  
  public static final int abc_prepend_shortcut_label = 2131886102;
  
  public static final int abc_search_hint = 2131886103;
  
  public static final int abc_searchview_description_clear = 2131886104;
  
  public static final int abc_searchview_description_query = 2131886105;
  
  public static final int abc_searchview_description_search = 2131886106;
  
  public static final int abc_searchview_description_submit = 2131886107;
  
  public static final int abc_searchview_description_voice = 2131886108;
  
  public static final int abc_shareactionprovider_share_with = 2131886109;
  
  public static final int abc_shareactionprovider_share_with_application = 2131886110;
  
  public static final int abc_toolbar_collapse_description = 2131886111;
  
  /**
   * The identifiers are not consecutive, since this one jumps far past the abc_ run, so never
   * derive an identifier from a neighbour's.
   */
  public static final int common_google_play_services_unknown_issue = 2131886736;
  
  public static final int search_menu_title = 2131889055;
  
  public static final int status_bar_notification_info_overflow = 2131889291;
}
