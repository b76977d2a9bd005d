package utils;

import app.cards.HomeCardType;

/**
 * View type column of WineBandInteraction. Stored by constant name; a null or unknown name reads back as null.
 */
public class AddressUtils {

    public HomeCardType convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return HomeCardType.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String convertToDatabaseValue(HomeCardType entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
