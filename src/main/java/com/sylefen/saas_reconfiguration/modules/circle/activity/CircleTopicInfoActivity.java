/*
 * Shows one circle topic as a list whose header carries the author, title, text, pictures,
 * attached courses, an audio bar and like, collect and reward controls, with that topic's comments
 * paged below. initData reads the subject id from the intent. initView registers for EventBus
 * events, creates the wake lock, builds the header and the adapter, then calls reloadComments.
 * reloadComments stops any audio, requests the reward data and selects a tab, which resets paging
 * and requests comments. Each network request takes a callback object built with this activity.
 * Those callbacks and the listener classes reach the activity's state through its public fields
 * and the static accessors at the end. The shared loading flag lets only the first of several
 * overlapping requests show the loading indicator, and the EventBus handlers refresh the header or
 * reload the list when comments, circle membership or rewards change elsewhere.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.AwesomeUserVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CircleCommentVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.shared.core.config.prefs.AccountManager;
import app.shared.core.config.prefs.FeatureSwitch;
import app.shared.core.config.prefs.ServerConfig;
import core.common.app.function.upload.FileUploadTask;
import app.core.main.modules.base.BaseActivity;
import app.shared.core.module.base.loading.LoadingHelper;
import app.client.main.modules.circle.event.CircleJoinEvent;
import app.client.main.modules.circle.event.CircleQuitEvent;
import app.client.main.modules.circle.event.OtherGoldEvent;
import app.shared.core.module.circle.listener.CircleInfoCallback;
import app.circle.ui.listener.CircleTopicFavoriteCallback;
import app.shared.core.module.circle.listener.CollectCallback;
import app.shared.core.module.circle.listener.CommentCancelListener;
import app.shared.core.module.circle.listener.CommentDeleteCallback;
import app.shared.core.module.circle.listener.CommentPageCallback;
import app.shared.core.module.circle.listener.CommentReplyCallback;
import app.shared.core.module.circle.listener.CommentSubmitListener;
import app.shared.core.module.circle.listener.CourseClickListener;
import app.shared.core.module.circle.listener.ImageUploadCallback;
import app.shared.core.module.circle.listener.MoreMenuListener;
import app.shared.core.module.circle.listener.PictureClickListener;
import app.shared.core.module.circle.listener.TopicRefreshListener;
import app.shared.core.module.circle.listener.SendCommentCallback;
import app.circle.ui.listener.TopicAudioCompletionListener;
import app.circle.ui.listener.TopicAudioPlayListener;
import app.shared.core.module.circle.listener.TopicAwardsCallback;
import app.shared.core.module.circle.listener.TopicDeleteCallback;
import app.shared.core.module.circle.listener.TopicDetailCallback;
import app.shared.core.module.circle.listener.UpUsersCallback;
import app.shared.core.module.circle.listener.ZanCallback;
import app.saas.core.modules.circle.util.AnonymousUserInfo;
import app.shared.core.module.circle.util.TextUtil;
import app.shared.core.module.comment.adapter.CircleTopicAdapter;
import app.shared.core.module.comment.adapter.DeleteListener;
import app.shared.core.module.comment.dialog.CommentDialog;
import core.common.app.module.comment.draft.ReplyDraftStore;
import app.shared.core.module.comment.util.CommentService;
import app.core.main.data.session.UserSession;
import app.saas.core.modules.audio.AudioPlayer;
import app.mobile.core.util.CollectionUtils;
import app.client.core.util.TextSizeUtils;
import app.client.core.util.ImageLoader;
import app.shared.core.util.ImageUrlUtils;
import app.mobile.core.util.JsonUtils;
import app.client.core.util.ThemeUtils;
import app.client.core.util.TimeUtils;
import api.urls.ApiClient;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the reply and the delete listener of the comment adapter, so taps on a comment
 * row come back through onReplyComment and onDeleteComment.
 */
public class CircleTopicInfoActivity extends BaseActivity implements CommentService.ReplyListener, DeleteListener {
    /**
     * Set up by initWakeLock before any audio exists; the audio paths below release the lock when
     * playback is reset, paused or torn down.
     */
    public PowerManager powerManager;
    /**
     * Not reference counted, so one release frees the lock however many acquires came before it.
     */
    public PowerManager.WakeLock wakeLock;
    
    /**
     * Upvoter avatar views inflated by bindUpUserAvatars; they stay in this list so later calls
     * refill them instead of inflating again.
     */
    public List<ImageView>             avatarViews = new ArrayList<ImageView>();
    /**
     * Starts at 6 but is overwritten on every non-empty bindUpUserAvatars call with the number of
     * avatars that fit the screen width.
     */
    public int                         avatarCount = 6;
    
    private static final String        AUDIO_TAG = "AUDIO";

    /**
     * Tapping the hint opens a fresh comment dialog with no reply target; initHeaderView also
     * shows any saved draft for this subject in it.
     */
    @BindView(click = true, id = R.id.mCommentHint)
    public ColorTextView               commentHint;
    /** 评论栏布局 **/
    @BindView(id = R.id.mLayoutComment)
    public LinearLayout                commentLayout;
    
    /**
     * Rebuilt by every showCommentDialog call and null until the first one; sendReplyTo shows an
     * error toast instead of sending while it is null.
     */
    public CommentDialog               commentDialog;
    /** 请求loading **/
    public boolean                     loading         = false;
    
    /**
     * The same View used as the anchor for hiding the soft keyboard in finish.
     */
    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark           headerView;
    @BindView(id = R.id.list_topic_desc)
    public RefreshListView             listView;
    /**
     * Passed to the adapter's constructor, so the adapter reads this same list; onDeleteComment
     * indexes into it by row position.
     */
    public List<CommentVo2>            comments        = new ArrayList<CommentVo2>();
    public CircleTopicAdapter          adapter         = null;
    /**
     * Page numbers start at 1; both tab methods reset this to 1 before asking for the first page,
     * and it is sent as a string.
     */
    public int                         pageIndex       = 1;
    public int                         pageSize        = 20;
    /**
     * "02" is the order used by the hot tab and "01" by the newest tab; because the default is
     * "02", the first reloadComments opens on the hot tab.
     */
    public String                      orderType       = "02";
    
