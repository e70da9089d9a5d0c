/*
 * Gives the exercise result screen's dark header its back action: back() finishes the activity
 * held since construction, with nothing else done first.
 */
package app.client.core.modules.course.activity;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseExercisesResultActivity;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

/** The exercise result page header's back button: closes the page. */
public class CourseExercisesResultBackClick implements V4_HeaderViewDark.IBack {

    private final CourseExercisesResultActivity activity;

    public CourseExercisesResultBackClick(CourseExercisesResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }
}
