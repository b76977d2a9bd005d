/*
 * Compares two Vintage objects cast from Object, choosing its rule by the mode fixed at
 * construction. The optional map, keyed by vintage id, feeds the price and wishlist rules. The
 * rating rule reads only each vintage's local statistics.
 */
package app.util2;

import app.base.WishlistBand;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Comparator;
import java.util.Map;

/**
 * Mode 0 sorts by looked-up price, mode 6 by average rating. Any other mode sorts by wishlist
 * time through UserVintage entries in the map.
 */
public final class VintageSortComparator implements Comparator
{
    public final Map vintageMap;

    public final int mode;

    public VintageSortComparator(Map vintageMap, int mode)
    {
        this.mode = mode;
        this.vintageMap = vintageMap;
    }

    public VintageSortComparator(int mode)
    {
        // Leaves the map null; the default mode reads the map directly and needs one.
        this(null, mode);
    }

    @Override
    public int compare(Object vlhs, Object vrsh)
    {
        switch (mode) {
            case 0: {

                Map vintageMap = this.vintageMap;
                {
                    Vintage v0 = (Vintage) vlhs;
                    Vintage v1 = (Vintage) vrsh;

                    // Look up the values of both vintages in the map; missing ones sort last.
                    Float p0 = VintageComparisonHelper.priceFor(v0.getId(), vintageMap);
                    Float p1 = VintageComparisonHelper.priceFor(v1.getId(), vintageMap);

                    if (p0 == null && p1 == null) {
                        return 0;
                    } else if (p0 == null) {
                        return 1;
                    } else if (p1 == null) {
                        return -1;
                    }

                    // Ascending: a vintage priced 9.5 comes before one priced 20.
                    return Float.compare(p0, p1);
                }
            }
            case 6: {
                // Highest average rating first; vintages without statistics or an average sort
                // last.
                Float r0 = ((Vintage) vlhs).getLocal_statistics() != null ? ((Vintage) vlhs).getLocal_statistics().getRatings_average() : null;
                Float r1 = ((Vintage) vrsh).getLocal_statistics() != null ? ((Vintage) vrsh).getLocal_statistics().getRatings_average() : null;
                if (r0 == null || r1 == null) {
                    return r0 == null ? (r1 == null ? 0 : 1) : -1;
                }
                return Float.compare(r1, r0);
            }
            default:
            {

                Map m = this.vintageMap;
                {
                    Vintage v0 = (Vintage) vlhs;
                    Vintage v1 = (Vintage) vrsh;

                    int band = WishlistBand.DEFAULT_FLAGWISH;

                    // Entries are fetched crosswise, so later wishlist times sort first: left at
                    // 100 and right at 200 give a positive result, placing the right vintage
                    // ahead. The map must hold a UserVintage with a wishlist time for both ids.
                    UserVintage uv0 = (UserVintage) m.get(v1.getId());
                    UserVintage uv1 = (UserVintage) m.get(v0.getId());

                    return uv0.getWishlisted_at().compareTo(uv1.getWishlisted_at());
                }
            }
        }
    }
}
