/*
 * Keeps the signed-in user's id and name in static fields shared across the app. Both read as
 * empty strings until signIn() runs, and each signIn replaces both.
 */
package core.common.app.data.user;

/** The signed-in user, as the sign-in stored it. */
public class UserManager {

    private static String userId = "";
    private static String userName = "";

    public static void signIn(String id, String name) {
        userId = id;
        userName = name;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getUserName() {
        return userName;
    }
}
