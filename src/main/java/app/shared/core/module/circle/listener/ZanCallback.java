package app.shared.core.module.circle.listener;

import android.text.TextUtils;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import api.urls.HttpCallback;

/**
 * A like was taken: the like icon lights up and, once the topic is loaded, its count rises by one
 * and the likers are asked for again (now with the user). A refused like shows the reason.
 */
public class ZanCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;

    public ZanCallback(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        activity.zanIcon.setSelected(true);
        TopicVo topic = activity.topic;
        if (topic != null) {
            topic.setDoYouAwesomed(true);
            // An empty count is no likes yet.
            topic.setAwasomCount(String.valueOf((TextUtils.isEmpty(topic.getAwasomCount()) ? 0 : Integer.parseInt(topic.getAwasomCount())) + 1));
            activity.zanNumText.setText(activity.getString(R.string.circle_topic_info_activity_013) + topic.getAwasomCount());
            activity.loadUpUsers();
        }
    }

    @Override
    public void onFailure(int status, String message) {
        activity.showToast(message);
    }
}
