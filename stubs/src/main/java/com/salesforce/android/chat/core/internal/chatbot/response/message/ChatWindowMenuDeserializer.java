// Stand-in for the Salesforce Service SDK's ChatWindowMenuDeserializer (chat-core), which no registry serves.
// Reads a chat bot ChatWindowMenu payload into the type it is registered for, field by field.
package com.salesforce.android.chat.core.internal.chatbot.response.message;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ChatWindowMenuDeserializer implements JsonDeserializer<Object> {
    private final Gson gson = new Gson();

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return gson.fromJson(json, typeOfT);
    }
}
