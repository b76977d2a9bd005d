/*
 * Gives the int ids of raw resource files, which callers open by id as streams. Only the names
 * listed here are usable.
 */
package com.soltator.android.camera;

public final class R$raw {
    public static final int ball_collision = 2131820544;
    public static final int cork_pop = 2131820545;
    public static final int firebase_common_keep = 2131820549;
    public static final int glass_breaking = 2131820550;
    public static final int mybeep = 2131820551;
    public static final int mybeep_hi = 2131820552;
    public static final int places_keep = 2131820553;
    public static final int tc_data = 2131820554;

    private R$raw() {
    }
}
