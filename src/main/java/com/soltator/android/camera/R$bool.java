/*
 * Holds int identifiers for boolean resources under the 0x7f04 prefix, one public static final
 * field each, with a private constructor so the class is never instantiated. The fields hold ids,
 * not the flags: isTablet is 0x7f04000f, and the true or false value is read by passing that id to
 * the resource system.
 */
package com.soltator.android.camera;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f040000;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f040001;

  public static final int config_materialPreferenceIconSpaceReserved = 0x7f040002;

  public static final int default_circle_indicator_centered = 0x7f040003;

  public static final int default_circle_indicator_snap = 0x7f040004;

  public static final int default_line_indicator_centered = 0x7f040005;

  public static final int default_title_indicator_selected_bold = 0x7f040006;

  public static final int default_underline_indicator_fades = 0x7f040007;

  public static final int enable_system_alarm_service_default = 0x7f040009;

  public static final int enable_system_foreground_service_default = 0x7f04000a;

  public static final int enable_system_job_service_default = 0x7f04000b;

  public static final int isTablet = 0x7f04000f;

  public static final int mtrl_btn_textappearance_all_caps = 0x7f040010;

  public static final int workmanager_test_configuration = 0x7f040011;

  private R$bool() {}
}
