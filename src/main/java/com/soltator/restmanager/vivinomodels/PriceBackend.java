/*
 * Adds a place object to the Price model for backend responses.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.jsonModels.PlaceBackend;

public class PriceBackend extends Price {


    public PlaceBackend location;


}
