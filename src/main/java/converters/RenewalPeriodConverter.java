package converters;

import com.soltator.databasemanager.othermodels.Term;

/**
 * Plan renewal period column. Stored by constant name; a null or unknown name reads back as null.
 */
public class RenewalPeriodConverter {

    public static Term convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return Term.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String convertToDatabaseValue(Term entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
