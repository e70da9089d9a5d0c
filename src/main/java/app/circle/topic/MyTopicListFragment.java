package app.circle.topic;

import api.urls.ApiClient;

/**
 * The user's topics tab: the hot tab's list, paging and events over his topics, 20 per page,
 * under one of four filters: 1 joined in (the start), 2 posted, 3 replied to, 4 naming him ("@").
 * The static helpers it inherits give the listener and callback access to its state.
 */
public class MyTopicListFragment extends HotTopicListFragment {
    private int filterType = 1;

    @Override
    public void initView() {
        super.initView();
        getListView(this).setRefreshListener(new MyTopicListRefreshListener(this));
    }

    /** Shows the topics of another filter, from page 1. */
    public void setFilterType(int type) {
        filterType = type;
        setPage(this, 1);
        showLoading();
        requestTopics();
    }

    @Override
    void requestTopics() {
        ApiClient.getMyTopicList(filterType, getPage(this), 20, new MyTopicListCallback(this));
    }
}
