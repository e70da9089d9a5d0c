package app.shared.core.config.prefs;

import app.client.core.config.store.ConfigUtils;

/** The platform's feature switches ("V4Mxxx" keys), as ConfigUtils keeps them. */
public class FeatureSwitch {

    public static boolean isEnabled(String key, boolean defValue) {
        return ConfigUtils.getBoolean(key, defValue);
    }
}
