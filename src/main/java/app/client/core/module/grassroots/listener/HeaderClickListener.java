/*
 * Routes the upload screen's header events to its activity. back() finishes the activity at once,
 * with no check for entered input, and onConfirm() runs validateAndSubmit.
 */
package app.client.core.module.grassroots.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.UploadDataActivity;

import app.client.main.ui.header.BaseHeaderListener;

/** The upload screen's header: back closes it; the right text submits. */
public class HeaderClickListener extends BaseHeaderListener {

    private final UploadDataActivity activity;

    public HeaderClickListener(UploadDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        activity.validateAndSubmit();
    }
}
