package external.serialize.encode;

import java.util.Map;

import external.json.convert.JsonConverter;

/** A map as a JSON object; null values stay as null. */
public class MapJsonEncoder {
    public String encode(Map<String, String> map) {
        return JsonConverter.toJson(map);
    }
}
