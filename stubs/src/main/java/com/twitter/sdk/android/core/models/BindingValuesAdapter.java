// Stand-in for the Twitter Kit SDK's BindingValuesAdapter (twitter-core), which no registry serves.
// Reads a card's binding values: each entry's typed value (string, boolean, image or user) by its name.
package com.twitter.sdk.android.core.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BindingValuesAdapter implements JsonSerializer<BindingValues>, JsonDeserializer<BindingValues> {
    @Override
    public JsonElement serialize(BindingValues src, Type typeOfSrc, JsonSerializationContext context) {
        return null;
    }

    @Override
    public BindingValues deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (!json.isJsonObject()) {
            return new BindingValues();
        }
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            if (!entry.getValue().isJsonObject()) {
                continue;
            }
            JsonObject value = entry.getValue().getAsJsonObject();
            JsonElement type = value.get("type");
            if (type == null || !type.isJsonPrimitive()) {
                continue;
            }
            switch (type.getAsString()) {
                case "STRING":
                    values.put(entry.getKey(), context.deserialize(value.get("string_value"), String.class));
                    break;
                case "BOOLEAN":
                    values.put(entry.getKey(), context.deserialize(value.get("boolean_value"), Boolean.class));
                    break;
                case "IMAGE":
                    // The raw JSON element is stored as is, whereas the Twitter Kit adapter
                    // deserializes an image value into its ImageValue model.
                    values.put(entry.getKey(), value.get("image_value"));
                    break;
                case "USER":
                    values.put(entry.getKey(), context.deserialize(value.get("user_value"), User.class));
                    break;
                default:
                    break;
            }
        }
        return new BindingValues(values);
    }
}
