package common.app.core.module.circle.listener;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;

import api.urls.HttpCallback;
import app.client.main.modules.base.util.ToastUtils;
import common.app.core.module.circle.helper.VoteChecker;
import de.greenrobot.event.EventBus;

/**
 * The vote is posted: the screen closes and the topic lists turn to their "new" page (SendEvent).
 * A failure closes the loading and tells why; the screen stays for another try.
 */
public class PostVoteSubmitCallback extends HttpCallback {

    public final PostVoteActivity activity;

    public PostVoteSubmitCallback(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        activity.dismissLoading();
        ToastUtils.show(activity.getString(R.string.post_vote_activity_012));
        EventBus.getDefault().post(new SendEvent(true));
        activity.finish();
    }

    @Override
    public void onFailure(int status, String message) {
        VoteChecker.sendFailed();
        activity.dismissLoading();
        ToastUtils.show(message);
    }
}
