/*
 * Click handler bound to one course: each tap builds an Intent carrying that course's id under
 * "courseId" and passes it, with the topic screen and the course itself, to CourseNavigator.open.
 */
package app.shared.core.module.circle.listener;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.client.core.modules.study.util.CourseNavigator;

/** Opens a course attached to the topic. */
public class CourseClickListener implements View.OnClickListener {

    public final CircleTopicInfoActivity activity;
    public final CourseItemBean course;

    public CourseClickListener(CircleTopicInfoActivity activity, CourseItemBean course) {
        this.activity = activity;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        // The Intent has no target class; only the id extra is set here, and the full course
        // object travels beside it as a separate argument.
        CourseNavigator.open(activity, new Intent().putExtra("courseId", course.getCourseId()), course);
    }
}
