/*
 * Passes a page of stages to the column screen, handing the raw data to onStagesLoaded. It then
 * clears the loading indicator and both refresh ends.
 */
package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;

import api.urls.HttpCallback;

/** A page of stages: handed to the screen; ends the loading and any pull. */
public class OnStagesLoadListener extends HttpCallback {

    private final DataColumnInfoActivity activity;

    public OnStagesLoadListener(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        activity.onStagesLoaded(data);
        finish();
    }

    @Override
    public void onFailure(int status, String message) {
        finish();
        activity.showToast(message);
    }

    /**
     * Both header and footer are completed because the callback does not know which of them, if
     * either, started the load.
     */
    private void finish() {
        activity.dismissLoading();
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
    }
}
