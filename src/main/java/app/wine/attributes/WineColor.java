/*
 * Maps each wine color to a display name, a string resource for localized text and the matching
 * WineType value.
 */
package app.wine.attributes;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.marketsection.R;

public enum WineColor {
    RED("Red", R.string.red, WineType.RED),
    WHITE("White", R.string.white, WineType.WHITE),
    SPARKLING("Sparkling", R.string.sparkling, WineType.SPARKLING),
    ROSE("Rose", R.string.rose, WineType.ROSE),
    FORTIFIED("Fortified", R.string.fortified, WineType.FORTIFIED),
    DESSERT("Dessert", R.string.dessert, WineType.DESSERT);

    /**
     * Distinct from Enum.name(): RED.name is "Red" while RED.name() returns "RED", and ROSE.name
     * is "Rose".
     */
    public final String name;
    public final int labelRes;
    public final WineType wineType;

    WineColor(String name, int labelRes, WineType wineType) {
        this.name = name;
        this.labelRes = labelRes;
        this.wineType = wineType;
    }
}
