package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.SearchDataActivity;

/** The user library results: a pull reloads from page 1, "load more" asks for the next page. */
public class OnUserRefreshListener implements RefreshListView.RefreshListener {

    private final SearchDataActivity a;

    public OnUserRefreshListener(SearchDataActivity a) {
        this.a = a;
    }

    @Override
    public void onRefresh() {
        a.resetAndLoad();
    }

    @Override
    public void onLoadMore() {
        a.loadUsers();
    }
}
