/*
 * Loads a circle vote by the id in its intent and draws it in two modes held in voteMode: "01"
 * shows tappable options with a send button, "02" shows the options with their counts and no send
 * button. loadVoteInfo picks the mode; in "02" it chains to loadVoteResult, and both paths end in
 * loadComments, which appends pages of 20 comments below the options. startLoading and stopLoading
 * bracket each request, and stopLoading also ends the pull-down indicator. The static accessors
 * expose the loading flag, lists, indexes, mode, dialog and loaders to code that holds the
 * activity.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CircleCommentVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.VoteInfoVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.VoteItemVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import java.util.ArrayList;
import java.util.List;

import api.urls.ApiClient;
import api.urls.HttpCallback;
import app.circle.ui.listener.CircleVoteRefreshListener;
import app.client.core.modules.base.BaseActivity;
import app.client.core.util.TimeUtils;
import app.client.main.modules.shared.widget.RefreshLayout;
import app.mobile.core.util.JsonUtils;
import app.shared.core.config.prefs.AccountManager;
import app.shared.core.config.prefs.FeatureSwitch;
import app.shared.core.module.circle.util.TextUtil;
import app.shared.core.module.comment.dialog.CommentDialog;
import base.common.app.component.network.ApiCallback;
import core.common.app.module.comment.adapter.CommentAdapter;
import core.common.app.module.comment.dialog.ReplyDialog;

/**
 * A circle vote, opened with the String extra "SubjectId": its title, author, end and type, its
 * options (with their counts once the user has voted or the vote has ended) and its comments.
 * Pulling down reloads them (CircleVoteRefreshListener). While the vote is open the user picks
 * options (one, or up to voteNum for a multiple-choice vote) and sends them; the comment bar opens
 * the topic's comment box; "more comments" loads the next page.
 */
public class CircleVoteInfoActivity extends BaseActivity {

    public String subjectId;
    /** "01": the vote is open to the user, its options are shown; otherwise its result, with the counts. */
    public String voteMode = "01";
    /**
     * Set by startLoading and cleared by stopLoading; isLoading and setLoading expose it.
     */
    public boolean loading;
    /** The first comment not yet drawn. */
    public int startIndex;
    /**
     * One-based page number of the comments; each page asks for 20.
     */
    public int pageIndex = 1;
    public VoteInfoVo vote;
    /**
     * Refilled by showOptions; its order is the order of the rows in optionLayout, whose child
     * indexes picked() returns.
     */
    public final List<VoteItemVo> optionList = new ArrayList<>();
    public final List<CommentVo2> commentList = new ArrayList<>();
    /** The open comment box, if any (a refresh closes it). */
    public ReplyDialog commentDialog;
    /**
     * Built once in init and used only to make row views, so loadComments must not run before init
     * has set it.
     */
    public CommentAdapter commentAdapter;

    public RefreshLayout refreshLayout;
    public View contentView;
    public TextView titleText;
    public TextView infoText;
    public LinearLayout optionLayout;
    public LinearLayout commentLayout;
    public View sendButton;
    public View moreButton;

    @Override
    public void initLayout() {
        setContentView(R.layout.circle_vote_info_activity);
    }

    @Override
    public void readIntentData() {
        subjectId = getIntent().getStringExtra("SubjectId");
    }

