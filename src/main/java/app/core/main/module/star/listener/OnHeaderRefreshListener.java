package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.base.view.PullToRefreshView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;

/** Pull down: reloads the column from its first page of stages, collapsing the stages when they are in. */
public class OnHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

    private final DataColumnInfoActivity a;

    public OnHeaderRefreshListener(DataColumnInfoActivity a) {
        this.a = a;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        a.pageNum = 1;
        a.collapseAllPending = true;
        a.loadColumnDetail();
    }
}
