/*
 * Pairs a WineType with a mutable flag marking whether it is selected.
 */
package app.search3;

import com.soltator.databasemanager.othermodels.WineType;

public final class FilterTag {

    public WineType wineType;

    public boolean selected;

    public FilterTag(WineType wineType) {
        this.wineType = wineType;
    }

}
