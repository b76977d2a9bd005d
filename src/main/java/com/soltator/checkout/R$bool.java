/*
 * Gives the int ids of boolean resources. Each field holds an id, such as 2131034127 for isTablet,
 * not a true or false value, so code must look the value up through resources at run time. The
 * numbering skips 2131034120 and the ids between 2131034123 and 2131034127.
 */
package com.soltator.checkout;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034114;
    public static final int default_circle_indicator_centered = 2131034115;
    public static final int default_circle_indicator_snap = 2131034116;
    public static final int default_line_indicator_centered = 2131034117;
    public static final int default_title_indicator_selected_bold = 2131034118;
    public static final int default_underline_indicator_fades = 2131034119;
    public static final int enable_system_alarm_service_default = 2131034121;
    public static final int enable_system_foreground_service_default = 2131034122;
    public static final int enable_system_job_service_default = 2131034123;
    public static final int isTablet = 2131034127;
    public static final int mtrl_btn_textappearance_all_caps = 2131034128;
    public static final int workmanager_test_configuration = 2131034129;

    private R$bool() {
    }
}
