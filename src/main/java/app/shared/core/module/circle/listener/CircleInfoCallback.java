/*
 * Handles the circle info reply for the topic screen. The parsed circle is stored on the activity
 * before openCircle runs, and a failure only shows the message.
 */
package app.shared.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

/** The topic's circle: kept by the screen, which then opens it. */
public class CircleInfoCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;

    public CircleInfoCallback(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        // fromJson returns null for blank or unparsable data, so circleInfo can be null when
        // openCircle runs.
        activity.circleInfo = JsonUtils.fromJson(data, MyCircleVo.class);
        activity.openCircle();
    }

    @Override
    public void onFailure(int status, String message) {
        activity.showToast(message);
    }
}
