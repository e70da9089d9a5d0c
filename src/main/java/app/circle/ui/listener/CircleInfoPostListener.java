/*
 * Handles the choice made in the post type chooser dialog on a circle info screen by opening
 * either the vote post screen or the topic post screen. Both paths read the circle held by the
 * activity, so that circle must be set before the dialog reports a choice.
 */
package app.circle.ui.listener;

import android.content.Intent;

import com.client.core.module.circle.dialog.PostTypeChooserDialog;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleCircleInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

public class CircleInfoPostListener implements PostTypeChooserDialog.OnChooseListener {

    public final CircleCircleInfoActivity activity;

    public CircleInfoPostListener(CircleCircleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChooseVote() {
        // Vote posting receives only the circle's group id under "groupId", while topic posting
        // receives the whole circle object under "circle".
        activity.startActivity(new Intent(CircleCircleInfoActivity.getActivityContext(activity), PostVoteActivity.class)
                .putExtra("groupId", CircleCircleInfoActivity.getCircle(activity).getGroupId()));
    }

    @Override
    public void onChooseTopic() {
        activity.startActivity(new Intent(CircleCircleInfoActivity.getActivityContext(activity), PostTopicActivity.class)
                .putExtra("circle", CircleCircleInfoActivity.getCircle(activity)));
    }

}
