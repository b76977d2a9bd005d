/*
 * Plain data holder for one row of the collection statistics, filled by the caller through the
 * public fields or the setters. Each kind has its own group of fields (name, id, count), and the
 * class keeps no flag saying which kind a row is. Number fields left unset read as 0, so a reader
 * tells the kind by which name field is non-null.
 */
package app.collection;

import com.soltator.databasemanager.othermodels.WineType;

/**
 * One row of the collection statistics: a country, food pairing, grape, place, wine type or wine
 * style with the number of vintages in it and, for the collection, the bottles in the cellar.
 * Only the fields of its own kind are set.
 */
public class WineListItem {

    /**
     * Country group; unlike the other groups it has a string code instead of a numeric id.
     */
    public String countryName;
    public String countryCode;
    /**
     * Written by setCounter rather than by a setter named after this field.
     */
    public int countryCount;

    public String foodName;
    public int foodId;
    public int foodCount;

    public String grapeName;
    public int grapeId;
    public int grapeCount;

    public String placeName;
    /**
     * A long local id, where the food, grape and style ids are ints.
     */
    public long placeLocalId;
    public int placeCount;
    /**
     * Part of the place group; written by setPlaceSource.
     */
    public String source;

    /**
     * The wine type is kept both as a WineType object and as a name plus string id, and each is
     * set on its own, so nothing here keeps them in step.
     */
    public WineType wineType;
    public String wineTypeName;
    public String wineTypeId;
    public int wineTypeCount;

    public String styleName;
    public int styleId;
    public int styleCount;

    /** Bottles in the cellar; null when none were counted. */
    public Integer cellarCount;

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Despite its general name, this writes only countryCount.
     */
    public void setCounter(int countryCount) {
        this.countryCount = countryCount;
    }

    /**
     * The underscore-named setters write the food group's fields.
     */
    public void setFood_name(String foodName) {
        this.foodName = foodName;
    }

    public void setFood_id(int foodId) {
        this.foodId = foodId;
    }

    public void setFood_counter(int foodCount) {
        this.foodCount = foodCount;
    }

    public void setGrapeName(String grapeName) {
        this.grapeName = grapeName;
    }

    public void setGrapeId(int grapeId) {
        this.grapeId = grapeId;
    }

    public void setGrapeCount(int grapeCount) {
        this.grapeCount = grapeCount;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setPlaceLocalId(long placeLocalId) {
        this.placeLocalId = placeLocalId;
    }

    public void setPlaceCount(int placeCount) {
        this.placeCount = placeCount;
    }

    public void setPlaceSource(String source) {
        this.source = source;
    }

    public void setWineType(WineType wineType) {
        this.wineType = wineType;
    }

    public void setWineTypeName(String wineTypeName) {
        this.wineTypeName = wineTypeName;
    }

    public void setWineTypeId(String wineTypeId) {
        this.wineTypeId = wineTypeId;
    }

    public void setWineTypeCount(int wineTypeCount) {
        this.wineTypeCount = wineTypeCount;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setStyleCount(int styleCount) {
        this.styleCount = styleCount;
    }
}
