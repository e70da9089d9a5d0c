package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;

import api.urls.HttpCallback;

/** A page of stages: handed to the screen; ends the loading and any pull. */
public class OnStagesLoadListener extends HttpCallback {

    private final DataColumnInfoActivity a;

    public OnStagesLoadListener(DataColumnInfoActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        a.onStagesLoaded(data);
        finish();
    }

    @Override
    public void onFailure(int status, String message) {
        finish();
        a.showToast(message);
    }

    private void finish() {
        a.dismissLoading();
        a.refreshView.onHeaderRefreshComplete();
        a.refreshView.onFooterRefreshComplete();
    }
}
