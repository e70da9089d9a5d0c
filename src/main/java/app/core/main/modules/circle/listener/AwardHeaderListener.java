/*
 * Supplies AwardActivity's header with a back action that finishes the screen. Only back() is
 * overridden, so the other header actions keep BaseHeaderListener's behaviour.
 */
package app.core.main.modules.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AwardActivity;

import app.client.main.ui.header.BaseHeaderListener;

/**
 * Header back closes the reward screen without sending anything.
 */
public class AwardHeaderListener extends BaseHeaderListener {

    public final AwardActivity activity;

    public AwardHeaderListener(AwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }
}
