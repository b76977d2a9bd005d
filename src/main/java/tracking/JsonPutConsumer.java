/*
 * Copies each key/value pair given to it, as by Map.forEach, into the JSONObject passed at
 * construction; trackEvent uses it to merge cached properties into an event.
 */
package tracking;

import android.util.Log;

import java.util.function.BiConsumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPutConsumer implements BiConsumer {

    public final JSONObject jsonObject;

    public JsonPutConsumer(JSONObject jSONObject) {
        this.jsonObject = jSONObject;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        JSONObject jSONObject = this.jsonObject;
        // Non-String keys or values throw ClassCastException here; a failing put is only logged.
        String key = (String) obj;
        String value = (String) obj2;
        try {
            jSONObject.put(key, value);
        } catch (JSONException e) {
            Log.e("b", "JSONException", e);
        }
    }
}
