/*
 * When the reply dialog is cancelled, its current content is saved as the draft for this teacher
 * and then shown in the message tips text, so the unsent reply stays visible.
 */
package core.common.app.module.teacher.listener;

import android.content.DialogInterface;

import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherDetailInfoActivity;

import core.common.app.module.comment.draft.ReplyDraftStore;

/** A cancelled reply box keeps its text as the draft, shown on the message bar. */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final TeacherDetailInfoActivity activity;

    public DialogCancelListener(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Concatenating with "" turns the teacher id into the string key the draft is stored and
        // shown under.
        String key = activity.teacher.getId() + "";
        ReplyDraftStore.saveDraft(key, activity.replyDialog.getContent());
        ReplyDraftStore.showDraft(activity.messageTipsText, key);
    }
}
