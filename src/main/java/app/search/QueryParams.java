/*
 * Holds query parameters in a TreeMap, so they iterate in ascending key order, and renders them as
 * pairs joined by '&' with keys and values URL-encoded as UTF-8.
 */
package app.search;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Named query parameters, kept sorted by name, sent URL-encoded as one query string.
 */
public class QueryParams {
    public final Map<String, String> values;

    public QueryParams() {
        this.values = new TreeMap<>();
    }

    /**
     * The copy gets its own map, so adding or removing entries in one leaves the other unchanged.
     */
    public QueryParams(QueryParams other) {
        this.values = new TreeMap<>(other.values);
    }

    public static String toQueryString(Map<String, String> values) {
        try {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                // '&' goes before every pair but the first, so {a=1, b=2} gives "a=1&b=2".
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                String value = entry.getValue();
                // A null value yields the encoded key alone, with no '='.
                if (value != null) {
                    sb.append('=').append(URLEncoder.encode(value, "UTF-8"));
                }
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this only wraps the checked
            // exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString() {
        return toQueryString(this.values);
    }
}
