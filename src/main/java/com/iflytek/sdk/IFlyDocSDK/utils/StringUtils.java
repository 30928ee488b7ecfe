/*
 * Text helpers for building JavaScript calls: a strict test of whether text is a JSON object or
 * array, an escaper that lets text sit inside a quoted JS string literal, and a pass-through to
 * the base action's input formatting.
 */
package com.iflytek.sdk.IFlyDocSDK.utils;

import com.iflytek.sdk.IFlyDocSDK.js.jsClass.action.base.IFlyDocsBaseAction;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

public class StringUtils {
    /**
     * One shared Gson adapter parses text into a JSON tree; a JsonReader is strict unless set
     * lenient, so lenient forms such as unquoted keys fail.
     */
    private static final TypeAdapter<JsonElement> JSON_ELEMENT = new Gson().getAdapter(JsonElement.class);

    /** True only when the whole text is strict JSON: an object or an array. */
    public static boolean isJson(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        // This prefix test turns down scalars such as "42" or "true" before any parsing.
        if (!t.startsWith("{") && !t.startsWith("[")) {
            return false;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(t));
            JSON_ELEMENT.read(reader);
            // Trailing text after the first value, as in "{} x", either throws or leaves a token
            // other than END_DOCUMENT, and both give false.
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Escapes text to stand inside a quoted JS string literal; null gives "". */
    public static String stringTransfer2JS(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Both quote kinds are escaped, so the result fits single- or double-quoted literals,
            // e.g. a"b'c becomes a\"b\'c; U+2028 and U+2029 are line terminators in JavaScript
            // source, so they are written as escapes too.
            switch (c) {
                case '\\':
                    out.append("\\\\");
                    break;
                case '"':
                    out.append("\\\"");
                    break;
                case '\'':
                    out.append("\\'");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\u2028':
                    out.append("\\u2028");
                    break;
                case '\u2029':
                    out.append("\\u2029");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    public static String formatInput(String str, boolean inOne) {
        return IFlyDocsBaseAction.formatInput(str, inOne);
    }
}
