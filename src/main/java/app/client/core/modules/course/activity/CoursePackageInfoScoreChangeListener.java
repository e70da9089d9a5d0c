package app.client.core.modules.course.activity;

import com.sylefen.saas_reconfiguration.modules.base.view.GradeView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;

/** A score picked on the stars: submit is enabled once there is one. */
public class CoursePackageInfoScoreChangeListener implements GradeView.OnScoreChangeListener {

    private final CoursePackageInfoActivity activity;

    public CoursePackageInfoScoreChangeListener(CoursePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScoreChange(int score) {
        CoursePackageInfoActivity.getSubmitGrade(activity).setEnabled(score > 0);
    }
}
