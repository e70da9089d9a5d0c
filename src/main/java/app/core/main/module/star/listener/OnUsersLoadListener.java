/*
 * Applies a user library page to SearchDataActivity, updating its pageNum, results, adapter and
 * list directly. Both outcomes end with the same cleanup of the toast, the list's refresh states
 * and its empty view.
 */
package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.SearchDataActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryVo;

import api.urls.HttpCallback;
import app.client.main.modules.base.util.ToastUtils;
import app.mobile.core.util.JsonUtils;

/** A page of the user library: page 1 replaces the results; closes the loading toast. */
public class OnUsersLoadListener extends HttpCallback {

    private final SearchDataActivity activity;

    public OnUsersLoadListener(SearchDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        ToastUtils.cancel();
        if (activity.pageNum == 1) {
            activity.results.clear();
        }
        activity.results.addAll(JsonUtils.parseList(data, UserLibraryVo[].class));
        activity.adapter.notifyDataSetChanged();
        // Checked before the increment, so on page 3 of 3 load-more turns off, while on page 2 of
        // 3 it stays on.
        activity.listView.setLoadMoreAble(activity.pageNum < totalPages);
        activity.pageNum++;
        finish();
    }

    @Override
    public void onFailure(int status, String message) {
        // Failure leaves pageNum unchanged, so the next load retries that page.
        finish();
        ToastUtils.show(message);
    }

    private void finish() {
        ToastUtils.cancel();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.listView.updateEmptyView();
    }
}
