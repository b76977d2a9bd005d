/*
 * Lists the int identifiers of the XML resources as static final constants. Because each one is a
 * compile-time constant, its value is inlined wherever other code reads it.
 */
package com.soltator.activityfeed;

public final class R$xml {
    public static final int image_share_filepaths = 0x7f160004;
    public static final int preferences = 0x7f160006;
    public static final int remote_config_defaults = 0x7f160008;
    public static final int shortcuts = 0x7f16000b;
    public static final int standalone_badge = 0x7f16000c;
    public static final int standalone_badge_gravity_bottom_end = 0x7f16000d;
    public static final int standalone_badge_gravity_bottom_start = 0x7f16000e;
    public static final int standalone_badge_gravity_top_start = 0x7f16000f;
    public static final int standalone_badge_offset = 0x7f160010;
    public static final int widget_info = 0x7f160011;
    public static final int widget_info_take_photo = 0x7f160012;

    /**
     * Private, so the class cannot be instantiated from outside. It exists only to hold these
     * constants.
     */
    private R$xml() {
    }
}
