/*
 * Applies the reply to a column search page to DataColumnSearchActivity, updating its results,
 * count text, list and refresh state. The activity's pageNum is shared with OnRefreshListener,
 * which resets it to 1 before a pull.
 */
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

    private final DataColumnSearchActivity activity;

    public OnSearchResultListener(DataColumnSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        // Page 1 means a new search or a pull, so the old rows go before the new page is added.
        if (activity.pageNum == 1) {
            activity.results.clear();
        }
        activity.results.addAll(JsonUtils.parseList(data, MaterialColumnVo[].class));
        activity.resultAdapter.notifyDataSetChanged();
        activity.resultLayout.setVisibility(View.VISIBLE);
        activity.resultCountText.setText(String.valueOf(totalPages));
        // More can load while fewer rows are held than the count; for example, 20 rows against 45
        // keeps it on.
        activity.resultList.setLoadMoreAble(activity.results.size() < totalPages);
        // Advanced only on success, so after a failure the next load asks for the same page again.
        activity.pageNum++;
        activity.resultList.updateEmptyView();
        activity.finishRefreshing();
    }

    @Override
    public void onFailure(int status, String message) {
        activity.finishRefreshing();
        activity.showToast(message);
    }
}
