package app.mobile.core.data.prefs;

import core.common.app.data.user.UserManager;

/** The signed-in user, as UserManager keeps it. */
public class UserHelper {

    public static String getUserId() {
        return UserManager.getUserId();
    }
}
