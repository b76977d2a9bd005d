/*
 * Enumerates request states: none, pending, approved and ignored.
 */
package com.soltator.databasemanager.othermodels;

public enum RequestStatusType {
    none,
    pending,
    approved,
    ignored
}
