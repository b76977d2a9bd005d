/*
 * Holds identifiers of XML resources; Resources.getXml returns an XmlResourceParser over the one
 * named.
 */
package com.soltator.garvodex;

public final class R$xml {
    /**
     * 2132148228 is 0x7F160004: type byte 0x16, entry 4.
     */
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
