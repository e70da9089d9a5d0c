/*
 * Shows a pull-to-refresh, paged list of topics for one group, taking groupId and joinStatus from
 * the fragment arguments. requestTopics asks ApiClient for the current page of 20.
 * GroupTopicListCallback writes the result back through the package-level accessors, clearing
 * topics on page 1 and advancing page after a full page. GroupTopicListRefreshListener resets page
 * to 1 on pull refresh and reuses the advanced page on load more. A TopicDeleteEvent drops the
 * matching topic, and pausing stops the adapter's playback.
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

public class GroupTopicListFragment extends BaseFragment {
    private RefreshListView listView;
    private List<TopicVo> topics = new ArrayList<>();
    private TopicAdapter adapter;
    private String groupId;
    private int joinStatus;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.v4_topic_fragment;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        listView = (RefreshListView) findView(R.id.mListView);

        // Expects arguments to be set with a groupId. joinStatus defaults to 0 when it is absent.
        groupId = getArguments().getString("groupId");
        joinStatus = getArguments().getInt("joinStatus", 0);
        // The adapter wraps the same topics list that the callback fills, so notifyDataSetChanged
        // alone shows the changes.
        adapter = new TopicAdapter(getContext(), topics, joinStatus);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);

        listView.setRefreshListener(new GroupTopicListRefreshListener(this));
    }

    @Override
    public void initData() {
        showLoading();
        // Resetting page makes the callback clear any earlier rows.
        page = 1;
        requestTopics();
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        CollectionUtils.scrollToTop(listView);
    }

    void requestTopics() {
        // The page size of 20 matches the full-page threshold in GroupTopicListCallback.
        ApiClient.getGroupTopicList(groupId, page, 20, new GroupTopicListCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(TopicDeleteEvent event) {
        // Removes only the first topic whose subject id matches. Breaking right after the removal
        // leaves the for-each loop before its iterator can throw ConcurrentModificationException.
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
        // Playback stops whenever the fragment is paused.
        refreshAdapter();
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.stopPlayback();
        }
    }

    /**
     * Called at the end of both callback paths to clear every loading indicator and re-check the
     * empty view.
     */
    void finishRefresh() {
        dismissLoading();
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateEmptyView();
    }

    List<TopicVo> getTopics() {
        return topics;
    }

    RefreshListView getListView() {
        return listView;
    }

    TopicAdapter getAdapter() {
        return adapter;
    }

    int getPage() {
        return page;
    }

    void nextPage() {
        page++;
    }

    void setPage(int page) {
        this.page = page;
    }

    void showError(String message) {
        showToast(message);
    }

    /**
     * Pushes the new status into the adapter and redraws the list. The adapter exists only after
     * initView has run.
     */
    public void updateJoinStatus(int status) {
        joinStatus = status;
        adapter.setJoinStatus(joinStatus);
        adapter.notifyDataSetChanged();
    }

}
