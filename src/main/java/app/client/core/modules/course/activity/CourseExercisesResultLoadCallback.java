/*
 * Fills the exercise result screen once the result arrives. The loading dialog closes, the pass or
 * fail icon and text follow isPassed, and the grid gets an ExamResultAdapter over the result's
 * questions. Only then is the detail layout made visible. A failure closes the dialog and shows
 * the message.
 */
package app.client.core.modules.course.activity;

import android.view.View;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseExercisesResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamResultVo;

import base.common.app.component.network.ApiCallback;

/** The exam's result: its icon and text, and the answer grid with one cell per question. */
public class CourseExercisesResultLoadCallback extends ApiCallback<ExamResultVo> {

    private final CourseExercisesResultActivity activity;

    public CourseExercisesResultLoadCallback(CourseExercisesResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExamResultVo result) {
        activity.dismissLoading();
        CourseExercisesResultActivity.getResultIcon(activity).setImageResource(
                result.isPassed() ? R.drawable.course_exercises_result_pass : R.drawable.course_exercises_result_fail);
        // The score is the format argument for both the pass string and the fail string.
        CourseExercisesResultActivity.getResultText(activity).setText(activity.getString(
                result.isPassed() ? R.string.course_exercises_result_pass : R.string.course_exercises_result_fail, result.getScore()));
        CourseExercisesResultActivity.getGridView(activity).setAdapter(
                activity.new ExamResultAdapter(CourseExercisesResultActivity.getContext(activity), result.getQuestions()));
        // This runs last, so the detail block appears only after its parts are filled.
        CourseExercisesResultActivity.getResultDetailLayout(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String message) {
        activity.dismissLoading();
        CourseExercisesResultActivity.showToast(activity, message);
    }
}
