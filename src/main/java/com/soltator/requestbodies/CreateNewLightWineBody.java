/*
 * Holds the body for a wine entered by hand, with its winery, region, country, type and grapes.
 */
package com.soltator.requestbodies;

import java.util.List;

/**
 * Creates a wine the user entered by hand.
 */
public class CreateNewLightWineBody {

    public String name;
    public String winery_name;
    public String country_code;
    public String region_name;
    public String description;
    /**
     * A primitive int, so it is always sent, as 0 when no type was given.
     */
    public int type_id;
    public List<Long> grape_ids;

    /**
     * Stores the grape id list as it is passed, without copying it.
     */
    public CreateNewLightWineBody(String name, String wineryName, String countryCode, String regionName, String description, int typeId, List<Long> grapeIds) {
        this.name = name;
        winery_name = wineryName;
        country_code = countryCode;
        region_name = regionName;
        this.description = description;
        type_id = typeId;
        grape_ids = grapeIds;
    }
}
