/*
 * Holder pairing a WineType with a float ratio and a type string. Values are set once in the
 * constructor and read only through getters.
 */
package com.soltator.models;

import com.soltator.databasemanager.othermodels.WineType;

public class WineTypeRatioModel {
    private WineType wineType;
    private float ratio;
    private String type;
    
    public WineTypeRatioModel(WineType wineType, float ratio, String type) {
        this.wineType = wineType;
        this.ratio = ratio;
        this.type = type;
    }

    public float getRatio() {
        return ratio;
    }

    public String getType() {
        return type;
    }

    public WineType getWineType() {
        return wineType;
    }
}
