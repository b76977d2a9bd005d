/*
 * Captures the type List<Map<String, String>> so that Gson can parse it.
 */
package com.soltator.checkout.activities;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class MapListTypeToken extends TypeToken<List<Map<String, String>>> {
}
