package converters;

import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;

/**
 * Wine preference group column. Stored by constant name; a null or unknown name reads back as null.
 */
public class WinePreferenceGroupConverter {

    public static WinePreferenceGroup convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return WinePreferenceGroup.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String convertToDatabaseValue(WinePreferenceGroup entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
