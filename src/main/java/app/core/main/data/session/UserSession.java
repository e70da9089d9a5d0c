package app.core.main.data.session;

import core.common.app.data.user.UserManager;

/** The signed-in user, as UserManager holds it. */
public class UserSession {

    public static String getCurrentUserName() {
        return UserManager.getUserName();
    }
}
