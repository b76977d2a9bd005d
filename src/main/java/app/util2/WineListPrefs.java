/*
 * Reads the stored wine list sort order for the given list key, defaulting to the ordinal of
 * LATEST_WINES.
 */
package app.util2;

import com.soltator.CoreApplication;

import app.search.filters.SortOrder;
import util.AliasBuilder;

public final class WineListPrefs {
    public static int getWineListSortType(String str) {
        return CoreApplication.instance.getWineListPreferences().getInt(AliasBuilder.concat("wine_list_sort_type", str), SortOrder.LATEST_WINES.ordinal());
    }
}
