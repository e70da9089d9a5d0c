/*
 * Header callbacks of the topic screen. Back hands over to the activity's closeActivity. Confirm
 * builds a two-option menu from string resources, and its choices go to a TopicPostDialogListener
 * wrapping the screen in a TopicPostHolder.
 */
package app.shared.core.module.circle.listener;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import app.circle.ui.listener.TopicPostDialogListener;
import app.circle.ui.listener.TopicPostHolder;
import app.client.main.ui.header.BaseHeaderListener;
import app.client.main.view.dialog.OptionsDialog;

/** The topic screen's header: back closes it; "more" (the author's own topic) offers edit and delete. */
public class MoreMenuListener extends BaseHeaderListener {

    public final CircleTopicInfoActivity activity;

    public MoreMenuListener(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.closeActivity();
    }

    @Override
    public void onConfirm() {
        // The labels are read on each tap, and a new dialog, holder and listener are made every
        // time confirm fires.
        String[] options = {activity.getString(R.string.circle_topic_info_activity_002),
                activity.getString(R.string.circle_topic_info_activity_003)};
        new OptionsDialog(activity, options, new TopicPostDialogListener(new TopicPostHolder(activity))).show();
    }
}
