/*
 * Maps a Chapter list to JSON text and back via JsonUtil; null stays null both ways.
 */
package converters;

import com.soltator.databasemanager.othermodels.Chapter;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Adventure chapters column. Stored as JSON text.
 */
public class ChaptersConverter {

    public static List<Chapter> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken keeps the List<Chapter> element type at runtime, so Gson builds Chapter
        // objects rather than maps.
        return JsonUtil.fromJson(databaseValue, new TypeToken<List<Chapter>>() {}.getType());
    }

    public static String convertToDatabaseValue(List<Chapter> entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
