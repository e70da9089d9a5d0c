/*
 * Gathers uploaded picture URLs into the activity's imageUrls list, one per successful upload.
 * When their count equals the number of picked paths in imagePaths, the reply is submitted under
 * the same parent comment.
 */
package core.common.app.module.teacher.listener;

import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherDetailInfoActivity;

import api.urls.HttpCallback;

/** One uploaded picture's URL; once all the pictures are up, the message is posted with them. */
public class UploadCallback extends HttpCallback {
    private final TeacherDetailInfoActivity activity;
    private final CommentVo2 parent;

    public UploadCallback(TeacherDetailInfoActivity activity, CommentVo2 parent) {
        this.activity = activity;
        this.parent = parent;
    }

    @Override
    public void onSuccess(String url, int totalPages, String time) {
        activity.imageUrls.add(url);
        // With three pictures picked, only the third success brings the count to 3 and submits. A
        // failure adds nothing, so no submit follows.
        if (activity.imageUrls.size() == activity.imagePaths.size()) {
            activity.submitReply(parent);
        }
    }

    @Override
    public void onFailure(int status, String message) {
        activity.dismissLoading();
        activity.showToast(message);
    }
}
