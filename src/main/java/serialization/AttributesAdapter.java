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

import payload.AttributesPayload;

/**
 * A Gson {@link TypeAdapter} that reads {@link AttributesPayload}.
 *
 * <p>Includes a Gson instance configured with a custom date format.
 */
public final class AttributesAdapter
    extends TypeAdapter {
    // Gson instance configured to read dates in a pre-defined format
    public Gson gson;

    public AttributesAdapter() {
        GsonBuilder gb = new GsonBuilder();
        // The pattern is set before create() builds the Gson, so only the built instance reads
        // dates this way.
        gb.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        gson = gb.create();
    }

    /**
     * <p>Also collects a map of key/value pairs for properties other than "attributes".
     */
    @Override
    public final Object read(JsonReader in) throws IOException {
        /**
         * Read the payload as a JsonObject, then into an AttributesPayload, then read the
         * JsonObject retrieving all other properties.
         */
        JsonObject jo = gson.toJsonTree(gson.fromJson(in, Object.class)).getAsJsonObject();
        // Reading the typed payload from the same tree avoids a second pass over the stream while
        // the raw keys stay available.
        Object parsed = gson.fromJson(new JsonTreeReader(jo), AttributesPayload.class);
        AttributesPayload result = Primitives.wrap(AttributesPayload.class).cast(parsed);

        Map<String, String> possiblePayloadAttributes = new HashMap<>();
        for (Object i : jo.entrySet()) {
            Map.Entry entry = (Map.Entry) i;
            String key = (String) entry.getKey();
            // Every top-level key except "attributes" is kept, including keys that were also bound
            // to typed fields.
            if (!"attributes".equals(key)) {
                // getAsString() turns each value into a string, so a nested object or array value may throw.
                possiblePayloadAttributes.put(key, ((JsonElement) entry.getValue()).getAsString());
            }
        }
        // This replaces any properties Gson may have bound; it is an empty map when "attributes"
        // is the only key.
        result.properties = possiblePayloadAttributes;
        return result;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        // Nothing is written
    }
}
