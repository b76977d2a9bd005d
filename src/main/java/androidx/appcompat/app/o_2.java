package androidx.appcompat.app;

/**
 * Text-joining steps many screens share, and the flip animation's scale.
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

    /**
     * Scale of a flipping view at time t (0 to 1) for the scale mode (1 grows from max to full
     * size, 2 shrinks from full size to max, 3 shrinks to max by half time and grows back, any
     * other mode keeps full size).
     */
    public static float a(int mode, float max, float t) {
        switch (mode) {
            case 1:
                return max + (1.0f - max) * t;
            case 2:
                return 1.0f - (1.0f - max) * t;
            case 3:
                if (t > 0.5f) {
                    return max + (1.0f - max) * (t - 0.5f) * 2.0f;
                }
                return 1.0f - (1.0f - max) * t * 2.0f;
            default:
                return 1.0f;
        }
    }
}
