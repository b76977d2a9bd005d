package patterns;

import java.util.regex.Pattern;

/**
 * Patterns the chat options are checked with.
 */
public final class Patterns2 {

    /**
     * Matches any text, so no option is rejected by default.
     */
    public static final Pattern DEFAULT_PATTERN = Pattern.compile(".*", Pattern.DOTALL);

    private Patterns2() {
    }
}
