/*
 * Collects unrelated static helpers: string building, dimension conversion, crypto provider
 * registration, statement binding, and mappings between small int codes and names. The switch
 * lookups accept only their listed codes and throw a NullPointerException for any other, while
 * getSortOrderName returns the text "null" instead. getLayoutModeConstant and parseLayoutMode map
 * codes 1 to 3 and their upper-case names in both directions. The class is also a task completion
 * listener whose onComplete only reads a flag.
 */
package app.util4;

import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.util.TypedValue;

import com.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.soltator.VintageQueries;
import com.soltator.views.SpannableTextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.soltator.activities.MainTabActivity;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import converters.UriConverter;


public final class AliasedColumnAppender implements OnCompleteListener
{
    /**
     * n is a TypedValue unit such as COMPLEX_UNIT_DIP, and the view's display metrics supply the
     * scale, so 8 dp at density 2 gives 16.
     */
    public static float convertDimension(final SpannableTextView spannableTextView, final int n, final float n2) {
        return TypedValue.applyDimension(n, n2, spannableTextView.getResources().getDisplayMetrics());
    }

    /**
     * initialCapacity only presizes the builder. For example, (0, "r", 2, "c", 3) gives "r2c3".
     */
    public static String concatMixed(final int initialCapacity, final String str, final int i, final String str2, final int j) {
        return new StringBuilder(initialCapacity).append(str).append(i).append(str2).append(j).toString();
    }

    public static String appendCharAndString(final StringBuilder sb, final String s, final char c) {
        sb.append(s);
        sb.append(c);
        return sb.toString();
    }

    /**
     * The registration and the returned text are independent: s maps to s2 on the provider, and
     * str joined with str2 is returned.
     */
    public static String addAlgorithmAndJoin(final ConfigurableProvider configurableProvider, final String s, final String s2, final String str, final String str2) {
        configurableProvider.addAlgorithm(s, s2);
        return str + str2;
    }

    /**
     * The aliased column goes into the caller's sb, while the returned builder is a fresh one
     * holding only str. The caller therefore gets the column through sb, not through the return
     * value.
     */
    public static StringBuilder appendColumnsAndReturn(final String s, final UserVintageUnified.CustomColumns customColumns, final StringBuilder sb, final String str) {
        sb.append(VintageQueries.aliasColumn(s, customColumns));
        return new StringBuilder().append(str);
    }

    public static StringBuilder addAlgorithmAndStart(final ConfigurableProvider configurableProvider, final String s, final String s2, final String str) {
        configurableProvider.addAlgorithm(s, s2);
        return new StringBuilder().append(str);
    }

    public static void bindUriColumn(final UriConverter uriConverter, final Uri uri, final SQLiteStatement sqLiteStatement, final int n) {
        // getClass throws a NullPointerException when the converter is null, even though the
        // conversion itself is static.
        uriConverter.getClass();
        sqLiteStatement.bindString(n, UriConverter.uriToString(uri));
    }

    public static String getLayoutModeKey(final int n) {
        switch (n) {
            default:
                throw null;
            case 1:
                return "horizontal";
            case 2:
                return "in_place";
            case 3:
                return "none";
        }
    }

    /**
     * Codes 1 and 2 give true and 3 gives false. Code 2 reaches the final return through the
     * break.
     */
    public static boolean isAnimatedMode(final int n) {
        switch (n) {
            default:
                throw null;
            case 2:
                break;
            case 1:
                return true;
            case 3:
                return false;
        }
        return true;
    }

    /**
     * Only code 1 gives true. Code 2 falls through to the final false, and 3 returns false
     * directly.
     */
    public static boolean isPrimaryMode(final int n) {
        switch (n) {
            default:
                throw null;
            case 1:
                return true;
            case 2:
                break;
            case 3:
                return false;
        }
        return false;
    }

    /**
     * Only codes 1 and 2 are mapped; 3 throws like any other unlisted code.
     */
    public static String getAccountName(final int n) {
        switch (n) {
            default:
                throw null;
            case 2:
                return "Grapevault_Members";
            case 1:
                return "Grapevault";
        }
    }

    public static String getLayoutModeConstant(final int n) {
        switch (n) {
            default:
                throw null;
            case 1:
                return "HORIZONTAL";
            case 2:
                return "IN_PLACE";
            case 3:
                return "NONE";
        }
    }

    public static String getShadowStyleName(final int n) {
        switch (n) {
            default:
                throw null;
            case 1:
                return "SHADOW_NONE";
            case 2:
                return "SHADOW_OUTLINE";
            case 3:
                return "SHADOW_BACKGROUND";
        }
    }

    /**
     * Unlike the switch lookups, unknown codes do not throw but return the four-letter string
     * "null".
     */
    public static String getSortOrderName(final int n) {
        if (n != 1) {
            if (n != 2) {
                return "null";
            }
            return "DESC";
        }
        else {
            return "ASC";
        }
    }

    /**
     * This is the inverse of getLayoutModeConstant. Matching is exact and case-sensitive, so
     * "none" throws IllegalArgumentException.
     */
    public static int parseLayoutMode(final String anObject) {
        if (anObject != null) {
            if (anObject.equals("HORIZONTAL")) {
                return 1;
            }
            if (anObject.equals("IN_PLACE")) {
                return 2;
            }
            if (anObject.equals("NONE")) {
                return 3;
            }
            throw new IllegalArgumentException("No enum constant com.torrator.android.dyscan.q.b.".concat(anObject));
        }
        else {
            throw new NullPointerException("Name is null");
        }
    }

    @Override
    public void onComplete(final Task task2) {
        // Only reads the flag; the value is not used
        boolean observed = MainTabActivity.announcementsObserved;
    }
}
