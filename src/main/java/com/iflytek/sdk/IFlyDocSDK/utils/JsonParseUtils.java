package com.iflytek.sdk.IFlyDocSDK.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import external.json.convert.JsonConverter;

public class JsonParseUtils {
    /** The model in the JSON text, or null for null or bad input. */
    public static <T> T getModel(String json, Class<T> type) {
        return JsonConverter.fromJson(json, type);
    }

    /** A top-level value as text: a string as it is, anything else as its JSON; null if absent. */
    public static String getString(String json, String key) {
        try {
            JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
