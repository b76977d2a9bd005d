package androidx.appcompat.app;

/**
 * Text-joining steps many screens share, the flip animation's scale, and the smart order modes.
 */
public final class o_2 {

    /**
     * Names of the smart order modes of the "smart_order_on_shop" setting, in code order (code is
     * index plus one): weight tracking off, a flat weight per event, each event's own weight. The
     * setting's values are not given anywhere in the app; these names are placeholders.
     */
    private static final String[] SMART_ORDER_MODES = {"off", "flat", "weighted"};

    private o_2() {
    }

    /**
     * The code of the smart order mode with this name; a null name throws NullPointerException
     * and an unknown one IllegalArgumentException.
     */
    public static int smartOrderModeCode(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        for (int i = 0; i < SMART_ORDER_MODES.length; i++) {
            if (SMART_ORDER_MODES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No smart order mode " + name);
    }

    /**
     * Joins the two strings and leaves the builder open for more.
     */
    public static StringBuilder concat(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        return sb;
    }

    /**
     * A builder that starts with the character.
     */
    public static StringBuilder startWith(char c) {
        StringBuilder sb = new StringBuilder();
        sb.append(c);
        return sb;
    }

    /**
     * Appends the three strings to the builder and returns its whole text.
     */
    public static String appendAndJoin(StringBuilder sb, String str, String str2, String str3) {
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
    public static float flipScale(int mode, float max, float t) {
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
