package app.circle.ui.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

/**
 * Holds the topic detail screen for its edit/delete menu (TopicPostDialogListener and the delete
 * confirmation reach the screen through it).
 */
public class TopicPostHolder {

    public final CircleTopicInfoActivity activity;

    public TopicPostHolder(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }
}
