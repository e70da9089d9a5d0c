/*
 * Extends the shared CommentAdapter for circle topics. bindItem lets the base class fill each row,
 * then shows the delete control only when the row's user id equals UserManager's signed-in id.
 * Reply taps are adapted from the base CommentListener to CommentService.ReplyListener, and delete
 * taps go to a separately set DeleteListener with the row position.
 */
package app.shared.core.module.comment.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import java.util.List;

import app.shared.core.module.comment.util.CommentService;
import core.common.app.module.comment.adapter.CommentAdapter;
import core.common.app.data.user.UserManager;

/**
 * The comments of a circle topic: the comment rows, whose reply button goes to the reply listener,
 * with a delete button on the signed-in user's own comments.
 */
public class CircleTopicAdapter extends CommentAdapter {

    public final String subjectId;
    /**
     * Must be set before any delete control is tapped, because the click handler calls it without
     * a null check.
     */
    public DeleteListener deleteListener;

    public CircleTopicAdapter(Context context, List<CommentVo2> comments, String subjectId) {
        // The context is cast to Activity, so callers must pass an Activity.
        super((Activity) context, comments);
        this.subjectId = subjectId;
    }

    public void setReplyListener(final CommentService.ReplyListener replyListener) {
        setCommentListener(new CommentListener() {
            @Override
            public void onReply(CommentVo2 comment) {
                replyListener.onReplyComment(comment);
            }
        });
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void bindItem(ViewHolder holder, CommentVo2 comment, final int position) {
        super.bindItem(holder, comment, position);
        // getUserId() is the receiver of equals, so a comment with a null user id simply hides the
        // button.
        holder.setVisible(R.id.mTvDelete, UserManager.getUserId().equals(comment.getUserId()));
        holder.getView(R.id.mTvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so it refers to the list as it
                // stood at that bind.
                deleteListener.onDeleteComment(position);
            }
        });
    }
}
