/*
 * Maps a list of strings to JSON text and back via JsonUtil; null passes through unchanged in both
 * directions.
 */
package converters;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Adventure colours column. Stored as JSON text.
 */
public class ColorsConverter {

    public static List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken carries the List<String> element type into Gson.
        return JsonUtil.fromJson(databaseValue, new TypeToken<List<String>>() {}.getType());
    }

    public static String convertToDatabaseValue(List<String> entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
