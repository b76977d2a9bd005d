/*
 * Orders wine styles by where their ids appear in a facet's id list, with listed styles placed
 * ahead of unlisted ones.
 */
package app.listeners;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.Facet;

import java.util.Comparator;
import java.util.Random;

public final class FacetOrderComparator implements Comparator {
    public final Facet facet;

    @Override
    public final int compare(Object obj, Object obj2) {
        Facet facet2 = this.facet;
        WineStyle wineStyle = (WineStyle) obj;
        WineStyle wineStyle2 = (WineStyle) obj2;
        Random random = FilterSelectActivity.random;
        if (!facet2.ids.contains(wineStyle.getId().toString()) || !facet2.ids.contains(wineStyle2.getId().toString())) {
            // Only one id listed: that style sorts first, giving -1 when it is the first argument
            // and 1 otherwise; neither listed gives 0.
            return (facet2.ids.contains(wineStyle.getId().toString()) || facet2.ids.contains(wineStyle2.getId().toString())) ? facet2.ids.contains(wineStyle.getId().toString()) ? -1 : 1 : 0;
        }
        // Both listed: ids are compared as strings, so a facet list ["4", "2"] puts style 4 before
        // style 2 because index 0 is less than 1.
        return Integer.compare(facet2.ids.indexOf(wineStyle.getId().toString()), facet2.ids.indexOf(wineStyle2.getId().toString()));
    }

    public FacetOrderComparator(Facet facet2) {
        this.facet = facet2;
    }
}
