/*
 * A plain enum with two constants, DECLARED and INFERRED, and no behavior.
 */
package com.soltator.databasemanager.vivinomodels;

public enum TypeOf {
    DECLARED,
    INFERRED
}
