package app.shared.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import java.util.List;

import core.common.app.module.comment.dialog.ReplyDialog;

/**
 * Send in the comment box: the box's anonymous choice goes with the comment or reply; its pictures
 * are uploaded first (then it is sent), or it is sent at once.
 */
public class CommentSubmitListener implements ReplyDialog.OnSubmitListener {

    public final CircleTopicInfoActivity activity;
    /** The comment replied to; null for a new comment. */
    public final CommentVo2 replyTo;

    public CommentSubmitListener(CircleTopicInfoActivity activity, CommentVo2 replyTo) {
        this.activity = activity;
        this.replyTo = replyTo;
    }

    @Override
    public void onSubmit(List<String> imagePaths) {
        activity.anonymousFlag = activity.commentDialog.isAnonymous() ? 1 : 0;
        // The URLs of an earlier comment must not go with this one; ImageUploadCallback counts against imagePaths.
        activity.imageUrls.clear();
        if (imagePaths.isEmpty()) {
            activity.sendReplyTo(replyTo);
        } else {
            activity.uploadImages(replyTo, imagePaths.toArray(new String[imagePaths.size()]));
        }
    }
}
