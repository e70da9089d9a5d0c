package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnSearchActivity;

/** The column results: a pull reloads from page 1, "load more" asks for the next page. */
public class OnRefreshListener implements RefreshListView.RefreshListener {

    private final DataColumnSearchActivity activity;

    public OnRefreshListener(DataColumnSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 1;
        activity.loadResults();
    }

    @Override
    public void onLoadMore() {
        activity.loadResults();
    }
}
