/*
 * Enumerates winery review statuses; Completed is the only constant.
 */
package com.soltator.databasemanager.othermodels;

public enum WineryReviewStatus {
    Completed
}
