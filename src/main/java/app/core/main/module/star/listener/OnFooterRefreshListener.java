package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.base.view.PullToRefreshView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;

/** Pull up: loads the next page of stages. */
public class OnFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {

    private final DataColumnInfoActivity a;

    public OnFooterRefreshListener(DataColumnInfoActivity a) {
        this.a = a;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        a.loadStages();
    }
}
