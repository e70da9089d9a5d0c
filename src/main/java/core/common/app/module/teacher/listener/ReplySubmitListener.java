package core.common.app.module.teacher.listener;

import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherDetailInfoActivity;

import java.util.List;

import core.common.app.module.comment.dialog.ReplyDialog;

/** Send in the reply box: uploads its pictures first (then posts), or posts at once. */
public class ReplySubmitListener implements ReplyDialog.OnSubmitListener {
    private final TeacherDetailInfoActivity activity;
    private final CommentVo2 parent;

    public ReplySubmitListener(TeacherDetailInfoActivity activity, CommentVo2 parent) {
        this.activity = activity;
        this.parent = parent;
    }

    @Override
    public void onSubmit(List<String> imagePaths) {
        // The URLs of an earlier post must not go with this one; UploadCallback counts against imagePaths.
        activity.imageUrls.clear();
        activity.imagePaths.clear();
        activity.imagePaths.addAll(imagePaths);
        if (imagePaths.isEmpty()) {
            activity.showLoading();
            activity.submitReply(parent);
        } else {
            activity.uploadImages(parent, imagePaths.toArray(new String[imagePaths.size()]));
        }
    }
}
