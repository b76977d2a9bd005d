package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * How many vintages were scanned and bought at a place, and by how many users.
 */
public class PlaceStatistics implements Serializable {
    public Integer vintages_count;
    public Integer bought_vintages_count;
    public Integer user_vintages_count;
}
