package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * A user's badge rank and the rank before the last change.
 */
public class UserRanking implements Serializable {
    public int rank;
    public int previous_rank;
    public String description;
}
