package external.serialize.encode;

import com.google.gson.GsonBuilder;

import java.util.Map;

/** A map as a JSON object; null values stay as null. */
public class MapJsonEncoder {
    public String encode(Map<String, String> map) {
        return new GsonBuilder().serializeNulls().create().toJson(map);
    }
}
