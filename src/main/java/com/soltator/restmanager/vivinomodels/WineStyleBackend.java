package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.List;

/**
 * Object representation of different objects of the Wine Style type.
 */
public class WineStyleBackend extends WineStyle
{
    public RegionBackend region;


    public WineImageBackend background_image;

    //Navigation elements
    public List<MyGrape> grapes;
    /**
     * Extends Grape only to add the typically value from the response.
     */
    public static class MyGrape extends Grape
    {
        //The typical parameter.
        public Integer typically;
    }

    /**
     * Style lists may be null when the response leaves them out.
     */
    public List<Food> food;
    public List<Long> related_wine_styles;

    public List<String> interesting_facts;
    /**
     * Null when the style has no top list.
     */
    public Long topListId;
}
