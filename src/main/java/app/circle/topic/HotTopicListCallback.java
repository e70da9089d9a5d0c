/*
 * Applies one page of hot topics to a HotTopicListFragment through its static accessors, or shows
 * the error message. Both paths close the fragment's loading state.
 */
package app.circle.topic;

import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import app.mobile.core.util.JsonUtils;
import api.urls.HttpCallback;

import java.util.List;

public class HotTopicListCallback extends HttpCallback {
    private final HotTopicListFragment fragment;

    public HotTopicListCallback(HotTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int totalPages, String time) {
        List<TopicVo> list = JsonUtils.parseList(response, TopicVo[].class);
        // On page 1 the old rows are cleared, so a refresh replaces them.
        if (HotTopicListFragment.getPage(fragment) == 1) {
            HotTopicListFragment.getTopics(fragment).clear();
        }
        // A full page of 20 advances the page and enables load-more. For example, 12 rows leave
        // the page unchanged and disable load-more. The value returned by nextPage is not used.
        if (list.size() >= 20) {
            HotTopicListFragment.nextPage(fragment);
            HotTopicListFragment.getListView(fragment).setLoadMoreAble(true);
        } else {
            HotTopicListFragment.getListView(fragment).setLoadMoreAble(false);
        }
        HotTopicListFragment.getTopics(fragment).addAll(list);
        HotTopicListFragment.getAdapter(fragment).notifyDataSetChanged();
        HotTopicListFragment.finishRefreshFor(fragment);
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        HotTopicListFragment.showError(fragment, errMessage);
        HotTopicListFragment.finishRefreshFor(fragment);
    }
}
