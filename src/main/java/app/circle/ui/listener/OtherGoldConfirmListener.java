package app.circle.ui.listener;

import app.client.main.view.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.circle.activity.OtherGoldActivity;

/**
 * Stores the amount given when the dialog was built, and confirm submits that value. Cancel does
 * nothing.
 */
public class OtherGoldConfirmListener implements ConfirmDialog.Listener {

    public final OtherGoldActivity activity;
    public final int amount;

    public OtherGoldConfirmListener(OtherGoldActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onConfirm() {
        OtherGoldActivity.submitGold(activity, amount);
    }

    @Override
    public void onCancel() {

    }

}
