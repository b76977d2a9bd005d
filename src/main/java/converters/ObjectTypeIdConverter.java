/*
 * Maps an ObjectTypeId to JSON text and back through the shared Gson in JsonUtil, returning null
 * for null input in either direction.
 */
package converters;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

/**
 * Preference object type column. Stored as JSON text.
 */
public class ObjectTypeIdConverter {

    public static ObjectTypeId convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return JsonUtil.fromJson(databaseValue, ObjectTypeId.class);
    }

    public static String convertToDatabaseValue(ObjectTypeId entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
