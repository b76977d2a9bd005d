/*
 * Stores a UserVisibility by name() and reads it back with valueOf; toEntityProperty and
 * toDatabaseValue only forward to the convert pair.
 */
package converters;

import com.soltator.databasemanager.othermodels.UserVisibility;

/**
 * User visibility column. Stored by constant name; a null or unknown name reads back as null.
 */
public class UserVisibilityConverter {

    public static UserVisibility convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Any name the enum lacks, including a differently cased form of a real constant, makes
        // valueOf throw, and that case is turned into null here.
        try {
            return UserVisibility.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String convertToDatabaseValue(UserVisibility entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }

    public static UserVisibility toEntityProperty(String databaseValue) {
        return convertToEntityProperty(databaseValue);
    }

    public static String toDatabaseValue(UserVisibility entityProperty) {
        return convertToDatabaseValue(entityProperty);
    }
}
