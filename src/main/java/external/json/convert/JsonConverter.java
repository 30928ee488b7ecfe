package external.json.convert;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

/** JSON to and from models, through Gson so that @SerializedName names hold. */
public class JsonConverter {
    private static final Gson GSON = new Gson();

    /** Null for null or bad input. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /** The JSON value in the text (its toString gives the JSON back), or null for bad input. */
    public static Object parse(String json) {
        try {
            return JsonParser.parseString(json);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
