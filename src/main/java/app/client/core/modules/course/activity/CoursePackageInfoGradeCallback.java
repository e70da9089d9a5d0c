/*
 * Records a mark the server accepted. The mark given at construction becomes the course's
 * markStarNum, the returned average becomes its avgStar, and refreshCourseInfo redraws the page
 * from the course. A failure closes the loading dialog and shows the message.
 */
package app.client.core.modules.course.activity;

import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

import base.common.app.component.network.ApiCallback;

/** The mark was taken: the course keeps it and the new average, and the score block shows it rated. */
public class CoursePackageInfoGradeCallback extends ApiCallback<Float> {

    private final CoursePackageInfoActivity activity;
    /**
     * The mark passed in is kept here because the reply carries only the new average.
     */
    private final int grade;

    public CoursePackageInfoGradeCallback(CoursePackageInfoActivity activity, int grade) {
        this.activity = activity;
        this.grade = grade;
    }

    @Override
    public void onSuccess(Float avgStar) {
        activity.dismissLoading();
        CourseVo course = CoursePackageInfoActivity.getCourseVo(activity);
        course.setMarkStarNum(grade);
        course.setAvgStar(avgStar);
        CoursePackageInfoActivity.refreshCourseInfo(activity);
    }

    @Override
    public void onFailure(String message) {
        activity.dismissLoading();
        CoursePackageInfoActivity.showToast(activity, message);
    }
}
