/*
 * Fills the search screen with one page of teacher results, working on the activity's page, list,
 * adapter and views. Page 1 replaces the list and later pages append; then the result area is made
 * visible and the count is updated. Both outcomes end with refreshList.
 */
package core.common.app.module.teacher.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.SearchTeacherActivity;
import com.sylefen.saas_reconfiguration.modules.famousteacher.bean.TeacherVo;

import java.util.List;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

/** The teachers found into the list, with their number above it. Both outcomes end the request. */
public class SearchCallback extends HttpCallback {
    private final SearchTeacherActivity activity;

    public SearchCallback(SearchTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        List<TeacherVo> list = JsonUtils.parseList(data, TeacherVo[].class);
        if (activity.page == 1) {
            activity.teachers.clear();
        }
        activity.teachers.addAll(list);
        activity.adapter.notifyDataSetChanged();
        activity.searchResultView.setVisibility(View.VISIBLE);
        // The count is the size of the whole accumulated list, not of this page: after a page of
        // 20 and then a page of 5, it reads 25.
        activity.resultSizeText.setText("" + activity.teachers.size());
        activity.refreshList();
    }

    @Override
    public void onFailure(int status, String message) {
        activity.showToast(message);
        activity.refreshList();
    }
}
