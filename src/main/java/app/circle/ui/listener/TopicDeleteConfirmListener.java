/*
 * Confirm listener for deleting a topic. On confirm it deletes the topic by the activity's subject
 * id, and cancel does nothing.
 */
package app.circle.ui.listener;

import app.client.main.view.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

public class TopicDeleteConfirmListener implements ConfirmDialog.Listener {

    public final TopicPostDialogListener holder;

    public TopicDeleteConfirmListener(TopicPostDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        // The activity is reached in two hops: the options dialog listener's holder, then that
        // holder's activity.
        CircleTopicInfoActivity.deleteTopic(holder.holder.activity, CircleTopicInfoActivity.getSubjectId(holder.holder.activity));
    }

    @Override
    public void onCancel() {

    }

}
