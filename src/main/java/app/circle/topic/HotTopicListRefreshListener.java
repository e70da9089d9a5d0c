/*
 * Routes pull refresh and load more on the hot list to HotTopicListFragment's static helpers.
 */
package app.circle.topic;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class HotTopicListRefreshListener implements RefreshListView.RefreshListener {

    private final HotTopicListFragment fragment;

    public HotTopicListRefreshListener(HotTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        HotTopicListFragment.requestTopicsFor(fragment);
    }

    @Override
    public void onRefresh() {
        HotTopicListFragment.setPage(fragment, 1);
        HotTopicListFragment.requestTopicsFor(fragment);
    }
}
