package app.shared.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

/** Pulling reloads the topic and the current tab from page 1; load more asks for the next page. */
public class TopicRefreshListener implements RefreshListView.RefreshListener {

    public final CircleTopicInfoActivity activity;

    public TopicRefreshListener(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reloadComments();
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.loadPagedList(activity.subjectId, activity.orderType);
    }
}
