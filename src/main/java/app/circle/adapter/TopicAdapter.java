/*
 * Renders topic rows for an Android list in four layouts: a vote card, a text post, a post with
 * one picture, and a post with a picture grid. The layout is chosen from the topic's type code and
 * its image count. getView sends each position to a create method, which inflates or reuses the
 * row view and then runs a fixed series of bind methods. Each bind method first resets its widgets
 * and then fills them from the TopicVo at that position, because a recycled row still holds the
 * last item's values. Clicks are handed to listener objects constructed with this adapter. The
 * package-level static accessors at the end expose the adapter's audio state (player, playing row,
 * wake lock) and its like and profile actions to same-package code.
 */
package app.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;

import app.mobile.core.util.CollectionUtils;
import app.client.core.util.ImageLoader;
import app.client.core.util.TimeUtils;
import api.urls.ApiClient;
import app.saas.core.modules.base.BaseListAdapter;
import app.saas.core.modules.base.ViewHolder;
import app.saas.core.modules.circle.util.AnonymousUserInfo;
import app.saas.core.modules.circle.util.ConfigManager;
import app.saas.core.modules.audio.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 话题列表适配器 (投票/文本/单图/多图)
 */
public class TopicAdapter extends BaseListAdapter<TopicVo> {

    /**
     * Number of leading rows that may show the pinned icon. The default of 10 is replaced in both
     * constructors by ConfigManager.getTopCount(), and bindStick compares each row position
     * against it.
     */
    public int topCount = 10;

    /**
     * Position of the row whose voice player is expanded. -1 matches no position, since list
     * positions start at 0, so every row shows the compact voice bar; bindVoice reads this value
     * and release() resets it.
     */
    public int playingPosition = -1;

    /**
     * Font applied to titles and content in bindTitleAndContent and to vote titles in
     * bindVoteTitle; a change only reaches rows bound after it.
     */
    public String textFont;

    public void setTextFont(String textFont) {
        this.textFont = textFont;
    }

    /** 音频播放控件 */
    public AudioPlayer audioPlayer;
    /**
     * Used only to create the wake lock in initWakeLock.
     */
    public PowerManager powerManager;
    /**
     * Created in initWakeLock and released in stopPlayback and release(); same-package code
     * reaches it through getWakeLock.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Set by the three-argument constructor or setJoinStatus and read through getJoinStatus;
     * nothing in this class branches on it.
     */
    public int joinStatus = 2;

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    /**
     * 构造方法1<br>
     * 准备播放语音
     */
    public TopicAdapter(final Context context, final List<TopicVo> items) {
        // initWakeLock needs the inherited mContext, so it runs only after the base constructor;
        // topCount is loaded from configuration here, replacing the field default.
        super(context, items);
        topCount = ConfigManager.getTopCount();
        initWakeLock();
    }

    /**
     * 构造方法2<br>
     * 准备播放语音
     */
    public TopicAdapter(final Context context, final List<TopicVo> items, final int joinStatus) {
        // Same setup as the two-argument constructor, plus an explicit join status in place of the
        // default.
        super(context, items);
        topCount = ConfigManager.getTopCount();
        this.joinStatus = joinStatus;
        initWakeLock();
    }

    /**
     * 初始化唤醒锁
     */
    public final void initWakeLock() {
        powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and keyboard backlight on at full brightness, and
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired; "AUDIO" is the tag
        // the lock is listed under.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "AUDIO");
        // Without reference counting, one release() drops the lock however many times it was
        // acquired, so release calls need not match acquire calls one for one.
        wakeLock.setReferenceCounted(false);
    }

    /**
     * 四种类型<br>
     * 投票/文本/单图/多图
     */
    @Override
    public int getViewTypeCount() {
        // 投票(0) + 文本话题(1) + 单图(2) + 多图(3)
        return 4;
    }

