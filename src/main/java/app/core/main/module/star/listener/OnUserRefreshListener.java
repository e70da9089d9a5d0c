package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.SearchDataActivity;

/** The user library results: a pull reloads from page 1, "load more" asks for the next page. */
public class OnUserRefreshListener implements RefreshListView.RefreshListener {

    private final SearchDataActivity activity;

    public OnUserRefreshListener(SearchDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.resetAndLoad();
    }

    @Override
    public void onLoadMore() {
        activity.loadUsers();
    }
}
