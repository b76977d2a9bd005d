package yn;

import com.soltator.databasemanager.othermodels.MatchStatus;

/**
 * Match status column of a user vintage row. Stored by constant name; a null or unknown name reads back as null.
 */
public class MatchStatusConverter {

    public MatchStatus convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return MatchStatus.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String convertToDatabaseValue(MatchStatus entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
