package app.mobile.core.data.prefs;

import app.client.core.config.store.ConfigUtils;

/** The app's configuration values ("V4Mxxx" keys), as ConfigUtils keeps them. */
public class ConfigPrefs {

    public static String getString(String key, String defValue) {
        return ConfigUtils.getString(key, defValue);
    }
}
