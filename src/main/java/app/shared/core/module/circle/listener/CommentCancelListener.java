package app.shared.core.module.circle.listener;

import android.content.DialogInterface;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import core.common.app.module.comment.draft.ReplyDraftStore;

/** A cancelled comment box keeps its text as the topic's draft, shown on the comment bar again. */
public class CommentCancelListener implements DialogInterface.OnCancelListener {

    public final CircleTopicInfoActivity activity;

    public CommentCancelListener(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ReplyDraftStore.saveDraft(activity.subjectId, activity.commentDialog.getContent());
        ReplyDraftStore.showDraft(activity.commentHint, activity.subjectId);
        activity.commentLayout.setVisibility(View.VISIBLE);
    }
}
