/*
 * Converts an android Uri to its string form and back with Uri.parse; stringToUri and uriToString
 * forward to the convert pair, and null stays null.
 */
package converters;

import android.net.Uri;

/**
 * Uri column, stored as its string form.
 */
public class UriConverter {

    public static Uri convertToEntityProperty(String databaseValue) {
        // Uri.parse does not validate its input, so any non-null string yields a Uri.
        return databaseValue == null ? null : Uri.parse(databaseValue);
    }

    public static String convertToDatabaseValue(Uri entityProperty) {
        return entityProperty == null ? null : entityProperty.toString();
    }

    public static Uri stringToUri(String databaseValue) {
        return convertToEntityProperty(databaseValue);
    }

    public static String uriToString(Uri entityProperty) {
        return convertToDatabaseValue(entityProperty);
    }
}
