package com.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.database.R;

/**
 * Wine colour type. number() is the numeric id stored in TYPE_ID columns and sent in filters;
 * get(int) maps such an id back, giving UNKNOWN for an id that matches no type. JSON gives a type
 * by its name or by that number (a wine's type_id).
 */
public enum WineType {
    @SerializedName(value = "UNKNOWN", alternate = "0") UNKNOWN(0, R.string.localized_unknown),
    @SerializedName(value = "RED", alternate = "1") RED(1, R.string.red),
    @SerializedName(value = "WHITE", alternate = "2") WHITE(2, R.string.white),
    @SerializedName(value = "SPARKLING", alternate = "3") SPARKLING(3, R.string.sparkling),
    @SerializedName(value = "ROSE", alternate = "4") ROSE(4, R.string.rose),
    @SerializedName(value = "DESSERT", alternate = "5") DESSERT(5, R.string.dessert),
    @SerializedName(value = "FORTIFIED", alternate = "6") FORTIFIED(6, R.string.fortified);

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
