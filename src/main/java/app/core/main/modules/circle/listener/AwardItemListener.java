package app.core.main.modules.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AwardActivity;

import app.client.main.view.dialog.ConfirmDialog;

/**
 * Confirm sends the preset amount at the position given when the dialog was built. Cancel does
 * nothing.
 */
public class AwardItemListener implements ConfirmDialog.Listener {

    public final AwardActivity activity;
    public final int position;

    public AwardItemListener(AwardActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        activity.confirmAward(position);
    }

    @Override
    public void onCancel() {

    }
}
