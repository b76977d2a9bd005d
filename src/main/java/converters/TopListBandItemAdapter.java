/*
 * Maps an Image object to JSON text and back via the shared Gson in JsonUtil; a null value stays
 * null in both directions.
 */
package converters;

import com.soltator.databasemanager.othermodels.Image;

/**
 * Adventure image column. Stored as JSON text.
 */
public class TopListBandItemAdapter {

    public static Image convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return JsonUtil.fromJson(databaseValue, Image.class);
    }

    public static String convertToDatabaseValue(Image entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
