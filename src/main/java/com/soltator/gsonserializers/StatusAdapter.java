/*
 * Converts the Status enum to and from JSON strings. Reading maps the string through
 * Status.mapFrom and turns an unmatched value into Status.Unknown instead of null. Writing emits
 * the constant's toString.
 */
package com.soltator.gsonserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.soltator.jsonModels.Status;

import java.lang.reflect.Type;

public class StatusAdapter implements JsonSerializer<Status>, JsonDeserializer<Status>{

    public StatusAdapter(){

    }
	
	@Override
	public final Status deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
        // A null result from mapFrom falls back to Status.Unknown, so callers never receive a null
        // status from this adapter.
        Status foundStatus = Status.mapFrom(json.getAsString());
        if (foundStatus == null){
            foundStatus = Status.Unknown;
        }

        return foundStatus;
	}

	@Override
	public final JsonElement serialize(Status src, Type typeOfSrc,
			JsonSerializationContext context) {
		
		return new JsonPrimitive(src.toString());
	}

}
