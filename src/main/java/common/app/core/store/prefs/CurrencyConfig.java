package common.app.core.store.prefs;

import app.client.core.config.store.ConfigUtils;

/** The name of the platform's reward currency, from the configuration. */
public class CurrencyConfig {

    public static final String DEFAULT_NAME = "Coins";

    public static String getCurrencyName() {
        return ConfigUtils.getString("currencyName", DEFAULT_NAME);
    }
}
