package app.shared.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

/**
 * The topic's detail: kept as the screen's topic before it is bound (bindTopic reads the favourite
 * state from the field), then the "more" icon and the likers follow it.
 */
public class TopicDetailCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;
    public final String topicId;

    public TopicDetailCallback(CircleTopicInfoActivity activity, String topicId) {
        this.activity = activity;
        this.topicId = topicId;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        activity.dismissLoading();
        TopicVo topic = JsonUtils.fromJson(data, TopicVo.class);
        if (topic != null) {
            activity.topic = topic;
        }
        activity.bindTopic(topic);
        if (topic != null) {
            activity.updateManageIcon();
            activity.loadUpUsers();
        }
    }

    @Override
    public void onFailure(int status, String message) {
        activity.dismissLoading();
        activity.showToast(message);
    }
}
