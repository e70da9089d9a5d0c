package app.client.core.config.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The app's configuration switches and values ("V4Mxxx" keys), kept in SharedPreferences "app_config".
 * A key not stored (or a read before init) gives the caller's default.
 */
public class ConfigUtils {

    public static final String PREFS = "app_config";

    private static SharedPreferences prefs;

    /** The base activities call it with any context. */
    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Keeps each value of the platform's configuration under its key, typed for its reader: true/false
     * as a boolean, a number as an int, any other value as text (a list or object as its JSON).
     */
    public static void putAll(JsonObject config) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, JsonElement> entry : config.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
                editor.putBoolean(entry.getKey(), value.getAsBoolean());
            } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                editor.putInt(entry.getKey(), value.getAsInt());
            } else {
                editor.putString(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        editor.apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs == null ? defValue : prefs.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs == null ? defValue : prefs.getBoolean(key, defValue);
    }
}
