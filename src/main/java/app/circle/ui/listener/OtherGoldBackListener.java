/*
 * Header back handler for the gold gifting screen that simply finishes the held activity.
 */
package app.circle.ui.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.OtherGoldActivity;

import app.client.main.ui.header.BaseHeaderListener;

public class OtherGoldBackListener extends BaseHeaderListener {

    public final OtherGoldActivity activity;

    public OtherGoldBackListener(OtherGoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }

}
