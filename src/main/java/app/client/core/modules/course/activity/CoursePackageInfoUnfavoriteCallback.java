/*
 * Handles the server's reply to removing the course from favourites. On success it clears the
 * course's favourite flag, deselects the collect icon, resets the collect label and confirms with
 * a toast. On error it only shows the server's message, so the flag, icon and label keep their
 * favourite state.
 */
package app.client.core.modules.course.activity;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;

import api.urls.StringCallback;

/** The course is no longer a favourite: the collect block says so. */
public class CoursePackageInfoUnfavoriteCallback extends StringCallback {

    private final CoursePackageInfoActivity activity;

    public CoursePackageInfoUnfavoriteCallback(CoursePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        CoursePackageInfoActivity.getCourseVo(activity).setHasFavrited(false);
        CoursePackageInfoActivity.getCollectIcon(activity).setSelected(false);
        CoursePackageInfoActivity.getCollectText(activity).setText(activity.getString(R.string.course_package_info_activity_008));
        CoursePackageInfoActivity.showToast(activity, activity.getString(R.string.course_package_info_favorite_removed));
    }

    @Override
    public void onError(int status, String message) {
        CoursePackageInfoActivity.showToast(activity, message);
    }
}
