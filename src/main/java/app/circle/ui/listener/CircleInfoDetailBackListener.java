/*
 * Header back handler for the circle info detail screen: pressing back only calls finish on the
 * held activity and changes no other state.
 */
package app.circle.ui.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleCircleInfoDetailActivity;

import app.client.main.ui.header.BaseHeaderListener;

public class CircleInfoDetailBackListener extends BaseHeaderListener {

    public final CircleCircleInfoDetailActivity activity;

    public CircleInfoDetailBackListener(CircleCircleInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }

}
