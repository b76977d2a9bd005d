package com.soltator.databasemanager.othermodels;

public enum StructureDimension {
    ACIDITY,
    FIZZINESS,
    INTENSITY,
    SWEETNESS,
    TANNIN
}
