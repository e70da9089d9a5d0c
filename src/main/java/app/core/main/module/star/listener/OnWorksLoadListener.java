package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.StudentInfoActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryVo;

import api.urls.HttpCallback;
import app.client.main.modules.base.util.ToastUtils;
import app.mobile.core.util.JsonUtils;

/** A page of a contributor's works: page 1 replaces the list; closes the loading toast. */
public class OnWorksLoadListener extends HttpCallback {

    private final StudentInfoActivity a;

    public OnWorksLoadListener(StudentInfoActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        ToastUtils.cancel();
        if (a.pageNum == 1) {
            a.works.clear();
        }
        a.works.addAll(JsonUtils.parseList(data, UserLibraryVo[].class));
        a.adapter.notifyDataSetChanged();
        a.listView.setLoadMoreAble(a.pageNum < totalPages);
        a.pageNum++;
        a.listView.updateEmptyView();
        a.finishRefreshing();
    }

    @Override
    public void onFailure(int status, String message) {
        a.finishRefreshing();
        ToastUtils.show(message);
    }
}
