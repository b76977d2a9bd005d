/*
 * Static lookups that turn small 1-based integer codes into labels, other codes or identifier
 * strings, and that parse a few names back into codes, plus one-line helpers for strings, Bundles,
 * Parcels, maps, a crypto provider and preferences. The methods share no state, so each call
 * stands alone and they can run in any order. Code-to-label methods fail in one of two ways on an
 * unknown code: most run `throw null` and so raise a NullPointerException, while anchorTypeName
 * and statusName return the four-letter text "null". The class is also an event listener.
 */
package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;

import app.checkout2.AddressFormBuilder;

import codes.FieldTypeCodes;

import com.soltator.CoreApplication;

import events.Events.EventListener;

import items.ItemBundle;

import java.util.HashMap;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class EnumLookup implements EventListener {

    public static int[] values() {
        return FieldTypeCodes.ordinals(18);
    }

    /**
     * Adds i to the string's hash and multiplies by i2, wrapping on int overflow; for example "a"
     * (hash 97) with i=1 and i2=31 gives 98*31 = 3038. A null str throws a NullPointerException.
     */
    public static int hashCombine(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    public static Bundle bundleOf(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString(str, str2);
        return bundle;
    }

    /**
     * The int is written in decimal, so concat("id=", 3) gives "id=3".
     */
    public static String concat(String str, int i) {
        return str + i;
    }

    public static String concat(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    /**
     * The provider is given key str3 with the joined value str+str2 before anything is returned;
     * the fresh builder starts with str4 for the caller's next name.
     */
    public static StringBuilder addAlgorithm(String str, String str2, ConfigurableProvider configurableProvider, String str3, String str4) {
        configurableProvider.addAlgorithm(str3, str + str2);
        return new StringBuilder().append(str4);
    }

    /**
     * The item is keyed by str2, so a second call with the same key replaces the earlier
     * ItemBundle.
     */
    public static void putItem(int i, String str, HashMap hashMap, String str2) {
        hashMap.put(str2, new ItemBundle(i, str));
    }

    /**
     * Writes two ints in this order, and a reader must read them back in the same order. A null
     * num throws a NullPointerException after i has already been written.
     */
    public static void writeInts(Parcel parcel, int i, Integer num) {
        parcel.writeInt(i);
        parcel.writeInt(num.intValue());
    }

    public static void putPreference(CoreApplication coreApplication, String str, boolean z11) {
        coreApplication.getWineListPreferences().edit().putBoolean(str, z11).apply();
    }

    /**
     * A fixed permutation: 1→1, 2→0, 3→3, 4→2, so for example code 2 gives 0. Any other code
     * throws a NullPointerException.
     */
    public static int mapOrdinal(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 0;
        }
        if (i == 3) {
            return 3;
        }
        if (i != 4) {
            throw null;
        }
        return 2;
    }

    /**
     * The results are distinct powers of two, so codes can be OR-ed into one mask; codes 1 and 3
     * together give 1|4 = 5. Other codes throw.
     */
    public static int toFlag(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i != 3) {
            throw null;
        }
        return 4;
    }

    /**
     * Each code from 1 to 5 has its own fixed identifier string. Any other code throws a
     * NullPointerException.
     */
    public static String articleId(int i) {
        if (i == 1) {
            return "kA02M000000cozASAQ";
        }
        if (i == 2) {
            return "kA02M000000cp1aSAA";
        }
        if (i == 3) {
            return "kA02M000000cp1fSAA";
        }
        if (i == 4) {
            return "kA02M000000coz0SAA";
        }
        if (i != 5) {
            throw null;
        }
        return "kA02M000000cox9SAA";
    }

    /**
     * Ten labels for codes 1 to 10; any other code throws a NullPointerException, never returning
     * a default.
     */
    public static String buttonSourceName(int i) {
        switch (i) {
            case 1:
                return "top anchor - discount";
            case 2:
                return "top anchor";
            case 3:
                return "buy default_button - wine page";
            case 4:
                return "buy discount - wine page";
            case 5:
                return "buy default_button - feed";
            case 6:
                return "buy default_button - user profile";
            case 7:
                return "buy default_button - my wines";
            case 8:
                return "buy default_button - top list";
            case 9:
                return "average price - wine page";
            case 10:
                return "buy button - wine explorer";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 8 have names. Any other code returns the text "null", not a null reference, so
     * callers always get a non-null string.
     */
    public static String anchorTypeName(int i) {
        if (i == 1) {
            return "UNKNOWN";
        }
        if (i == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (i == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (i == 4) {
            return "LEFT";
        }
        if (i == 5) {
            return "RIGHT";
        }
        if (i == 6) {
            return "TOP";
        }
        if (i == 7) {
            return "BOTTOM";
        }
        if (i != 8) {
            return "null";
        }
        return "BASELINE";
    }

    /**
     * As with anchorTypeName, unknown codes return the text "null" instead of throwing.
     */
    public static String statusName(int i) {
        if (i == 1) {
            return "OK";
        }
        if (i == 2) {
            return "TRANSIENT_ERROR";
        }
        if (i == 3) {
            return "FATAL_ERROR";
        }
        if (i != 4) {
            return "null";
        }
        return "INVALID_PAYLOAD";
    }

    /**
     * Matching is exact and case-sensitive. A null name throws a NullPointerException and an
     * unmatched one throws an IllegalArgumentException that ends with the name. Codes round-trip
     * with customerServiceArticleName: "WINELIST_SCANNER" gives 3, and 3 gives it back.
     */
    public static int customerServiceArticleValueOf(String str) {
        if (str != null) {
            if (str.equals("LOGGING_IN")) {
                return 1;
            }
            if (str.equals("QUICK_COMPARE")) {
                return 2;
            }
            if (str.equals("WINELIST_SCANNER")) {
                return 3;
            }
            if (str.equals("NON_MATCH_SCANNING")) {
                return 4;
            }
            if (str.equals("TEMPERATURE_CONTROL")) {
                return 5;
            }
            throw new IllegalArgumentException("No enum constant com.soltator.enums.CustomerServiceArticle.".concat(str));
        }
        throw new NullPointerException("Name is null");
    }

    /**
     * Name of the customer service article with this 1-based code, the inverse of
     * customerServiceArticleValueOf. Any other code throws.
     */
    public static String customerServiceArticleName(int i) {
        switch (i) {
            case 1:
                return "LOGGING_IN";
            case 2:
                return "QUICK_COMPARE";
            case 3:
                return "WINELIST_SCANNER";
            case 4:
                return "NON_MATCH_SCANNING";
            case 5:
                return "TEMPERATURE_CONTROL";
            default:
                throw null;
        }
    }

    /**
     * Maps the letters "L", "M", "Q", "H" to 1 through 4. Lowercase such as "l" is rejected with
     * an IllegalArgumentException, and null with a NullPointerException.
     */
    public static final int errorCorrectionLevelValueOf(String str) {
        if (str != null) {
            if (str.equals("L")) {
                return 1;
            }
            if (str.equals("M")) {
                return 2;
            }
            if (str.equals("Q")) {
                return 3;
            }
            if (str.equals("H")) {
                return 4;
            }
            throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.".concat(str));
        }
        throw new NullPointerException("Name is null");
    }

    @Override
    public void onEvent() {
        int value = AddressFormBuilder.DEFAULT_FLAG;
    }
}
