/*
 * Single-constant enum whose only value is named milestone, in lowercase.
 */
package com.soltator.databasemanager.othermodels;

public enum ActivityContextType {
    milestone
}
