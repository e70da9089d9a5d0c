package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;

import api.urls.HttpCallback;

/** A page of a stage's courses: handed to the screen. */
public class OnCoursesLoadListener extends HttpCallback {

    private final DataColumnInfoActivity a;

    public OnCoursesLoadListener(DataColumnInfoActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        a.dismissLoading();
        a.onCoursesLoaded(data);
    }

    @Override
    public void onFailure(int status, String message) {
        a.dismissLoading();
        a.showToast(message);
    }
}
