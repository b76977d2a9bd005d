package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.WineImage;

/**
 * Object representation of different objects of the WineImage type. This object extends the data model so it can be used for image variations in the backend. If used in the app, these will be mapped to the local model.
 */

public class WineImageBackend extends WineImage
{
    //Added variation
    public ImageVariations variations;
}
