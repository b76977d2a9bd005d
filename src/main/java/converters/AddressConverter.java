/*
 * Converts an Address to and from the JSON text of its column through JsonUtil, with null left as
 * null in both directions.
 */
package converters;

import com.soltator.databasemanager.othermodels.Address;

/**
 * Address column. Stored as JSON text.
 */
public class AddressConverter {

    public static Address convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        return JsonUtil.fromJson(databaseValue, Address.class);
    }

    public static String convertToDatabaseValue(Address entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }
}
