package converters;

import com.soltator.databasemanager.vivinomodels.TypeOf;

/**
 * Declared or inferred preference column. Stored by constant name; a null or unknown name reads back as null.
 */
public class TypeOfConverter {

    public static TypeOf convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return TypeOf.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String convertToDatabaseValue(TypeOf entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