    /** 头部界面 **/
    public View                        headerCircleLayout;
    /**
     * This and the following header views are looked up once in initHeaderView from the inflated
     * header layout, not from the activity layout.
     */
    public TextView                    fromCircleNameText;
    public ImageView                   avatarIcon;
    public TextView                    nameText;
    public TextView                    commentCountText;
    public TextView                    timeText;
    public TextView                    titleText;
    public TextView                    contentText;
    public TextView                    inviteUsersText;
    public LinearLayout                newViewLayout;
    public LinearLayout                upViewLayout;
    public TextView                    newTabText;
    public TextView                    upTabText;
    public View                        newTabLine;
    public View                        upTabLine;
    public TextView                    zanNumText;
    public View                        zanLayout;
    public ImageView                   zanIcon;
    /** 打赏 **/
    public LinearLayout                awardLayout;
    public TextView                    awardSizeText;
    public ImageView                   awardIcon;
    /** 收藏 **/
    public LinearLayout                collectLayout;
    public TextView                    collectText;
    public ImageView                   collectIcon;

    /**
     * Resolved once in initHeaderView and swapped between the two tab labels whenever a tab is
     * selected.
     */
    public int                         selectedTabColor;
    public int                         unselectedTabColor;
    /**
     * Read from the "SubjectId" extra; it keys the reward, comment, like and draft requests, so it
     * must be set before initHeaderView and reloadComments run.
     */
    public String                      subjectId;
    /**
     * Stays null until a collaborator assigns it; the methods here that read it return early or
     * skip their work while it is null.
     */
    public TopicVo                     topic;
    public List<String>                inviteeIds      = new ArrayList<String>();
    /** 是否使用自定义打赏图标 **/
    public boolean                     rewardHighlighted = false;
    /** 音频播放相关 **/
    public View                        audioBar;
    public SeekBar                     voiceSeekBar;
    public ImageView                   voicePlayIcon;
    /**
     * Created in bindTopic only for a topic with a non-blank audio URL, so every use of it here
     * checks for null first.
     */
    public AudioPlayer                 audioPlayer;
    public TextView                    hasPlayedText;
    public TextView                    allPlayText;
    
    /** 评论图片 */
    public List<String>                imageUrls       = new ArrayList<String>();
    /** 图片相关 **/
    public ImageView                   picIcon1;
    public ImageView                   picIcon2;
    public ImageView                   picIcon3;
    public ImageView                   picIcon4;
    public ImageView                   picIcon5;
    public ImageView                   picIcon6;
    public ImageView                   picIcon7;
    public ImageView                   picIcon8;
    public ImageView                   picIcon9;
    public View                        picContainer;
    /**
     * Used instead of the nine-slot grid when the topic has exactly one picture.
     */
    public ImageView                   singlePicIcon;
    public LinearLayout                upUserLayout;
    /** 点赞的人列表 **/
    public LinearLayout                upUserListLayout;
    /**
     * Hidden as soon as bindUpUserAvatars receives at least one upvoter.
     */
    public ImageView                   myHeadIcon;
    public RelativeLayout              userRowLayout;
    /** 附加课程 **/
    public LinearLayout                attachCourseLayout;
    public LinearLayout                courseContainer;
    public View                        newCourseTitleView;
    
    /**
     * 0 unless changed elsewhere; sendComment sends it as a string and replyToComment passes it on
     * as an int.
     */
    public int                         anonymousFlag   = 0;
    /**
     * Read from a feature switch that defaults to true; when set, every comment dialog offers the
     * anonymous option.
     */
    public boolean                     commentEnabled;
    /**
     * Cached circle details: while set, openCircle opens the circle screen without a request, and
     * the join and quit events keep its join status current.
     */
    public MyCircleVo                  circleInfo;
    public int                         pendingRequests      = 0;

    /**
     * Must run before the view setup, because initHeaderView and reloadComments both use
     * subjectId.
     */
    @Override
    public void initData() {
        super.initData();
        subjectId = getIntent().getStringExtra("SubjectId");
        commentEnabled = FeatureSwitch.isEnabled("V4M035", true);
    }

    /**
     * The header has to be built before reloadComments, since selecting a tab writes to the
     * header's tab views and the request results land in the adapter.
     */
    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister in onDestroy; the onEventMainThread methods below only
        // receive events while registered.
        EventBus.getDefault().register(this);
        
        initWakeLock();
        initHeaderView();
        
