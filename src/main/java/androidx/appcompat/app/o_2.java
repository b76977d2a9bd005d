package androidx.appcompat.app;

/**
 * Text-joining steps many screens share.
 */
public final class o_2 {

    private o_2() {
    }

    /**
     * Joins the two strings and leaves the builder open for more.
     */
    public static StringBuilder g(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        return sb;
    }

    /**
     * A builder that starts with the character.
     */
    public static StringBuilder f(char c) {
        StringBuilder sb = new StringBuilder();
        sb.append(c);
        return sb;
    }

    /**
     * Appends the three strings to the builder and returns its whole text.
     */
    public static String e(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }
}
