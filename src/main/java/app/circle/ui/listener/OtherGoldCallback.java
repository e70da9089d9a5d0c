/*
 * Loads the current gold balance for the gold gifting screen, shows it and stores it as the amount
 * that later clicks are checked against.
 */
package app.circle.ui.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.OtherGoldActivity;

import api.urls.StringCallback;

public class OtherGoldCallback extends StringCallback {

    public final OtherGoldActivity activity;

    public OtherGoldCallback(OtherGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

        // The raw result is displayed even when it is not a number.
        OtherGoldActivity.getBalanceView(activity).setText(result);
        try {
            // When parsing fails, the stored amount is left as it was. If that amount is -1, the
            // click handler skips the balance check.
            OtherGoldActivity.setSelectedAmount(activity, Integer.parseInt(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int status, String message) {
        super.onError(status, message);
        OtherGoldActivity.showToast(activity, message);
        // An error shows the message and closes the whole screen.
        activity.finish();
    }

}
