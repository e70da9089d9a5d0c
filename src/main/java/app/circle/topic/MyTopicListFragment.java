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

/**
 * The user's topics tab, 20 per page, under one of four filters: 1 joined in (the start), 2 posted,
 * 3 replied to, 4 naming him ("@"). The static helpers give the listener and callback access to
 * its state.
 */
public class MyTopicListFragment extends BaseFragment {
    private RefreshListView listView;
    private TopicAdapter adapter;
    private List<TopicVo> topics = new ArrayList<>();
    private int page = 1;
    private int filterType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.v4_topic_fragment;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        adapter = new TopicAdapter(getContext(), topics);
        listView = (RefreshListView) findView(R.id.mListView);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new MyTopicListRefreshListener(this));
    }

    @Override
    public void initData() {
        showLoading();
        requestTopics();
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        CollectionUtils.scrollToTop(listView);
    }

    /** Shows the topics of another filter, from page 1. */
    public void setFilterType(int type) {
        filterType = type;
        page = 1;
        showLoading();
        requestTopics();
    }

    void requestTopics() {
        ApiClient.getMyTopicList(filterType, page, 20, new MyTopicListCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(TopicDeleteEvent event) {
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

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.stopPlayback();
        }
    }

    static List getTopics(MyTopicListFragment fragment) {
        return fragment.topics;
    }

    static RefreshListView getListView(MyTopicListFragment fragment) {
        return fragment.listView;
    }

    static TopicAdapter getAdapter(MyTopicListFragment fragment) {
        return fragment.adapter;
    }

    static int getPage(MyTopicListFragment fragment) {
        return fragment.page;
    }

    static void nextPage(MyTopicListFragment fragment) {
        fragment.page++;
    }

    static void setPage(MyTopicListFragment fragment, int page) {
        fragment.page = page;
    }

    static void requestTopicsFor(MyTopicListFragment fragment) {
        fragment.requestTopics();
    }

    static void showError(MyTopicListFragment fragment, String message) {
        fragment.showToast(message);
    }

    static void finishRefreshFor(MyTopicListFragment fragment) {
        fragment.dismissLoading();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.updateEmptyView();
    }
}
