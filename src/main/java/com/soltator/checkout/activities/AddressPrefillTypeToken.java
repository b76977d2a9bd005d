/*
 * Gson type token that lets a JSON object be parsed as a String-to-String map.
 */
package com.soltator.checkout.activities;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class AddressPrefillTypeToken extends TypeToken<Map<String, String>> {
}
