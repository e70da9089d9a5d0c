/*
 * Maps a topic id to one of three personas. The same index picks from parallel avatar and name
 * arrays, and the name is resolved through the given context.
 */
package app.saas.core.modules.circle.util;

import android.content.Context;

import com.sylefen.manager_cjzq.R;

/**
 * The persona an anonymous topic is shown under: an avatar and a nickname, always the same for one
 * topic id.
 */
public class AnonymousUserInfo {

    /**
     * AVATARS and NAMES must keep the same length, because one index reads both.
     */
    private static final int[] AVATARS = {R.drawable.anonymous_avatar_1, R.drawable.anonymous_avatar_2,
            R.drawable.anonymous_avatar_3};
    private static final int[] NAMES = {R.string.anonymous_user_1, R.string.anonymous_user_2,
            R.string.anonymous_user_3};

    public static class AnonymousUser {
        public final int avatarRes;
        public final String nickName;

        public AnonymousUser(int avatarRes, String nickName) {
            this.avatarRes = avatarRes;
            this.nickName = nickName;
        }

        public int getAvatarRes() {
            return avatarRes;
        }

        public String getNickName() {
            return nickName;
        }
    }

    public static AnonymousUser getAnonymousUser(Context context, String id) {
        // A null id becomes "null" and so always gets the same persona. The remainder can be
        // negative, so abs keeps the index in 0..2; for example, a hash of -7 gives -7 % 3 = -1,
        // then 1, the second persona.
        int index = Math.abs(String.valueOf(id).hashCode() % AVATARS.length);
        return new AnonymousUser(AVATARS[index], context.getString(NAMES[index]));
    }
}
