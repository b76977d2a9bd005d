package converters;

import com.soltator.databasemanager.vivinomodels.Source;

/**
 * Preference source column. Stored by constant name; a null or unknown name reads back as null.
 */
public class SourceConverter {

    public static Source convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return Source.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String convertToDatabaseValue(Source entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
