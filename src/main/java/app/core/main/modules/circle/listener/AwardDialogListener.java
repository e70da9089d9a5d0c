/*
 * Ties a ConfirmDialog's two actions to AwardActivity. Only the confirm path acts, finishing the
 * screen, while onCancel is left empty.
 */
package app.core.main.modules.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AwardActivity;

import app.client.main.view.dialog.ConfirmDialog;

/**
 * The "not enough" notice: confirming it closes the reward screen.
 */
public class AwardDialogListener implements ConfirmDialog.Listener {

    public final AwardActivity activity;

    public AwardDialogListener(AwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Ends the whole reward screen, not only the dialog.
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
