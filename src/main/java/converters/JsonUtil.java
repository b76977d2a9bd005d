package converters;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON text for the DAO columns that hold objects or lists. One Gson instance is shared; writing
 * and reading a column must use the same shape.
 */
public final class JsonUtil {

    public static final Gson gson = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
