package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnSearchActivity;

/** The column results: a pull reloads from page 1, "load more" asks for the next page. */
public class OnRefreshListener implements RefreshListView.RefreshListener {

    private final DataColumnSearchActivity a;

    public OnRefreshListener(DataColumnSearchActivity a) {
        this.a = a;
    }

    @Override
    public void onRefresh() {
        a.pageNum = 1;
        a.loadResults();
    }

    @Override
    public void onLoadMore() {
        a.loadResults();
    }
}
