package codes;

/**
 * Helpers for type codes that stand for the constants of an enum: code 0 is "no value", and
 * each constant's code is its ordinal plus one, so a type with n constants uses codes 1 to n.
 */
public final class FieldTypeCodes {

    private FieldTypeCodes() {
    }

    /**
     * The ordinal of the constant with this code; code 0 (no value) throws NullPointerException.
     */
    public static int ordinal(int code) {
        if (code == 0) {
            throw new NullPointerException();
        }
        return code - 1;
    }

    public static int ordinalOf(int code) {
        return ordinal(code);
    }

    public static int getRotationCode(int code) {
        return ordinal(code);
    }

    /**
     * The codes of all constants of a type with count constants, in order: 1 to count.
     */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static int[] ordinals(int count) {
        return values(count);
    }

    public static boolean equalsCode(int code, int other) {
        return code == other;
    }

    public static boolean sameCode(int code, int other) {
        return code == other;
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

    /**
     * Whether every bit of flag is set in value.
     */
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }
}
