package common;

/**
 * Type codes that combine as bit flags.
 */
public final class FieldTypeCodes {

    private FieldTypeCodes() {
    }

    /**
     * Whether every bit of flag is set in value.
     */
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }
}
