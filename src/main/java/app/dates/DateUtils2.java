package app.dates;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Date arithmetic for checkout analytics.
 */
public final class DateUtils2 {

    /**
     * The languages of the content locales the app offers (UserSession.supportedLocales), as bare
     * language codes; customer support takes these as they are.
     */
    public static final String[] LANGUAGE_CODES = {"en", "fr", "de", "it", "pt", "es", "ca", "tr", "ro", "da", "ja", "nl", "zh", "ru", "sv", "pl"};

    private DateUtils2() {
    }

    /**
     * Whole hours from now until the date (negative once it has passed); 0 for no date.
     */
    public static long hoursUntil(Date date) {
        if (date == null) {
            return 0L;
        }
        return TimeUnit.MILLISECONDS.toHours(date.getTime() - System.currentTimeMillis());
    }

    /**
     * Whole units (days, hours, ...) from start to end; negative when end comes first.
     */
    public static int timeBetween(Date start, Date end, TimeUnit unit) {
        return (int) unit.convert(end.getTime() - start.getTime(), TimeUnit.MILLISECONDS);
    }
}
