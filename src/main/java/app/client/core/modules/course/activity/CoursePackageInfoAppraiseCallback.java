/*
 * Applies a successful like to the course page locally. The shared CourseVo is marked appraised
 * and its count raised by one without a new read from the server, then the icon and count text
 * update. An error only shows the message.
 */
package app.client.core.modules.course.activity;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

import api.urls.StringCallback;

/** The like went through: the course counts one more like, and the like icon is lit. */
public class CoursePackageInfoAppraiseCallback extends StringCallback {

    private final CoursePackageInfoActivity activity;

    public CoursePackageInfoAppraiseCallback(CoursePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        CourseVo course = CoursePackageInfoActivity.getCourseVo(activity);
        course.setHasAppraised(true);
        // For example, 12 likes become 13, and the text below is formatted from the new count.
        course.setAppraiseNum(course.getAppraiseNum() + 1);
        CoursePackageInfoActivity.getZanIcon(activity).setSelected(true);
        CoursePackageInfoActivity.getZanNum(activity).setText(activity.getString(R.string.course_package_info_activity_009, course.getAppraiseNum()));
    }

    @Override
    public void onError(int status, String message) {
        CoursePackageInfoActivity.showToast(activity, message);
    }
}
