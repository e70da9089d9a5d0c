package app.core.main.modules.reward.util;

import app.client.core.config.store.ConfigUtils;

/** The platform's custom reward (gold) icon. */
public class IconHelper {

    /** The icon's URL from the configuration; "" when none is set (the screens then show their own icon). */
    public static String getGoldIconUrl() {
        return ConfigUtils.getString("rewardIconUrl", "");
    }
}
