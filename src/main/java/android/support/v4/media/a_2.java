/*
 * Exposes WineLabels helpers as static methods that pass every argument on unchanged and return
 * the result as given. The private constructor means the class is only used through these static
 * calls.
 */
package android.support.v4.media;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Currency;

/**
 * The helpers of WineLabels under the short names many callers use.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * Returns whatever array WineLabels.values() gives, without copying it here.
     */
    public static int[] _values() {
        return WineLabels.values();
    }

    public static String regionToDatabaseNamespace(int i) {
        return WineLabels.regionToDatabaseNamespace(i);
    }

    public static String getTrackingPage(int i) {
        return WineLabels.getTrackingPage(i);
    }

    public static Object runQuery(QueryBuilder queryBuilder, String str, Property[] columnPropertyArr, int i) {
        return WineLabels.runQuery(queryBuilder, str, columnPropertyArr, i);
    }

    public static String formatAveragePrice(double d, Currency currency) {
        return WineLabels.formatAveragePrice(d, currency);
    }
}
