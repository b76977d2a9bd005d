/*
 * Collects an id and a start and end vintage, plus optional rating bounds and id or type lists
 * that callers fill in after construction.
 */
package app.events;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;

public final class VintageSelection {

    public long id;
    public Vintage startVintage;
    public Vintage endVintage;
    public Float minRating = null;
    public Float maxRating = null;
    public ArrayList<Long> vintageIds;
    /**
     * typeIds holds WineType values, while wineTypes holds Longs.
     */
    public ArrayList<WineType> typeIds;
    public ArrayList<Long> wineTypes;

    public VintageSelection(long id, Vintage vintage, Vintage otherVintage) {
        this.id = id;
        this.startVintage = vintage;
        this.endVintage = otherVintage;
    }
}
