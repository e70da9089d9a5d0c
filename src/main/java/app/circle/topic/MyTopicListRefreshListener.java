/*
 * Forwards pull refresh and load more on the mine list to MyTopicListFragment's static helpers.
 */
package app.circle.topic;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class MyTopicListRefreshListener implements RefreshListView.RefreshListener {

    private final MyTopicListFragment fragment;

    public MyTopicListRefreshListener(MyTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        MyTopicListFragment.requestTopicsFor(fragment);
    }

    @Override
    public void onRefresh() {
        // Refresh resets to page 1 so the callback clears the list. Load more requests whatever
        // page the last full result left.
        MyTopicListFragment.setPage(fragment, 1);
        MyTopicListFragment.requestTopicsFor(fragment);
    }
}