        reloadComments();
    }

    @Override
    public void initContentView() {
        // The layout must contain every view named in a @BindView annotation on the fields above.
        setContentView(R.layout.act_circle_topic_desc);
    }

    /**
     * Takes a full wake lock that also wakes the screen, tagged with AUDIO_TAG.
     */
    public final void initWakeLock() {
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, AUDIO_TAG);
        wakeLock.setReferenceCounted(false);
    }
    
    /**
     * Only adds the more icon when the signed-in user wrote the topic; it never removes the icon
     * for other authors.
     */
    public final void updateManageIcon() {
        if (topic == null || topic.getUser() == null) return;
        
        if (topic.getUser().getUserId().equals(AccountManager.getUserId())) {
            headerView.setRightImage(R.drawable.v4_pic_circle_icon_more);
        }
    }
    
    /**
     * Builds the list header, wires its clicks and creates the adapter; every header field above
     * is assigned here, so nothing may touch them earlier.
     */
    public final void initHeaderView() {
        headerView.init(getString(R.string.circle_topic_info_activity_001), new MoreMenuListener(this));
        
        // Inflated without a parent so it can be handed to the list as a header view below.
        View topicHeader = LayoutInflater.from(getApplicationContext()).inflate(R.layout.circle_topic_head_info, null);
        headerCircleLayout = topicHeader.findViewById(R.id.ll_from_circle);
        fromCircleNameText = (TextView) topicHeader.findViewById(R.id.tv_from_circle_name);
        titleText = (TextView) topicHeader.findViewById(R.id.tv_title);
        avatarIcon = (ImageView) topicHeader.findViewById(R.id.iv_avatar);
        nameText = (TextView) topicHeader.findViewById(R.id.tv_name);
        timeText = (TextView) topicHeader.findViewById(R.id.tv_time);
        contentText = (TextView) topicHeader.findViewById(R.id.tv_content);
        picContainer = topicHeader.findViewById(R.id.ll_pic_container);
        picIcon1 = (ImageView) topicHeader.findViewById(R.id.iv_pic_01);
        picIcon2 = (ImageView) topicHeader.findViewById(R.id.iv_pic_02);
        picIcon3 = (ImageView) topicHeader.findViewById(R.id.iv_pic_03);
        picIcon4 = (ImageView) topicHeader.findViewById(R.id.iv_pic_04);
        picIcon5 = (ImageView) topicHeader.findViewById(R.id.iv_pic_05);
        picIcon6 = (ImageView) topicHeader.findViewById(R.id.iv_pic_06);
        picIcon7 = (ImageView) topicHeader.findViewById(R.id.iv_pic_07);
        picIcon8 = (ImageView) topicHeader.findViewById(R.id.iv_pic_08);
        picIcon9 = (ImageView) topicHeader.findViewById(R.id.iv_pic_09);
        singlePicIcon = (ImageView) topicHeader.findViewById(R.id.iv_pic_one);
        attachCourseLayout = (LinearLayout) topicHeader.findViewById(R.id.rl_attach_course);
        courseContainer = (LinearLayout) topicHeader.findViewById(R.id.ll_course_container);
        
        inviteUsersText = (TextView) findView(topicHeader, R.id.mTvAtUser);
        zanNumText = (TextView) topicHeader.findViewById(R.id.zan_num);
        zanLayout = topicHeader.findViewById(R.id.layout_zan);
        zanIcon = (ImageView) topicHeader.findViewById(R.id.zan);
        // The theme color is painted as the background behind the like icon; the collect and award
        // icons below get the same treatment.
        zanIcon.setBackgroundColor(ThemeUtils.getThemeColor());
        newCourseTitleView = topicHeader.findViewById(R.id.new_course_title);
        
        // These header views all use the activity as click listener, so their clicks end up in the
        // view-id switch in onClick.
        zanLayout.setOnClickListener(this);
        collectLayout = (LinearLayout) topicHeader.findViewById(R.id.layout_collect);
        collectIcon = (ImageView) topicHeader.findViewById(R.id.iv_collect);
        collectIcon.setBackgroundColor(ThemeUtils.getThemeColor());
        collectText = (TextView) topicHeader.findViewById(R.id.collect_text);
        collectLayout.setOnClickListener(this);
        audioBar = topicHeader.findViewById(R.id.mAudioBar);
        voicePlayIcon = (ImageView) topicHeader.findViewById(R.id.mVoicePlay);
        voiceSeekBar = (SeekBar) topicHeader.findViewById(R.id.mVoiceSeekBar);
        hasPlayedText = (TextView) topicHeader.findViewById(R.id.mHasPlayTime);
        allPlayText = (TextView) topicHeader.findViewById(R.id.mAllPlayTime);
        upUserLayout = (LinearLayout) topicHeader.findViewById(R.id.ll_up_user);
        userRowLayout = (RelativeLayout) topicHeader.findViewById(R.id.rl_user);
        userRowLayout.setOnClickListener(this);
        upUserListLayout = (LinearLayout) topicHeader.findViewById(R.id.lv_up_user);
        myHeadIcon = (ImageView) topicHeader.findViewById(R.id.iv_my_head);
        headerCircleLayout.setOnClickListener(this);
        avatarIcon.setOnClickListener(this);
        nameText.setOnClickListener(this);
        
        commentCountText = (TextView) topicHeader.findViewById(R.id.tv_comment_count);
        newViewLayout = (LinearLayout) topicHeader.findViewById(R.id.new_view);
        upViewLayout = (LinearLayout) topicHeader.findViewById(R.id.up_view);
        newViewLayout.setOnClickListener(this);
        upViewLayout.setOnClickListener(this);
        
        newTabText = (TextView) topicHeader.findViewById(R.id.new_text);
        upTabText = (TextView) topicHeader.findViewById(R.id.up_text);
        newTabLine = topicHeader.findViewById(R.id.new_bottom_view);
        upTabLine = topicHeader.findViewById(R.id.up_bottom_view);
        
        selectedTabColor = getResources().getColor(R.color.v4_sup_373d49);
        unselectedTabColor = getResources().getColor(R.color.v4_text_999999);
        
        awardLayout = (LinearLayout) topicHeader.findViewById(R.id.lv_award);
        awardIcon = (ImageView) topicHeader.findViewById(R.id.iv_award_icon);
        awardLayout.setOnClickListener(this);
        awardSizeText = (TextView) topicHeader.findViewById(R.id.tv_award_size);
        
        // A valid custom reward icon URL is loaded into the award icon and sets rewardHighlighted,
        // which stops bindTopic and the reward event from later replacing it with the built-in
        // highlighted drawable.
        if (ImageUrlUtils.isValidUrl(UserSession.getRewardIconUrl())) {
            rewardHighlighted = true;
            ImageLoader.loadImage(awardIcon, UserSession.getRewardIconUrl(), R.drawable.v4_pic_circle_icon_reward_nor, R.drawable.v4_pic_circle_icon_reward_nor);
        } else {
            rewardHighlighted = false;
            awardIcon.setBackgroundColor(ThemeUtils.getThemeColor());
        }
        
        // The font level must be set before applySize so the title and content use the saved
        // size. Level 0 is used when nothing is stored.
        TextSizeUtils.setSizeLevel(AccountManager.getInt("V4U034", 0));
        TextSizeUtils.applySize(titleText);
        TextSizeUtils.applySize(contentText);
        
        // Added as a non-selectable header before setAdapter, which older Android versions require
        // for header views.
        listView.addHeaderView(topicHeader, null, false);
        ReplyDraftStore.showDraft(commentHint, subjectId);
        // The adapter receives the shared comments list and the subject id, then gets this
        // activity as its reply and delete listener.
        adapter = new CircleTopicAdapter(context, comments, subjectId);
        adapter.setReplyListener(this);
        adapter.setDeleteListener(this);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new TopicRefreshListener(this));
    }
    
    /**
     * Stops both the pull-to-refresh and the load-more indicators so neither stays spinning after
     * a page arrives.
     */
    public void completeRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }
    
    /**
     * Full refresh of the screen's data: stops the audio, re-requests the rewards, then reloads
     * comments from page 1 in the current order.
     */
    public final void reloadComments() {
        //播放器停止播放
        if (audioPlayer != null) {
            // A playing player is rewound, the wake lock freed and playback paused; the player is
            // released whether or not it was playing.
            if (audioPlayer.isPlaying()) {
                audioPlayer.seekTo(0);
                wakeLock.release();// 释放高速电源锁
                audioPlayer.pause();
            }
            audioPlayer.release();
        }

        // The rewards request goes first and sets the loading flag, so the comments request issued
        // next by the tab method does not show a second indicator.
        loadTopicAwards(subjectId);

        // For example, orderType "02" reselects the hot tab, while "01" or any other value selects
        // the newest tab; either way page 1 is requested again.
        if ("02".equals(orderType)) {
            selectHotTab();
        } else {
            selectNewestTab();
        }
    }

    /**
     * A successful send reloads everything; failed sends leave the screen unchanged.
     */
    public void onEventMainThread(SendEvent event) {
        if (event.isSucceed()) {
            reloadComments();
        }
    }

    /**
     * Shows the indicator through LoadingHelper without touching the loading flag that the other
     * request methods share.
     */
    public final void loadTopicDetail(String topicId) {
        LoadingHelper.show(this);

        ApiClient.getTopicDetail(topicId, new TopicDetailCallback(this, topicId));
    }
    
    public final void loadUpUsers() {
        if (topic == null) return;
        
        // Requests page 1 with 10 upvoters for this topic.
        ApiClient.getTopicUpUsers(topic.getSubjectId(), 1, 10, new UpUsersCallback(this));
    }
    
    /**
     * Fills the header from a loaded topic; it reads only the topicVo argument except for the
     * collect state, which is read from the topic field.
     */
    public final void bindTopic(TopicVo topicVo) {
        // A missing topic gives a toast and leaves whatever the header already showed.
        if (topicVo == null) {
            showToast(getString(R.string.circle_topic_info_activity_016));
            return;
        }
        // Anonymous topics and topics without a user get the literal text "null" here; for
        // anonymous topics it is overwritten a few lines below.
        nameText.setText((topicVo.getAnonymousFlag() == 1 || topicVo.getUser() == null) ? "null" : topicVo.getUser().getNickName());
        fromCircleNameText.setText(topicVo.getGroupName() == null ? "null" : topicVo.getGroupName());
        timeText.setText(TimeUtils.formatDate(context, topicVo.getCreateDate()));
        
        if (topicVo.getAnonymousFlag() == 1) {
            // Anonymous topics take their avatar and nickname from AnonymousUserInfo, looked up by
            // the topic id.
            AnonymousUserInfo.AnonymousUser anonymousUser = AnonymousUserInfo.getAnonymousUser(context, topicVo.getId());
            avatarIcon.setImageResource(anonymousUser.getAvatarRes());
            nameText.setText(anonymousUser.getNickName());
        } else if (topicVo.getUser() != null) {
            ImageLoader.loadAvatar(avatarIcon, topicVo.getUser().getAvasterURL(), topicVo.getUser().getSex());
        }

        if (TextUtils.isEmpty(topicVo.getTitle())) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(topicVo.getTitle());
        }
        
        // The text is set first because SmileUtils.transSmils is handed the view and works on the
        // text it already holds.
        if (TextUtils.isEmpty(topicVo.getContent())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(topicVo.getContent());
            SmileUtils.transSmils(context, contentText);
            contentText.setVisibility(View.VISIBLE);
        }

        if (CollectionUtils.isEmptyList(topicVo.getInviteeUsers())) {
            inviteUsersText.setVisibility(View.GONE);
        } else {
            // Invitees A and B build "@A  @B  ", and removing the last two characters leaves "@A
            // @B".
            StringBuilder inviteeNames = new StringBuilder();
            for (UserInfo3rdVo user : topicVo.getInviteeUsers()) {
                inviteeNames.append("@");
                inviteeNames.append(user.getNickName());
                inviteeNames.append("  ");
            }
            inviteeNames.delete(inviteeNames.length() - 2, inviteeNames.length());
            if (TextUtils.isEmpty(inviteeNames.toString())) {
                inviteUsersText.setVisibility(View.GONE);
            } else {
                inviteUsersText.setText(inviteeNames.toString());
                inviteUsersText.setVisibility(View.VISIBLE);
            }
        }
        
        // Only ever turns clickability on; a topic without an offer leaves the view's current
        // setting.
        if (topicVo.isDoYouOffered()) {
            zanLayout.setClickable(true);
        }
        
        // The like label prefix differs depending on whether the user liked the topic, and is
        // followed by the like count.
        if (topicVo.isDoYouAwesomed()) {
            zanIcon.setSelected(true);
            zanNumText.setText(getString(R.string.circle_topic_info_activity_013) + topicVo.getAwasomCount());
        } else {
            zanNumText.setText(getString(R.string.circle_topic_info_activity_017) + topicVo.getAwasomCount());
        }
        
        // 收藏相关
        boolean isCollectionVisible = FeatureSwitch.isEnabled("V4M036", true);
        // The collect block shows only when its feature switch is on (default true); a null topic
        // field shows the not-collected state.
        if (isCollectionVisible) {
            collectLayout.setVisibility(View.VISIBLE);
            if (topic != null && topic.isDoYouFavorite()) { // 已收藏
                collectIcon.setSelected(true);
                collectText.setText(getString(R.string.circle_topic_info_activity_014));
            } else { // 未收藏
                collectIcon.setSelected(false);
                collectText.setText(getString(R.string.circle_topic_info_activity_015));
            }
        } else { // 不显示 收藏
            collectLayout.setVisibility(View.GONE);
        }
        
        // 打赏
        boolean isRewardVisible = FeatureSwitch.isEnabled("V4M033", false);
        // Rewards show only when their switch is on (default false) and the topic is not
        // anonymous.
        if (isRewardVisible && topicVo.getAnonymousFlag() == 0) {
            awardLayout.setVisibility(View.VISIBLE);
            // A blank coin count shows the not-rewarded prefix followed by "0" whatever the
            // offered state.
            if (CollectionUtils.isBlank(topicVo.getOfferedCoinNums())) {
                awardSizeText.setText(getString(R.string.circle_topic_info_activity_019) + "0");
            } else {
                if (topicVo.isDoYouOffered()) {
                    awardSizeText.setText(getString(R.string.circle_topic_info_activity_018) + topicVo.getOfferedCoinNums());
                    // The built-in highlight drawable is used only when no custom reward icon was
                    // loaded.
                    if (!rewardHighlighted) {
                        awardIcon.setImageResource(R.drawable.v4_pic_circle_icon_reward_hl); // 高亮
                    }
                } else {
                    awardSizeText.setText(getString(R.string.circle_topic_info_activity_019) + topicVo.getOfferedCoinNums());
                }
            }
        } else { // 不显示打赏
            awardLayout.setVisibility(View.GONE);
        }

        bindPictures(topicVo.getImgURLs());
        
        bindCourses(topicVo);
        
        // A topic the user has appraised also selects the like icon, even when the like flag above
        // was false.
        if (topicVo.isHasAppraised()) {// 点过赞
            zanIcon.setSelected(true);
        }
        
        listView.setVisibility(View.VISIBLE);
        
        
        // A blank audio URL hides the bar; otherwise a new player is bound to the header's seek
        // bar, time labels and play icon.
        if (CollectionUtils.isBlank(topicVo.getAudioUrl())) {
            audioBar.setVisibility(View.GONE);
        } else {
            audioBar.setVisibility(View.VISIBLE);
            //音频播放准备
            audioPlayer = new AudioPlayer(voiceSeekBar, allPlayText, hasPlayedText, voicePlayIcon);
            audioPlayer.setOnCompletionListener(new TopicAudioCompletionListener(this));
            
            // With no positive duration the total-time label keeps its current text.
            if (topicVo.getAudioDuration() > 0) {
                allPlayText.setText(TimeUtils.formatDuration(topicVo.getAudioDuration()));
            }
            
            voiceSeekBar.setOnSeekBarChangeListener(new VoiceSeekListener());
            
            // Play and pause go through TopicAudioPlayListener, which gets this topic.
            voicePlayIcon.setOnClickListener(new TopicAudioPlayListener(this, topicVo));
        }
    }

    /**
     * The parameter hides the imageUrls field, so the comment image list is not touched here.
     */
    public final void bindPictures(ArrayList<String> imageUrls) {
        // No pictures hide the grid only; the single-picture view keeps its current visibility.
        if (imageUrls == null || imageUrls.isEmpty()) {
            picContainer.setVisibility(View.GONE);
        } else {
            List<ImageView> imageViews = new ArrayList<ImageView>();
            // Exactly one picture uses the single view and hides the grid.
            if (imageUrls.size() == 1) {
                singlePicIcon.setVisibility(View.VISIBLE);
                picContainer.setVisibility(View.GONE);
                imageViews.add(singlePicIcon);
            } else {
                singlePicIcon.setVisibility(View.GONE);
                picContainer.setVisibility(View.VISIBLE);
                // Slots 3 to 9 are hidden first so a layout from an earlier bind cannot leave
                // extra slots visible; slots 1 and 2 are used by every multi-picture case.
                picIcon3.setVisibility(View.GONE);
                picIcon4.setVisibility(View.GONE);
                picIcon5.setVisibility(View.GONE);
                picIcon6.setVisibility(View.GONE);
                picIcon7.setVisibility(View.GONE);
                picIcon8.setVisibility(View.GONE);
                picIcon9.setVisibility(View.GONE);
                if (imageUrls.size() == 2) {
                    imageViews.add(picIcon1);
                    imageViews.add(picIcon2);
                } else if (imageUrls.size() == 3) {
                    imageViews.add(picIcon1);
                    imageViews.add(picIcon2);
                    imageViews.add(picIcon3);
                } else if (imageUrls.size() < 5) {
                    imageViews.add(picIcon1);
                    imageViews.add(picIcon2);
                    imageViews.add(picIcon4);
                    imageViews.add(picIcon5);
                } else if (imageUrls.size() < 7) {
                    imageViews.add(picIcon1);
                    imageViews.add(picIcon2);
                    imageViews.add(picIcon3);
                    imageViews.add(picIcon4);
                    imageViews.add(picIcon5);
                    imageViews.add(picIcon6);
                } else {
                    imageViews.add(picIcon1);
                    imageViews.add(picIcon2);
                    imageViews.add(picIcon3);
                    imageViews.add(picIcon4);
                    imageViews.add(picIcon5);
                    imageViews.add(picIcon6);
                    imageViews.add(picIcon7);
                    imageViews.add(picIcon8);
                    imageViews.add(picIcon9);
                }
            }
            boolean isSinglePicture = imageViews.size() == 1;
            for (int i = 0; i < imageViews.size(); i++) {
                // Slots beyond the picture count become INVISIBLE and keep their space; five
                // pictures fill five of six slots and blank out the sixth.
                if (i >= imageUrls.size()) {
                    imageViews.get(i).setVisibility(View.INVISIBLE);
                } else {
                    // A loading placeholder is shown until ImageLoader replaces it.
                    imageViews.get(i).setImageResource(R.drawable.pic_load_ing);
                    if (isSinglePicture) {
                        ImageLoader.loadImage(imageViews.get(i), imageUrls.get(i));
                    } else {
                        ImageLoader.loadImage(imageViews.get(i), imageUrls.get(i));
                    }
                    imageViews.get(i).setVisibility(View.VISIBLE);
                    // Each click listener gets the whole list and its own index, so the viewer can
                    // start at the tapped picture.
                    imageViews.get(i).setOnClickListener(new PictureClickListener(this, imageUrls, i));
                }
            }
        }
    }
    
    /**
     * Sends the current dialog text as a reply to the given comment, or as a new comment when the
     * target is null.
     */
    public final void sendReplyTo(final CommentVo2 replyToCommentVo) {
        if (commentDialog == null) {
            dismissLoading();
            showToast(getString(R.string.circle_topic_info_activity_023));
            return;
        }
        
        if (replyToCommentVo != null) {
            replyToComment(commentDialog.getContent(), replyToCommentVo.getCommentId());
        } else {
            sendComment();
        }
    }
    
    public final void loadTopicAwards(String subjectId) {
        // Only the first overlapping request shows the indicator and raises the flag; the flag is
        // not cleared in this method.
        if (!loading) {
            LoadingHelper.show(this);
            loading = true;
        }
        
        ApiClient.getTopicAwards(subjectId, new TopicAwardsCallback(this));
    }
    
    public final void loadPagedList(String subjectId, String order) {
        if (!loading) {
            LoadingHelper.show(this);
            loading = true;
        }
        
        // The page index and size are sent as strings; the page index is whatever the field holds
        // at this moment.
        ApiClient.getTopicComments(order, subjectId, String.valueOf(pageIndex), String.valueOf(pageSize), new CommentPageCallback(this));
    }
    
    /**
     * 最新
     */
    public final void selectNewestTab() {
        // Highlights the newest tab and hides the hot tab's underline, then restarts paging at
        // page 1 with order "01".
        newTabText.setTextColor(selectedTabColor);
        upTabLine.setVisibility(View.INVISIBLE);
        newTabLine.setVisibility(View.VISIBLE);
        
        upTabText.setTextColor(unselectedTabColor);
        
        pageIndex = 1;
        orderType = "01";
        loadPagedList(subjectId, orderType);
    }

    /**
     * 热门
     */
    public final void selectHotTab() {
        // Mirror of selectNewestTab: highlights the hot tab and restarts paging at page 1 with
        // order "02".
        newTabText.setTextColor(unselectedTabColor);
        newTabLine.setVisibility(View.INVISIBLE);
        upTabLine.setVisibility(View.VISIBLE);
        
        upTabText.setTextColor(selectedTabColor);
        
        pageIndex = 1;
        orderType = "02";
        loadPagedList(subjectId, orderType);
    }

    @Override
    public void onClick(View v) {
        // One handler for every header view and the comment hint; each case that needs topic
        // returns while it is still null.
        switch (v.getId()) {
            case R.id.layout_collect: {
                if (topic == null) return;
                
                // Toggles the favorite according to the topic's current flag; the two requests use
                // different callback classes.
                if (topic.isDoYouFavorite()) {
                    removeFavorite();
                } else {
                    addFavorite();
                }
                break;
            }
            case R.id.layout_zan:
                toggleZan();
                break;
            case R.id.ll_from_circle:
                if (topic == null) return;
                
                openCircle();
                break;
            case R.id.lv_award:
                if (topic != null) {
                	// The author cannot reward their own topic, and a user who already rewarded
                	// gets a toast instead of the award screen.
                	if(AccountManager.getUserId().equals(topic.getUser().getUserId())){
                		showToast(getString(R.string.circle_topic_info_activity_009));
                		return;
                	}
                	
                	if (!topic.isDoYouOffered()) {
                		// The award screen receives the author, the topic id and title, and an
                		// object type string.
                		Intent intent = new Intent(CircleTopicInfoActivity.this,AwardActivity.class);
                		Bundle bundle = new Bundle();
                		bundle.putSerializable("user", topic.getUser());
                		bundle.putString("objId", topic.getSubjectId());
                		bundle.putString("objName", topic.getTitle());
                		bundle.putString("objType", "DSHT");
                		intent.putExtras(bundle);
                		startActivity(intent);
                	} else {
                	    showToast(getString(R.string.circle_topic_info_activity_010));
                	}
                }

                break;
            case R.id.iv_avatar:
            case R.id.tv_name:
                // Anonymous topics never open the author's profile.
                if (topic != null && topic.getUser()  != null && topic.getAnonymousFlag() !=1) {//判断是否为匿名
                    Intent intent = new Intent(this,PersonInfoActivity.class);
                    intent.putExtra("userId", topic.getUser().getUserId());
                    intent.putExtra("name", topic.getUser().getNickName());
                    startActivity(intent);
                }
                break;
            case R.id.new_view://最新视图
                selectNewestTab();
                break;
            case R.id.up_view://最Up视图
                selectHotTab();
                break;
            case R.id.mCommentHint:
                showCommentDialog(null);
                break;
            case R.id.rl_user:
                if (topic == null) return;
                
                // Opens the full upvoter list for this topic.
                Intent intent = new Intent(this,TopicUpUserActivity.class);
                intent.putExtra("topicId", topic.getSubjectId());
                startActivity(intent);
                break;
        }
    }
    
    /***
     * 绑定点赞用户列表
     */
    public final void bindUpUserAvatars(List<AwesomeUserVo> users) {
        
        // Shows at most as many upvoter avatars as fit the screen, reusing avatar views from
        // earlier calls; an empty or null list hides the whole section.
        if (!CollectionUtils.isEmptyList(users)) {
            
            if (!CollectionUtils.isEmptyList(avatarViews)) {//有数据,更新
                //重新显示最后一个，以防上次多显示一个
                avatarViews.get(avatarViews.size() - 1).setVisibility(View.VISIBLE);
            }
            
            myHeadIcon.setVisibility(View.GONE);
            upUserLayout.setVisibility(View.VISIBLE);
            
            // Width left after 130 dp, divided by one 35 dp slot; if those give 390 and 105 pixels
            // on a 1080-pixel screen, (1080 − 390) / 105 = 6 by integer division.
            avatarCount = (CollectionUtils.getScreenWidth(CircleTopicInfoActivity.this) - CollectionUtils.dp2px(context, 130.0f))
            		            / CollectionUtils.dp2px(context, 35.0f);//计算头像最大显示数量
            
            // The smaller of the fitting count and the number of users, so with 4 users and room
            // for 6 only 4 show.
            int showCount = avatarCount > users.size() ? users.size() : avatarCount;
            
            //更新旧数据
            for (int i = 0; i < avatarViews.size(); i++) {
                // Avatar views already inflated are reused and refilled with the newest users; those
                // past showCount are hidden.
                avatarViews.get(i).setVisibility(i < showCount ? View.VISIBLE : View.GONE);
                // Hidden views keep their old image; only visible ones are reloaded.
                if (i < showCount) {
                    ImageLoader.loadAvatar(avatarViews.get(i), users.get(i).getAvatarUrl(), users.get(i).getGender());
                }
            }

            //添加不存在数据
            for (int i = avatarViews.size(); i < showCount; i++) {
               
                // New views are inflated only for the positions the reused ones did not cover, and
                // each is stored in avatarViews so the next call reuses it.
                LinearLayout avatarLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lv_up_user_item1, null);
                ImageView avatarItem = (ImageView) avatarLayout.findViewById(R.id.iv_head_portrait);
                ImageLoader.loadAvatar(avatarItem, users.get(i).getAvatarUrl(), users.get(i).getGender());
                upUserListLayout.addView(avatarLayout);
                avatarViews.add(avatarItem);
            }
            
        } else {
            // The existing avatar views are kept in the layout; only their container is hidden.
            upUserLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the attached-course rows from scratch; removeAllViews stops a second bind from
     * duplicating rows.
     */
    public final void bindCourses(final TopicVo topicVo) {
        List<CourseItemBean> courses = topicVo.getAttachCourses();
        if (courses == null || courses.isEmpty()) {
            attachCourseLayout.setVisibility(View.GONE);
        } else {
            attachCourseLayout.setVisibility(View.VISIBLE);
            courseContainer.removeAllViews();

            String userId = AccountManager.getUserId();
            String schoolId = ServerConfig.getSchoolId();
            int size = courses.size();
            for (int i = 0; i < size; i++) {
                final CourseItemBean course = courses.get(i);
                View courseView = getLayoutInflater().inflate(R.layout.item_topic_course, null);
                ImageView iconImageView = (ImageView) courseView.findViewById(R.id.iv_icon);
                TextView nameTextView = (TextView) courseView.findViewById(R.id.tv_name);
                ImageLoader.loadImage(iconImageView, course.getSmallIcon());
                nameTextView.setText(course.getTitle());
                // Courses the user already studied in this school get the lighter 999999 text
                // color, the rest get 666666.
                if (UserSession.isCourseStudied(userId, schoolId, course.getCourseId() + "")) { // 学过
                    nameTextView.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                } else {
                    nameTextView.setTextColor(ContextCompat.getColor(context, R.color.v4_text_666666));
                }
                // Each row gets its own listener holding its course.
                courseView.setOnClickListener(new CourseClickListener(this, course));
                courseContainer.addView(courseView);
            }
        }
    }

    public final void addFavorite() {
        if (topic == null) return;
        
        // Adds the topic to favorites; the request and the type string "4" match removeFavorite.
        ApiClient.addFavorite(topic.getSubjectId(), "4", new CollectCallback(this));
    }
    
    public final void removeFavorite() {
        if (topic == null) return;
        
        // Removes the favorite; CircleTopicFavoriteCallback handles the result instead of
        // CollectCallback.
        ApiClient.removeFavorite(topic.getSubjectId(), "4", new CircleTopicFavoriteCallback(this));
    }
    
    /**
     * 点赞
     */
    public final void toggleZan() {
        // Uses subjectId, so it runs even before topic is loaded; ZanCallback handles the result.
        ApiClient.awesomeTopic(subjectId, new ZanCallback(this));
    }
    
    /**
     * 发布评论
     */
    public final void sendComment() {
        // Reads the dialog directly, so it relies on sendReplyTo having checked that commentDialog
        // exists.
        String commentContent = commentDialog.getContent();
        // Blank text ends the send: the indicator is dismissed and a toast shown.
        if (TextUtil.isEmptyText(commentContent)) {
            dismissLoading();
            showToast(getString(R.string.circle_topic_info_activity_024));
            return;
        }

        // This path shows the indicator through showLoading rather than LoadingHelper, but uses
        // the same loading flag.
        if (!loading) {// 显示loading
            showLoading(getString(R.string.scho_loading));
            loading = true;
        }

        CircleCommentVo circleCommentVo = new CircleCommentVo();
        circleCommentVo.setContent(commentContent);
        // Numeric fields are sent as strings by concatenating with an empty string.
        circleCommentVo.setAnonymousFlag(anonymousFlag + "");
        circleCommentVo.setSubjectId(subjectId + "");
        circleCommentVo.setUserId(AccountManager.getUserId());
        
        circleCommentVo.setAttachCourses(commentDialog.getAttachCourses());
        circleCommentVo.setInviteeUserIds(commentDialog.getInviteeUserIds());
        
        // Uploaded image URLs are attached only when there is at least one; otherwise the image
        // field stays unset.
        if (imageUrls != null && imageUrls.size() != 0) {
            circleCommentVo.setImgURLs(imageUrls.toArray(new String[imageUrls.size()]));
        }

        // The comment is sent as a JSON body built from the comment object.
        String params = JsonUtils.toJson(circleCommentVo);
        ApiClient.sendTopicComment(subjectId, params, new SendCommentCallback(this));
    }
    
    /**
     * 评论事件
     */
    public final void showCommentDialog(final CommentVo2 replyTo) {
        // Builds a new dialog on every call; a null replyTo means a new top-level comment.
        if (topic == null) return;
        
        commentDialog = new CommentDialog(this, new CommentSubmitListener(this, replyTo));
        // Only these two publish types let the user @-mention circle members, scoped by the
        // topic's group id.
        if (topic.getPublishType().equals("OPB01") || topic.getPublishType().equals("OPV02")) {
        	commentDialog.setGroupId(topic.getGroupId());
        	commentDialog.enableAtUser();
		}
        commentDialog.setOnCancelListener(new CommentCancelListener(this));
        // Pictures and courses can be attached to new comments only, never to replies.
        if (replyTo == null) {
            commentDialog.enableImageSelect();
            commentDialog.enableCourse();
        }

        if (commentEnabled) {
            commentDialog.enableAnonymous();
        }
        commentDialog.show();
        commentLayout.setVisibility(View.GONE);// 隐藏提示框
        // Replies to a non-anonymous comment get a hint with that commenter's name.
        if (replyTo != null && replyTo.getAnonymousFlag() == 0) {
            commentDialog.setHint(getString(R.string.scho_reply) + replyTo.getUserName());// 设置提示语
        }

        // 显示之前的草稿
        String oldCommentString = ReplyDraftStore.getDraft(subjectId);
        // A saved draft for this subject is put back into the dialog so unfinished text is not
        // lost.
        if (!TextUtils.isEmpty(oldCommentString)) {
            commentDialog.setContent(oldCommentString);
        }
    }

    @Override
    public void onDeleteComment(int pos) {
        // pos is the row's index in comments; the callback receives it too.
        ApiClient.deleteComment(comments.get(pos).getCommentId(), new CommentDeleteCallback(this, pos));
    }

    @Override
    public void onReplyComment(CommentVo2 vo) {
        // A reply opens the same dialog as a new comment, with the target comment passed through.
        showCommentDialog(vo);
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeActivity and finish, so the keyboard is hidden before the
        // activity closes.
        closeActivity();
    }
    
    public void closeActivity() {
        finish();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to a dialog that is showing; results arriving when none is
        // showing are not forwarded.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * Shows one indicator, then starts one upload per path, each carrying the same reply target.
     */
    public final void uploadImages(CommentVo2 replyToCmtVo, String[] images) {
        showLoading(getString(R.string.circle_topic_info_activity_027));

        for (String imagePath : images) {
            uploadImage(replyToCmtVo, imagePath);
        }
    }

    public final void uploadImage(final CommentVo2 replyToCmtVo, String imagePath) {
        // Each upload task is started with its own ImageUploadCallback.
        new FileUploadTask(context, new File(imagePath), "3").start(new ImageUploadCallback(this, replyToCmtVo));
    }
    
    public final void replyToComment(String commentString, String replyToCmtVoId) {
        // Same blank-text check as sendComment before anything is sent.
        if (TextUtil.isEmptyText(commentString)) {
            dismissLoading();
            showToast(getString(R.string.circle_topic_info_activity_024));
            return;
        }
        if (!loading) {
            LoadingHelper.show(this);
            loading = true;
        }
        // The activity itself is passed as the reply listener, together with the current invitee
        // ids from the dialog.
        CommentService.replyComment(this, commentString, replyToCmtVoId, subjectId, anonymousFlag, commentDialog.getInviteeUserIds(), new CommentReplyCallback(this));
    }

    @Override
    public void onDestroy() {
        // Teardown releases the lock and the player when one exists, then unregisters from
        // EventBus.
        super.onDestroy();
        
        if (audioPlayer != null) {
            wakeLock.release();// 释放高速电源锁
            audioPlayer.pause();
            audioPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Records the latest progress value and seeks only when the user lifts their finger, so
     * dragging does not seek at every step.
     */
    public class VoiceSeekListener implements SeekBar.OnSeekBarChangeListener {
        
        public int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Also fires for progress changes the player makes itself; only the value at the end
            // of a touch is used.
            this.progress = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Uses the activity's current player, reading it only when the touch ends.
            audioPlayer.seekTo(progress);
        }
    }
    
    /**
     * Opens the circle the topic came from, from the cached details when present, otherwise by
     * requesting them by group id.
     */
    public final void openCircle() {
        if (circleInfo != null) {
            startActivity(new Intent(context, CircleCircleInfoActivity.class).putExtra("circle", circleInfo));
            return;
        }
        if (topic == null) return;// topic未设置

        ApiClient.getCircleInfo(topic.getGroupId(), new CircleInfoCallback(this));
    }
    
    /**
     * Join and quit events only copy the new join status into cached circle details; with none
     * cached they are ignored.
     */
    public void onEventMainThread(CircleJoinEvent event) {
        if (circleInfo != null) {
            MyCircleVo changedCircle = event.getCircle();
            if (changedCircle != null) {
                circleInfo.setJoinStatus(changedCircle.getJoinStatus());
            }
        }
    }

    public void onEventMainThread(CircleQuitEvent event) {
        if (circleInfo != null) {
            MyCircleVo changedCircle = event.getCircle();
            if (changedCircle != null) {
                circleInfo.setJoinStatus(changedCircle.getJoinStatus());
            }
        }
    }

    /**
     * Adds the newly given coins to the topic's stored count and shows the total with the rewarded
     * prefix.
     */
    public void onEventMainThread(OtherGoldEvent event) {
        if (event.getCoinCount() != -1) {
            if (topic != null) {
                String offeredCoinNums = topic.getOfferedCoinNums();
                // 尚无打赏时按 0 计算
                int gold = (CollectionUtils.isBlank(offeredCoinNums) ? 0 : Integer.parseInt(offeredCoinNums)) + event.getCoinCount();
                awardSizeText.setText(getString(R.string.circle_topic_info_activity_018) + gold);
                if (!rewardHighlighted) {
                    awardIcon.setImageResource(R.drawable.v4_pic_circle_icon_reward_hl); // 高亮
                }
            }
        }
        if (topic != null) {
            // Marks the topic as rewarded even when the count was -1, so the award button
            // afterwards shows the already-rewarded toast.
            topic.setDoYouOffered(true);
        }
    }
    
    @Override
    public void finish() {
        // Hides the soft keyboard through a view still attached to the window before the activity
        // closes.
        CollectionUtils.hideKeyboard(headerView);
        super.finish();
    }

    /** 暂时关闭播放器声音 */
    @Override
    public void onPause() {
        // Only a playing player is paused and the lock freed; the player is kept so playback can
        // resume.
        super.onPause();
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            wakeLock.release();// 释放高速电源锁
            audioPlayer.pause();
        }
    }

    // Accessors for the app.circle.ui.listener classes.

    public static AudioPlayer getAudioPlayer(CircleTopicInfoActivity activity) { return activity.audioPlayer; }

    public static PowerManager.WakeLock getWakeLock(CircleTopicInfoActivity activity) { return activity.wakeLock; }

    public static TopicVo getTopic(CircleTopicInfoActivity activity) { return activity.topic; }

    public static ImageView getCollectIcon(CircleTopicInfoActivity activity) { return activity.collectIcon; }

    public static TextView getCollectText(CircleTopicInfoActivity activity) { return activity.collectText; }

    /**
     * Returns the activity itself for use as a Context.
     */
    public static Context getHostContext(CircleTopicInfoActivity activity) { return activity; }

    public static String getSubjectId(CircleTopicInfoActivity activity) { return activity.subjectId; }

    /** The confirmed delete of the user's own topic: sends it; TopicDeleteCallback lets the lists drop it. */
    public static void deleteTopic(CircleTopicInfoActivity activity, String subjectId) {
        // Shows the indicator, then sends the delete request for the given subject id.
        activity.showLoading();
        ApiClient.deleteTopic(subjectId, new TopicDeleteCallback(activity, subjectId));
    }

    /**
     * Static wrapper so other classes can show a toast through this activity.
     */
    public static void showToast(CircleTopicInfoActivity activity, String message) { activity.showToast(message); }
}
