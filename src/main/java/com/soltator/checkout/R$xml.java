/*
 * Holds int ids of XML resources. The seven constants use 2132148228 and 2132148232, then
 * 2132148236 through 2132148240 consecutively.
 */
package com.soltator.checkout;

public final class R$xml {
    public static final int image_share_filepaths = 2132148228;
    public static final int remote_config_defaults = 2132148232;
    public static final int standalone_badge = 2132148236;
    public static final int standalone_badge_gravity_bottom_end = 2132148237;
    public static final int standalone_badge_gravity_bottom_start = 2132148238;
    public static final int standalone_badge_gravity_top_start = 2132148239;
    public static final int standalone_badge_offset = 2132148240;

    private R$xml() {
    }
}
