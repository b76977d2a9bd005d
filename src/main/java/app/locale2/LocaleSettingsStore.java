/*
 * Stores a locale as separate language, country and variant strings next to a follow-system flag,
 * with each write queued in the background through apply().
 */
package app.locale2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Keeps the chosen locale and whether the app follows the system locale in its own preferences
 * file. Until something is stored the default locale given at creation is returned.
 */
public final class LocaleSettingsStore {

    public static final String PREFERENCES_NAME = "locale_settings";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_COUNTRY = "country";
    public static final String KEY_VARIANT = "variant";
    public static final String KEY_FOLLOW_SYSTEM = "follow_system_locale";

    public final SharedPreferences preferences;
    public final Locale defaultLocale;

    public LocaleSettingsStore(Context context, Locale defaultLocale) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.defaultLocale = defaultLocale;
    }

    public final Locale getLocale() {
        String language = preferences.getString(KEY_LANGUAGE, null);
        // Only the language key is checked here, so country and variant fall back to empty strings
        // when absent.
        if (language == null) {
            return defaultLocale;
        }
        return new Locale(language, preferences.getString(KEY_COUNTRY, ""), preferences.getString(KEY_VARIANT, ""));
    }

    public final void persistLocale(Locale locale) {
        // All three parts go into one edit, so a later read sees the language, country and variant
        // of the same locale together.
        preferences.edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .putString(KEY_VARIANT, locale.getVariant())
                .apply();
    }

    public final boolean isFollowingSystemLocale() {
        // The flag defaults to false, so the app does not follow the system locale until it is
        // set.
        return preferences.getBoolean(KEY_FOLLOW_SYSTEM, false);
    }

    public final void setFollowSystemLocale(boolean follow) {
        preferences.edit().putBoolean(KEY_FOLLOW_SYSTEM, follow).apply();
    }
}
