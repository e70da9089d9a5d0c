package app.shared.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import api.urls.HttpCallback;

/**
 * The topic's awards have been asked for; whatever the reply, the topic itself is loaded next (its
 * body, likes, favourite and reward rows).
 */
public class TopicAwardsCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;

    public TopicAwardsCallback(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        activity.loadTopicDetail(activity.subjectId);
    }

    @Override
    public void onFailure(int status, String message) {
        activity.loadTopicDetail(activity.subjectId);
    }
}
