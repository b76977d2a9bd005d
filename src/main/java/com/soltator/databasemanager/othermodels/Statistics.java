package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;

/**
 * Rating statistics of a wine, vintage, winery or region.
 */
public class Statistics implements Serializable {
    public Float ratingsAverage;
    public Integer ratingsCount;
    public StatisticsStatus status;
    public int wineriesCount;
    public int winesCount;
}
