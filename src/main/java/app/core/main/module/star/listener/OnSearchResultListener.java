package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnSearchActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.MaterialColumnVo;

import android.view.View;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

/**
 * A page of matching columns: page 1 replaces the results; shows the number of matches (the reply's
 * totalPages place) and whether more can load.
 */
public class OnSearchResultListener extends HttpCallback {

    private final DataColumnSearchActivity a;

    public OnSearchResultListener(DataColumnSearchActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        if (a.pageNum == 1) {
            a.results.clear();
        }
        a.results.addAll(JsonUtils.parseList(data, MaterialColumnVo[].class));
        a.resultAdapter.notifyDataSetChanged();
        a.resultLayout.setVisibility(View.VISIBLE);
        a.resultCountText.setText(String.valueOf(totalPages));
        a.resultList.setLoadMoreAble(a.results.size() < totalPages);
        a.pageNum++;
        a.resultList.updateEmptyView();
        a.finishRefreshing();
    }

    @Override
    public void onFailure(int status, String message) {
        a.finishRefreshing();
        a.showToast(message);
    }
}
