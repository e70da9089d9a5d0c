/*
 * Shows a paged list of PRAISE_NOTICE notices and opens the praised object when a row's object
 * panel is tapped. initView builds the list, adapter and refresh callbacks and reads this tab's
 * red-point records. initData then asks RedPointManager to dismiss them and loads page 1, so
 * initView must run first. loadNotices fetches one page, replaces or appends to notices, and
 * refreshList ends the loading, refresh and load-more states. The adapter decodes each record's
 * msgContent JSON to fill a row by second-level type and marks rows found in redPoints.
 * NoticeClickListener maps the same types to the screen to open.
 */
package app.notice.appreciate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.ColorView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageContentVo;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

import com.client.core.module.base.BaseFragment;
import app.client.core.modules.base.BaseListAdapter2;
import app.redpoint.manager.RedPointManager;
import app.client.core.modules.study.util.CourseNavigator;
import app.mobile.core.util.CollectionUtils;
import app.client.core.util.ImageLoader;
import app.mobile.core.util.JsonUtils;
import app.client.core.util.TimeUtils;
import api.urls.ApiClient;
import app.client.core.util.http.BaseHttpCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppreciateNoticeFragment extends BaseFragment {

    /**
     * Rows shown by the adapter. A successful page-1 response clears it before adding, and later
     * pages are appended, so rows keep server order page after page.
     */
    private List<MessageNoticeRecordVo> notices = new ArrayList<MessageNoticeRecordVo>();

    private AppreciateNoticeAdapter adapter;

    /**
     * 1-based number of the page to request next. onRefresh resets it to 1, onLoadMore increments
     * it before loading, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Rows per page, and also the load-more threshold: only a response holding a full page keeps
     * paging enabled.
     */
    private int pageSize = 20;

    /**
     * Red-point records for PRAISE_NOTICE, read once in initView. bindItem shows a dot on rows
     * whose uuid matches an entry, a click removes the matching entry, and onHide empties the
     * list, after which no row shows a dot when rebound.
     */
    private List<RedPointVo> redPoints;

    /**
     * msgUuid of the first red point; the row with this uuid shows the new-line divider. Nothing
     * resets it, so the divider stays after onHide clears redPoints.
     */
    private String firstRedPointUuid = "";

    private String keyword = "";

    private RefreshListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.appreciate_notice_fragment;
    }

    @Override
    public void initView() {
        listView = (RefreshListView) findView(R.id.mListView);
        // The adapter gets the notices list that loadNotices later fills before calling
        // notifyDataSetChanged.
        adapter = new AppreciateNoticeAdapter(activity, notices);
        listView.setAdapter(adapter);
        listView.setEmptyView(4);
        // Load-more starts disabled and is turned on only by a successful response holding a full
        // page.
        listView.setLoadMoreAble(false);
        // Both callbacks go through loadNotices; only the pageIndex they set differs.
        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess clear the old rows before adding the new
                // ones.
                pageIndex = 1;
                loadNotices();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; onFailure undoes it when the page fails.
                pageIndex++;
                loadNotices();
            }
        });

        // Kept in a field because bindItem and the click listener compare each row's uuid against
        // these records.
        redPoints = RedPointManager.getMessageUseByTopLevel(new String[]{"PRAISE_NOTICE"});
        if (!CollectionUtils.isEmpty(redPoints)) {// 如果有红点
            firstRedPointUuid = redPoints.get(0).getMsgUuid();// 取红点集合中第一个红点
        }

    }

    @Override
    public void initData() {
        // 去掉该页签下的所有红点
        RedPointManager.dismissRedPoints(redPoints);
        // Requests page 1, since pageIndex still holds its initial value here.
        loadNotices();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Returns while either field is still null, e.g. when the fragment is hidden before
        // initView has run.
        if (redPoints == null || adapter == null) {
            return;
        }
        // Emptying the list and rebinding removes the dots from rows already drawn;
        // firstRedPointUuid is left as it is.
        redPoints.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载消息数据
     */
    private void loadNotices() {
        // The matching dismissLoading sits in refreshList, which both callbacks reach.
        showLoading();
        // Arguments are page, page size, two empty strings and the top-level type; the body is
        // parsed as an array of records.
        ApiClient.getNoticeList(
                pageIndex,
                pageSize,
                "",
                "",
                "PRAISE_NOTICE",
                new BaseHttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Only a page-1 response replaces the list; any later page is appended.
                        if (pageIndex == 1) {
                            notices.clear();
                        }
                        MessageNoticeRecordVo[] records = JsonUtils.fromJson(response, MessageNoticeRecordVo[].class);
                        // A null parse adds nothing, leaving the list empty after a page-1 clear,
                        // and also disables load-more below.
                        if (records != null) {
                            Collections.addAll(notices, records);
                        }
                        // Example: with pageSize 20, a page of 20 records enables load-more; 7
                        // records, or none, disable it and end paging.
                        listView.setLoadMoreAble(records != null && records.length >= pageSize);
                        adapter.notifyDataSetChanged();
                        refreshList();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Undo the increment from onLoadMore so the next load-more asks for the same
                        // page again. A failed refresh keeps page 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // Rows already loaded stay; only the toast and the end of the loading
                        // states follow.
                        showToast(message);
                        refreshList();
                    }
                }
        );
    }

    /**
     * Ends both the pull-to-refresh and the load-more state, since either one may have started the
     * request. Run it after the data has changed so updateEmptyView sees the new count.
     */
    private void refreshList() {
        dismissLoading();
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateEmptyView();
    }

    /**
     * 点赞消息列表
     */
    class AppreciateNoticeAdapter extends BaseListAdapter2<MessageNoticeRecordVo> {

        public AppreciateNoticeAdapter(Context context, List<MessageNoticeRecordVo> data) {
            super(context, data, R.layout.lv_appreciate_notice_item);
        }

        @Override
        public void bindItem(BaseListAdapter2<MessageNoticeRecordVo>.ViewHolder vh, MessageNoticeRecordVo item, int position) {
            LinearLayout mLayoutRoot = vh.getView(R.id.mLayoutRoot);
            ImageView mIvUserHeadPortrait = vh.getView(R.id.mIvUserHeadPortrait);
            TextView mTvUserName = vh.getView(R.id.mTvUserName);
            TextView mTvTime = vh.getView(R.id.mTvTime);
            ColorView mViewRedPoint = vh.getView(R.id.mViewRedPoint);
            TextView mTvAppreciateType = vh.getView(R.id.mTvAppreciateType);

            LinearLayout mLayoutOriginalComment = vh.getView(R.id.mLayoutOriginalComment);
            TextView mTvOriginalComment = vh.getView(R.id.mTvOriginalComment);

            LinearLayout mLayoutMainObject = vh.getView(R.id.mLayoutMainObject);

            TextView mTvTag1 = vh.getView(R.id.mTvTag1);
            TextView mTvTag2 = vh.getView(R.id.mTvTag2);
            ImageView mIvObjectCover = vh.getView(R.id.mIvObjectCover);
            TextView mTvObjectTitle = vh.getView(R.id.mTvObjectTitle);

            LinearLayout mLayoutNewLine = vh.getView(R.id.mLayoutNewLine);

            // A null record collapses the whole row and returns before any decoding.
            if (item == null) {
                mLayoutRoot.setVisibility(View.GONE);
                return;
            } else {
                mLayoutRoot.setVisibility(View.VISIBLE);
            }
            // msgContent is a JSON string. Its message field holds the praised comment and its
            // from field holds the target object, and each case below decodes them.
            MessageContentVo content = JsonUtils.fromJson(item.getMsgContent(),
                    MessageContentVo.class);
            // Avatar, nickname and time come from the decoded content and the record, whatever the
            // type.
            ImageLoader.loadAvatar(mIvUserHeadPortrait, content.getAvatarURL(), content.getGender());
            mTvUserName.setText(content.getNickname());
            mTvTime.setText(TimeUtils.formatTime(context, item.getSendTime()));
            // An empty from becomes an empty JSON object, so new JSONObject below succeeds and
            // optString falls back to empty strings: no cover, Tag1 shown and an empty title.
            if (TextUtils.isEmpty(content.getFrom())) {
                content.setFrom("{}");
            }
            // Every case except PRAISE_CIRCLE_TOPIC_NOTICE and PRAISE_CIRCLE_TP_NOTICE shows the
            // original comment. Each case picks its tag text; with no smallIcon the tag goes in
            // Tag1 and the cover is hidden, otherwise Tag2 and the cover image are used.
            switch (item.getSecondLevelType()) {
                /*------------------点赞课程---------------*/
                case "PRAISE_COURSE_COMMENT_NOTICE":
                    // 处理课程
                    NewCommentVo courseCommentVo = JsonUtils.fromJson(content.getMessage(), NewCommentVo.class);
                    // Label 001 is shared by every comment-praise case; only the topic,
                    // circle-vote and class-question cases use 002, 003 and 004.
                    mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                    // Shown as name, full-width colon, remark, then handed to
                    // SmileUtils.transSmils together with the view.
                    mTvOriginalComment.setText(courseCommentVo.getUserName() + "：" + courseCommentVo.getCommentRemark());
                    SmileUtils.transSmils(context, mTvOriginalComment);
                    mLayoutOriginalComment.setVisibility(View.VISIBLE);
                    try {
                        // A malformed from string lands in the catch, which hides the object panel
                        // but keeps the comment line.
                        JSONObject object = new JSONObject(content.getFrom());
                        String imgUrl = object.optString("smallIcon", "");
                        String title = object.optString("title", "");
                        if (TextUtils.isEmpty(imgUrl)) {
                            mTvTag1.setText(getString(R.string.notice_type_activity_006));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getString(R.string.notice_type_activity_006));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            // Only the course cover uses FIT_XY; every other case uses
                            // CENTER_CROP.
                            mIvObjectCover.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoader.loadImage(mIvObjectCover, imgUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(title);
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }
                    break;
                /*------------------点赞社群---------------*/
                case "PRAISE_CIRCLE_TOPIC_NOTICE":
                    // The topic itself was praised, so no comment line is shown.
                    mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_002));
                    mLayoutOriginalComment.setVisibility(View.GONE);
                    try {
                        JSONObject object = new JSONObject(content.getFrom());
                        String imgUrl = object.optString("smallIcon", "");
                        String title = object.optString("title", "");
                        if (TextUtils.isEmpty(imgUrl)) {
                            mTvTag1.setText(getString(R.string.notice_type_activity_009));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getString(R.string.notice_type_activity_009));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.loadImage(mIvObjectCover, imgUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(title);
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }
                    break;
                // Shares tag text 009 with the topic case but adds the comment line, decoded as
                // CommentVo2 rather than NewCommentVo.
                case "PRAISE_CIRCLE_TOPIC_REPLY_NOTICE":
                    CommentVo2 topicCommentVo = JsonUtils.fromJson(content.getMessage(), CommentVo2.class);
                    mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                    mTvOriginalComment.setText(topicCommentVo.getUserName() + "：" + topicCommentVo.getCommentRemark());
                    SmileUtils.transSmils(context, mTvOriginalComment);
                    mLayoutOriginalComment.setVisibility(View.VISIBLE);
                    try {
                        JSONObject object = new JSONObject(content.getFrom());
                        String imgUrl = object.optString("smallIcon", "");
                        String title = object.optString("title", "");
                        if (TextUtils.isEmpty(imgUrl)) {
                            mTvTag1.setText(getString(R.string.notice_type_activity_009));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getString(R.string.notice_type_activity_009));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.loadImage(mIvObjectCover, imgUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(title);
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }
                    break;
                /*-----------------点赞社群投票------------------*/
                case "PRAISE_CIRCLE_TP_NOTICE":
                    // The circle vote itself was praised, so the comment line is hidden, as in the
                    // topic case.
                    mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_003));
                    mLayoutOriginalComment.setVisibility(View.GONE);
                    try {
                        JSONObject object = new JSONObject(content.getFrom());
                        String imgUrl = object.optString("smallIcon", "");
                        String title = object.optString("title", "");
                        if (TextUtils.isEmpty(imgUrl)) {
                            mTvTag1.setText(getString(R.string.notice_type_activity_010));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getString(R.string.notice_type_activity_010));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.loadImage(mIvObjectCover, imgUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(title);
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }
                    break;
                // Same tag text 010 as the vote case, plus the praised comment.
                case "PRAISE_CIRCLE_TP_REPLY_NOTICE":
                    CommentVo2 tpCommentVo = JsonUtils.fromJson(content.getMessage(), CommentVo2.class);
                    mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                    mTvOriginalComment.setText(tpCommentVo.getUserName() + "：" + tpCommentVo.getCommentRemark());
                    SmileUtils.transSmils(context, mTvOriginalComment);
                    mLayoutOriginalComment.setVisibility(View.VISIBLE);
                    try {
                        JSONObject object = new JSONObject(content.getFrom());
                        String imgUrl = object.optString("smallIcon", "");
                        String title = object.optString("title", "");
                        if (TextUtils.isEmpty(imgUrl)) {
                            mTvTag1.setText(getString(R.string.notice_type_activity_010));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getString(R.string.notice_type_activity_010));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.loadImage(mIvObjectCover, imgUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(title);
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }
                    break;
                /*-----------------点赞公开课问题------------------*/
                case "PRAISE_CLASS_ANSWER_COMMENT_NOTICE":
                    CommentVo2 questionCommentVo = JsonUtils.fromJson(content.getMessage(), CommentVo2.class);
                    // Uses its own type label and tag text 012, which the answer-reply case below
                    // also uses for the tag.
                    mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_004));
                    mTvOriginalComment.setText(questionCommentVo.getUserName() + "：" + questionCommentVo.getCommentRemark());
                    SmileUtils.transSmils(context, mTvOriginalComment);
                    mLayoutOriginalComment.setVisibility(View.VISIBLE);
                    try {
                        JSONObject object = new JSONObject(content.getFrom());
                        String imgUrl = object.optString("smallIcon", "");
                        String title = object.optString("title", "");
                        if (TextUtils.isEmpty(imgUrl)) {
                            mTvTag1.setText(getString(R.string.notice_type_activity_012));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getString(R.string.notice_type_activity_012));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.loadImage(mIvObjectCover, imgUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(title);
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }
                    break;
                case "PRAISE_CLASS_ANSWER_COMMENT_REPLY_NOTICE":
                    CommentVo2 answerReplyCommentVo = JsonUtils.fromJson(content.getMessage(), CommentVo2.class);
                    mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                    mTvOriginalComment.setText(answerReplyCommentVo.getUserName() + "：" + answerReplyCommentVo.getCommentRemark());
                    SmileUtils.transSmils(context, mTvOriginalComment);
                    mLayoutOriginalComment.setVisibility(View.VISIBLE);
                    try {
                        JSONObject object = new JSONObject(content.getFrom());
                        String imgUrl = object.optString("smallIcon", "");
                        String title = object.optString("title", "");
                        if (TextUtils.isEmpty(imgUrl)) {
                            mTvTag1.setText(getString(R.string.notice_type_activity_012));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getString(R.string.notice_type_activity_012));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.loadImage(mIvObjectCover, imgUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(title);
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }
                    break;
                /*-----------------点赞公开课投票------------------*/
                case "PRAISE_CLASS_TP_COMMENT_NOTICE":
                // Both class-vote types render the same way; the click listener gives them codes 7
                // and 8, which open the same screen.
                case "PRAISE_CLASS_TP_COMMENT_REPLY_NOTICE":
                    CommentVo2 classTpCommentVo = JsonUtils.fromJson(content.getMessage(), CommentVo2.class);
                    mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                    mTvOriginalComment.setText(classTpCommentVo.getUserName() + "：" + classTpCommentVo.getCommentRemark());
                    SmileUtils.transSmils(context, mTvOriginalComment);
                    mLayoutOriginalComment.setVisibility(View.VISIBLE);
                    try {
                        JSONObject object = new JSONObject(content.getFrom());
                        String imgUrl = object.optString("smallIcon", "");
                        String title = object.optString("title", "");
                        if (TextUtils.isEmpty(imgUrl)) {
                            mTvTag1.setText(getString(R.string.notice_type_activity_011));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getString(R.string.notice_type_activity_011));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.loadImage(mIvObjectCover, imgUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(title);
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }
                    break;
                /*-----------------点赞游戏评论------------------*/
                case "PRAISE_GAME_COMMENT_NOTICE":
                    // Game comments decode as NewCommentVo, like course comments, and use tag text
                    // 008.
                    NewCommentVo gameCommentVo = JsonUtils.fromJson(content.getMessage(), NewCommentVo.class);
                    mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                    mTvOriginalComment.setText(gameCommentVo.getUserName() + "：" + gameCommentVo.getCommentRemark());
                    SmileUtils.transSmils(context, mTvOriginalComment);
                    mLayoutOriginalComment.setVisibility(View.VISIBLE);
                    try {
                        JSONObject object = new JSONObject(content.getFrom());
                        String imgUrl = object.optString("smallIcon", "");
                        String title = object.optString("title", "");
                        if (TextUtils.isEmpty(imgUrl)) {
                            mTvTag1.setText(getString(R.string.notice_type_activity_008));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getString(R.string.notice_type_activity_008));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.loadImage(mIvObjectCover, imgUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(title);
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }
                    break;
                default:
                    // An unknown type hides the row, but the code after the switch still sets the
                    // dot, divider and click listener on the hidden views.
                    mLayoutRoot.setVisibility(View.GONE);
            }
            boolean isNewNotice = false;
            // Linear scan per bind: a row is new when any record's msgUuid equals its uuid.
            for (RedPointVo redPointVo : redPoints) {
                if (redPointVo.getMsgUuid().equals(item.getUuid())) {
                    isNewNotice = true;
                    break;
                }
            }

            mViewRedPoint.setVisibility(isNewNotice ? View.VISIBLE : View.GONE);
            // Only the row matching the first red point gets the divider.
            if (item.getUuid().equals(firstRedPointUuid)) {
                mLayoutNewLine.setVisibility(View.VISIBLE);
            } else {
                mLayoutNewLine.setVisibility(View.GONE);
            }
            // A new listener per bind captures this row's record, so a click always acts on the
            // record bound last.
            mLayoutMainObject.setOnClickListener(new NoticeClickListener(item));
        }

        /**
         * Requests the topic by questionId. Only a failure is reported, and onFinish hides the loader
         * whether the call succeeded or failed.
         */
        private void markRead(long questionId) {
            showLoading();
            ApiClient.getTopicById(questionId, new BaseHttpCallback() {
                @Override
                public void onFailure(int code, String message) {
                    showToast(message);
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                }
            });
        }

        /**
         * Turns the row's secondLevelType into a code from 0 to 9, then the code picks the screen
         * and the from JSON supplies the ids.
         */
        private class NoticeClickListener implements View.OnClickListener {

            MessageNoticeRecordVo notice = null;

            public NoticeClickListener(MessageNoticeRecordVo notice) {
                this.notice = notice;
            }

            @Override
            public void onClick(View v) {
                // 移除红点
                if (v.findViewById(R.id.mViewRedPoint) != null) {
                    // Hides the dot at once, only when the clicked view contains the dot view;
                    // removing the record below keeps it hidden on later binds.
                    v.findViewById(R.id.mViewRedPoint).setVisibility(View.GONE);
                    // break follows the remove at once, so the for-each iterator is not advanced
                    // over a changed list, which would throw ConcurrentModificationException; only
                    // the first match is removed.
                    for (RedPointVo redPointVo : redPoints) {
                        if (redPointVo.getMsgUuid().equals(notice.getUuid())) {
                            redPoints.remove(redPointVo);
                            break;
                        }
                    }
                }
                // -1 stands for an unknown type; it matches no case in the second switch, so
                // nothing opens.
                int type = -1;
                MessageContentVo content = JsonUtils.fromJson(notice.getMsgContent(), MessageContentVo.class);
                // Unlike bindItem, an empty from is not replaced with {} here; the click stops
                // after the dot handling.
                if (TextUtils.isEmpty(content.getFrom())) {
                    return;
                }

                try {
                    JSONObject object = new JSONObject(content.getFrom());
                    // Example: PRAISE_CIRCLE_TP_REPLY_NOTICE gives 4, which the next switch sends
                    // to CircleVoteInfoActivity with the from id as SubjectId.
                    switch (notice.getSecondLevelType()) {
                        /*------------------点赞课程---------------*/
                        case "PRAISE_COURSE_COMMENT_NOTICE":
                            type = 0;
                            break;
                        /*------------------点赞社群---------------*/
                        case "PRAISE_CIRCLE_TOPIC_NOTICE":
                            type = 1;
                            break;
                        case "PRAISE_CIRCLE_TOPIC_REPLY_NOTICE":
                            type = 2;
                            break;
                        /*-----------------点赞社群投票------------------*/
                        case "PRAISE_CIRCLE_TP_NOTICE":
                            type = 3;
                            break;
                        case "PRAISE_CIRCLE_TP_REPLY_NOTICE":
                            type = 4;
                            break;
                        /*-----------------点赞公开课问题------------------*/
                        case "PRAISE_CLASS_ANSWER_COMMENT_NOTICE":
                            type = 5;
                            break;
                        case "PRAISE_CLASS_ANSWER_COMMENT_REPLY_NOTICE":
                            type = 6;
                            break;
                        /*-----------------点赞公开课投票------------------*/
                        case "PRAISE_CLASS_TP_COMMENT_NOTICE":
                            type = 7;
                            break;
                        case "PRAISE_CLASS_TP_COMMENT_REPLY_NOTICE":
                            type = 8;
                            break;
                        /*-----------------点赞游戏评论------------------*/
                        case "PRAISE_GAME_COMMENT_NOTICE":
                            type = 9;
                            break;
                        default:
                    }

                    switch (type) {
                        case 0:// 课程
                            // A missing id defaults to 0 and opens nothing; a missing courseType
                            // defaults to 1.
                            Long courseId = object.optLong("id", 0);
                            int courseType = object.optInt("courseType", 1);
                            if (courseId > 0) {
                                // CourseNavigator gets this intent, carrying courseId and a flag
                                // of message, together with a CourseItemBean built from the same
                                // id and type.
                                Intent courseIntent = new Intent();
                                courseIntent.putExtra("courseId", courseId);
                                courseIntent.putExtra("flag", "message");
                                CourseItemBean course = new CourseItemBean();
                                course.setCourseId(courseId);
                                course.setCourseType(courseType);
                                CourseNavigator.open(context, courseIntent, course);
                            }
                            break;
                        case 1:// 社群主题
                        case 2:// 社群主题评论
                            // Topic praise and topic-comment praise both open the topic by its
                            // string id; an empty id opens nothing.
                            String topicId = object.optString("id", "");
                            if (!TextUtils.isEmpty(topicId)) {
                                Intent circleTopicIntent = new Intent(context, CircleTopicInfoActivity.class);
                                circleTopicIntent.putExtra("SubjectId", topicId);
                                context.startActivity(circleTopicIntent);
                            }
                            break;

                        case 3:// 投票详情
                        case 4:// 投票评论
                            String voteId = object.optString("id", "");
                            if (!TextUtils.isEmpty(voteId)) {
                                Intent voteIntent = new Intent(context, CircleVoteInfoActivity.class);
                                voteIntent.putExtra("SubjectId", voteId);
                                context.startActivity(voteIntent);
                            }
                            break;
                        case 5:// 回答评论
                        case 6:// 回答评论回复
                            // classType 1 calls markRead with the question id and 2 opens
                            // ClassQuestionInfoActivity. A zero or negative classType or question
                            // id returns early, and any other positive classType does nothing.
                            long classId = object.optLong("classId", 0);
                            long questionId = object.optLong("id", 0);
                            int classType = object.optInt("classType", 0);
                            if (classType <= 0 || questionId <= 0) {
                                return;
                            }
                            if (classType == 1) {
                                markRead(questionId);
                            } else if (classType == 2) {
                                ClassQuestionInfoActivity.start(context, classId, questionId);
                            }
                            break;
                        case 7:// 公开课投票评论
                        case 8:// 公开课投票评论回复
                            long voteClassId = object.optLong("classId", 0);
                            long classVoteId = object.optLong("id", 0);
                            // Both ids must be positive; e.g. a missing classId reads as 0 and
                            // returns without opening anything.
                            if (voteClassId <= 0 || classVoteId <= 0) {
                                return;
                            }
                            ClassVoteInfoActivity.start(context, voteClassId, classVoteId);
                            break;
                        case 9:// 游戏
                            // Game praise reads gameId, not id, from the from object.
                            String gameId = object.optString("gameId", "");
                            if (!TextUtils.isEmpty(gameId)) {
                                GameMapActivity.start(context, gameId);
                            }
                            break;
                        default:
                    }
                } catch (JSONException e) {
                    // A malformed from string ends the click here, after the dot and its record
                    // have already been removed.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the base class's teardown.
        super.onDestroy();

    }
}
