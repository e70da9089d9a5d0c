/*
 * Handles a successful request to start the exam again. ExamActivity starts with the new exam id
 * and the course and raffle values kept by the result screen, and then the result screen finishes.
 * On failure the dialog closes, the message shows, and the screen stays.
 */
package app.client.core.modules.course.activity;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseExercisesResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamActivity;

import base.common.app.component.network.ApiCallback;

/** The exam was started again: its exam screen opens (with the same course and raffle) in place of this result. */
public class CourseExercisesResultRetryCallback extends ApiCallback<Long> {

    private final CourseExercisesResultActivity activity;

    public CourseExercisesResultRetryCallback(CourseExercisesResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Long examId) {
        activity.dismissLoading();
        ExamActivity.start(CourseExercisesResultActivity.getContext(activity), examId,
                CourseExercisesResultActivity.getCourseId(activity),
                CourseExercisesResultActivity.getRaffleEnterObjectType(activity),
                CourseExercisesResultActivity.getRaffleEnterObjectId(activity));
        // The result screen finishes after the start call, so the new exam screen takes its place.
        CourseExercisesResultActivity.getActivity(activity).finish();
    }

    @Override
    public void onFailure(String message) {
        activity.dismissLoading();
        CourseExercisesResultActivity.showToast(activity, message);
    }
}
