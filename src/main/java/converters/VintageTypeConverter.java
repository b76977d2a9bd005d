/*
 * Stores a VintageType as its ordinal and maps an ordinal back by indexing into values().
 */
package converters;

import com.soltator.databasemanager.othermodels.VintageType;

/**
 * Vintage type column, stored as the constant's ordinal.
 */
public class VintageTypeConverter {

    public VintageType convertToEntityProperty(Integer databaseValue) {
        // Null or out-of-range ordinals give null; reordering the enum's constants would change
        // what the stored numbers mean.
        if (databaseValue == null || databaseValue < 0 || databaseValue >= VintageType.values().length) {
            return null;
        }
        return VintageType.values()[databaseValue];
    }

    public Integer convertToDatabaseValue(VintageType entityProperty) {
        return entityProperty == null ? null : entityProperty.ordinal();
    }
}
