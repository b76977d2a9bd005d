package util;

import java.util.regex.Pattern;

/**
 * Argument checks that fail fast with the caller's message.
 */
public final class Checks {

    /**
     * Matches a "{}" placeholder in a check message.
     */
    public static final Pattern PATTERN = Pattern.compile("\\{\\}");

    private Checks() {
    }

    /**
     * Throws IllegalArgumentException with the message unless the condition holds.
     */
    public static void that(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgument(String message, boolean condition) {
        that(message, condition);
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
