package app.shared.core.module.comment.util;

import android.content.Context;

import com.sylefen.saas_reconfiguration.modules.circle.bean.CircleCommentVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import java.util.List;

import api.urls.ApiClient;
import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;
import core.common.app.data.user.UserManager;

/** Replies to the comments of a circle topic. */
public class CommentService {

    /** Reply was tapped on a comment. */
    public interface ReplyListener {
        void onReplyComment(CommentVo2 vo);
    }

    /** Sends the signed-in user's reply (anonymous when anonymousFlag is 1) to the comment. */
    public static void replyComment(Context context, String content, String replyToCommentId, String subjectId,
            int anonymousFlag, List<Long> inviteeUserIds, HttpCallback callback) {
        CircleCommentVo reply = new CircleCommentVo();
        reply.setContent(content);
        reply.setAnonymousFlag(anonymousFlag + "");
        reply.setSubjectId(subjectId);
        reply.setUserId(UserManager.getUserId());
        reply.setInviteeUserIds(inviteeUserIds);
        ApiClient.replyTopicComment(subjectId, replyToCommentId, JsonUtils.toJson(reply), callback);
    }
}
