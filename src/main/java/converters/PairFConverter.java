package converters;

import com.soltator.models.PairF;

/**
 * Range column of a search, stored as "first,second"; a missing bound is written as an empty
 * part and reads back as null.
 */
public class PairFConverter {

    public String pairToString(PairF pair) {
        if (pair == null) {
            return null;
        }
        return (pair.first == null ? "" : pair.first.toString()) + "," + (pair.second == null ? "" : pair.second.toString());
    }

    public PairF stringToPair(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        String[] parts = databaseValue.split(",", -1);
        Float first = parts.length > 0 && !parts[0].isEmpty() ? Float.valueOf(parts[0]) : null;
        Float second = parts.length > 1 && !parts[1].isEmpty() ? Float.valueOf(parts[1]) : null;
        return PairF.create(first, second);
    }
}
