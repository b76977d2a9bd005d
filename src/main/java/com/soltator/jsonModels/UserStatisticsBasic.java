package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A user's rating and follower counts.
 */
public class UserStatisticsBasic implements Serializable {
    public int ratingsCount;
    public int followersCount;
}
