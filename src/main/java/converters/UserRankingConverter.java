/*
 * Maps a UserRanking to JSON text and back through JsonUtil's shared Gson; null input gives null
 * output in both directions.
 */
package converters;

import com.soltator.databasemanager.othermodels.UserRanking;

/**
 * User ranking column. Stored as JSON text.
 */
public class UserRankingConverter {

    public static UserRanking convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return JsonUtil.fromJson(databaseValue, UserRanking.class);
    }

    public static String convertToDatabaseValue(UserRanking entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
