/*
 * Chooses a translation language code from a stored set of supported codes. It matches the
 * device's primary system language first and the app's own language second. isSupportedLanguage
 * tells whether a code is in the set but differs from that chosen language.
 */
package app.util2;

import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import com.soltator.CoreApplication;

import java.util.Iterator;
import java.util.Set;

import app.locale2.LocaleProvider;

public final class LocaleUtils {
    public static Set<String> getBingSupportedLanguages() {
        // Returns null when the preference was never stored, and pickLocaleLanguage treats that as
        // no supported languages.
        return CoreApplication.instance.getWineListPreferences().getStringSet("PREF_KEY_BING_SUPPORTED_LANGUAGES", null);
    }

    public static String pickLocaleLanguage(Set<String> set) {
        if (set != null) {
            String str = null;
            LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
            if (locales != null && !locales.isEmpty()) {
                // Only the first, highest-priority system locale is considered.
                str = locales.get(0).getLanguage();
            }
            if (str != null) {
                if (set.contains(str)) {
                    return str;
                }
                Iterator<String> iterator = set.iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    // Region-qualified entries match by prefix. With system language en, an entry
                    // en-GB is returned when en itself is absent, and the first such entry the
                    // iterator yields wins.
                    if (next.contains("-") && next.startsWith(str + "-")) {
                        return next;
                    }
                }
            }
            // Fall back to the app language when the system language is not in the set
            String fallback = LocaleProvider.getInstance().getLanguage();
            if (set.contains(fallback)) {
                return fallback;
            }
            return null;
        }
        return null;
    }

    public static final int NONE = 0;

    public static final class LanguageHolder extends LanguageBase {
        public String code;
        public String displayName;
        public String nativeName;
        public String text;
        public String from;
        public String languages;
    }

    public static class LanguageBase {
    }

    public static boolean isSupportedLanguage(String str, Set set) {
        // Example: with the set {de, fr} and fr as the chosen language, de gives true and fr gives
        // false. Empty strings and a null set give false.
        return !TextUtils.isEmpty(str) && set != null && set.contains(str) && !str.equals(pickLocaleLanguage(set));
    }
}
