package converters;

import com.soltator.databasemanager.othermodels.ActivityObjectType;

/**
 * Activity object type column. Stored by constant name; a null or unknown name reads back as null.
 */
public class ActivityObjectTypeConverter {

    public static ActivityObjectType convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return ActivityObjectType.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String convertToDatabaseValue(ActivityObjectType entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
