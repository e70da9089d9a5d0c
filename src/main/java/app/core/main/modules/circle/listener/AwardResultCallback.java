package app.core.main.modules.circle.listener;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AwardActivity;

import api.urls.StringCallback;
import app.client.main.modules.base.util.ToastUtils;
import app.client.main.modules.circle.event.OtherGoldEvent;
import de.greenrobot.event.EventBus;

/**
 * The reply to a preset reward; it closes the loading toast. "SUCCESS" posts the amount sent and
 * closes the screen, "NO_ENOUGH_MONEY" shows the notice, anything else posts an event without an
 * amount and closes.
 */
public class AwardResultCallback extends StringCallback {

    public final AwardActivity activity;
    public final int awardIndex;

    public AwardResultCallback(AwardActivity activity, int awardIndex) {
        this.activity = activity;
        this.awardIndex = awardIndex;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        ToastUtils.cancel();
        if (result.equals("SUCCESS")) {
            activity.showToast(activity.getString(R.string.award_activity_005));
            EventBus.getDefault().post(new OtherGoldEvent(Integer.parseInt(activity.awardAmounts.get(awardIndex))));
            activity.finish();
        } else if (result.equals("NO_ENOUGH_MONEY")) {
            activity.showAwardDialog();
        } else {
            activity.showToast(activity.getString(R.string.award_activity_006));
            EventBus.getDefault().post(new OtherGoldEvent());
            activity.finish();
        }
    }

    @Override
    public void onError(int status, String message) {
        super.onError(status, message);
        ToastUtils.cancel();
        activity.showToast(message);
        activity.finish();
    }
}
