/*
 * Applies one page of the user's topics to a MyTopicListFragment through its static accessors, or
 * shows the error message. Both paths finish the fragment's refresh.
 */
package app.circle.topic;

import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import app.mobile.core.util.JsonUtils;
import api.urls.HttpCallback;

import java.util.List;

public class MyTopicListCallback extends HttpCallback {
    private final MyTopicListFragment fragment;

    public MyTopicListCallback(MyTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int totalPages, String time) {
        List<TopicVo> list = JsonUtils.parseList(response, TopicVo[].class);
        // Page 1 clears the old rows first, so a refresh replaces them instead of appending to
        // them.
        if (MyTopicListFragment.getPage(fragment) == 1) {
            MyTopicListFragment.getTopics(fragment).clear();
        }
        // A full page of 20 advances the page counter and allows load more. For example, 20 rows
        // on page 3 make the next request page 4, while fewer rows stop load more and leave the
        // page unchanged.
        if (list.size() >= 20) {
            MyTopicListFragment.nextPage(fragment);
            MyTopicListFragment.getListView(fragment).setLoadMoreAble(true);
        } else {
            MyTopicListFragment.getListView(fragment).setLoadMoreAble(false);
        }
        MyTopicListFragment.getTopics(fragment).addAll(list);
        MyTopicListFragment.getAdapter(fragment).notifyDataSetChanged();
        MyTopicListFragment.finishRefreshFor(fragment);
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        MyTopicListFragment.showError(fragment, errMessage);
        MyTopicListFragment.finishRefreshFor(fragment);
    }
}