    /**
     * The views and the adapter are set up before loadVoteInfo runs, because its callbacks write
     * into them.
     */
    @Override
    public void init() {
        V4_HeaderViewDark header = findView(R.id.mHeader);
        header.init(getString(R.string.circle_vote_info_title), new V4_HeaderViewDark.IBack() {
            @Override
            public void back() {
                finish();
            }
        });
        refreshLayout = findView(R.id.mRefreshLayout);
        contentView = findView(R.id.mScrollContent);
        titleText = findView(R.id.mTvVoteTitle);
        infoText = findView(R.id.mTvVoteInfo);
        optionLayout = findView(R.id.mLayoutVoteOptions);
        commentLayout = findView(R.id.mLayoutVoteComments);
        sendButton = findView(R.id.mTvVoteSend);
        moreButton = findView(R.id.mTvVoteMore);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVote();
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page advances before the request while startIndex stays where it is, so the
                // new comments are appended below the rows already drawn.
                pageIndex++;
                startLoading();
                loadComments();
            }
        });
        findView(R.id.mCommentHint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });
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
                CircleVoteInfoActivity.this.vote = vote;
                titleText.setText(vote.title);
                // Only voteType 2 counts as multiple choice and shows voteNum; any other value is
                // shown as single choice.
                String type = vote.voteType == 2 ? getString(R.string.circle_vote_multi, vote.voteNum)
                        : getString(R.string.circle_vote_single);
                infoText.setText(getString(R.string.circle_vote_info_line, vote.user.getNickName(),
                        TimeUtils.formatDateTime(vote.endDate), type));
                // endDate is compared with the current epoch milliseconds: a vote already voted
                // on, or one whose end has passed, goes to "02"; only an unvoted, unexpired vote
                // stays "01".
                voteMode = vote.doYouVoted || vote.endDate < System.currentTimeMillis() ? "02" : "01";
                if ("01".equals(voteMode)) {
                    showOptions(vote.items);
                    // No stopLoading between the two requests; the spinner started above ends when
                    // the comments arrive or fail.
                    loadComments();
                } else {
                    // The result request fetches the options again, this time with their counts,
                    // and replaces the ones in vote.items.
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
                // New comments are appended to the list and then drawn from startIndex up. For
                // example, after a first page of 20, startIndex is 20; a second page of 20 makes
                // the list 40 long and rows 20 to 39 are added.
                commentList.addAll(comments);
                // A startIndex of 0 marks a fresh load, so the rows left from earlier loads are
                // cleared before drawing.
                if (startIndex == 0) {
                    commentLayout.removeAllViews();
                }
                for (; startIndex < commentList.size(); startIndex++) {
                    View row = commentAdapter.getView(startIndex, null, commentLayout);
                    // The comments are read here, not replied to.
                    row.findViewById(R.id.mTvReply).setVisibility(View.GONE);
                    commentLayout.addView(row);
                }
                // A page shorter than 20 is taken as the last, so the button is hidden.
                moreButton.setVisibility(comments.size() == 20 ? View.VISIBLE : View.GONE);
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
        // Decided from voteMode at draw time, so voteMode must be set before showOptions is
        // called.
        sendButton.setVisibility("01".equals(voteMode) ? View.VISIBLE : View.GONE);
        for (VoteItemVo item : optionList) {
            View row = getLayoutInflater().inflate(R.layout.circle_vote_option_item, optionLayout, false);
            ((TextView) row.findViewById(R.id.mTvVoteOption)).setText(item.content);
            TextView count = row.findViewById(R.id.mTvVoteCount);
            count.setText(getString(R.string.circle_vote_count, item.count));
            count.setVisibility("01".equals(voteMode) ? View.GONE : View.VISIBLE);
            // Only open-mode rows get a click listener; result rows can't be picked.
            if ("01".equals(voteMode)) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(v);
                    }
                });
            }
            optionLayout.addView(row);
        }
    }

    /** Picks the option instead of the other for a single-choice vote, or toggles it within voteNum. */
    public final void pick(View row) {
        // Single choice clears every row and then selects the tapped one. In multiple choice a
        // selected row can always be unselected, and an unselected one is selected only while
        // fewer than voteNum are picked: with voteNum 2 and two picked, a third tap only shows the
        // toast.
        if (vote.voteType != 2) {
            for (int i = 0; i < optionLayout.getChildCount(); i++) {
                optionLayout.getChildAt(i).setSelected(false);
            }
            row.setSelected(true);
        } else if (row.isSelected() || picked().size() < vote.voteNum) {
            row.setSelected(!row.isSelected());
        } else {
            showToast(getString(R.string.circle_vote_too_many, vote.voteNum));
        }
    }

    /** The indexes of the picked options. */
    public final List<Integer> picked() {
        // Selection lives in the row views' selected state, not in optionList; the indexes follow
        // the child order of optionLayout.
        List<Integer> picked = new ArrayList<>();
        for (int i = 0; i < optionLayout.getChildCount(); i++) {
            if (optionLayout.getChildAt(i).isSelected()) {
                picked.add(i);
            }
        }
        return picked;
    }

    /** Sends the picked options; the screen goes on to the result. */
    public final void sendVote() {
        startLoading();
        // The picked indexes go as a comma list, for example rows 0 and 2 give "0,2".
        ApiClient.sendVote(subjectId, TextUtils.join(",", picked()), new HttpCallback() {
            @Override
            public void onSuccess(String data, int totalPages, String time) {
                // The mode is switched before the reload so the reloaded options are drawn as a
                // result.
                voteMode = "02";
                // A new CircleVoteRefreshListener, the class the pull-down also uses, is created
                // and triggered directly to reload the screen.
                new CircleVoteRefreshListener(CircleVoteInfoActivity.this).onRefresh();
            }

            @Override
            public void onFailure(int status, String message) {
                stopLoading(message);
            }
        });
    }

    /** The topic's comment box, with its anonymous switch where the topic detail offers it. */
    public final void showCommentDialog() {
        // The image paths handed back are not used; sendComment reads the text from the stored
        // dialog.
        final CommentDialog dialog = new CommentDialog(this, new ReplyDialog.OnSubmitListener() {
            @Override
            public void onSubmit(List<String> imagePaths) {
                sendComment();
            }
        });
        // The anonymous switch is added only when FeatureSwitch reports this flag on.
        if (FeatureSwitch.isEnabled("V4M035", true)) {
            dialog.enableAnonymous();
        }
        // Stored so that sendComment can read the text and the anonymous choice and close the box.
        commentDialog = dialog;
        dialog.show();
    }

    /** Empty text is refused with the topic detail's message; a sent comment closes the box and reloads the comments. */
    public final void sendComment() {
        if (TextUtil.isEmptyText(commentDialog.getContent())) {
            showToast(getString(R.string.circle_topic_info_activity_024));
            return;
        }
        CircleCommentVo comment = new CircleCommentVo();
        comment.setContent(commentDialog.getContent());
        comment.setAnonymousFlag(commentDialog.isAnonymous() ? "1" : "0");
        comment.setSubjectId(subjectId);
        comment.setUserId(AccountManager.getUserId());
        startLoading();
        // The comment goes to the topic comment call as JSON, with the subject id passed again
        // alongside it.
        ApiClient.sendTopicComment(subjectId, JsonUtils.toJson(comment), new HttpCallback() {
            @Override
            public void onSuccess(String data, int totalPages, String time) {
                commentDialog.dismiss();
                showToast(getString(R.string.circle_topic_info_activity_025));
                // Clearing the list and resetting both indexes makes loadComments wipe the rows
                // and redraw from page 1, so the new comment appears in the server's order.
                commentList.clear();
                startIndex = 0;
                pageIndex = 1;
                loadComments();
            }

            @Override
            public void onFailure(int status, String message) {
                stopLoading(message);
            }
        });
    }

    public final void startLoading() {
        loading = true;
        showLoading();
    }

    /** Ends the loading and the pull; a message is a failure's. */
    public final void stopLoading(String message) {
        // The refresh indicator is turned off here as well, so each load started by a pull-down
        // ends it, on success or failure.
        loading = false;
        dismissLoading();
        refreshLayout.setRefreshing(false);
        // A null message means success and shows no toast.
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
