package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.StudentInfoActivity;

/** A contributor's works: a pull reloads from page 1, "load more" asks for the next page. */
public class OnWorksRefreshListener implements RefreshListView.RefreshListener {

    private final StudentInfoActivity a;

    public OnWorksRefreshListener(StudentInfoActivity a) {
        this.a = a;
    }

    @Override
    public void onRefresh() {
        a.pageNum = 1;
        a.loadWorks();
    }

    @Override
    public void onLoadMore() {
        a.loadWorks();
    }
}
