/*
 * Handles the reply to the request for one's circles. On success it closes the loading toast and
 * offers the parsed circles; on failure it shows the server's message.
 */
package common.app.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import api.urls.HttpCallback;
import app.client.main.modules.base.util.ToastUtils;
import app.mobile.core.util.JsonUtils;

/**
 * One's circles: offered in the screen's circle selector. Closes the loading toast.
 */
public class PostVoteCircleLoadCallback extends HttpCallback {

    public final PostVoteActivity activity;

    public PostVoteCircleLoadCallback(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        ToastUtils.cancel();
        // The data is parsed as a JSON array of MyCircleVo. setCircles rebuilds the radio buttons,
        // so nothing is picked afterwards.
        activity.mCircleSelector.setCircles(JsonUtils.parseList(data, MyCircleVo[].class));
    }

    @Override
    public void onFailure(int status, String message) {
        ToastUtils.show(message);
    }
}
