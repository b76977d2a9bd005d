package yn;

import com.soltator.databasemanager.othermodels.FollowersType;

/**
 * Followers type column of OtherFollowers. Stored by constant name; a null or unknown name reads back as null.
 */
public class EventStore {

    public FollowersType convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return FollowersType.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String convertToDatabaseValue(FollowersType entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
