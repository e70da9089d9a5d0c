/*
 * Applies a page of a contributor's works to StudentInfoActivity. Page 1 replaces the list and
 * later pages append, and the refresh ends through the activity's finishRefreshing on either
 * outcome.
 */
package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.StudentInfoActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryVo;

import api.urls.HttpCallback;
import app.client.main.modules.base.util.ToastUtils;
import app.mobile.core.util.JsonUtils;

/** A page of a contributor's works: page 1 replaces the list; closes the loading toast. */
public class OnWorksLoadListener extends HttpCallback {

    private final StudentInfoActivity activity;

    public OnWorksLoadListener(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        ToastUtils.cancel();
        if (activity.pageNum == 1) {
            activity.works.clear();
        }
        activity.works.addAll(JsonUtils.parseList(data, UserLibraryVo[].class));
        activity.adapter.notifyDataSetChanged();
        // Compared before pageNum advances, so the last page (pageNum equal to totalPages) turns
        // load-more off.
        activity.listView.setLoadMoreAble(activity.pageNum < totalPages);
        activity.pageNum++;
        activity.listView.updateEmptyView();
        activity.finishRefreshing();
    }

    @Override
    public void onFailure(int status, String message) {
        // pageNum is not advanced here, so the next load-more retries the same page.
        activity.finishRefreshing();
        ToastUtils.show(message);
    }
}
