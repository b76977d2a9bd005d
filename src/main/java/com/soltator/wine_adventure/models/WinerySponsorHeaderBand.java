package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.models.ChapterContentItemBase;

/**
 * Chapter item of type WINERY_SPONSOR_HEADER: the sponsoring winery, shown above the content.
 */
public class WinerySponsorHeaderBand extends ChapterContentItemBase {
    public final Winery winery;

    public WinerySponsorHeaderBand(Winery winery) {
        this.type = Adventure.ItemType.WINERY_SPONSOR_HEADER;
        this.winery = winery;
    }
}
