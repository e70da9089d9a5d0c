/*
 * Handles the reply for a column's detail on DataColumnInfoActivity. On success, the parsed detail
 * is stored on the screen first, then the header is bound and the stages are requested; the
 * loading state is not closed here, so it carries on into the stage request. On failure, it closes
 * the loading and pull-down states and shows the message.
 */
package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.MaterialColumnDetailVo;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

/** The column's detail: fills the header, then asks for the stages. */
public class OnColumnDetailListener extends HttpCallback {

    private final DataColumnInfoActivity activity;

    public OnColumnDetailListener(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        activity.columnDetail = JsonUtils.fromJson(data, MaterialColumnDetailVo.class);
        activity.bindHeader();
        activity.loadStages();
    }

    @Override
    public void onFailure(int status, String message) {
        activity.dismissLoading();
        activity.refreshView.onHeaderRefreshComplete();
        activity.showToast(message);
    }
}
