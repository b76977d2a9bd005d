package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * Place of a wine or vintage in one ranking: rank out of total.
 */
public class RankingItem implements Serializable {
    public int rank;
    public int total;
}
