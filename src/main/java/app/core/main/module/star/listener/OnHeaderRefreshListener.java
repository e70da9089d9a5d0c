package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.base.view.PullToRefreshView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;

/** Pull down: reloads the column from its first page of stages, collapsing the stages when they are in. */
public class OnHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

    private final DataColumnInfoActivity activity;

    public OnHeaderRefreshListener(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        activity.pageNum = 1;
        activity.collapseAllPending = true;
        activity.loadColumnDetail();
    }
}
