package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.VoteInfoVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.VoteItemVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import java.util.ArrayList;
import java.util.List;

import api.urls.ApiClient;
import app.circle.ui.listener.CircleVoteRefreshListener;
import app.client.core.modules.base.BaseActivity;
import app.client.core.util.TimeUtils;
import app.client.main.modules.shared.widget.RefreshLayout;
import base.common.app.component.network.ApiCallback;
import core.common.app.module.comment.adapter.CommentAdapter;
import core.common.app.module.comment.dialog.ReplyDialog;

/**
 * A circle vote, opened with the String extra "SubjectId": its title, author, end and type, its
 * options (with their counts once the user has voted or the vote has ended) and its comments.
 * Pulling down reloads them (CircleVoteRefreshListener).
 */
public class CircleVoteInfoActivity extends BaseActivity {

    public String subjectId;
    /** "01": the vote is open to the user, its options are shown; otherwise its result, with the counts. */
    public String voteMode = "01";
    public boolean loading;
    /** The first comment not yet drawn. */
    public int startIndex;
    public int pageIndex = 1;
    public final List<VoteItemVo> optionList = new ArrayList<>();
    public final List<CommentVo2> commentList = new ArrayList<>();
    /** The open comment box, if any (a refresh closes it). */
    public ReplyDialog commentDialog;
    public CommentAdapter commentAdapter;

    public RefreshLayout refreshLayout;
    public View contentView;
    public TextView titleText;
    public TextView infoText;
    public LinearLayout optionLayout;
    public LinearLayout commentLayout;

    @Override
    public void initLayout() {
        setContentView(R.layout.circle_vote_info_activity);
    }

    @Override
    public void readIntentData() {
        subjectId = getIntent().getStringExtra("SubjectId");
    }

    @Override
    public void init() {
        V4_HeaderViewDark header = findView(R.id.mHeader);
        header.init(getString(R.string.circle_vote_info_title), this::finish);
        refreshLayout = findView(R.id.mRefreshLayout);
        contentView = findView(R.id.mScrollContent);
        titleText = findView(R.id.mTvVoteTitle);
        infoText = findView(R.id.mTvVoteInfo);
        optionLayout = findView(R.id.mLayoutVoteOptions);
        commentLayout = findView(R.id.mLayoutVoteComments);
        commentAdapter = new CommentAdapter(this, commentList);
        refreshLayout.setOnRefreshListener(new CircleVoteRefreshListener(this));
        loadVoteInfo();
    }

    /** The vote itself; it goes on to the result when the user has voted or the vote has ended. */
    public final void loadVoteInfo() {
        startLoading();
        ApiClient.getVoteInfo(subjectId, new ApiCallback<VoteInfoVo>() {
            @Override
            public void onSuccess(VoteInfoVo vote) {
                titleText.setText(vote.title);
                String type = vote.voteType == 2 ? getString(R.string.circle_vote_multi, vote.voteNum)
                        : getString(R.string.circle_vote_single);
                infoText.setText(getString(R.string.circle_vote_info_line, vote.user.getNickName(),
                        TimeUtils.formatDateTime(vote.endDate), type));
                voteMode = vote.doYouVoted || vote.endDate < System.currentTimeMillis() ? "02" : "01";
                if ("01".equals(voteMode)) {
                    showOptions(vote.items);
                    loadComments();
                } else {
                    loadVoteResult();
                }
            }

            @Override
            public void onFailure(String message) {
                stopLoading(message);
            }
        });
    }

    /** The options with their counts. */
    public final void loadVoteResult() {
        startLoading();
        ApiClient.getVoteResult(subjectId, new ApiCallback<List<VoteItemVo>>() {
            @Override
            public void onSuccess(List<VoteItemVo> items) {
                showOptions(items);
                loadComments();
            }

            @Override
            public void onFailure(String message) {
                stopLoading(message);
            }
        });
    }

    public final void loadComments() {
        ApiClient.getVoteComments(subjectId, pageIndex, 20, new ApiCallback<List<CommentVo2>>() {
            @Override
            public void onSuccess(List<CommentVo2> comments) {
                commentList.addAll(comments);
                if (startIndex == 0) {
                    commentLayout.removeAllViews();
                }
                for (; startIndex < commentList.size(); startIndex++) {
                    View row = commentAdapter.getView(startIndex, null, commentLayout);
                    // The comments are read here, not replied to.
                    row.findViewById(R.id.mTvReply).setVisibility(View.GONE);
                    commentLayout.addView(row);
                }
                stopLoading(null);
            }

            @Override
            public void onFailure(String message) {
                stopLoading(message);
            }
        });
    }

    public final void showOptions(List<VoteItemVo> items) {
        optionList.clear();
        optionList.addAll(items);
        optionLayout.removeAllViews();
        for (VoteItemVo item : optionList) {
            View row = getLayoutInflater().inflate(R.layout.circle_vote_option_item, optionLayout, false);
            ((TextView) row.findViewById(R.id.mTvVoteOption)).setText(item.content);
            TextView count = row.findViewById(R.id.mTvVoteCount);
            count.setText(getString(R.string.circle_vote_count, item.count));
            count.setVisibility("01".equals(voteMode) ? View.GONE : View.VISIBLE);
            optionLayout.addView(row);
        }
    }

    public final void startLoading() {
        loading = true;
        showLoading();
    }

    /** Ends the loading and the pull; a message is a failure's. */
    public final void stopLoading(String message) {
        loading = false;
        dismissLoading();
        refreshLayout.setRefreshing(false);
        if (message != null) {
            showToast(message);
        }
    }

    public static boolean isLoading(CircleVoteInfoActivity a) {
        return a.loading;
    }

    public static void setLoading(CircleVoteInfoActivity a, boolean loading) {
        a.loading = loading;
    }

    public static void setStartIndex(CircleVoteInfoActivity a, int startIndex) {
        a.startIndex = startIndex;
    }

    public static List<VoteItemVo> getOptionList(CircleVoteInfoActivity a) {
        return a.optionList;
    }

    public static List<CommentVo2> getCommentList(CircleVoteInfoActivity a) {
        return a.commentList;
    }

    public static View getContentView(CircleVoteInfoActivity a) {
        return a.contentView;
    }

    public static void setPageIndex(CircleVoteInfoActivity a, int pageIndex) {
        a.pageIndex = pageIndex;
    }

    public static String getVoteMode(CircleVoteInfoActivity a) {
        return a.voteMode;
    }

    public static void loadVoteInfo(CircleVoteInfoActivity a) {
        a.loadVoteInfo();
    }

    public static void loadVoteResult(CircleVoteInfoActivity a) {
        a.loadVoteResult();
    }

    public static ReplyDialog getCommentDialog(CircleVoteInfoActivity a) {
        return a.commentDialog;
    }
}
