package app.locale2;

import android.content.Context;

import java.util.Locale;

/**
 * Process-wide holder of the app's locale: the stored choice comes from the store, the device's
 * own locale is kept in systemLocale, and the delegate applies a locale to a context.
 */
public final class LocaleProvider {

    /**
     * Set once by MyApplication at startup.
     */
    public static LocaleProvider instance;

    public final LocaleSettingsStore store;
    public final LocaleUpdater delegate;
    /**
     * The device locale, taken at creation and replaced on each configuration change.
     */
    public Locale systemLocale;

    public LocaleProvider(LocaleSettingsStore store, LocaleUpdater delegate) {
        this.store = store;
        this.delegate = delegate;
        this.systemLocale = Locale.getDefault();
    }

    public static LocaleProvider getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LocaleProvider is not initialized");
        }
        return instance;
    }

    public final Locale getLocale() {
        return store.getLocale();
    }

    public final String getLanguage() {
        return getLocale().getLanguage();
    }

    public final void setLocale(Context context, String language) {
        setLocale(context, new Locale(language));
    }

    /**
     * A null country is read as no country.
     */
    public final void setLocale(Context context, String language, String country) {
        setLocale(context, new Locale(language, country == null ? "" : country));
    }

    /**
     * Choosing a locale stops following the system locale, stores the choice and applies it.
     */
    public final void setLocale(Context context, Locale locale) {
        store.setFollowSystemLocale(false);
        store.persistLocale(locale);
        delegate.applyLocale(context, locale);
    }
}
