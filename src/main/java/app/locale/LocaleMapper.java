/*
 * Maps a Java Locale to the tag of a supported locale. A static block fills two tables once:
 * supported locales keyed by language, and two region variants keyed by country. toSupportedTag
 * prefers a country match whose language also matches, falls back to the language table, and
 * formats the result as the language alone or as language-COUNTRY. isSupported checks only the
 * language table.
 */
package app.locale;

import java.util.HashMap;
import java.util.Locale;

public final class LocaleMapper {

    /**
     * Supported locales keyed by their language.
     */
    public static final HashMap<String, Locale> localesByLanguage;
    /**
     * Region-specific locales keyed by their country; used only when the language matches too.
     */
    public static final HashMap<String, Locale> localesByCountry;

    static {
        final Locale localeDanish = new Locale("da");
        // Dutch is stored with its country, so any Dutch locale maps to nl-NL.
        final Locale localeDutch = new Locale("nl", "NL");
        final Locale localeFinnish = new Locale("fi");
        final Locale localeNorwegian = new Locale("no");
        final Locale localePortugueseBrazil = new Locale("pt", "BR");
        final Locale localeRussian = new Locale("ru");
        final Locale localeSpanish = new Locale("es");
        final Locale localeSpanishMexico = new Locale("es", "MX");
        final Locale localeSwedish = new Locale("sv");
        final Locale localeThai = new Locale("th");
        final Locale localeHebrew = new Locale("he");
        final Locale localeHebrewIw = new Locale("iw");
        final Locale localeArabic = new Locale("ar");
        localesByLanguage = new HashMap<>();
        localesByCountry = new HashMap<>();

        localesByLanguage.put(Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE);
        localesByLanguage.put(localeDanish.getLanguage(), localeDanish);
        localesByLanguage.put(localeDutch.getLanguage(), localeDutch);
        // Any English locale maps to Locale.US, so en-GB also yields en-US.
        localesByLanguage.put(Locale.US.getLanguage(), Locale.US);
        localesByLanguage.put(localeFinnish.getLanguage(), localeFinnish);
        localesByLanguage.put(Locale.FRENCH.getLanguage(), Locale.FRENCH);
        localesByLanguage.put(Locale.GERMAN.getLanguage(), Locale.GERMAN);
        localesByLanguage.put(Locale.ITALIAN.getLanguage(), Locale.ITALIAN);
        localesByLanguage.put(Locale.JAPANESE.getLanguage(), Locale.JAPANESE);
        localesByLanguage.put(Locale.KOREAN.getLanguage(), Locale.KOREAN);
        localesByLanguage.put(localeNorwegian.getLanguage(), localeNorwegian);
        // Portuguese maps to Brazil, so pt-PT also yields pt-BR.
        localesByLanguage.put(localePortugueseBrazil.getLanguage(), localePortugueseBrazil);
        localesByLanguage.put(localeRussian.getLanguage(), localeRussian);
        localesByLanguage.put(localeSpanish.getLanguage(), localeSpanish);
        localesByLanguage.put(localeSwedish.getLanguage(), localeSwedish);
        localesByLanguage.put(localeThai.getLanguage(), localeThai);
        // Two Hebrew entries are put, one built from each language code, so either code finds a
        // Hebrew locale.
        localesByLanguage.put(localeHebrew.getLanguage(), localeHebrew);
        localesByLanguage.put(localeHebrewIw.getLanguage(), localeHebrewIw);
        localesByLanguage.put(localeArabic.getLanguage(), localeArabic);


        // Only these two entries can override the language table; zh with another country, such as
        // zh-HK, falls back to SIMPLIFIED_CHINESE and yields zh-CN.
        localesByCountry.put(Locale.TRADITIONAL_CHINESE.getCountry(), Locale.TRADITIONAL_CHINESE);
        localesByCountry.put(localeSpanishMexico.getCountry(), localeSpanishMexico);
    }

    /**
     * Converts the locale to the tag of a supported locale, such as "pt-BR".
     *
     * @param locale Requires a Language
     * @return the language, followed by the country if the supported locale has one
     * @throws IllegalArgumentException if the language is not supported
     */
    public static String toSupportedTag(Locale locale) {
        // A null locale throws NullPointerException here.
        Locale supportedLocale = localesByCountry.get(locale.getCountry());
        // A country hit counts only if its language also matches: es-MX yields es-MX, while
        // English for Mexico misses here and falls back to en-US.
        if (supportedLocale == null || !supportedLocale.getLanguage().equals(locale.getLanguage())) {
            supportedLocale = localesByLanguage.get(locale.getLanguage());
        }
        if (supportedLocale == null) {
            // An unsupported language throws instead of yielding a default; isSupported gives a
            // way to check first.
            throw new IllegalArgumentException("Input Language Not supported: " + locale.toString());
        }
        final StringBuilder builder = new StringBuilder(supportedLocale.getLanguage().toLowerCase());
        // Language-only entries give just the language, so Danish yields da.
        if (!supportedLocale.getCountry().isEmpty()) {
            builder.append("-").append(supportedLocale.getCountry().toUpperCase());
        }
        return builder.toString();
    }

    public static boolean isSupported(Locale locale) {
        if (locale == null) {
            return false;
        }
        // A true result means toSupportedTag will not throw for this locale, because its language
        // lookup succeeds.
        return localesByLanguage.get(locale.getLanguage()) != null;
    }
}
