/*
 * Lists the choices for when a rating reminder is sent. Each choice pairs a title string resource,
 * an optional description resource, a preference key and a delay in milliseconds.
 */
package app.prefs;

import java.util.concurrent.TimeUnit;

import soltator.web.app.R;

public enum ReminderInterval {
    /**
     * NEVER is the only constant with a description and the only one with a delay of 0.
     */
    NEVER(R.string.never, R.string.dont_send_me_the_reminder, "pref_key_rating_reminder_never", 0L),
    ONE_HOUR(R.string.after_1_hour, null, "pref_key_rating_reminder_1_hour",
            TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)),
    TWO_HOURS(R.string.after_2_hours, null, "pref_key_rating_reminder_2_hours",
            TimeUnit.MILLISECONDS.convert(2, TimeUnit.HOURS)),
    SIX_HOURS(R.string.after_6_hours, null, "pref_key_rating_reminder_6_hours",
            TimeUnit.MILLISECONDS.convert(6, TimeUnit.HOURS)),
    TWELVE_HOURS(R.string.after_12_hours, null, "pref_key_rating_reminder_12_hours",
            TimeUnit.MILLISECONDS.convert(12, TimeUnit.HOURS)),
    TWENTYFOUR_HOURS(R.string.after_24_hours, null, "pref_key_rating_reminder_24_hours",
            TimeUnit.MILLISECONDS.convert(24, TimeUnit.HOURS));

    /**
     * This is a boxed Integer so it can be null. It is null for every constant except NEVER, so
     * callers must check it before using it as a resource id.
     */
    public final Integer descriptionRes;
    public final long delayMillis;
    public final String prefKey;
    public final int titleRes;

    ReminderInterval(int titleRes, Integer descriptionRes, String prefKey, long millis) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.prefKey = prefKey;
        delayMillis = millis;
    }
}
