/*
 * Applies one page of group topics from the request to a GroupTopicListFragment, or shows the
 * error message. Both paths end the fragment's loading and refresh state.
 */
package app.circle.topic;

import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import app.mobile.core.util.JsonUtils;
import api.urls.HttpCallback;

import java.util.List;

public class GroupTopicListCallback extends HttpCallback {
    private final GroupTopicListFragment fragment;

    public GroupTopicListCallback(GroupTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int totalPages, String time) {
        List<TopicVo> list = JsonUtils.parseList(response, TopicVo[].class);
        // Page 1 means a first load or a pull refresh, so the old rows are dropped before the new
        // ones are added.
        if (fragment.getPage() == 1) {
            fragment.getTopics().clear();
        }
        // A full page of 20 advances the page counter and enables load-more. For example, 20 rows
        // on page 1 make the next request page 2, while 7 rows disable load-more and leave the
        // page as it is.
        if (list.size() >= 20) {
            fragment.nextPage();
            fragment.getListView().setLoadMoreAble(true);
        } else {
            fragment.getListView().setLoadMoreAble(false);
        }
        fragment.getTopics().addAll(list);
        fragment.getAdapter().notifyDataSetChanged();
        fragment.finishRefresh();
    }

    @Override
    public void onFailure(int errCode, String errMessage) {
        fragment.showError(errMessage);
        fragment.finishRefresh();
    }
}
