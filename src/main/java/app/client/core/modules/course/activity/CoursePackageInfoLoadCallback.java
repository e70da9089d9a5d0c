/*
 * Handles the reply to the course-details request on the package page. On success it stores the
 * course on the activity, redraws the info area and then builds the tabs. On failure it shows the
 * message. In both cases the loading spinner is closed first.
 */
package app.client.core.modules.course.activity;

import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

import base.common.app.component.network.ApiCallback;

/** The course's details: kept on the page, shown, and its tabs set up. */
public class CoursePackageInfoLoadCallback extends ApiCallback<CourseVo> {

    private final CoursePackageInfoActivity activity;

    public CoursePackageInfoLoadCallback(CoursePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CourseVo course) {
        activity.dismissLoading();
        CoursePackageInfoActivity.setCourseVo(activity, course);
        CoursePackageInfoActivity.refreshCourseInfo(activity);
        CoursePackageInfoActivity.setupTabs(activity);
    }

    @Override
    public void onFailure(String message) {
        activity.dismissLoading();
        CoursePackageInfoActivity.showToast(activity, message);
    }
}
