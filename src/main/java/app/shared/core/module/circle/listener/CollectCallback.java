/*
 * Handles a successful favourite request by updating the topic's flag, the collect icon's selected
 * state and its label together, so they agree. A failure changes none of them and only shows the
 * message.
 */
package app.shared.core.module.circle.listener;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import api.urls.HttpCallback;

/** The topic is in the favourites now (the mirror of CircleTopicFavoriteCallback). */
public class CollectCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;

    public CollectCallback(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        // Setting the model flag keeps later screen logic reading the topic's favourite state in
        // step with the icon.
        activity.topic.setDoYouFavorite(true);
        activity.collectIcon.setSelected(true);
        activity.collectText.setText(activity.getString(R.string.circle_topic_info_activity_014));
    }

    @Override
    public void onFailure(int status, String message) {
        activity.showToast(message);
    }
}
