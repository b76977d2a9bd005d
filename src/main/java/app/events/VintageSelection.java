package app.events;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;

/**
 * Only id and the two vintages are set by the constructor. The Float values start null and the
 * lists stay null until assigned.
 */
public final class VintageSelection {

    public long id;
    public Vintage vintage;
    public Vintage otherVintage;
    public Float firstValue = null;
    public Float secondValue = null;
    public ArrayList<Long> ids;
    public ArrayList<WineType> wineTypes;
    public ArrayList<Long> otherIds;

    public VintageSelection(long id, Vintage vintage, Vintage otherVintage) {
        this.id = id;
        this.vintage = vintage;
        this.otherVintage = otherVintage;
    }
}
