package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.othermodels.WineType;

import java.io.Serializable;

/**
 * A wine found by a search: names, type and label image.
 */
public class SearchWines implements Serializable {
    public int wine_id;
    public String wine_name;
    public String winery_name;
    public WineType wine_type;
    public String wine_label;
}