    @Override
    public int getItemViewType(final int position) {
        // The result must stay within 0..3 because getViewTypeCount returns 4. ListView keeps a
        // separate recycle pool per type, so each create method only gets back views inflated from
        // its own layout.
        final TopicVo item = getItem(position);
        // Type code VT03 always gets the vote card, whatever images it carries.
        if ("VT03".equals(item.getType())) {
            return 0;
        }
        // Only UR01 topics with at least one image get a picture layout: one URL gives type 2, and
        // two or more give type 3. For example, UR01 with 4 URLs yields 3, while UR01 with an
        // empty list falls through to 1.
        if ("UR01".equals(item.getType())) {
            final List<String> imgs = item.getImgURLs();
            if (imgs != null && !imgs.isEmpty()) {
                if (imgs.size() == 1) {
                    return 2;
                } else {
                    return 3;
                }
            }
        }
        // Every other type code, and UR01 without images, is rendered as a text post.
        return 1;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // The default branch cannot be reached with the four types above; it only falls back to
        // the text layout.
        switch (getItemViewType(position)) {
            case 0:
                return createVoteView(convertView, position);
            case 1:
                return createTextView(convertView, position);
            case 2:
                return createOnePicView(convertView, position);
            case 3:
                return createNinePicView(convertView, position);
            default:
                return createTextView(convertView, position);
        }
    }

