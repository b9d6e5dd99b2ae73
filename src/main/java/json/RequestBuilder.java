/*
 * Collects key-value pairs in insertion order and turns them into JSON with Gson when build is
 * called. Nested builders and lists are unwrapped on put, so the map holds only maps, lists and
 * plain values.
 */
package json;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one JSON object of a request body. put takes the value first and the key second; a nested
 * RequestBuilder becomes an object, a list an array, a bean an object with its fields, and a null
 * value leaves the key out.
 */
public class RequestBuilder {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public RequestBuilder put(Object value, String key) {
        values.put(key, unwrap(value));
        return this;
    }

    private static Object unwrap(Object value) {
        // The nested builder's own map is stored, not a copy, so later puts on that builder still
        // show in this builder's output.
        if (value instanceof RequestBuilder) return ((RequestBuilder) value).values;
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(unwrap(item));
            return list;
        }
        return value;
    }

    public String build() {
        return new Gson().toJson(values);
    }
}
