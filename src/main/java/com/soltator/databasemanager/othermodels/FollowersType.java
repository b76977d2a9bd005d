/*
 * Enumerates the two sides of a follow list: followers and followings.
 */
package com.soltator.databasemanager.othermodels;

public enum FollowersType {
    followers,
    followings
}
