package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * The user's ratings of one region: how many and their average, and the level reached.
 */
public class UserRatedRegionBackend implements Serializable {
    public long regionId;
    public long levelId;
    public float ratingsAverage;
    public int ratingsCount;
}
