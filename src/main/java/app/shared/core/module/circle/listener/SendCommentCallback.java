package app.shared.core.module.circle.listener;

import android.view.View;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import api.urls.HttpCallback;
import core.common.app.module.comment.draft.ReplyDraftStore;

/**
 * A comment was posted: the box closes, the draft and the uploaded pictures are dropped and the
 * topic with its comments is reloaded (directly: a SendEvent would tell the topic lists that a
 * topic was posted). On failure the box stays open with its text.
 */
public class SendCommentCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;

    public SendCommentCallback(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        activity.dismissLoading();
        activity.loading = false;
        ReplyDraftStore.saveDraft(activity.subjectId, "");
        ReplyDraftStore.showDraft(activity.commentHint, activity.subjectId);
        activity.imageUrls.clear();
        activity.commentDialog.dismiss();
        activity.commentLayout.setVisibility(View.VISIBLE);
        activity.showToast(activity.getString(R.string.circle_topic_info_activity_025));
        activity.reloadComments();
    }

    @Override
    public void onFailure(int status, String message) {
        activity.dismissLoading();
        activity.loading = false;
        activity.showToast(message);
    }
}
