package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The app's short names for fastjson: objects to JSON text and back. The list readers take the
 * element class first.
 */
public class LevelConverter {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static String serialize(Object object) {
        return toJson(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    public static String convert(Object object) {
        return toJson(object);
    }

    public static <T> List<T> parseList(Class<T> clazz, String text) {
        return JSON.parseArray(text, clazz);
    }

    public static <T> List<T> deserializeList(Class<T> clazz, String text) {
        return parseList(clazz, text);
    }

    public static <T> List<T> parseArray(Class<T> clazz, String text) {
        return parseList(clazz, text);
    }

    public static JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }

    public static JSONObject parse(String text) {
        return parseObject(text);
    }
}
