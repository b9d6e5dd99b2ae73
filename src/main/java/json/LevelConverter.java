/*
 * Thin static wrappers over Gson and fastjson; each call builds its own Gson, so no state is
 * shared between calls.
 */
package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The app's short names for JSON: beans and lists to text and back by their fields (Gson, as for
 * the server's answers; the list readers take the element class first), and free JSON text to a
 * fastjson JSONObject.
 */
public class LevelConverter {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    public static <T> List<T> parseList(Class<T> clazz, String text) {
        // The parameterized type makes Gson build elements of clazz, where a plain List type would
        // give maps instead; for example, parseList(Foo.class, "[{}]") yields a list holding one
        // Foo.
        return new Gson().fromJson(text, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }
}
