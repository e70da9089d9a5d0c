package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.SearchDataActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryVo;

import api.urls.HttpCallback;
import app.client.main.modules.base.util.ToastUtils;
import app.mobile.core.util.JsonUtils;

/** A page of the user library: page 1 replaces the results; closes the loading toast. */
public class OnUsersLoadListener extends HttpCallback {

    private final SearchDataActivity a;

    public OnUsersLoadListener(SearchDataActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        ToastUtils.cancel();
        if (a.pageNum == 1) {
            a.results.clear();
        }
        a.results.addAll(JsonUtils.parseList(data, UserLibraryVo[].class));
        a.adapter.notifyDataSetChanged();
        a.listView.setLoadMoreAble(a.pageNum < totalPages);
        a.pageNum++;
        finish();
    }

    @Override
    public void onFailure(int status, String message) {
        finish();
        ToastUtils.show(message);
    }

    private void finish() {
        ToastUtils.cancel();
        a.listView.stopRefresh();
        a.listView.stopLoadMore();
        a.listView.updateEmptyView();
    }
}
