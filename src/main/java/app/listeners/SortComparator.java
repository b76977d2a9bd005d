package app.listeners;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.restmanager.vivinomodels.Facet;

import java.util.Comparator;
import java.util.Date;

import market.bands.WishlistWinesBand;

/**
 * Mode 0 orders bottle sizes (volumes) as the bottle size facet lists their ids; a size missing
 * from the facet gets -1 and comes first. Any other mode orders the vintages of the wishlist band
 * by the date each was wishlisted, as the band keeps them in its wishlistDates map: the most
 * recently wishlisted first.
 */
public final class SortComparator implements Comparator<Object> {
    public final Object target;
    public final int mode;

    public SortComparator(WishlistWinesBand band, int mode) {
        this.target = band;
        this.mode = mode;
    }

    public SortComparator(Facet facet, int mode) {
        this.target = facet;
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        if (mode == 0) {
            Facet facet = (Facet) target;
            int firstPos = facet.ids.indexOf(String.valueOf(((Volume) first).getId()));
            int secondPos = facet.ids.indexOf(String.valueOf(((Volume) second).getId()));
            return Integer.compare(firstPos, secondPos);
        }
        WishlistWinesBand band = (WishlistWinesBand) target;
        Date firstDate = band.wishlistDates.get(((Vintage) first).getId());
        Date secondDate = band.wishlistDates.get(((Vintage) second).getId());
        return secondDate.compareTo(firstDate);
    }
}
