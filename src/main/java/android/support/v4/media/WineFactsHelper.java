/*
 * Stateless helpers for arithmetic, greenDAO query conditions and raw SQL, Gson parsing, string
 * building, provider registration, Kotlin null checks, and mapping small codes to bracket
 * characters, string resource ids and names. openingBracket and closingBracket use the same code
 * numbering, so one code yields a matching pair. Code-to-value methods either throw a
 * NullPointerException on an unknown code or return the text "null", depending on the method. No
 * state is shared, so calls can run in any order.
 */
package android.support.v4.media;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.soltator.CoreApplication;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import org.greenrobot.greendao.query.WhereCondition;


import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;

import soltator.web.app.R;

public final class WineFactsHelper {
    public static int scaleAndOffset(int i, int i2, int i3, int i4) {
        // Division truncates before the offset is added: (7, 3, 2, 1) gives 21/2 = 10, plus 1 =
        // 11. An i3 of zero throws an ArithmeticException.
        return ((i * i2) / i3) + i4;
    }

    public static WhereCondition forCurrentUser(Property columnProperty) {
        // The user id is read when the condition is built, so a condition kept after the user
        // changes still matches the old id.
        return columnProperty.eq(CoreApplication.getUserId());
    }

    public static Object fromJson(Class cls, String str) {
        // A new Gson is built on every call, and the class comes first here, reversed from Gson's
        // own argument order.
        return new Gson().fromJson(str, cls);
    }

    public static String concat(String str, Object obj) {
        return str + obj;
    }

    public static String appendAndBuild(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static StringBuilder writeAndStart(String str, String str2, String str3, Database databaseWrapper, String str4) {
        // The three strings are joined and executed as one SQL statement before the new builder
        // holding str4 is returned.
        databaseWrapper.execSQL(str + str2 + str3);
        return new StringBuilder().append(str4);
    }

    public static StringBuilder addAlgorithm(StringBuilder sb, String str, ConfigurableProvider configurableProvider, String str2, String str3) {
        sb.append(str);
        // Here the builder's content is the key and str2 the value, the reverse of
        // ViewHelper.addAlgorithm, where the builder content is the value.
        configurableProvider.addAlgorithm(sb.toString(), str2);
        return new StringBuilder().append(str3);
    }

    public static void checkAllNotNull(Object configTarget, String str, Object settingsTarget, String str2, Object secretTarget, String str3) {
        // The checks run in order, so the first null argument throws and is reported under its
        // paired name string.
        Intrinsics.checkNotNullParameter(configTarget, str);
        Intrinsics.checkNotNullParameter(settingsTarget, str2);
        Intrinsics.checkNotNullParameter(secretTarget, str3);
    }

    public static void appendAll(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    public static char openingBracket(int i) {
        // Codes 1 and 3 give a brace and codes 2 and 4 a square bracket; closingBracket pairs with
        // it, so code 2 gives '[' and ']'. Other codes throw.
        if (i == 1) {
            return '{';
        }
        if (i == 2) {
            return '[';
        }
        if (i == 3) {
            return '{';
        }
        if (i == 4) {
            return '[';
        }
        throw null;
    }

    public static char closingBracket(int i) {
        if (i == 1) {
            return '}';
        }
        if (i == 2) {
            return ']';
        }
        if (i == 3) {
            return '}';
        }
        if (i == 4) {
            return ']';
        }
        throw null;
    }

    public static int wineFactTitle(int i) {
        // Each code from 1 to 13 gives a title string resource id; any other code throws a
        // NullPointerException.
        if (i == 1) {
            return R.string.wine_facts_regional_style_title;
        }
        if (i == 2) {
            return R.string.wine_facts_grapes_title;
        }
        if (i == 3) {
            return R.string.wine_facts_alcohol_title;
        }
        if (i == 4) {
            return R.string.wine_facts_certification_title;
        }
        if (i == 5) {
            return R.string.wine_facts_dietary_info_title;
        }
        if (i == 6) {
            return R.string.wine_facts_allergens_title;
        }
        if (i == 7) {
            return R.string.wine_facts_bottles_produced_title;
        }
        if (i == 8) {
            return R.string.wine_facts_closure_title;
        }
        if (i == 9) {
            return R.string.wine_facts_ageing_title;
        }
        if (i == 10) {
            return R.string.wine_facts_sweetness_title;
        }
        if (i == 11) {
            return R.string.wine_facts_acidity_title;
        }
        if (i == 12) {
            return R.string.wine_facts_ean_number_title;
        }
        if (i == 13) {
            return R.string.wine_facts_winemaker_title_title;
        }
        throw null;
    }

    public static String variantName(int i) {
        // Codes 1 to 3 have names; any other code throws a NullPointerException.
        if (i == 1) {
            return "Short";
        }
        if (i == 2) {
            return "Version A";
        }
        if (i != 3) {
            throw null;
        }
        return "Version B";
    }

    public static String pushEventName(int i) {
        // Codes 1 to 6 have names; unknown codes return the text "null".
        if (i == 1) {
            return "PUSH_SUBSYSTEM_UP";
        }
        if (i == 2) {
            return "PUSH_SUBSYSTEM_DOWN";
        }
        if (i == 3) {
            return "PUSH_RETRYABLE_ERROR";
        }
        if (i == 4) {
            return "PUSH_NON_RETRYABLE_ERROR";
        }
        if (i == 5) {
            return "PUSH_DISABLED";
        }
        if (i != 6) {
            return "null";
        }
        return "PUSH_RESET";
    }

    public static String configStatusName(int i) {
        // Only codes 1 and 2 have names; the rest return the text "null".
        if (i == 1) {
            return "OK";
        }
        if (i != 2) {
            return "null";
        }
        return "BAD_CONFIG";
    }
}
