/*
 * Confirm dialog listener for leaving the gold gifting screen. Confirming closes the activity, and
 * cancelling keeps it open with nothing changed.
 */
package app.circle.ui.listener;

import app.client.main.view.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.circle.activity.OtherGoldActivity;

public class OtherGoldCancelListener implements ConfirmDialog.Listener {

    public final OtherGoldActivity activity;

    public OtherGoldCancelListener(OtherGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {

    }

}
