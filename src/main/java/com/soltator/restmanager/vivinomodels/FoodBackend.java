/*
 * Adds a backend background image to the Food model.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Food;

public class FoodBackend extends Food {
    public WineImageBackend background_image;
}
