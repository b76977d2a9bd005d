/*
 * Orders filter items by where each item's key appears in a given id list, for the filter category
 * fixed at construction. compare picks a key by category ordinal: a country code, the string form
 * of a grape, style, region, volume or food id, or the raw value's string form. It then compares
 * the positions of the two keys in sortedIds. Other ordinals make every pair equal. An exception
 * raised while reading keys is recorded and also yields 0.
 */
package app.listeners;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import app.cards.FilterCategory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import analytics.Analytics;

public final class FilterSortComparator implements Comparator {
    public final FilterCategory sortType;
    /**
     * Entries must be strings equal to the keys built in compare, since indexOf matches by equals.
     * A missing key gets index -1 and so sorts before every listed item.
     */
    public final List sortedIds;

    public FilterSortComparator(final FilterCategory sortType, final ArrayList sortedIds) {
        this.sortType = sortType;
        this.sortedIds = sortedIds;
    }

    @Override
    public int compare(final Object first, final Object second) {
        // These casts sit outside the try, so a non-FilterItem argument throws to the caller
        // instead of returning 0.
        final FilterSelectActivity.FilterItem object1 = (FilterSelectActivity.FilterItem) first;
        final FilterSelectActivity.FilterItem object2 = (FilterSelectActivity.FilterItem) second;
        int result = 0;
        try {
            String key1;
            String key2;
            // cases are ordinals of FilterCategory
            switch (this.sortType.ordinal()) {
                case 1:
                    key1 = ((Country) object1.value).getCode();
                    key2 = ((Country) object2.value).getCode();
                    break;
                case 2:
                    key1 = String.valueOf(((Grape) object1.value).getId());
                    key2 = String.valueOf(((Grape) object2.value).getId());
                    break;
                case 3:
                    key1 = String.valueOf(((WineStyle) object1.value).getId());
                    key2 = String.valueOf(((WineStyle) object2.value).getId());
                    break;
                case 5:
                    key1 = String.valueOf(((Region) object1.value).getId());
                    key2 = String.valueOf(((Region) object2.value).getId());
                    break;
                case 6:
                    key1 = String.valueOf(((Volume) object1.value).getId());
                    key2 = String.valueOf(((Volume) object2.value).getId());
                    break;
                case 9:
                    // Here the value itself is turned into a string, so its toString must match
                    // the list entries.
                    key1 = String.valueOf(object1.value);
                    key2 = String.valueOf(object2.value);
                    break;
                case 10:
                    key1 = String.valueOf(((Food) object1.value).getId());
                    key2 = String.valueOf(((Food) object2.value).getId());
                    break;
                // Other ordinals, such as 0, 4, 7 and 8, leave the items' relative order as equal.
                default:
                    return result;
            }

            int key1Pos = this.sortedIds.indexOf(key1);
            int key2Pos = this.sortedIds.indexOf(key2);

            // Example: with sortedIds ["7","3"], keys "3" and "7" have positions 1 and 0, so the
            // result is positive and the first item sorts after the second.
            result = Integer.compare(key1Pos, key2Pos);
        } catch (Exception e){
            // The exception is reported, not rethrown. result is still 0, since it is assigned
            // only after both lookups succeed.
            Analytics.getInstance().recordException(e);
        }
        return result;
    }
}
