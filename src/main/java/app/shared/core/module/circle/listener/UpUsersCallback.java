/*
 * Reply handler for the topic's liker list: the JSON data is parsed into AwesomeUserVo entries
 * with JsonUtils.parseList and handed straight to the screen's avatar binding.
 */
package app.shared.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.AwesomeUserVo;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

/** The users who liked the topic, shown as the avatar row. */
public class UpUsersCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;

    public UpUsersCallback(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        activity.bindUpUserAvatars(JsonUtils.parseList(data, AwesomeUserVo[].class));
    }

    @Override
    public void onFailure(int status, String message) {
        // A failure leaves the current avatar row as it was and only shows the message.
        activity.showToast(message);
    }
}
