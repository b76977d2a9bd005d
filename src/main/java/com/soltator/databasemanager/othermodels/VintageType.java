/*
 * Enumerates two vintage kinds: VINTAGE_WINE and MIXED_VINTAGE.
 */
package com.soltator.databasemanager.othermodels;

public enum VintageType {
    VINTAGE_WINE,
    MIXED_VINTAGE
}
