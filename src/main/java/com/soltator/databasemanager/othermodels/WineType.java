package com.soltator.databasemanager.othermodels;

import com.soltator.database.R;

/**
 * Wine colour type. number() is the numeric id stored in TYPE_ID columns and sent in filters;
 * get(int) maps such an id back, giving UNKNOWN for an id that matches no type.
 */
public enum WineType {
    UNKNOWN(0, R.string.localized_unknown),
    RED(1, R.string.red),
    WHITE(2, R.string.white),
    SPARKLING(3, R.string.sparkling),
    ROSE(4, R.string.rose),
    DESSERT(5, R.string.dessert),
    FORTIFIED(6, R.string.fortified);

    private final int number;
    private final int rStringId;

    WineType(int number, int rStringId) {
        this.number = number;
        this.rStringId = rStringId;
    }

    /** String resource naming the type. */
    public int getRStringId() {
        return rStringId;
    }

    public int number() {
        return number;
    }

    public static WineType get(int number) {
        for (WineType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
