package yn;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

/**
 * Median and market price type columns of a user vintage row. Stored by constant name; a null or unknown name reads back as null.
 */
public class MedianTypeConverter {

    public PriceAvailabilityType convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return PriceAvailabilityType.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String convertToDatabaseValue(PriceAvailabilityType entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
