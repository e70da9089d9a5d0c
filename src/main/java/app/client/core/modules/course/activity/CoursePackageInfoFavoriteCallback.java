/*
 * Applies a successful favourite on the course page. The shared CourseVo is marked favourited, the
 * collect icon is selected, its text is set to course_package_info_activity_007, and a toast
 * confirms. An error only shows the message.
 */
package app.client.core.modules.course.activity;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;

import api.urls.StringCallback;

/** The course is now a favourite: the collect block says so. */
public class CoursePackageInfoFavoriteCallback extends StringCallback {

    private final CoursePackageInfoActivity activity;

    public CoursePackageInfoFavoriteCallback(CoursePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // The flag is set first, so the course reads as favourited from here on.
        CoursePackageInfoActivity.getCourseVo(activity).setHasFavrited(true);
        CoursePackageInfoActivity.getCollectIcon(activity).setSelected(true);
        CoursePackageInfoActivity.getCollectText(activity).setText(activity.getString(R.string.course_package_info_activity_007));
        CoursePackageInfoActivity.showToast(activity, activity.getString(R.string.course_package_info_favorite_added));
    }

    @Override
    public void onError(int status, String message) {
        CoursePackageInfoActivity.showToast(activity, message);
    }
}
