package external.json.convert;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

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

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
