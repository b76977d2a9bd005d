/*
 * Maps a list of Size objects to JSON text and back via JsonUtil, keeping null as null.
 */
package converters;

import com.soltator.databasemanager.othermodels.Size;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Other bottle sizes column. Stored as JSON text.
 */
public class SizeListConverter {

    public static List<Size> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken keeps the Size element type, so Gson builds Size objects rather than maps.
        return JsonUtil.fromJson(databaseValue, new TypeToken<List<Size>>() {}.getType());
    }

    public static String convertToDatabaseValue(List<Size> entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
