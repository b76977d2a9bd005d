/*
 * Returns null when the key is missing or holds JSON null; any other value goes through getString.
 */
package app.json2;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

    public static String getOptionalString(String key, JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {
            return null;
        } else {
            return jsonObject.getString(key);
        }
    }
}
