/*
 * Maps a RankingItem to JSON text and back via JsonUtil, with null staying null; fromDatabaseValue
 * and toDatabaseValue only forward to the convert pair, so either name gives the same result.
 */
package converters;

import com.soltator.databasemanager.othermodels.RankingItem;

/**
 * Ranking column. Stored as JSON text.
 */
public class RankingItemConverter {

    public static RankingItem convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Malformed JSON makes Gson throw JsonSyntaxException rather than return null.
        return JsonUtil.fromJson(databaseValue, RankingItem.class);
    }

    public static String convertToDatabaseValue(RankingItem entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }

    public static RankingItem fromDatabaseValue(String databaseValue) {
        return convertToEntityProperty(databaseValue);
    }

    public static String toDatabaseValue(RankingItem entityProperty) {
        return convertToDatabaseValue(entityProperty);
    }
}
