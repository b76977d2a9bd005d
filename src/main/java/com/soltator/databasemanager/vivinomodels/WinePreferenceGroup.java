/*
 * Declares three constant preference groups, with no fields or behaviour.
 */
package com.soltator.databasemanager.vivinomodels;

public enum WinePreferenceGroup {
    WINE_TYPES,
    INTERESTED,
    UNINTERESTED
}
