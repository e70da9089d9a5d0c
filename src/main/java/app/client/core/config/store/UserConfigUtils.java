package app.client.core.config.store;

import core.common.app.data.user.UserManager;

/**
 * The signed-in user's own settings ("V4Uxxx" keys, e.g. "V4U034" the text size level), kept
 * beside the app's configuration under the user's id. A value not stored gives the caller's default.
 */
public class UserConfigUtils {

    public static int getInt(String key, int defValue) {
        return ConfigUtils.getInt(UserManager.getUserId() + "." + key, defValue);
    }
}
