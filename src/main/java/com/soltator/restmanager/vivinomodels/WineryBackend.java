/*
 * Backend winery that extends the Winery entity with region, group, statistics, location and two
 * WineImageBackend images, which carry image variations.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.databasemanager.vivinomodels.WineryGroup;
import com.soltator.databasemanager.vivinomodels.WineryStatistics;

/**
 * Object representation of different objects of the Winery type.
 */
public class WineryBackend extends Winery {

    public RegionBackend region;
    public WineImageBackend image;
    public WineImageBackend background_image;
    public WineryGroup winery_group;
    public WineryStatistics statistics;
    public Location location;

}
