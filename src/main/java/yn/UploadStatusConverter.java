package yn;

import com.soltator.databasemanager.othermodels.UploadStatus;

/**
 * Upload status column of a user vintage row. Stored by constant name; a null or unknown name reads back as null.
 */
public class UploadStatusConverter {

    public UploadStatus convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        try {
            return UploadStatus.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String convertToDatabaseValue(UploadStatus entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
