package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.MaterialColumnDetailVo;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

/** The column's detail: fills the header, then asks for the stages. */
public class OnColumnDetailListener extends HttpCallback {

    private final DataColumnInfoActivity a;

    public OnColumnDetailListener(DataColumnInfoActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        a.columnDetail = JsonUtils.fromJson(data, MaterialColumnDetailVo.class);
        a.bindHeader();
        a.loadStages();
    }

    @Override
    public void onFailure(int status, String message) {
        a.dismissLoading();
        a.refreshView.onHeaderRefreshComplete();
        a.showToast(message);
    }
}
