/*
 * Robolectric tests of the exam result screen, opened with the exact intent that its static start
 * methods send from a caller activity. They wait for the loading dialog to close, meaning the
 * result has arrived. Then they check the score text, the pass icon, the answer grid coloured by
 * answer state, and the retry path to ExamActivity. Retrying resets the exam, so reopening it
 * shows a fresh result.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.saas_reconfiguration.lib.TestActivity;
import com.sylefen.saas_reconfiguration.lib.color.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseExercisesResultActivityTest {

    /**
     * Fill colours of a grid cell: answered right, answered wrong, unanswered.
     */
    private static final int GREEN = 0xFF25C97C, RED = 0xFFFB4E4E, GREY = 0xFFBDC3D3;

    @Before
    public void setUp() {
        Platform.start();
    }

    /** Opens the screen with the intent its start method sends from another screen, and waits for the reply. */
    private static CourseExercisesResultActivity started(Consumer<Context> start) {
        TestActivity caller = Robolectric.buildActivity(TestActivity.class).setup().get();
        start.accept(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CourseExercisesResultActivity a = Robolectric.buildActivity(CourseExercisesResultActivity.class, intent).setup().get();
        // The loading dialog closing marks the reply as handled, whether it was a result or an
        // error.
        assertTrue(Platform.await(() -> !a.loadingDialog.isShowing()));
        return a;
    }

    private static List<Integer> cellColours(GridView grid) {
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ColorTextView cell = (ColorTextView) grid.getAdapter().getView(i, null, grid);
            // Cells are numbered from 1 in grid order, so the colour list lines up with question
            // numbers.
            assertEquals(String.valueOf(i + 1), cell.getText().toString());
            colours.add(cell.getColorTextViewHelper().normalFillColor);
        }
        return colours;
    }

    @Test
    public void showsTheResultAndTheAnswerGridColouredByRightWrongAndUnanswered() {
        CourseExercisesResultActivity a = started(c -> CourseExercisesResultActivity.startExam(c, 1, 1));
        assertEquals("Passed with 65 points", a.resultText.getText().toString());
        assertEquals(shadowOf(a.resultIcon.getDrawable()).getCreatedFromResId(), com.sylefen.manager_cjzq.R.drawable.course_exercises_result_pass);
        assertEquals(View.VISIBLE, a.resultDetailLayout.getVisibility());
        // Exam 1 is passed with 65 points: questions 1 and 6 right, 2 and 5 wrong, 3 and 4
        // unanswered.
        assertEquals(Arrays.asList(GREEN, RED, GREY, GREY, RED, GREEN), cellColours(a.gridView));
        a.header.backIcon.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedExamColoursByAnswerStateAndAMissingExamToasts() {
        CourseExercisesResultActivity a = started(c -> CourseExercisesResultActivity.startExam(c, 2, 2));
        assertEquals("Not passed: 0 points", a.resultText.getText().toString());
        assertEquals(Arrays.asList(RED, GREY, GREEN), cellColours(a.gridView));
        // An unknown exam id shows the server's message and keeps the detail area hidden.
        CourseExercisesResultActivity missing = started(c -> CourseExercisesResultActivity.startExam(c, 99, 1));
        assertEquals("No such exam", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, missing.resultDetailLayout.getVisibility());
    }

    @Test
    public void retryStartsTheExamAgainAndOpensItsScreen() {
        CourseExercisesResultActivity a = started(c -> CourseExercisesResultActivity.startExamWithRaffle(c, 1, 1, "7", "42"));
        a.retryButton.performClick();
        // The loading dialog covers the retry request and is closed before the screen finishes.
        assertTrue(a.loadingDialog.isShowing());
        assertTrue(Platform.await(a::isFinishing));
        assertFalse(a.loadingDialog.isShowing());
        Intent exam = shadowOf(a).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(1, exam.getLongExtra("examId", 0));
        assertEquals(1, exam.getLongExtra("courseId", 0));
        // The raffle ids given to startExamWithRaffle are passed on to the exam screen unchanged.
        assertEquals("7", exam.getStringExtra("raffleEnterObjectType"));
        assertEquals("42", exam.getStringExtra("raffleEnterObjectId"));
        CourseExercisesResultActivity again = started(c -> CourseExercisesResultActivity.startExam(c, 1, 1));
        // After the retry, exam 1 reads back as unanswered: 0 points with every cell grey.
        assertEquals("Not passed: 0 points", again.resultText.getText().toString());
        assertEquals(Arrays.asList(GREY, GREY, GREY, GREY, GREY, GREY), cellColours(again.gridView));
    }
}
