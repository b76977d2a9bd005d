package serialization;

import android.annotation.SuppressLint;

import java.util.Date;
import java.util.HashMap;

/** Holds the epoch date and builds a table of query operator symbols. */
@SuppressLint("SimpleDateFormat")
public final class QueryOperators {
    /** January 1st, 1970. */
    public static final Date epoch;

    static {
        // Zero milliseconds since the epoch in UTC; it may print as another day in local time.
        epoch = new Date(0L);

        // Operator names mapped to their symbols; the table is built but not kept.
        HashMap<String, String> operators = new HashMap<>();
        // This map is local to the static block, so nothing can read it after class
        // initialization.
        operators.put("equals", "=");
        operators.put("notEquals", "!=");
        operators.put("lessThan", "<");
        operators.put("greaterThan", ">");
        operators.put("lessThanOrEqualTo", "<=");
        operators.put("greaterThanOrEqualTo", ">=");
        operators.put("like", "like");
    }
}
