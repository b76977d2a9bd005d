package app.listeners;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Comparator;
import java.util.Date;

import market.bands.VintageScores;

/**
 * Orders the vintages of the wishlist band by the date each was wishlisted, as the band keeps them
 * in its wishlistDates map: the most recently wishlisted first.
 */
public final class SortComparator implements Comparator<Vintage> {
    public final VintageScores band;
    public final int mode;

    public SortComparator(VintageScores band, int mode) {
        this.band = band;
        this.mode = mode;
    }

    @Override
    public final int compare(Vintage first, Vintage second) {
        Date firstDate = band.wishlistDates.get(first.getId());
        Date secondDate = band.wishlistDates.get(second.getId());
        return secondDate.compareTo(firstDate);
    }
}
