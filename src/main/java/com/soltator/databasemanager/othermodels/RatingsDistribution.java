package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * Number of ratings given at each star level.
 */
public class RatingsDistribution implements Serializable {
    public int one;
    public int two;
    public int three;
    public int four;
    public int five;
}
