/*
 * Holds two static lookup tables, filled once when the class loads. One maps each WineType ordinal
 * to a case number from 1 to 6. The other maps item type indexes 0 to 4 to case numbers 1 to 5.
 */
package app.garvodex.ui;

import com.soltator.databasemanager.othermodels.WineType;

import codes.FieldTypeCodes;

public final class FilterSwitchMap {
    /**
     * Sized to WineType.values(), so every ordinal is a valid index; any ordinal not assigned
     * below stays 0.
     */
    public static final int[] $SwitchMap$com$soltator$databasemanager$othermodels$WineType = new int[WineType.values().length];
    public static final int[] itemTypeMap;

    static {
        try {
            // The assignments give RED 1, WHITE 2, SPARKLING 3, ROSE 4, DESSERT 5 and FORTIFIED 6,
            // so a switch on these numbers does not depend on the order in which the enum declares
            // its constants.
            $SwitchMap$com$soltator$databasemanager$othermodels$WineType[WineType.RED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$soltator$databasemanager$othermodels$WineType[WineType.WHITE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$soltator$databasemanager$othermodels$WineType[WineType.SPARKLING.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$soltator$databasemanager$othermodels$WineType[WineType.ROSE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$soltator$databasemanager$othermodels$WineType[WineType.DESSERT.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$soltator$databasemanager$othermodels$WineType[WineType.FORTIFIED.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        // Sized by FieldTypeCodes.values(7); each index i from 0 to 4 gets i + 1, so index 2 maps
        // to 3, and any later entries stay 0.
        itemTypeMap = new int[FieldTypeCodes.values(7).length];
        try {
            itemTypeMap[0] = 1;
        } catch (NoSuchFieldError e7) {
        }
        try {
            itemTypeMap[1] = 2;
        } catch (NoSuchFieldError e8) {
        }
        try {
            itemTypeMap[2] = 3;
        } catch (NoSuchFieldError e9) {
        }
        try {
            itemTypeMap[3] = 4;
        } catch (NoSuchFieldError e10) {
        }
        try {
            itemTypeMap[4] = 5;
        } catch (NoSuchFieldError e11) {
        }
    }
}
