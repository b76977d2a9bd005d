/*
 * Maps a RatingsDistribution to JSON text and back via JsonUtil; null stays null both ways.
 */
package converters;

import com.soltator.databasemanager.othermodels.RatingsDistribution;

/**
 * Ratings distribution column. Stored as JSON text.
 */
public class RatingsDistributionConverter {

    public static RatingsDistribution convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Unlike the enum converters, bad text here is not caught: Gson's parse exception reaches
        // the caller.
        return JsonUtil.fromJson(databaseValue, RatingsDistribution.class);
    }

    public static String convertToDatabaseValue(RatingsDistribution entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
