/*
 * Gives the int ids of raw files. The numbering jumps from 2131820545 to 2131820549 and from
 * 2131820550 to 2131820553.
 */
package com.soltator.checkout;

public final class R$raw {
    public static final int ball_collision = 2131820544;
    public static final int cork_pop = 2131820545;
    public static final int firebase_common_keep = 2131820549;
    public static final int glass_breaking = 2131820550;
    public static final int places_keep = 2131820553;
    public static final int tc_data = 2131820554;

    private R$raw() {
    }
}
