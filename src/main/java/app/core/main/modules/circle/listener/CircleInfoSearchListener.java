/*
 * Connects the circle page's header to navigation. Back finishes CircleCircleInfoActivity, and
 * confirm opens CircleSearchActivity scoped to the circle being shown.
 */
package app.core.main.modules.circle.listener;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleCircleInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchActivity;

import app.client.main.ui.header.BaseHeaderListener;

/**
 * The circle page's header: back closes the page, the search icon searches this circle's topics.
 */
public class CircleInfoSearchListener extends BaseHeaderListener {

    public final CircleCircleInfoActivity activity;

    public CircleInfoSearchListener(CircleCircleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        // "subject" selects topic search, the same value CircleMainFragment passes for topics, and
        // the circle's group id scopes the search to this circle. getCircle must already have a
        // circle for the activity.
        activity.startActivity(new Intent(activity, CircleSearchActivity.class).putExtra("search", "subject")
                .putExtra("searchId", CircleCircleInfoActivity.getCircle(activity).getGroupId()));
    }
}
