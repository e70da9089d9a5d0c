/*
 * Drives pull-to-refresh and load-more for the circle search list, and both send requests through
 * the activity.
 */
package app.circle.ui.listener;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchActivity;

public class CircleSearchLoadListener implements RefreshListView.RefreshListener {

    public final CircleSearchActivity activity;

    public CircleSearchLoadListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // With no keyword there is nothing to search, so the refresh indicator is stopped at once
        // and no request is sent.
        if (TextUtils.isEmpty(CircleSearchActivity.getKeyword(activity))) {
            CircleSearchActivity.getListView(activity).stopRefresh();
        } else {
            // Refresh restarts from page 1. Load-more sends the same request without touching the
            // page, so the page value held by the activity decides which page is fetched.
            CircleSearchActivity.setPage(activity, 1);
            CircleSearchActivity.requestResults(activity);
        }
    }

    @Override
    public void onLoadMore() {
        CircleSearchActivity.requestResults(activity);
    }

}
