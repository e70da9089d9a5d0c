package app.shared.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import java.util.List;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

/**
 * A page of comments: page 1 replaces the list, later pages add to it; a page shorter than the page
 * size is the last. A failed later page steps the page back so that load more asks for it again.
 */
public class CommentPageCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;

    public CommentPageCallback(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        List<CommentVo2> page = JsonUtils.parseList(data, CommentVo2[].class);
        if (activity.pageIndex == 1) {
            activity.comments.clear();
        }
        activity.comments.addAll(page);
        activity.adapter.notifyDataSetChanged();
        activity.listView.setLoadMoreAble(page.size() >= activity.pageSize);
        finish();
    }

    @Override
    public void onFailure(int status, String message) {
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }
        activity.showToast(message);
        finish();
    }

    private void finish() {
        activity.completeRefresh();
        activity.loading = false;
        activity.dismissLoading();
    }
}
