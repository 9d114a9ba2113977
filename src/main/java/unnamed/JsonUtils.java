/*
 * Parses JSON text into a HashMap, or an array of objects into a list of HashMaps, one level deep.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON texts as maps and lists of maps.
 */
public class JsonUtils {

    public static Map<String, Object> parseMap(String text) throws JSONException {
        return map(new JSONObject(text));
    }

    public static List<Map<String, Object>> parseList(String text) throws JSONException {
        JSONArray array = new JSONArray(text);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Every element must be an object, or getJSONObject throws JSONException.
            list.add(map(array.getJSONObject(i)));
        }
        return list;
    }

    private static Map<String, Object> map(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Values stay as org.json returns them. Nested objects and arrays remain JSONObject
            // and JSONArray, and a JSON null becomes JSONObject.NULL rather than null.
            map.put(key, object.get(key));
        }
        return map;
    }
}
