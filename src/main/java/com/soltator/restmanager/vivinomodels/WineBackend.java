/*
 * Backend wine that extends the Wine entity with nested region, winery, image, statistics,
 * ranking, taste and vintages. Its region and winery give UserVintageUnifiedBackend the country
 * code, region name and winery name.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.LightWinery;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineRanking;
import com.soltator.databasemanager.vivinomodels.WineStatistics;

import java.util.List;

/**
 * Object representation of different objects of the Wine type.
 */
public class WineBackend extends Wine
{
    public RegionBackend region;
    public WineryBackend winery;
    public WineImageBackend image;
    public WineStatistics statistics;
    public WineRanking rank;
    public TasteBackend taste;
    public LightWinery light_winery;

    /**
     * A wine holds VintageBackend objects, and each of those can hold a WineBackend in turn.
     */
    public List<VintageBackend> vintages;
    public VintageBackend best_vintage;

    public List<Long> grapes;
    public List<Long> foods;
}
