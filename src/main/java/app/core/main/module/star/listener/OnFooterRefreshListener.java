/*
 * Pulling the list up on DataColumnInfoActivity asks it for more stages. Which page is loaded
 * depends on the screen's pageNum, which pull-down resets to 1 before reloading.
 */
package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.base.view.PullToRefreshView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;

/** Pull up: loads the next page of stages. */
public class OnFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {

    private final DataColumnInfoActivity activity;

    public OnFooterRefreshListener(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        activity.loadStages();
    }
}
