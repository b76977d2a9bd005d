/*
 * Converts a list of carrier services to and from JSON text through JsonUtil, with null left as
 * null in both directions.
 */
package converters;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Cart carrier services column. Stored as JSON text.
 */
public class CarrierServicesConverter {

    public static List<CarrierService> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The TypeToken passes the full List<CarrierService> type to JsonUtil rather than a bare
        // List.
        return JsonUtil.fromJson(databaseValue, new TypeToken<List<CarrierService>>() {}.getType());
    }

    public static String convertToDatabaseValue(List<CarrierService> entityProperty) {
        return entityProperty == null ? null : JsonUtil.toJson(entityProperty);
    }

    /**
     * Instance form of the static reader, giving the same result.
     */
    public List<CarrierService> toEntityProperty(String databaseValue) {
        return convertToEntityProperty(databaseValue);
    }
}
