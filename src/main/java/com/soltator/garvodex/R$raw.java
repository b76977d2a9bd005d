/*
 * Holds identifiers of raw resources, which code reads as byte streams through
 * Resources.openRawResource.
 */
package com.soltator.garvodex;

public final class R$raw {
    public static final int ball_collision = 2131820544;
    public static final int cork_pop = 2131820545;
    public static final int firebase_common_keep = 2131820549;
    public static final int glass_breaking = 2131820550;
    public static final int places_keep = 2131820553;
    public static final int tc_data = 2131820554;

    /**
     * The private constructor prevents instances.
     */
    private R$raw() {
    }
}
