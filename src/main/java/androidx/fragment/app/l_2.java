package androidx.fragment.app;

import codes.FieldTypeCodes;

/**
 * The row types of the top charts list, under the short name its adapter uses: five types, so a
 * row's view type (its ordinal) lies in 0 to 4, as the header (1), unregistered (2) and chart
 * item (4) rows return.
 */
public final class l_2 {

    private l_2() {
    }

    /**
     * The codes of all row types, 1 to 5.
     */
    public static int[] _values() {
        return FieldTypeCodes.values(5);
    }
}
