/*
 * List adapter for picking users. Each row shows an avatar, nickname and real name, a selected
 * mark taken from the shared id list, and up to four tag slots. When a user has more than four
 * tags, the fourth slot becomes a "more" button that opens MemberClickListener's dialog with the
 * full tag list.
 */
package app.circle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.color.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.TagInfoVo;

import app.mobile.core.util.CollectionUtils;
import app.client.core.util.ImageLoader;
import app.client.core.modules.base.BaseListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class UserSelectAdapter extends BaseListAdapter2<UserInfo3rdVo> {
    /**
     * Ids of the selected users, held by reference; a row is marked when the list contains its
     * user id, so changes made by the owner show after the next refresh.
     */
    public List<Long> selectedIds;
    public Drawable   moreIcon;

    public UserSelectAdapter(Context context, List<UserInfo3rdVo> list, List<Long> selectedIds) {
        super(context, list, R.layout.lv_select_user_item);
        this.selectedIds = selectedIds;
        // The bounds must be set because setCompoundDrawables draws the drawable within the bounds
        // already set on it; the drawable's minimum size is used.
        this.moreIcon = context.getResources().getDrawable(R.drawable.v4_pic_label_icon_more);
        moreIcon.setBounds(0, 0, moreIcon.getMinimumWidth(), moreIcon.getMinimumHeight());
    }

    @Override
    public void bindItem(ViewHolder vh, UserInfo3rdVo userInfo, int position) {
        RoundedImageView     ivAvatar   = (RoundedImageView) vh.getView(R.id.mIvAvatar);
        TextView             tvNickName = (TextView) vh.getView(R.id.mTvNickName);
        TextView             tvRealName = (TextView) vh.getView(R.id.mTvRealName);

        CheckedTextView      cbSelector = (CheckedTextView) vh.getView(R.id.mCtSelector);

        final FlexboxLayout    tagLayout = (FlexboxLayout) vh.getView(R.id.mLayoutTag);
        final ColorTextView tagTv1 = (ColorTextView) vh.getView(R.id.mTvTag1);
        final ColorTextView tagTv2 = (ColorTextView) vh.getView(R.id.mTvTag2);
        final ColorTextView tagTv3 = (ColorTextView) vh.getView(R.id.mTvTag3);
        final ColorTextView tagTv4 = (ColorTextView) vh.getView(R.id.mTvTag4);

        tvNickName.setText(userInfo.getNickName());
        tvRealName.setText(userInfo.getRealName());

        // The default head image is set first, so a recycled row starts from it rather than from
        // the previous user's avatar.
        ivAvatar.setImageResource(R.drawable.head_small);
        ImageLoader.loadAvatar(ivAvatar, userInfo.getAvasterURL(), userInfo.getSex());

        cbSelector.setSelected(selectedIds.contains(userInfo.getUserId()));

        List<TagInfoVo> tags = userInfo.getUserTagList();
        // With no tags the whole tag row is hidden; its slots keep whatever state they had and are
        // reset on the next bind that has tags.
        if (CollectionUtils.isEmpty(tags)) {
            tagLayout.setVisibility(View.GONE);
        }
        else {
            List<ColorTextView> tvTags = new ArrayList<ColorTextView>();
            tvTags.add(tagTv1);
            tvTags.add(tagTv2);
            tvTags.add(tagTv3);
            tvTags.add(tagTv4);
            // Example: 2 tags show slots 1–2 and hide 3–4; 4 tags show all four; 6 tags show the
            // first three and turn slot 4 into "more", and the break keeps a tag name from being
            // written over that text.
            for (int i = 0; i < tvTags.size(); i++) {
                ColorTextView tagView = tvTags.get(i);
                if (i >= tags.size()) {
                    tagView.setVisibility(View.GONE);
                }
                else {
                    // 标签多于 4 个时，第 4 个位置显示“更多”
                    if (i == 3) {
                        if (tags.size() > 4) {
                            tagView.setText(context.getString(R.string.worker_adapter_005));
                            tagView.setCompoundDrawables(null, null, moreIcon, null);
                            tagView.setVisibility(View.VISIBLE);
                            tagView.setOnClickListener(new MemberClickListener(this, userInfo));
                            break;
                        }
                        else {
                            // Clears the "more" icon and its tap a recycled row may still carry
                            // when slot 4 holds a real tag.
                            tagView.setCompoundDrawables(null, null, null, null);
                            tagView.setOnClickListener(null);
                        }
                    }

                    tagView.setText(tags.get(i).getTagName());
                    tagView.setVisibility(View.VISIBLE);
                }
            }
            tagLayout.setVisibility(View.VISIBLE);
        }
    }

    public static Context getContext(UserSelectAdapter adapter) {
        return adapter.context;
    }
}
