/*
 * Holds int ids for XML resources, which are read by id through the platform's XML resource
 * parser. The ids ascend with the names but skip values, for example 2132148228 and then
 * 2132148230.
 */
package com.soltator.android.camera;

public final class R$xml {
    public static final int image_share_filepaths = 2132148228;
    public static final int preferences = 2132148230;
    public static final int remote_config_defaults = 2132148232;
    public static final int shortcuts = 2132148235;
    public static final int standalone_badge = 2132148236;
    public static final int standalone_badge_gravity_bottom_end = 2132148237;
    public static final int standalone_badge_gravity_bottom_start = 2132148238;
    public static final int standalone_badge_gravity_top_start = 2132148239;
    public static final int standalone_badge_offset = 2132148240;
    public static final int widget_info = 2132148241;
    public static final int widget_info_take_photo = 2132148242;

    private R$xml() {
    }
}
