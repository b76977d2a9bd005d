/*
 * Converts the vintage mask column between comma-separated text and a list of year strings, with
 * null kept as null and empty text read as an empty list.
 */
package yn;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Vintage mask column of a wine: the list of years, stored comma separated.
 */
public class Analysis {

    public ArrayList<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        if (databaseValue.isEmpty()) {
            return new ArrayList<String>();
        }
        // "2015,2016" reads as [2015, 2016]; split drops trailing empty parts, so "2015," reads as
        // [2015].
        return new ArrayList<String>(Arrays.asList(databaseValue.split(",")));
    }

    public String convertToDatabaseValue(ArrayList<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < entityProperty.size(); i++) {
            // Commas go only between items, so [2015, 2016] writes "2015,2016".
            if (i > 0) {
                builder.append(',');
            }
            builder.append(entityProperty.get(i));
        }
        return builder.toString();
    }
}
