package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.StudentInfoActivity;

/** A contributor's works: a pull reloads from page 1, "load more" asks for the next page. */
public class OnWorksRefreshListener implements RefreshListView.RefreshListener {

    private final StudentInfoActivity activity;

    public OnWorksRefreshListener(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 1;
        activity.loadWorks();
    }

    @Override
    public void onLoadMore() {
        activity.loadWorks();
    }
}
