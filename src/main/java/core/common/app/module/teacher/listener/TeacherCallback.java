package core.common.app.module.teacher.listener;

import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherActivity;
import com.sylefen.saas_reconfiguration.modules.famousteacher.bean.TeacherVo;

import java.util.List;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

/** One page of teachers into the list. Both outcomes end the request's loading state. */
public class TeacherCallback extends HttpCallback {
    private final TeacherActivity activity;

    public TeacherCallback(TeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        List<TeacherVo> list = JsonUtils.parseList(data, TeacherVo[].class);
        // Page 1 replaces the list, later pages append; a full page of 20 may have more behind it.
        // The rows go in first: setLoadMoreAble shows the "load more" row only below items.
        if (activity.page == 1) {
            activity.teachers.clear();
        }
        activity.teachers.addAll(list);
        activity.adapter.notifyDataSetChanged();
        if (list.size() >= 20) {
            activity.page++;
            activity.listView.setLoadMoreAble(true);
        } else {
            activity.listView.setLoadMoreAble(false);
        }
        activity.refreshList();
    }

    @Override
    public void onFailure(int status, String message) {
        activity.showToast(message);
        activity.refreshList();
    }
}
