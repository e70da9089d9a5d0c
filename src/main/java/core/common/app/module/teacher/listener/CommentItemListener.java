/*
 * Adapts CommentAdapter's reply callback to TeacherDetailInfoActivity: tapping a message's reply
 * button asks that activity to show its reply dialog for the tapped comment, leaving all reply
 * handling to the activity.
 */
package core.common.app.module.teacher.listener;

import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherDetailInfoActivity;

import core.common.app.module.comment.adapter.CommentAdapter;

/** A message's reply button opens the reply box for that message. */
public class CommentItemListener implements CommentAdapter.CommentListener {
    private final TeacherDetailInfoActivity activity;

    public CommentItemListener(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(CommentVo2 comment) {
        activity.showReplyDialog(comment);
    }
}
