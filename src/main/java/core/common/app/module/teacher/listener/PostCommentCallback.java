package core.common.app.module.teacher.listener;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherDetailInfoActivity;

import api.urls.HttpCallback;
import core.common.app.module.comment.draft.ReplyDraftStore;

/**
 * A posted message: closes the reply box, drops the draft and the pictures, and reloads the
 * messages (and the guestbook tab) so it shows. On failure the box stays open with its text.
 */
public class PostCommentCallback extends HttpCallback {
    private final TeacherDetailInfoActivity activity;

    public PostCommentCallback(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        activity.dismissLoading();
        activity.replyDialog.dismiss();
        String key = activity.teacher.getId() + "";
        ReplyDraftStore.saveDraft(key, "");
        ReplyDraftStore.showDraft(activity.messageTipsText, key);
        activity.imageUrls.clear();
        activity.imagePaths.clear();
        activity.commentPage = 1;
        activity.loadComments();
        activity.fragments.get(1).refresh();
        activity.showToast(activity.getString(R.string.teacher_message_posted));
    }

    @Override
    public void onFailure(int status, String message) {
        activity.dismissLoading();
        activity.showToast(message);
    }
}
