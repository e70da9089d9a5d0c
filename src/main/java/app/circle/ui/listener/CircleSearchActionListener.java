/*
 * Connects the search action of the circle search input to the search screen, so submitting the
 * keyword starts a search on the held activity.
 */
package app.circle.ui.listener;

import app.core.main.util.EditTextUtils;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchActivity;

public class CircleSearchActionListener implements EditTextUtils.OnSearchListener {

    public final CircleSearchActivity activity;

    public CircleSearchActionListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch() {
        CircleSearchActivity.runSearch(activity);
    }

}
