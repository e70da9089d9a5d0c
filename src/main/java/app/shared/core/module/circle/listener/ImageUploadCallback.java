/*
 * Reply handler for one picture upload of a comment. Each instance handles one upload, and all of
 * them append to the screen's shared imageUrls list, so whichever upload finishes last triggers
 * the send.
 */
package app.shared.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import api.urls.HttpCallback;

/** One uploaded picture's URL; once all the box's pictures are up, the comment is sent with them. */
public class ImageUploadCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;
    public final CommentVo2 replyTo;

    public ImageUploadCallback(CircleTopicInfoActivity activity, CommentVo2 replyTo) {
        this.activity = activity;
        this.replyTo = replyTo;
    }

    @Override
    public void onSuccess(String url, int totalPages, String time) {
        activity.imageUrls.add(url);
        // This counts against the box's picture paths. With 3 pictures, the third success makes 3
        // == 3 and sends. Only successes add a URL, so a single failed upload keeps the count
        // short and nothing is sent.
        if (activity.imageUrls.size() == activity.commentDialog.imagePaths.size()) {
            activity.sendReplyTo(replyTo);
        }
    }

    @Override
    public void onFailure(int status, String message) {
        // After a failure the URLs already added stay in imageUrls; only the loading indicator
        // goes and the message is shown.
        activity.dismissLoading();
        activity.showToast(message);
    }
}
