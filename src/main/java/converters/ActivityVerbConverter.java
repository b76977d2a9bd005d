package converters;

import com.soltator.databasemanager.othermodels.ActivityVerb;

/**
 * Activity verb column. Stored by constant name; a null or unknown name reads back as null.
 */
public class ActivityVerbConverter {

    public static ActivityVerb convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return ActivityVerb.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String convertToDatabaseValue(ActivityVerb entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
