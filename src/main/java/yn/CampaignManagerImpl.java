package yn;

import com.soltator.databasemanager.othermodels.FollowersListType;

/**
 * Followers list name column of OtherFollowers. Stored by constant name; a null or unknown name reads back as null.
 */
public class CampaignManagerImpl {

    public FollowersListType convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return FollowersListType.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String convertToDatabaseValue(FollowersListType entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
