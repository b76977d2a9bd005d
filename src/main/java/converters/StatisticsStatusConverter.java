/*
 * Stores a StatisticsStatus by its name() and reads it back with valueOf; the from/to methods
 * forward to this pair.
 */
package converters;

import com.soltator.databasemanager.vivinomodels.StatisticsStatus;

/**
 * Vintage statistics status column. Stored by constant name; a null or unknown name reads back as null.
 */
public class StatisticsStatusConverter {

    public static StatisticsStatus convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // valueOf is case-sensitive and throws IllegalArgumentException for a name not in the
        // enum; catching it turns a stored name that no longer matches a constant into null
        // instead of a crash.
        try {
            return StatisticsStatus.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String convertToDatabaseValue(StatisticsStatus entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }

    public static StatisticsStatus fromDatabaseValue(String databaseValue) {
        return convertToEntityProperty(databaseValue);
    }

    public static String toDatabaseValue(StatisticsStatus entityProperty) {
        return convertToDatabaseValue(entityProperty);
    }
}
