/*
 * Handles a long press on a comment row by putting that comment's remark on the system clipboard
 * as plain text labelled "message", then confirming with a toast. The activity is held only to
 * reach the clipboard service, the string resources and its toast helper.
 */
package core.common.app.module.teacher.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherDetailInfoActivity;

import core.common.app.module.comment.adapter.CommentAdapter;

/** A long press copies the message's text. */
public class CommentLongClickListener implements CommentAdapter.LongClickListener {
    private final TeacherDetailInfoActivity activity;

    public CommentLongClickListener(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLongClick(CommentVo2 comment) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", comment.getCommentRemark()));
        activity.showToast(activity.getString(R.string.teacher_message_copied));
    }
}
