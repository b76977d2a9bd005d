/*
 * Maps an ArrayList of Long ids to JSON text and back via JsonUtil; null stays null.
 */
package converters;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * Id list column. Stored as JSON text.
 */
public class LongListConverter {

    public static ArrayList<Long> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken makes Gson build Long elements, not Double.
        return JsonUtil.fromJson(databaseValue, new TypeToken<ArrayList<Long>>() {}.getType());
    }

    public static String convertToDatabaseValue(ArrayList<Long> entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
