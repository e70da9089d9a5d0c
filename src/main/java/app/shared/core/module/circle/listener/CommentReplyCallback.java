package app.shared.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

/** A reply was posted: handled as a posted comment. */
public class CommentReplyCallback extends SendCommentCallback {

    public CommentReplyCallback(CircleTopicInfoActivity activity) {
        super(activity);
    }
}
