/*
 * Gathers static helpers that callers use inline for substring trimming, building text into a
 * passed StringBuilder, settings and preferences, cursor reads, WorkManager data, logging and
 * crypto registration. Several int-code lookups cover a fixed range and throw a
 * NullPointerException outside it, while getLayoutPhaseName returns the text "null".
 * findSourceIndex reverses getSourceName by searching the codes it is given.
 */
package app.util4;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.hardware.camera2.CameraAccessException;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import app.util2.AppConfig;

import codes.FieldTypeCodes;

import converters.UriConverter;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import java.util.Collection;

public final class FeatureFlags
{
    /**
     * The text from start up to its last count characters, for example ("Nice.", 1, 0) gives
     * "Nice".
     */
    public static String dropLast(final String str, final int count, final int start) {
        return str.substring(start, str.length() - count);
    }

    /**
     * Tests each code from FieldTypeCodes.values(4) through getSourceName and returns the first
     * whose name equals s. With no match, including a null s, the result is 4, whose name is
     * "error".
     */
    public static int findSourceIndex(final String s) {
        for (final int v : FieldTypeCodes.values(4)) {
            if (getSourceName(v).equals(s)) {
                return v;
            }
        }
        return 4;
    }

    public static long getLongSetting(final String key) {
        final AppConfig config = AppConfig.getInstance();
        // getClass throws a NullPointerException here if getInstance returned null, before getLong
        // is reached.
        config.getClass();
        return config.getLong(key);
    }

    public static Uri readUriColumn(final Cursor cursor, final int n, final UriConverter converter) {
        final String value = cursor.getString(n);
        converter.getClass();
        return UriConverter.stringToUri(value);
    }

    public static androidx.work.Data buildWorkData(final HashMap hashMap) {
        final androidx.work.Data workData = new androidx.work.Data(hashMap);
        // Serializes the data once and discards the bytes, so any error that serialization raises
        // comes from this call instead of a later use.
        androidx.work.Data.toByteArrayInternal(workData);
        return workData;
    }

    public static String appendResourceString(final Resources resources, final int n, final StringBuilder sb) {
        sb.append(resources.getString(n));
        return sb.toString();
    }

    /**
     * Same computation as dropLast: ("abcdef", 2, 1) gives "bcd". A count larger than the text
     * after beginIndex throws StringIndexOutOfBoundsException.
     */
    public static String trimString(final String str, final int n, final int beginIndex) {
        return str.substring(beginIndex, str.length() - n);
    }

    public static String appendExceptionText(final Exception ex, final StringBuilder sb) {
        sb.append(ex.toString());
        return sb.toString();
    }

    public static String concatFields(final String str, final int i, final String str2, final int i2, final String str3) {
        return str + i + str2 + i2 + str3;
    }

    public static String appendSize(final Collection followListHolder, final StringBuilder sb) {
        sb.append(followListHolder.size());
        return sb.toString();
    }

    public static void putBooleanPref(final SharedPreferences sharedPreferences, final String s, final boolean b) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so it returns before the write has finished.
        sharedPreferences.edit().putBoolean(s, b).apply();
    }

    /**
     * The message is logged at error level with s as the tag, then the full stack trace goes to
     * standard error.
     */
    public static void logCameraError(final CameraAccessException ex, final StringBuilder sb, final String s) {
        sb.append(ex.getMessage());
        Log.e(s, sb.toString());
        ex.printStackTrace();
    }

    /**
     * Registers key s for the object identifier spec, with str and str2 joined as the class name.
     */
    public static void addProviderAlgorithm(final String str, final String str2, final ConfigurableProvider configurableProvider, final String s, final ASN1ObjectIdentifier spec) {
        configurableProvider.addAlgorithm(s, spec, str + str2);
    }

    public static void appendFourValues(final StringBuilder spec, final String first, final String second, final String third, final String fourth) {
        spec.append(first);
        spec.append(second);
        spec.append(third);
        spec.append(fourth);
    }

    /**
     * Returns true only for codes 18 to 25 and 44 to 48 and false for the rest of 1 to 48, so 20
     * gives true and 30 gives false. Any code outside 1 to 48 throws a NullPointerException.
     */
    public static boolean isEnabledCode(final int n) {
        switch (n) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                return false;
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                return true;
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
                return false;
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 6 each map to a suffix that starts with an underscore; any other code throws.
     */
    public static String getSuffixForMetric(final int n) {
        switch (n) {
            default:
                throw null;
            case 1:
                return "_fstec";
            case 2:
                return "_fsntc";
            case 3:
                return "_tsns";
            case 4:
                return "_fr_tot";
            case 5:
                return "_fr_slo";
            case 6:
                return "_fr_fzn";
        }
    }

    /**
     * Code 4 maps to "error", the code findSourceIndex falls back to when no name matches.
     */
    public static String getSourceName(final int n) {
        switch (n) {
            default:
                throw null;
            case 1:
                return "homescreen";
            case 2:
                return "browser";
            case 3:
                return "deeplink";
            case 4:
                return "error";
        }
    }

    public static String getSizeSuffix(final int n) {
        switch (n) {
            default:
                throw null;
            case 1:
                return "_normal";
            case 2:
                return "_bigger";
            case 3:
                return "_mini";
            case 4:
                return "_original";
            case 5:
                return "_reasonably_small";
        }
    }

    /**
     * Shifts n by n2, scales by n3, then offsets by n4: (5, 1, 2, 3) gives (5 − 1) × 2 + 3 = 11.
     */
    public static float scaleValue(final float n, final float n2, final float n3, final float n4) {
        return (n - n2) * n3 + n4;
    }

    /**
     * Codes 1 to 3 map to phase names. Any other code reaches the final return of the four-letter
     * string "null" rather than throwing.
     */
    public static String getLayoutPhaseName(final int n) {
        if (n != 1) {
            if (n != 2) {
                if (n == 3) {
                    return "NotUsed";
                }
            }
            else {
                return "InLayoutBlock";
            }
        }
        else {
            return "InMeasureBlock";
        }
        return "null";
    }
}
