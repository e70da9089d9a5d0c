package app.saas.core.modules.circle.util;

import app.client.core.config.store.ConfigUtils;

/**
 * The circle's configured values.
 */
public class ConfigManager {

    public static final String KEY_TOP_COUNT = "V4M_CIRCLE_TOP_COUNT";

    /** How many leading rows of a topic list may show the "stuck to the top" icon (10 unless configured). */
    public static int getTopCount() {
        return ConfigUtils.getInt(KEY_TOP_COUNT, 10);
    }
}
