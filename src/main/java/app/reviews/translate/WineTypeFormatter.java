/*
 * Static helpers that turn a WineType into display text through the type's string resource, and
 * into a colour resource. Every name method ends in format(WineType, Resources): the Context
 * overloads only fetch the context's Resources, and the remaining names are plain aliases of the
 * two format methods. Colours come from the single switch in colorRes, which getColorRes calls.
 */
package app.reviews.translate;

import android.content.Context;
import android.content.res.Resources;

import com.soltator.databasemanager.othermodels.WineType;

import soltator.web.app.R;

/**
 * Localized names and colours of wine types. An unknown or missing type has an empty name.
 */
public final class WineTypeFormatter {
    /**
     * Private constructor: the class holds only static methods and is never instantiated.
     */
    private WineTypeFormatter() {
    }

    public static String format(WineType wineType, Resources resources) {
        // Null and UNKNOWN return before any lookup, so getRStringId is only called on the other
        // types.
        if (wineType == null || wineType == WineType.UNKNOWN) {
            return "";
        }
        return resources.getString(wineType.getRStringId());
    }

    public static String format(WineType wineType, Context context) {
        // Needs a non-null context, since getResources() is called on it before the type is
        // checked.
        return format(wineType, context.getResources());
    }

    public static String formatWineType(WineType wineType, Resources resources) {
        return format(wineType, resources);
    }

    public static String formatWineTypeId(WineType wineType, Context context) {
        return format(wineType, context);
    }

    public static String getTypeName(WineType wineType, Context context) {
        return format(wineType, context);
    }

    public static String getTypeName(WineType wineType, Resources resources) {
        return format(wineType, resources);
    }

    public static String getWineTypeName(WineType wineType, Context context) {
        return format(wineType, context);
    }

    public static String getLocalizedName(WineType wineType, Context context) {
        return format(wineType, context);
    }

    public static String getDisplayName(WineType wineType, Context context) {
        return format(wineType, context);
    }

    public static String getDisplayName(WineType wineType, Resources resources) {
        return format(wineType, resources);
    }

    /** Colour resource a wine type is drawn in. */
    public static int colorRes(WineType wineType) {
        // Null is checked first because a switch on a null enum reference throws
        // NullPointerException.
        if (wineType == null) {
            return R.color.smoke;
        }
        switch (wineType) {
            case RED:
                return R.color.ruby;
            case WHITE:
                return R.color.golden;
            case SPARKLING:
                return R.color.glass;
            case ROSE:
                return R.color.redfruit;
            case DESSERT:
                return R.color.cork;
            case FORTIFIED:
                return R.color.barrel;
            // UNKNOWN and any type not listed above get smoke, the same as null.
            default:
                return R.color.smoke;
        }
    }

    public static int getColorRes(WineType wineType) {
        return colorRes(wineType);
    }
}
