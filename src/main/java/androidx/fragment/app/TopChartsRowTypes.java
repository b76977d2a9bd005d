package androidx.fragment.app;

import codes.FieldTypeCodes;

/**
 * The row types of the top charts list: five types, so a
 * row's view type (its ordinal) lies in 0 to 4, as the header (1), unregistered (2) and chart
 * item (4) rows return.
 */
public final class TopChartsRowTypes {

    private TopChartsRowTypes() {
    }

    /**
     * The codes of all row types, 1 to 5.
     */
    public static int[] _values() {
        return FieldTypeCodes.values(5);
    }
}
