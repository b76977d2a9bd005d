/*
 * Maps a WineType to its number() and back through WineType.get; fromId and toWineType do the same
 * lookup for a primitive int.
 */
package converters;

import com.soltator.databasemanager.othermodels.WineType;

/**
 * Wine type column, stored as the type's number.
 */
public class WineTypeConverter {

    public static WineType fromId(int id) {
        return WineType.get(id);
    }

    public WineType toWineType(int id) {
        return WineType.get(id);
    }

    /**
     * A null column gives null without calling WineType.get.
     */
    public WineType convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : WineType.get(databaseValue);
    }

    public Integer convertToDatabaseValue(WineType entityProperty) {
        return entityProperty == null ? null : entityProperty.number();
    }
}
