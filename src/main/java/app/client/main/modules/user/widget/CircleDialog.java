/*
 * Builds a colleague's card dialog from a builder filled by chained setters. The constructor reads
 * the builder once and fills the avatar, nickname and tag line at once, so later changes to the
 * builder don't reach a dialog already made. Tapping outside the card closes it.
 */
package app.client.main.modules.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.TagInfoVo;

import java.util.List;

import app.client.core.util.ImageLoader;

/**
 * A colleague's card: avatar, nickname and all of his tags, as the builder gives them.
 */
public class CircleDialog extends Dialog {

    /**
     * A plain holder for the card's values. Each setter returns the builder so calls can chain,
     * and a value never set stays null or 0.
     */
    public static class CircleDialogBuilder {
        public String avatarUrl;
        public String nickname;
        public int sex;
        public List<TagInfoVo> userTags;

        public CircleDialogBuilder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public CircleDialogBuilder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public CircleDialogBuilder setSex(int sex) {
            this.sex = sex;
            return this;
        }

        public CircleDialogBuilder setUserTags(List<TagInfoVo> userTags) {
            this.userTags = userTags;
            return this;
        }
    }

    public CircleDialog(Context context, CircleDialogBuilder builder) {
        super(context);
        setContentView(R.layout.circle_dialog);
        setCanceledOnTouchOutside(true);
        ImageLoader.loadAvatar((ImageView) findViewById(R.id.mIvAvatar), builder.avatarUrl, builder.sex);
        ((TextView) findViewById(R.id.mTvNickName)).setText(builder.nickname);
        StringBuilder tags = new StringBuilder();
        // A null tag list leaves the tag line empty instead of failing.
        if (builder.userTags != null) {
            for (TagInfoVo tag : builder.userTags) {
                // Tags are joined with two spaces, with none before the first, so tags "A", "B"
                // and "C" show as "A  B  C".
                tags.append(tags.length() == 0 ? "" : "  ").append(tag.getTagName());
            }
        }
        ((TextView) findViewById(R.id.mTvTags)).setText(tags);
    }
}
