/*
 * Handles the reply to a topic favourite request by treating any success as a removal. It toasts
 * the removed message, clears the topic's favourite flag and sets the collect icon and label to
 * match. Failure shows the server message and leaves the flag and the views as they were.
 */
package app.circle.ui.listener;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import api.urls.HttpCallback;

public class CircleTopicFavoriteCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;

    public CircleTopicFavoriteCallback(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int code, String message) {
        CircleTopicInfoActivity.showToast(activity, activity.getString(R.string.course_package_info_favorite_removed));

        // The topic may be null. In that case the flag update is skipped, and the icon is still
        // reset to unselected below.
        if (CircleTopicInfoActivity.getTopic(activity) != null) {
            CircleTopicInfoActivity.getTopic(activity).setDoYouFavorite(false);
        }

        // The view state follows the flag that was just cleared, so the unselected icon and its
        // label are the ones shown.
        if (CircleTopicInfoActivity.getTopic(activity) != null && CircleTopicInfoActivity.getTopic(activity).isDoYouFavorite()) {
            CircleTopicInfoActivity.getCollectIcon(activity).setSelected(true);
            CircleTopicInfoActivity.getCollectText(activity).setText(activity.getString(R.string.circle_topic_info_activity_014));
        } else {
            CircleTopicInfoActivity.getCollectIcon(activity).setSelected(false);
            CircleTopicInfoActivity.getCollectText(activity).setText(activity.getString(R.string.circle_topic_info_activity_015));
        }
    }

    @Override
    public void onFailure(int status, String message) {
        CircleTopicInfoActivity.showToast(activity, message);
    }

}
