package fieldtypes;

/**
 * Int codes of the chat's availability and of the case modes, compared by value.
 */
public final class FieldTypeCodes {

    private FieldTypeCodes() {
    }

    /**
     * Whether the code is the expected one.
     */
    public static boolean matches(int expected, int code) {
        return expected == code;
    }

    /**
     * The availability code of a ranked result: its place in the order (0, 1 or 2).
     */
    public static int fromOrder(int order) {
        return order;
    }
}