    /*****************************************************************************************************
     * 创建视图方法
     ****************************************************************************************************/
    /**
     * 创建单图话题View
     */
    public final View createOnePicView(View convertView, final int position) {
        // A non-null convertView here came from this type's recycle pool, so it already has the
        // one-picture layout and only needs rebinding.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_circle_topic_pic_one, null);
        }
        bindUser(convertView, position);
        bindTime(convertView, position);
        bindStick(convertView, position);
        bindGroupTag(convertView, position);
        bindLike(convertView, position);
        bindCommentCount(convertView, position);
        bindVoice(convertView, position);
        bindDivider(convertView, position);
        bindTitleAndContent(convertView, position);
        // The bind calls above are the same for the text, one-picture and grid rows; only this
        // picture step differs between them.
        bindSinglePic(convertView, position);
        bindItemClick(convertView, position);
        return convertView;
    }

    /**
     * 创建多图话题View
     */
    public final View createNinePicView(View convertView, final int position) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_circle_topic_pic_nine, null);
        }
        bindUser(convertView, position);
        bindTime(convertView, position);
        bindStick(convertView, position);
        bindGroupTag(convertView, position);
        bindLike(convertView, position);
        bindCommentCount(convertView, position);
        bindVoice(convertView, position);
        bindDivider(convertView, position);
        bindTitleAndContent(convertView, position);
        bindPicGrid(convertView, position);
        bindItemClick(convertView, position);
        return convertView;
    }

    /**
     * 创建文本话题View <br>
     */
    public final View createTextView(View convertView, final int position) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_circle_topic_text, null);
        }

        // 用户信息
        bindUser(convertView, position);

        // 创建时间(多长时间前)
        bindTime(convertView, position);

        // 置顶
        bindStick(convertView, position);

        // 组名
        bindGroupTag(convertView, position);

        // 赞
        bindLike(convertView, position);

        // 评论数
        bindCommentCount(convertView, position);

        // 语音
        bindVoice(convertView, position);

        // 底部分割线
        bindDivider(convertView, position);

        // 标题和文本内容
        bindTitleAndContent(convertView, position);

        // 点击事件
        bindItemClick(convertView, position);
        return convertView;
    }

    /**
     * 为ListView项绑定点击事件
     */
    public final void bindItemClick(final View convertView, final int position) {
        // The listener is given this adapter and the row's own TopicVo, so the click acts on the
        // topic bound now, not on a position that may later change.
        TopicVo item = getItem(position);
        if (item != null) {
            convertView.setOnClickListener(new TopicInfoClickListener(this, item));
        }
    }

    /**
     * 根据图片数量动态创建图片网格
     */
    public final void bindPicGrid(final View convertView, final int position) {
        TopicVo item = getItem(position);
        LinearLayout llContainer = ViewHolder.get(convertView, R.id.ll_pic_container);
        // A missing or empty URL list hides the whole container. The nine ImageViews keep their
        // old state, and every branch below resets all nine the next time the grid is shown.
        if (item == null || item.getImgURLs() == null || item.getImgURLs().isEmpty()) {
            llContainer.setVisibility(View.GONE);
        } else {
            llContainer.setVisibility(View.VISIBLE);
            final List<String> imgURLs = item.getImgURLs();

            final List<ImageView> imageViews = new ArrayList<ImageView>();

            final ImageView ivPic01 = ViewHolder.get(convertView, R.id.iv_pic_01);
            final ImageView ivPic02 = ViewHolder.get(convertView, R.id.iv_pic_02);
            final ImageView ivPic03 = ViewHolder.get(convertView, R.id.iv_pic_03);
            final ImageView ivPic04 = ViewHolder.get(convertView, R.id.iv_pic_04);
            final ImageView ivPic05 = ViewHolder.get(convertView, R.id.iv_pic_05);
            final ImageView ivPic06 = ViewHolder.get(convertView, R.id.iv_pic_06);
            final ImageView ivPic07 = ViewHolder.get(convertView, R.id.iv_pic_07);
            final ImageView ivPic08 = ViewHolder.get(convertView, R.id.iv_pic_08);
            final ImageView ivPic09 = ViewHolder.get(convertView, R.id.iv_pic_09);

            // The branches pick cells so the grid's shape follows the count: 1 to 3 pictures use
            // one row of three, exactly 4 use a 2x2 grid, 5 to 6 use two rows of three, and 7 or
            // more use all nine cells. Only the first nine of more than nine URLs are shown.
            if (imgURLs.size() <= 3) {
                // 只取前3个ImageView, 后6个消失
                imageViews.add(ivPic01);
                imageViews.add(ivPic02);
                imageViews.add(ivPic03);

                ivPic04.setVisibility(View.GONE);
                ivPic05.setVisibility(View.GONE);
                ivPic06.setVisibility(View.GONE);

                ivPic07.setVisibility(View.GONE);
                ivPic08.setVisibility(View.GONE);
                ivPic09.setVisibility(View.GONE);
            } else if (imgURLs.size() < 5) {
                // 取前2行每行前2个ImageView, 最后一行消失
                imageViews.add(ivPic01);
                imageViews.add(ivPic02);
                // INVISIBLE, unlike GONE, keeps the third column's space, so the 2x2 cells keep
                // the same width as in the other shapes. Because the list order is 01, 02, 04, 05,
                // URL index 2 lands in cell 04 and starts the second row.
                ivPic03.setVisibility(View.INVISIBLE);

                imageViews.add(ivPic04);
                imageViews.add(ivPic05);
                ivPic06.setVisibility(View.INVISIBLE);

                ivPic07.setVisibility(View.GONE);
                ivPic08.setVisibility(View.GONE);
                ivPic09.setVisibility(View.GONE);
            } else if (imgURLs.size() < 7) {
                // 取前2行ImageView, 后3个消失
                imageViews.add(ivPic01);
                // Five or six pictures use six cells in two rows; with five URLs the loop below
                // hides the sixth cell.
                imageViews.add(ivPic02);
                imageViews.add(ivPic03);

                imageViews.add(ivPic04);
                imageViews.add(ivPic05);
                imageViews.add(ivPic06);

                ivPic07.setVisibility(View.GONE);
                ivPic08.setVisibility(View.GONE);
                ivPic09.setVisibility(View.GONE);
            } else {
                // 取前3行ImageView, 全部
                imageViews.add(ivPic01);
                // Seven or more pictures use all nine cells. With seven URLs, cells 08 and 09
                // become INVISIBLE in the loop.
                imageViews.add(ivPic02);
                imageViews.add(ivPic03);
                imageViews.add(ivPic04);
                imageViews.add(ivPic05);
                imageViews.add(ivPic06);
                imageViews.add(ivPic07);
                imageViews.add(ivPic08);
                imageViews.add(ivPic09);
            }

            // Cells past the URL count are made INVISIBLE, not GONE, so a partly filled row keeps
            // its column widths. For example, two URLs in the one-row case leave cell 03 as an
            // empty, space-holding cell.
            for (int i = 0; i < imageViews.size(); i++) {
                if (i >= imgURLs.size()) {
                    imageViews.get(i).setVisibility(View.INVISIBLE);
                } else {
                    // 设置状态
                    imageViews.get(i).setImageResource(R.drawable.pic_load_ing);
                    // The loading drawable set just above shows until ImageLoader fills the view,
                    // and VISIBLE undoes any hiding left on a recycled view.
                    imageViews.get(i).setVisibility(View.VISIBLE);
                    // 加载图片
                    ImageLoader.loadImage(imageViews.get(i), imgURLs.get(i));
                    // 设置图片点击监听
                    imageViews.get(i).setOnClickListener(new PictureIndexClickListener(this, imgURLs, i));
                }
            }
        }
    }

    /**
     * 只有一张图片的话，只显示一个无网格ImageView
     */
    public final void bindSinglePic(final View convertView, final int position) {
        TopicVo topic = getItem(position);
        List<String> imgURLs = topic.getImgURLs();

        ImageView ivPic01 = ViewHolder.get(convertView, R.id.iv_pic_01);
        if (imgURLs == null || imgURLs.isEmpty()) {
            ivPic01.setVisibility(View.GONE);
        } else {
            // Only the first URL is loaded into the single view, while the click listener is given
            // the whole list.
            ivPic01.setVisibility(View.VISIBLE);
            ivPic01.setImageResource(R.drawable.pic_load_ing);
            // 加载图片
            ImageLoader.loadImage(ivPic01, imgURLs.get(0));
            // 设置图片点击监听
            ivPic01.setOnClickListener(new PictureListClickListener(this, imgURLs));
        }
    }

    /**
     * 标题和文本内容
     */
    public final void bindTitleAndContent(final View convertView, final int position) {
        final TopicVo item = getItem(position);
        final TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);
        final TextView tvContent = ViewHolder.get(convertView, R.id.tv_content);
        // Both views start hidden, so a recycled row never shows the previous topic's text when
        // this item is null or its fields are empty.
        tvTitle.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);

        if (item == null) {
            return;
        }
        String title = item.getTitle();
        String content = item.getContent();

        // Title and content each pass through SmileUtils.getSmiledText, and each view is shown
        // only when its string is non-empty.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(SmileUtils.getSmiledText(mContext, title));
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(SmileUtils.getSmiledText(mContext, content));
            tvContent.setVisibility(View.VISIBLE);
        }
        // Applied on every bind, whether or not the views ended up visible.
        CollectionUtils.applyTextFont(tvTitle, textFont);
        CollectionUtils.applyTextFont(tvContent, textFont);

        TextView tvAtUser = ViewHolder.get(convertView, R.id.mTvAtUser);
        if (CollectionUtils.isEmpty(item.getInviteeUsers())) {
            tvAtUser.setVisibility(View.GONE);
        } else {
            // Builds one line of mentions: each invitee becomes "@" plus the nickname and two
            // spaces, and the last two spaces are then cut. For example, nicknames A and B give
            // "@A  @B  ", which becomes "@A  @B".
            StringBuilder sb = new StringBuilder();
            for (UserInfo3rdVo userInfo : item.getInviteeUsers()) {
                sb.append("@").append(userInfo.getNickName()).append("  ");
            }
            sb.delete(sb.length() - 2, sb.length());
            if (TextUtils.isEmpty(sb.toString())) {
                tvAtUser.setVisibility(View.GONE);
            } else {
                tvAtUser.setText(sb.toString());
                tvAtUser.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 创建投票View
     */
    public final View createVoteView(View convertView, final int position) {
        // Vote cards skip the voice, divider and title/content steps, and register bindVoteClick
        // in place of bindItemClick.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_circle_vote, null);
        }
        // 用户信息
        bindUser(convertView, position);
        // 创建时间(多长时间前)
        bindTime(convertView, position);
        // 置顶
        bindStick(convertView, position);
        // 组名
        bindGroupTag(convertView, position);
        // 赞
        bindLike(convertView, position);
        // 评论数
        bindCommentCount(convertView, position);
        // 投票标题
        bindVoteTitle(convertView, position);
        // 图标
        bindVoteIcon(convertView, position);
        // 时间
        bindVoteTime(convertView, position);
        // 注册内容点击事件
        bindVoteClick(convertView, position);
        return convertView;
    }

    /**
     * 注册点击事件
     */
    public final void bindVoteClick(final View convertView, final int position) {
        final TopicVo item = getItem(position);
        if (item != null) {
            // Vote rows get a TopicVoteClickListener rather than the TopicInfoClickListener used
            // by the other three layouts.
            convertView.setOnClickListener(new TopicVoteClickListener(this, item));
        }
    }

    /**
     * 绑定投票时间
     */
    public final void bindVoteTime(final View convertView, final int position) {
        final TopicVo item = getItem(position);
        TextView tvTime = ViewHolder.get(convertView, R.id.tv_vote_time);

        if (item == null) {
            tvTime.setVisibility(View.GONE);
            return;
        }

        tvTime.setVisibility(View.VISIBLE);

        // Both dates are wrapped in Joda-Time DateTime so they can be formatted with patterns. The
        // creation date includes the year ("yyyy/MM/dd HH:mm"), the end date omits it ("MM/dd
        // HH:mm"), and both fill the topic_adapter_008 format string.
        DateTime createDate = new DateTime(item.getCreateDate());
        DateTime endDate = new DateTime(item.getEndDate());
        tvTime.setText(mContext.getString(R.string.topic_adapter_008, createDate.toString("yyyy/MM/dd HH:mm"),
                endDate.toString("MM/dd HH:mm")));
    }

    /**
     * 绑定投票图标
     */
    public final void bindVoteIcon(final View convertView, final int position) {
        final TopicVo item = getItem(position);
        final ImageView ivIcon = ViewHolder.get(convertView, R.id.iv_vote_icon);

        // 设置默认图标
        ivIcon.setImageResource(R.drawable.v4_pic_circle_img_vote_default);

        // The default icon is set before this check, so a recycled row never keeps the previous
        // vote's picture; only the first image URL is ever loaded.
        if (item == null || CollectionUtils.isEmpty(item.getImgURLs())) {
            return;
        }
        ImageLoader.loadImage(ivIcon, item.getImgURLs().get(0));
    }

    /**
     * 绑定投票标题
     */
    public final void bindVoteTitle(final View convertView, final int position) {
        final TopicVo item = getItem(position);
        final TextView tvTitle = ViewHolder.get(convertView, R.id.tv_title);

        // Unlike bindTitleAndContent, the vote title is set as plain text without SmileUtils
        // conversion.
        if (item == null || TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
            CollectionUtils.applyTextFont(tvTitle, textFont);
        }
    }

    /**
     * 绑定评论数
     */
    public final void bindCommentCount(final View convertView, final int position) {
        final TopicVo item = getItem(position);
        final TextView tvComment = ViewHolder.get(convertView, R.id.tv_comment);
        // Reset to "0" because the view may be recycled; a missing or empty count leaves that zero
        // showing. The count is displayed as the string held by TopicVo, not parsed as a number.
        tvComment.setText("0");

        // 没有话题或者评论数没有数据, 保持默认值
        if (item == null || TextUtils.isEmpty(item.getCountOfComments())) {
            return;
        }
        tvComment.setText(item.getCountOfComments());
    }

    /**
     * 绑定分割线<br>
     * 分割线位置在最后的Item中显示
     */
    public final void bindDivider(final View convertView, final int position) {
        // 在最后的Item中显示 分割线
        boolean isAtListEnd = position == (getCount() - 1);
        // Only the last position shows the divider. With getCount() of 5, position 4 shows it and
        // positions 0 to 3 hide it.
        ViewHolder.get(convertView, R.id.mViewDividerAtEnd).setVisibility(
                isAtListEnd ? View.VISIBLE : View.GONE);
    }

    /**
     * 话题喜欢
     */
    public final void bindLike(final View convertView, final int index) {
        final TopicVo item = getItem(index);
        final ImageView ivApplaud = ViewHolder.get(convertView, R.id.iv_like);
        final TextView tvLikeCount = ViewHolder.get(convertView, R.id.tv_like);
        // Reset to "0" so a recycled row starts from a neutral count.
        tvLikeCount.setText("0");

        // 没有话题, 应用默认数据
        if (item == null) {
            tvLikeCount.setTag(null);
            return;
        }

        // isDoYouAwesomed picks the highlighted or the plain like icon.
        ivApplaud.setImageResource(item.isDoYouAwesomed() ? R.drawable.v4_pic_circle_icon_like_hl
                : R.drawable.v4_pic_circle_icon_like);
        // The topic is stored as the tag of both the icon and the count, and one listener instance
        // serves both views, so a click on either view carries the same TopicVo.
        ivApplaud.setTag(item);
        tvLikeCount.setTag(item);

        if (!TextUtils.isEmpty(item.getAwasomCount())) {
            tvLikeCount.setText(item.getAwasomCount());
        }
        TopicLikeClickListener listener = new TopicLikeClickListener(this);
        ivApplaud.setOnClickListener(listener);
        tvLikeCount.setOnClickListener(listener);
    }

    /**
     * 绑定置顶图标
     */
    public final void bindStick(final View convertView, final int position) {
        final TopicVo item = getItem(position);
        final View ivStick = ViewHolder.get(convertView, R.id.iv_stick);
        // Hidden first, so a recycled row loses a stale pin icon.
        ivStick.setVisibility(View.GONE);

        // 显示置顶
        // 数据不为空 && 置顶标志不为0 && 位置小于置顶数量
        if (item != null && item.getTopFlag() != 0 && position < topCount) {
            // The pin shows only when all three conditions hold. For example, with topCount 3, a
            // topic at position 5 with a non-zero topFlag shows no pin.
            ivStick.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定分组
     */
    public final void bindGroupTag(final View convertView, final int position) {
        final TopicVo item = getItem(position);
        final TextView tvTag = ViewHolder.get(convertView, R.id.tv_tag);
        tvTag.setVisibility(View.GONE);

        // 话题不为空
        if (item != null) {
            // The label is the topic_adapter_001 string followed directly by the group name, with
            // no separator added.
            tvTag.setText(mContext.getString(R.string.topic_adapter_001) + item.getGroupName());
            tvTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定话题的时间
     */
    public final void bindTime(final View convertView, final int position) {
        final TopicVo item = getItem(position);
        final TextView tvTime = ViewHolder.get(convertView, R.id.tv_time);
        // Cleared first; the relative text comes from TimeUtils.formatFriendlyTime applied to the
        // creation date.
        tvTime.setText("");
        if (item != null) {
            tvTime.setText(TimeUtils.formatFriendlyTime(mContext, item.getCreateDate()));
        }
    }

    /**
     * 为view绑定头像、昵称信息
     */
    public final void bindUser(final View convertView, final int index) {
        final TopicVo item = getItem(index);
        final TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        final ImageView ivHead = ViewHolder.get(convertView, R.id.iv_avatar);

        // 默认数据
        ivHead.setImageResource(R.drawable.head_person);
        // Defaults first: the generic head_person avatar and an empty name, which stay in place
        // for a null item or a topic with no user.
        tvName.setText("");

        // 数据为空 && 话题无发布者
        if (item == null) {
            // The avatar uses the keyed tag R.id.public_tag_001 while the name uses the plain tag;
            // both are cleared here so the views hold no topic.
            ivHead.setTag(R.id.public_tag_001, null);
            tvName.setTag(null);
            return;
        }

        if (item.getUser() == null) {
            ivHead.setTag(R.id.public_tag_001, null);
            tvName.setTag(null);
            return;
        }

        // 匿名
        if (item.isAnonymous()) {
            // 匿名信息
            final AnonymousUserInfo.AnonymousUser anonymousUser = AnonymousUserInfo.getAnonymousUser(mContext, item.getId());

            // Anonymous topics take an avatar resource and nickname from AnonymousUserInfo, looked
            // up by topic id, in place of the user's own. Their tags are cleared, and this method
            // sets no listeners for them.
            ivHead.setTag(R.id.public_tag_001, null);
            tvName.setTag(null);
            ivHead.setImageResource(anonymousUser.getAvatarRes());
            tvName.setText(anonymousUser.getNickName());
            return;
        }

        // 获取用户对象
        User user = item.getUser();
        // Only named topics store the item in both tags and get avatar and name listeners;
        // startProfileActivity below also returns early for anonymous or user-less topics.
        tvName.setTag(item);
        tvName.setText(user.getNickName());
        ivHead.setTag(R.id.public_tag_001, item);

        // 加载头像
        ImageLoader.loadAvatar(ivHead, user.getAvasterURL(), user.getSex());

        // 设置监听,点击头像和昵称跳到个人信息页
        ivHead.setOnClickListener(new TopicAvatarClickListener(this));
        // Separate listener objects serve the avatar and the name, and each is given only the
        // adapter.
        tvName.setOnClickListener(new TopicNameClickListener(this));
    }

    /**
     * 为View绑定语音
     */
    public final void bindVoice(final View convertView, final int position) {
        TopicVo topic = getItem(position);
        final View voiceView1 = ViewHolder.get(convertView, R.id.mVoiceView1);
        final View voiceView2 = ViewHolder.get(convertView, R.id.mVoiceView2);

        // Each row has two voice layouts. mVoiceView1 holds a seek bar with elapsed and total
        // time, and mVoiceView2 holds a seek bar that is reset and disabled here, plus total time.
        // A blank audio URL hides both.
        if (CollectionUtils.isBlank(topic.getAudioUrl())) {
            voiceView1.setVisibility(View.GONE);
            voiceView2.setVisibility(View.GONE);
            return;
        }

        // The first view's controls are looked up on every bind, whether or not this row is
        // playing, because the second view's click listener is given them.
        final ImageView playButton1 = (ImageView) voiceView1.findViewById(R.id.mVoicePlay);
        final SeekBar seekBar = (SeekBar) voiceView1.findViewById(R.id.mVoiceSeekBar);
        final TextView timerText = (TextView) voiceView1.findViewById(R.id.mHasPlayTime);
        final TextView totalTimeText = (TextView) voiceView1.findViewById(R.id.mAllPlayTime);

        final ImageView playButton2 = (ImageView) voiceView2.findViewById(R.id.mVoicePlay);
        final TextView totalTime02Text = (TextView) voiceView2.findViewById(R.id.mAllPlayTime);
        final SeekBar seekBar2 = (SeekBar) voiceView2.findViewById(R.id.mVoiceSeekBar);
        // The compact bar always starts at zero progress and cannot be dragged.
        seekBar2.setProgress(0); // 第2个SeekBar进度
        seekBar2.setEnabled(false); // 第2个SeekBar不可滑动

        // 默认显示时间
        if (topic.getAudioDuration() > 0) {
            // A known positive duration is written to both total-time labels, so the label is
            // ready whichever layout is shown.
            totalTimeText.setText(TimeUtils.formatDuration(topic.getAudioDuration()));
            totalTime02Text.setText(TimeUtils.formatDuration(topic.getAudioDuration()));
        } else if (playingPosition != position) {
            // An unknown length shows zero; the playing row's player sets its own once prepared.
            totalTimeText.setText(R.string.circle_voice_zero);
            totalTime02Text.setText(R.string.circle_voice_zero);
        }

        // 根据当前是哪一条在播放来决定UI样式
        if (playingPosition == position) {
            voiceView1.setVisibility(View.VISIBLE);
            voiceView2.setVisibility(View.GONE);
            // Only the playing row shows the expanded view, and its play button gets an
            // AudioToggleListener for that position; every other row with audio shows the compact
            // bar.
            playButton1.setOnClickListener(new AudioToggleListener(this, position));
        } else {
            voiceView1.setVisibility(View.GONE);
            voiceView2.setVisibility(View.VISIBLE);
            // This listener receives the topic, the expanded view's seek bar, both time labels,
            // its play button and the row position.
            playButton2.setOnClickListener(new AudioPlayClickListener(this, topic, seekBar, totalTimeText, timerText,
                    playButton1, position));
        }
    }

    /*****************************************************************************************************
     * 音频播放控制方法
     ****************************************************************************************************/
    /**
     * 停止音频播放
     */
    public void stopPlayback() {
        // Does nothing when no player exists or it is not playing. playingPosition is left as it
        // is, unlike in release().
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            // The wake lock is dropped before the player stops.
            wakeLock.release();
            audioPlayer.stop();
        }
    }

    /*****************************************************************************************************
     * 为Adapter提供外部调用的接口方法
     ****************************************************************************************************/
    /**
     * 给话题点赞
     */
    public final void awesomeTopic(final TopicVo topicVo) {
        // Sends the like by subject id, not by topic id.
        ApiClient.awesomeTopic(topicVo.getSubjectId(), new AwesomeCallback(this, topicVo));
    }

    /**
     * 跳转到个人信息页
     */
    public final void startProfileActivity(final TopicVo topicVo) {
        // No navigation happens for a null topic, a topic with no user, or an anonymous topic.
        if (topicVo == null || topicVo.getUser() == null || topicVo.isAnonymous()) {
            return;
        }

        User user = topicVo.getUser();
        // 跳转到 个人信息界面
        Intent intent = new Intent(mContext, PersonInfoActivity.class);
        // PersonInfoActivity receives the user's id under "userId" and the nickname under "name".
        intent.putExtra("userId", user.getUserId());
        intent.putExtra("name", user.getNickName());
        mContext.startActivity(intent);
    }

    /**
     * 释放相关资源
     */
    public void release() {
        // Releases the lock unconditionally; since it is not reference counted, one call drops it
        // whatever was acquired.
        wakeLock.release();
        // Resetting to -1 means no row matches in bindVoice, so rows bound afterwards show the
        // compact bar.
        playingPosition = -1;
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            // Nulling the field makes later stopPlayback calls skip the player.
            audioPlayer = null;
        }
    }

    /**
     * These static helpers give same-package code read and write access to the adapter's playback
     * state and to its like and profile actions, taking the adapter as an explicit argument.
     */
    static PowerManager.WakeLock getWakeLock(TopicAdapter adapter) {
        return adapter.wakeLock;
    }

    static AudioPlayer getPlayer(TopicAdapter adapter) {
        return adapter.audioPlayer;
    }

    /**
     * Only stores the reference; any existing player is neither stopped nor released here.
     */
    static void setPlayer(TopicAdapter adapter, AudioPlayer player) {
        adapter.audioPlayer = player;
    }

    static int getPlayingPosition(TopicAdapter adapter) {
        return adapter.playingPosition;
    }

    /**
     * Setting this alone changes no views; bindVoice uses the new value the next time rows are
     * bound.
     */
    static void setPlayingPosition(TopicAdapter adapter, int position) {
        adapter.playingPosition = position;
    }

    /** 2 (the default) means a member. */
    static int getJoinStatus(TopicAdapter adapter) {
        return adapter.joinStatus;
    }

    /**
     * Delegates to awesomeTopic, which sends the request with an AwesomeCallback built from this
     * adapter and the topic.
     */
    static void awesomeTopicFor(TopicAdapter adapter, TopicVo topic) {
        adapter.awesomeTopic(topic);
    }

    /**
     * Delegates to startProfileActivity, so the same early returns apply.
     */
    static void openProfileFor(TopicAdapter adapter, TopicVo topic) {
        adapter.startProfileActivity(topic);
    }

    /**
     * Returns the context inherited from the base adapter.
     */
    static Context getContext(TopicAdapter adapter) {
        return adapter.mContext;
    }
}
