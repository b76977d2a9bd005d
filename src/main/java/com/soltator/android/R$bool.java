/*
 * Holds named int constants for boolean entries; all are compile-time constants that callers
 * inline, and the private constructor keeps the class from being instantiated.
 */
package com.soltator.android;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034114;
    public static final int enable_system_alarm_service_default = 2131034121;
    public static final int enable_system_foreground_service_default = 2131034122;
    public static final int enable_system_job_service_default = 2131034123;
    public static final int mtrl_btn_textappearance_all_caps = 2131034128;
    public static final int workmanager_test_configuration = 2131034129;

    private R$bool() {
    }
}
