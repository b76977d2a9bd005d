package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.io.Serializable;

/**
 * A winery's sponsored content: an extract, the full content and an image.
 */
public class WinerySponsorshipBackend implements Serializable {
    public long id;
    public long wineryId;
    public String language;
    public String extract;
    public String content;
    public WineImageBackend image;
}
