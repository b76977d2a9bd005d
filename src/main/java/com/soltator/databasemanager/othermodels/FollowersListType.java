/*
 * Enumerates two kinds of follower list: common_list and other_list.
 */
package com.soltator.databasemanager.othermodels;

public enum FollowersListType {
    common_list,
    other_list
}
