package util;

/**
 * String joining helper.
 */
public final class AliasBuilder {

    private AliasBuilder() {
    }

    /**
     * Joins the two strings as the + operator does, so a null part becomes "null".
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
