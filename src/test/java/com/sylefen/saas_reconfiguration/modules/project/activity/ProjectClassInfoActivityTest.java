/*
 * Drives ProjectClassInfoActivity under Robolectric, with Platform started before each test, and
 * reads its views only after loading has finished. Class 1 is a joined class: it shows its
 * details, and its resource and course links start other screens. Class 2 is not joined: a join is
 * refused until the disclaimer is ticked, and reopening the class afterwards shows it as joined.
 * Class 99 does not exist and its screen reports an error.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class ProjectClassInfoActivityTest {

    @Before
    public void setUp() {
        Platform.start();
    }

    /**
     * Builds the screen with the class id as the "classId" extra, runs it through setup(), then
     * waits until loadingDialog is hidden so the views hold the loaded class; the test fails if
     * await returns false.
     */
    private static ProjectClassInfoActivity open(long classId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectClassInfoActivity.class).putExtra("classId", classId);
        ProjectClassInfoActivity activity = Robolectric.buildActivity(ProjectClassInfoActivity.class, intent).setup().get();
        assertTrue(Platform.await(() -> !activity.loadingDialog.isShowing()));
        return activity;
    }

    @Test
    public void aJoinedClassShowsItsDetailsAndNoJoinButton() {
        ProjectClassInfoActivity activity = open(1);
        // allPeopleText turns visible separately from the loading dialog, so it gets its own wait
        // before any view is read.
        assertTrue(Platform.await(() -> activity.allPeopleText.getVisibility() == View.VISIBLE));
        assertEquals("Leadership Basics", activity.titleView.getText().toString());
        assertEquals("In progress", activity.stateText.getText().toString());
        assertEquals("4 people", activity.peopleText.getText().toString());
        assertEquals("Credits", activity.creditsLabel.getText().toString());
        assertEquals(View.VISIBLE, activity.creditsLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.classTimeLayout.getVisibility());
        assertEquals("Class handbook", activity.resOneText.getText().toString());
        // A joined class hides both join controls, the big button and the small layout.
        assertEquals(View.GONE, activity.joinClassBigButton.getVisibility());
        assertEquals(View.GONE, activity.joinClassSmallLayout.getVisibility());

        activity.resOneText.performClick();
        Intent res = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassResListActivity.class.getName(), res.getComponent().getClassName());
        // The resource row passes the class's machiningId, 9001 here, on to ClassResListActivity.
        assertEquals(9001, res.getLongExtra("machiningId", 0));
        activity.allCourseText.performClick();
        // getNextStartedActivity takes the intents in order, so this call sees only the course
        // list started by the click above.
        assertEquals(ProjectClassCourseListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joiningNeedsTheDisclaimerTickedAndALaterReadHasItJoined() {
        ProjectClassInfoActivity activity = open(2);
        assertEquals(View.GONE, activity.classTimeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.resOneImage.getVisibility());
        assertEquals(View.VISIBLE, activity.joinClassSmallLayout.getVisibility());
        assertEquals(View.GONE, activity.allPeopleText.getVisibility());

        // Without the disclaimer ticked the click only shows toast 023, and the store's joinState
        // for class 2 stays 0.
        activity.joinClassSmallButton.performClick();
        assertEquals(activity.getString(R.string.project_class_info_activity_023), ShadowToast.getTextOfLatestToast());
        assertEquals(0, PlatformStub.get().store.find("trainingClasses", "id", 2).get("joinState").getAsInt());

        // Tapping agreeLayout selects agreeImage, which is what lets the next join click go
        // through.
        activity.agreeLayout.performClick();
        assertTrue(activity.agreeImage.isSelected());
        activity.joinClassSmallButton.performClick();
        // The join reply arrives later, so the test waits for the small join layout to hide before
        // reading success toast 019.
        assertTrue(Platform.await(() -> activity.joinClassSmallLayout.getVisibility() == View.GONE));
        assertEquals(activity.getString(R.string.project_class_info_activity_019), ShadowToast.getTextOfLatestToast());

        // A second screen reads the stored join back: class time is now shown and the people count
        // reads 2.
        ProjectClassInfoActivity again = open(2);
        assertEquals(View.VISIBLE, again.classTimeLayout.getVisibility());
        assertEquals("2 people", again.peopleText.getText().toString());
        assertEquals(View.GONE, again.joinClassBigButton.getVisibility());
    }

    @Test
    public void aClassThatIsNotThereSaysSoAndItsNullJoinReplyFails() {
        ProjectClassInfoActivity activity = open(99);
        assertEquals(activity.getString(R.string.project_class_info_activity_007), ShadowToast.getTextOfLatestToast());
        // Calling joinClass directly on the missing class ends in toast 020 once its reply
        // arrives, hence the wait instead of a plain read.
        activity.joinClass();
        assertTrue(Platform.await(() -> activity.getString(R.string.project_class_info_activity_020).equals(ShadowToast.getTextOfLatestToast())));
    }
}
