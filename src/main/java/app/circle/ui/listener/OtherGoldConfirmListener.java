package app.circle.ui.listener;

import app.client.main.view.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.circle.activity.OtherGoldActivity;

/**
 * Stores the position given when the dialog was built, and confirm submits that value. Cancel does
 * nothing.
 */
public class OtherGoldConfirmListener implements ConfirmDialog.Listener {

    public final OtherGoldActivity activity;
    public final int position;

    public OtherGoldConfirmListener(OtherGoldActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        OtherGoldActivity.submitGold(activity, position);
    }

    @Override
    public void onCancel() {

    }

}
