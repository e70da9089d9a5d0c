/*
 * Handles a page of a stage's courses for DataColumnInfoActivity. In both cases the loading
 * indicator closes first. On success, the raw reply text then goes to onCoursesLoaded; on failure,
 * the message is shown as a toast.
 */
package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;

import api.urls.HttpCallback;

/** A page of a stage's courses: handed to the screen. */
public class OnCoursesLoadListener extends HttpCallback {

    private final DataColumnInfoActivity activity;

    public OnCoursesLoadListener(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        activity.dismissLoading();
        activity.onCoursesLoaded(data);
    }

    @Override
    public void onFailure(int status, String message) {
        activity.dismissLoading();
        activity.showToast(message);
    }
}
