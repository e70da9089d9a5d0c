/*
 * Shows the paged list of hot topics in a pull-to-refresh list, with no group arguments. Its state
 * lives in private fields, which HotTopicListCallback and HotTopicListRefreshListener reach
 * through static package-level accessors. requestTopics fetches the current page of 20, and the
 * callback clears the list on page 1 and advances page after a full page. CircleTopicFragment uses
 * it as its first page and calls scrollToTop and refreshAdapter on it.
 */
package app.circle.topic;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import com.client.core.module.base.BaseFragment;
import app.circle.adapter.TopicAdapter;
import com.client.core.module.circle.event.TopicDeleteEvent;
import app.mobile.core.util.CollectionUtils;
import api.urls.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HotTopicListFragment extends BaseFragment {
    private RefreshListView listView;
    private TopicAdapter adapter;
    private List<TopicVo> topics = new ArrayList<>();
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.v4_topic_fragment;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // The adapter wraps the topics list that the callback fills, so notifyDataSetChanged is
        // enough to show changes.
        adapter = new TopicAdapter(getContext(), topics);
        listView = (RefreshListView) findView(R.id.mListView);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new HotTopicListRefreshListener(this));
    }

    @Override
    public void initData() {
        // page is not reset here. It keeps its current value, which is 1 on a first load.
        showLoading();
        requestTopics();
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        CollectionUtils.scrollToTop(listView);
    }

    void requestTopics() {
        // The page size of 20 is the threshold HotTopicListCallback uses to decide whether more
        // pages exist.
        ApiClient.getHotTopicList(page, 20, new HotTopicListCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(TopicDeleteEvent event) {
        // Only the first match is removed. Breaking right after remove keeps the for-each iterator
        // from throwing ConcurrentModificationException.
        for (TopicVo topic : topics) {
            if (event.getSubjectId().equals(topic.getSubjectId())) {
                topics.remove(topic);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshAdapter();
    }

    /**
     * Only stops the adapter's playback and reloads nothing. The null check covers calls from
     * CircleTopicFragment made before this fragment's initView has run.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.stopPlayback();
        }
    }

    /**
     * Returns a raw List, to which the callback adds TopicVo values.
     */
    static List getTopics(HotTopicListFragment fragment) {
        return fragment.topics;
    }

    static RefreshListView getListView(HotTopicListFragment fragment) {
        return fragment.listView;
    }

    static TopicAdapter getAdapter(HotTopicListFragment fragment) {
        return fragment.adapter;
    }

    static int getPage(HotTopicListFragment fragment) {
        return fragment.page;
    }

    /**
     * Uses post-increment, so it returns the page number before advancing. For example, it returns
     * 1 while page becomes 2.
     */
    static int nextPage(HotTopicListFragment fragment) {
        return fragment.page++;
    }

    /**
     * Static bridge for the callback, which finishes the refresh through it.
     */
    static void finishRefreshFor(HotTopicListFragment fragment) {
        fragment.finishRefresh();
    }

    void finishRefresh() {
        dismissLoading();
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateEmptyView();
    }

    static void setPage(HotTopicListFragment fragment, int page) {
        fragment.page = page;
    }

    static void requestTopicsFor(HotTopicListFragment fragment) {
        fragment.requestTopics();
    }

    static void showError(HotTopicListFragment fragment, String message) {
        fragment.showToast(message);
    }
}
