package converters;

/**
 * Writes an object column as JSON text, the form the matching converters read back.
 */
public final class ObjectSerializer {

    private ObjectSerializer() {
    }

    public static String serialize(Object value) {
        return JsonUtil.toJson(value);
    }
}
