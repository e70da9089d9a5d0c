/*
 * Routes the search list's pull gestures to SearchTeacherActivity.requestTeachers. Refresh first
 * sets the shared page back to 1, so SearchCallback clears and replaces the results; load more
 * requests with the page as it stands.
 */
package core.common.app.module.teacher.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.SearchTeacherActivity;

/** Pull to refresh runs the current search again from page 1. */
public class SearchRefreshListener implements RefreshListView.RefreshListener {
    private final SearchTeacherActivity activity;

    public SearchRefreshListener(SearchTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.requestTeachers();
    }

    @Override
    public void onLoadMore() {
        activity.requestTeachers();
    }
}
