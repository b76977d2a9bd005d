/*
 * Parses timestamps in a fixed pattern that ends in a literal Z, read in UTC. Each thread uses its
 * own SimpleDateFormat, cloned from one shared template.
 */
package app.util5;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    public static final SimpleDateFormat isoFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
    public static final ThreadLocal threadLocalFormat = new ThreadLocal() {
        // This runs on a thread's first get, after the static block below, so every clone already
        // carries UTC.
        @Override
        public final Object initialValue() {
            // SimpleDateFormat is not thread-safe, so every thread gets its own copy
            return DateUtils.isoFormat.clone();
        }
    };

    static {
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Returns null both for null input and for text the pattern rejects, such as a value without
     * the dot and milliseconds, so callers cannot tell the two cases apart.
     */
    public static Date parseDate(String value) {
        if (value != null) {
            try {
                return ((DateFormat) DateUtils.threadLocalFormat.get()).parse(value);
            } catch (ParseException exception) {
                return null;
            }
        } else {
            return null;
        }
    }
}
