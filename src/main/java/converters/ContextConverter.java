/*
 * Maps a Context object to JSON text and back via the shared Gson in JsonUtil; a null value stays
 * null both ways.
 */
package converters;

import com.soltator.databasemanager.othermodels.Context;

/**
 * Activity context column. Stored as JSON text.
 */
public class ContextConverter {

    public static Context convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Context is not generic, so the plain Class overload suffices.
        return JsonUtil.fromJson(databaseValue, Context.class);
    }

    public static String convertToDatabaseValue(Context entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
