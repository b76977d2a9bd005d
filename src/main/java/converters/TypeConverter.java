package converters;

import com.soltator.databasemanager.vivinomodels.Adventure;

/**
 * Adventure type column. Stored by constant name; a null or unknown name reads back as null.
 */
public class TypeConverter {

    public static Adventure.Type convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return Adventure.Type.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String convertToDatabaseValue(Adventure.Type entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
