/*
 * Maps an ArrayList of Integer to JSON text such as [1,2,3] and back via JsonUtil; null stays
 * null.
 */
package converters;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * Integer list column. Stored as JSON text.
 */
public class IntegerListConverter {

    public static ArrayList<Integer> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken tells Gson to make Integer elements; with a raw list, numbers would come
        // back as Double.
        return JsonUtil.fromJson(databaseValue, new TypeToken<ArrayList<Integer>>() {}.getType());
    }

    public static String convertToDatabaseValue(ArrayList<Integer> entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
