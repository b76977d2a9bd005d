package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

/**
 * The user's ratings of one grape: how many and their average, and the level reached.
 */
public class UserRatedGrapeBackend implements Serializable {
    public long grapeId;
    public long levelId;
    public float ratingsAverage;
    public int ratingsCount;
}
