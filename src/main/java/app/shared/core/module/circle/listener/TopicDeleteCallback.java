/*
 * Reply handler for a topic delete request. It holds the deleted topic's id so that it can
 * announce that id once the server confirms.
 */
package app.shared.core.module.circle.listener;

import com.client.core.module.circle.event.TopicDeleteEvent;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import api.urls.HttpCallback;
import de.greenrobot.event.EventBus;

/** The user's topic was deleted: the topic lists drop it and its screen closes. */
public class TopicDeleteCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;
    public final String subjectId;

    public TopicDeleteCallback(CircleTopicInfoActivity activity, String subjectId) {
        this.activity = activity;
        this.subjectId = subjectId;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        activity.dismissLoading();
        activity.showToast(activity.getString(R.string.circle_topic_info_activity_005));
        // The event carries subjectId so that subscribers on the default EventBus can remove that
        // topic. It is posted before finish, so closing the screen does not wait on any
        // subscriber.
        EventBus.getDefault().post(new TopicDeleteEvent(subjectId));
        activity.finish();
    }

    @Override
    public void onFailure(int status, String message) {
        // On failure the screen stays open; only the loading indicator goes and the server's
        // message is shown.
        activity.dismissLoading();
        activity.showToast(message);
    }
}
