/*
 * A plain enum of seven named constants, with no fields or methods.
 */
package com.soltator.databasemanager.vivinomodels;

public enum Source {
    NOT_APPLICABLE,
    RATINGS,
    SCANS,
    LOOKUPS,
    FACEBOOK,
    TWITTER,
    GOOGLE
}
