/*
 * Maps an ArrayList of String to JSON text such as ["a","b"] and back via JsonUtil; null stays
 * null.
 */
package converters;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * String list column. Stored as JSON text.
 */
public class StringListConverter {

    public static ArrayList<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken passes the ArrayList<String> type, so Gson builds that exact list class.
        return JsonUtil.fromJson(databaseValue, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public static String convertToDatabaseValue(ArrayList<String> entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
