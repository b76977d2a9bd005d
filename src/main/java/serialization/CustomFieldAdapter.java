package serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import payload.CustomFieldsPayload;

/**
 * A Gson {@link TypeAdapter} that reads {@link CustomFieldsPayload}.
 *
 * <p>Includes a Gson instance configured with a custom date format.
 */
public final class CustomFieldAdapter
    extends TypeAdapter {
    // Gson instance configured to read dates in a pre-defined format
    public Gson gson;

    public CustomFieldAdapter() {
        GsonBuilder gb = new GsonBuilder();
        // The pattern is set before create() builds the Gson, so only the built instance reads
        // dates this way.
        gb.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        gson = gb.create();
    }

    /**
     * <p>Also collects every property whose key ends in '__c' as a string.
     */
    @Override
    public final Object read(JsonReader in) throws IOException {
        /**
         * Read the payload as a JsonObject, then into a CustomFieldsPayload, then read the
         * JsonObject retrieving all matching custom attributes.
         */
        JsonObject jo = gson.toJsonTree(gson.fromJson(in, Object.class)).getAsJsonObject();
        // Parsing the tree a second time means the JSON is consumed from the stream only once and
        // can be read for both typed fields and raw keys.
        Object parsed = gson.fromJson(new JsonTreeReader(jo), CustomFieldsPayload.class);
        CustomFieldsPayload result = Primitives.wrap(CustomFieldsPayload.class).cast(parsed);

        Map<String, String> customAttrs = new HashMap<>();
        for (Object i : jo.entrySet()) {
            Map.Entry entry = (Map.Entry) i;
            String key = (String) entry.getKey();
            // Only keys with the "__c" suffix are collected; if no key matches, customFields is an
            // empty map, never null.
            if (key.endsWith("__c")) {
                // getAsString() turns each value into a string, so a non-primitive value such as an object
                // or array may throw instead of being stored.
                customAttrs.put(key, ((JsonElement) entry.getValue()).getAsString());
            }
        }
        // This replaces whatever customFields Gson may have filled during the typed read.
        result.customFields = customAttrs;
        return result;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // Nothing is written
    }
}
