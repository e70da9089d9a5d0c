/*
 * Handles the options menu on a topic info screen. Option 0 opens the post topic screen with the
 * current topic. Any other option shows a message dialog whose confirm goes to
 * TopicDeleteConfirmListener.
 */
package app.circle.ui.listener;

import android.content.Intent;

import app.core.main.widget.dialog.MessageDialog;
import app.client.main.view.dialog.OptionsDialog;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

public class TopicPostDialogListener implements OptionsDialog.OnOptionSelectedListener {

    public final TopicPostHolder holder;

    public TopicPostDialogListener(TopicPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onOptionSelected(int position) {
        if (position == 0) {
            // With no topic loaded, option 0 does nothing.
            if (CircleTopicInfoActivity.getTopic(holder.activity) != null) {
                holder.activity.startActivity(new Intent(holder.activity, PostTopicActivity.class)
                        .putExtra("topic", CircleTopicInfoActivity.getTopic(holder.activity)));
            }
        } else {
            // This listener is passed to the confirm listener so the delete step can reach the
            // activity through the holder chain.
            new MessageDialog(CircleTopicInfoActivity.getHostContext(holder.activity), holder.activity.getString(R.string.circle_topic_info_activity_004), new TopicDeleteConfirmListener(this)).show();
        }
    }

}
