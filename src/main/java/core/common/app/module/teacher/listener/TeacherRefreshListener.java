package core.common.app.module.teacher.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherActivity;

/** Pull to refresh reloads the teacher list from page 1; load more asks for the next page. */
public class TeacherRefreshListener implements RefreshListView.RefreshListener {
    private final TeacherActivity activity;

    public TeacherRefreshListener(TeacherActivity activity) {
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
