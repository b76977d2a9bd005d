package com.soltator.databasemanager.othermodels;

/**
 * Wine colour type. number() is the numeric id stored in TYPE_ID columns and sent in filters;
 * get(int) maps such an id back, giving UNKNOWN for an id that matches no type.
 */
public enum WineType {
    UNKNOWN(0),
    RED(1),
    WHITE(2),
    SPARKLING(3),
    ROSE(4),
    DESSERT(5),
    FORTIFIED(6);

    private final int number;

    WineType(int number) {
        this.number = number;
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
