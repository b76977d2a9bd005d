package converters;

import com.soltator.databasemanager.othermodels.RequestStatusType;

/**
 * Follow request status column. Stored by constant name; a null or unknown name reads back as null.
 */
public class RequestStatusConverter {

    public static RequestStatusType convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return RequestStatusType.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String convertToDatabaseValue(RequestStatusType entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
