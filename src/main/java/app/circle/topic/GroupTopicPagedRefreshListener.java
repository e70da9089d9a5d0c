/*
 * Connects pull refresh and load more on the paged group list to
 * GroupTopicPagedFragment.requestTopics.
 */
package app.circle.topic;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class GroupTopicPagedRefreshListener implements RefreshListView.RefreshListener {

    private final GroupTopicPagedFragment fragment;

    public GroupTopicPagedRefreshListener(GroupTopicPagedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.requestTopics();
    }

    @Override
    public void onRefresh() {
        fragment.setPage(1);
        fragment.requestTopics();
    }
}
