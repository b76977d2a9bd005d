/*
 * Maps each named raw resource to a fixed int identifier through static final constants. The
 * private constructor means the class is never instantiated, only read.
 */
package com.soltator.activityfeed;

public final class R$raw {
    public static final int ball_collision = 0x7f110000;
    public static final int cork_pop = 0x7f110001;
    public static final int firebase_common_keep = 0x7f110005;
    public static final int glass_breaking = 0x7f110006;
    public static final int mybeep = 0x7f110007;
    public static final int mybeep_hi = 0x7f110008;
    public static final int places_keep = 0x7f110009;
    public static final int tc_data = 0x7f11000a;

    private R$raw() {
    }
}
