/*
 * A plain enum with two constants, NORMAL and BELOW_THRESHOLD, and no behavior.
 */
package com.soltator.databasemanager.vivinomodels;

public enum StatisticsStatus {
    NORMAL,
    BELOW_THRESHOLD
}
