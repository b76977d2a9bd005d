/*
 * Holds two comparators in one class, chosen by the type given at construction. Type 0 orders
 * regions by the position of their ids in a facet's id list. Any other type orders user adventures
 * by their position in a holder's preview list. The reference must be a Facet for type 0 and an
 * AdventureListHolder otherwise, or the cast fails on the first compare.
 */
package app.listeners;

import app.adventure.ui.AdventureListHolder;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.restmanager.vivinomodels.Facet;

import java.util.Comparator;
import java.util.Random;

public final class RankingComparator implements Comparator {
    public final int type;
    public final Object reference;

    public RankingComparator(Object obj, int i) {
        this.type = i;
        this.reference = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.type;
        int result = 0;
        switch (i) {
            case 0:
                Facet facet = (Facet) this.reference;
                Region region = (Region) obj;
                Region region2 = (Region) obj2;
                Random random = FilterSelectActivity.random;
                // Same rule as the wine style ordering: listed ids sort first in list order, a
                // single listed id sorts ahead, and two unlisted ids compare equal.
                if (!facet.ids.contains(region.getId().toString()) || !facet.ids.contains(region2.getId().toString())) {
                    return (facet.ids.contains(region.getId().toString()) || facet.ids.contains(region2.getId().toString())) ? facet.ids.contains(region.getId().toString()) ? -1 : 1 : result;
                }
                return Integer.compare(facet.ids.indexOf(region.getId().toString()), facet.ids.indexOf(region2.getId().toString()));
            default:
                AdventureListHolder holder = (AdventureListHolder) this.reference;
                UserAdventure userAdventure = (UserAdventure) obj;
                UserAdventure userAdventure2 = (UserAdventure) obj2;
                // If neither adventure is in the preview list, result stays 0.
                if (holder.previewAdventures.indexOf(userAdventure) != -1 || holder.previewAdventures.indexOf(userAdventure2) != -1) {
                    // Unlike the region rule, the item missing from the previews sorts first: a
                    // missing first argument gives -1, and a missing second argument gives 1.
                    if (holder.previewAdventures.indexOf(userAdventure) == -1) {
                        result = -1;
                    } else if (holder.previewAdventures.indexOf(userAdventure2) == -1) {
                        result = 1;
                    } else {
                        // Both present: previews [x, y] put x before y because 0 is less than 1;
                        // indexOf matches by equals.
                        result = Integer.compare(holder.previewAdventures.indexOf(userAdventure), holder.previewAdventures.indexOf(userAdventure2));
                    }
                }
                return result;
        }
    }
}
