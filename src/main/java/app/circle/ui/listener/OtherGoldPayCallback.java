/*
 * Handles the server reply to a gold gift. "SUCCESS" toasts, posts an OtherGoldEvent carrying the
 * amount and closes the screen. Any other unexpected result toasts a failure, posts an
 * OtherGoldEvent with no amount and closes. A network error shows the message and closes.
 */
package app.circle.ui.listener;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.OtherGoldActivity;

import api.urls.StringCallback;
import app.client.main.modules.base.util.ToastUtils;
import app.client.main.modules.circle.event.OtherGoldEvent;
import de.greenrobot.event.EventBus;

public class OtherGoldPayCallback extends StringCallback {

    public final OtherGoldActivity activity;

    public OtherGoldPayCallback(OtherGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any toast still showing is cancelled when the request starts.
        ToastUtils.cancel();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        if (result.equals("SUCCESS")) {
            OtherGoldActivity.showToast(activity, activity.getString(R.string.other_gold_activity_010));
            // The amount is parsed again from the input field, so the field must still hold the
            // number validated before sending. Text that is no longer numeric would make parseInt
            // throw here.
            de.greenrobot.event.EventBus.getDefault().post(new OtherGoldEvent(Integer.parseInt(OtherGoldActivity.getAmountInput(activity).getText().toString().trim())));
            activity.finish();
        } else if (result.equals("NO_ENOUGH_MONEY")) {
            // On "NO_ENOUGH_MONEY" the screen stays open and shows the not-enough dialog.
            OtherGoldActivity.showNotEnoughDialog(activity);
        } else {
            OtherGoldActivity.showToast(activity, activity.getString(R.string.other_gold_activity_011));
            EventBus.getDefault().post(new OtherGoldEvent());
            activity.finish();
        }
    }

    @Override
    public void onError(int status, String message) {
        super.onError(status, message);
        OtherGoldActivity.showToast(activity, message);
        activity.finish();
    }

}
