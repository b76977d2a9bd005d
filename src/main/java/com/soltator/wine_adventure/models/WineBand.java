package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.ExploreBand;

/**
 * Chapter item of type WINE_BAND: the explore band of a challenge not yet completed, shown under
 * the challenge's headline.
 */
public class WineBand extends ExploreBand {
    public String headline;

    public WineBand() {
        this.type = Adventure.ItemType.WINE_BAND;
    }
}
