package app.client.core.config.store;

import android.content.Context;
import android.content.SharedPreferences;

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
