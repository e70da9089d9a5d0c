package core.common.app.module.teacher.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherDetailInfoActivity;

/** Pull to refresh reloads the messages from page 1; load more asks for the next page. */
public class MessageRefreshListener implements RefreshListView.RefreshListener {
    private final TeacherDetailInfoActivity activity;

    public MessageRefreshListener(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.commentPage = 1;
        activity.loadComments();
    }

    @Override
    public void onLoadMore() {
        activity.loadComments();
    }
}
