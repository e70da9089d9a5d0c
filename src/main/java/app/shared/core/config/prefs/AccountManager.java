package app.shared.core.config.prefs;

import app.client.core.config.store.UserConfigUtils;
import core.common.app.data.user.UserManager;

/** The signed-in user (as UserManager holds him) and his own settings (as UserConfigUtils keeps them). */
public class AccountManager {

    public static String getUserId() {
        return UserManager.getUserId();
    }

    public static int getInt(String key, int defValue) {
        return UserConfigUtils.getInt(key, defValue);
    }
}
