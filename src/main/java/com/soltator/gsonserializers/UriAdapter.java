/*
 * Converts Uri values to and from JSON strings; reading passes the string through
 * UrlUtils.httpsUrl before parsing, and writing emits toString unchanged.
 */
package com.soltator.gsonserializers;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import app.util2.UrlUtils;

public class UriAdapter implements JsonSerializer<Uri>, JsonDeserializer<Uri>{

	@Override
	public final JsonElement serialize(Uri src, Type typeOfSrc,
			JsonSerializationContext context) {
		return new JsonPrimitive(src.toString());
	}

	@Override
	public final Uri deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		// serialize has no matching httpsUrl step, so only incoming strings go through it.
		return Uri.parse(UrlUtils.httpsUrl(json.getAsString()));
	}

}
