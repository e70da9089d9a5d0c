package app.mobile.core.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** JSON reading and writing with Gson. */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** The JSON read as the class, or null when it is null, blank or does not parse as it. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** A JSON array read as a list (never null: empty when the JSON is null, blank or no such array). */
    public static <T> List<T> parseList(String json, Class<T[]> arrayType) {
        T[] items = fromJson(json, arrayType);
        return items == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(items));
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
