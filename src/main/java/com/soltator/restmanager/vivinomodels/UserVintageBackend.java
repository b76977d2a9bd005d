package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.PlaceBackend;

import java.util.Date;

/**
 * A user vintage as sent by the server, with its vintage, review, price, place, label scan and
 * drinking window nested; UserVintageHelper.saveBackend maps them to the local model.
 */
public class UserVintageBackend extends UserVintage {

    public VintageBackend vintage;
    public WineImageBackend image;
    public ReviewBackend review;
    public PriceBackend price;
    public PlaceBackend scan_location;
    public Corrections corrections;
    public DrinkingWindow drinking_window;
    public Long label_id;
    public LabelScan label_scan;
    public Date deleted_at;
}
