/*
 * Maps an ArrayList of WineType to JSON text and back via JsonUtil; null stays null.
 */
package converters;

import com.soltator.databasemanager.othermodels.WineType;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * Wine type list column. Stored as JSON text.
 */
public class WineTypeListConverter {

    public static ArrayList<WineType> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Gson writes each WineType by its own rules; WineTypeConverter's number mapping plays no
        // part here.
        return JsonUtil.fromJson(databaseValue, new TypeToken<ArrayList<WineType>>() {}.getType());
    }

    public static String convertToDatabaseValue(ArrayList<WineType> entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
