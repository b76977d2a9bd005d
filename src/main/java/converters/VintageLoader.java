package converters;

import com.soltator.databasemanager.othermodels.NotificationActivityType;

/**
 * Notification activity column. Stored by constant name; a null or unknown name reads back as null.
 */
public class VintageLoader {

    public static NotificationActivityType convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return NotificationActivityType.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String convertToDatabaseValue(NotificationActivityType entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }

    public static String toDatabaseValue(NotificationActivityType entityProperty) {
        return convertToDatabaseValue(entityProperty);
    }
}
