package app.circle.ui.listener;

import app.client.main.common.SearchHelper;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchActivity;

/**
 * Runs the circle search whenever the search helper fires its search event.
 */
public class CircleSearchActionListener implements SearchHelper.OnSearchListener {

    public final CircleSearchActivity activity;

    public CircleSearchActionListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch() {
        CircleSearchActivity.runSearch(activity);
    }

}
