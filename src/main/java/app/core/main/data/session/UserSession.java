package app.core.main.data.session;

import app.client.core.config.store.ConfigUtils;
import app.core.main.modules.reward.util.IconHelper;
import core.common.app.data.user.UserManager;

/** The signed-in user, as UserManager holds him, with what the app records of him. */
public class UserSession {

    public static String getCurrentUserName() {
        return UserManager.getUserName();
    }

    /** The custom reward icon's URL (the one IconHelper reads). */
    public static String getRewardIconUrl() {
        return IconHelper.getGoldIconUrl();
    }

    /**
     * Whether the user has studied the course in the school, as the course player of the larger app
     * records it beside the user's settings; false when nothing is recorded.
     */
    public static boolean isCourseStudied(String userId, String schoolId, String courseId) {
        return ConfigUtils.getBoolean(userId + "." + schoolId + ".studied." + courseId, false);
    }
}
