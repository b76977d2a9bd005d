package com.soltator.requestbodies;

import java.util.List;

/**
 * Creates a wine the user entered by hand.
 */
public class CreateNewLightWineBody {

    public String name;
    public String winery_name;
    public String region_name;
    public String image_url;
    public String description;
    public int type_id;
    public List<Long> grape_ids;

    public CreateNewLightWineBody(String name, String wineryName, String regionName, String imageUrl, String description, int typeId, List<Long> grapeIds) {
        this.name = name;
        winery_name = wineryName;
        region_name = regionName;
        image_url = imageUrl;
        this.description = description;
        type_id = typeId;
        grape_ids = grapeIds;
    }
}
