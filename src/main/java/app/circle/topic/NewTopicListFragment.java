package app.circle.topic;

import api.urls.ApiClient;

/**
 * New topics tab: the hot tab's list, paging and events over the newest topics. reload() starts
 * again from page 1 (after a post).
 */
public class NewTopicListFragment extends HotTopicListFragment {

    @Override
    void requestTopics() {
        ApiClient.getNewTopicList(getPage(this), 20, new HotTopicListCallback(this));
    }

    public void reload() {
        setPage(this, 1);
        requestTopics();
    }
}
