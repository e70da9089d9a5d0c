/*
 * Robolectric tests for CoursePackageInfoActivity, run against the stub platform that
 * Platform.start brings up. The activity is opened with a course id in an Intent extra, and the
 * tests assert on its public view fields. Each test either opens a known course and waits for its
 * load to finish, or opens an unknown or zero id to reach the error toasts. Config switches are
 * written to the shared preferences file named by ConfigUtils.PREFS before the activity is built,
 * and tearDown empties that file so a switch set in one test never reaches the next. Likes,
 * favourites and ratings are checked both on screen and in the stub store.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import app.client.core.config.store.ConfigUtils;
import com.google.gson.JsonObject;
import com.sylefen.manager_cjzq.Platform;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class CoursePackageInfoActivityTest {

    /**
     * The same preferences file ConfigUtils was initialised with, so values written here before an
     * activity is built are the switches that activity reads.
     */
    private SharedPreferences config;

    @Before
    public void setUp() {
        // Started before any activity is built, because every course, like, favourite and rating
        // request in these tests is answered by this platform.
        Platform.start();
        ConfigUtils.init(RuntimeEnvironment.getApplication());
        config = RuntimeEnvironment.getApplication().getSharedPreferences(ConfigUtils.PREFS, 0);
    }

    @After
    public void tearDown() {
        // commit writes synchronously, so the file is already empty when the next test's setUp
        // runs and no switch such as grade mode leaks across tests.
        config.edit().clear().commit();
    }

    /**
     * setup() runs the lifecycle up to resume and returns at once without waiting for the course
     * request, so callers can observe the page before data arrives, as the id 99 test does.
     */
    private static CoursePackageInfoActivity open(long courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePackageInfoActivity.class).putExtra("courseId", courseId);
        return Robolectric.buildActivity(CoursePackageInfoActivity.class, intent).setup().get();
    }

    private static CoursePackageInfoActivity loaded(long courseId) {
        CoursePackageInfoActivity a = open(courseId);
        // Waiting for both a loaded courseVo and a dismissed loading dialog means the returned
        // activity has finished applying the response, so later view assertions do not race the
        // request.
        assertTrue(Platform.await(() -> a.courseVo != null && !a.loadingDialog.isShowing()));
        return a;
    }

    @Test
    public void showsTheCourseWithItsBlocksAndTabs() {
        CoursePackageInfoActivity a = loaded(1);
        assertEquals("Effective Team Leadership", a.titleText.getText().toString());
        assertEquals("Management · Leadership · Teamwork", a.tagText.getText().toString());
        assertEquals(View.VISIBLE, a.publicTimeText.getVisibility());
        assertEquals(View.VISIBLE, a.contentText.getVisibility());
        assertEquals("A practical course with short exercises after each chapter.", a.commentText.getText().toString());
        assertEquals("Favourite", a.collectText.getText().toString());
        assertEquals(View.VISIBLE, a.shareLayout.getVisibility());
        // Course 1 starts with two likes and is not yet liked by the current user, hence "Like"
        // rather than "Liked".
        assertEquals("Like (2)", a.zanNum.getText().toString());
        // With the preferences cleared, grade mode is off, so the rating block stays hidden and
        // the like block is used instead.
        assertEquals(View.GONE, a.gradeLayout.getVisibility());
        // Two tabs is the default; the switches test shows one of them disappearing when comments
        // are turned off.
        assertEquals(2, a.viewPager.getAdapter().getCount());
        assertEquals(0, a.tabSelector.getCurrentCheckIndex());
        // The header's back icon finishes the activity rather than navigating elsewhere.
        a.header.backIcon.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void otherOrganisationsAndMissingFieldsRenderTheirBranches() {
        CoursePackageInfoActivity other = loaded(2);
        // Course 2's tags come from another organisation; the tag line joins all tag names with "
        // · ".
        assertEquals("Compliance · North Branch · South Branch", other.tagText.getText().toString());
        assertFalse(other.publicTimeText.getText().toString().isEmpty());
        // Course 2 has no comment text, so the whole comment block is hidden instead of showing an
        // empty line.
        assertEquals(View.GONE, other.commentLayout.getVisibility());
        assertEquals(View.GONE, other.shareLayout.getVisibility());
        // This course is already favourited and liked, so both icons start selected and the labels
        // switch to their past-tense forms.
        assertEquals("Favourited", other.collectText.getText().toString());
        assertTrue(other.collectIcon.isSelected());
        assertEquals("Liked (1)", other.zanNum.getText().toString());
        assertTrue(other.zanIcon.isSelected());
        // Course 3 has neither a publish time nor content, so both views are GONE, and its single
        // tag is shown without a separator.
        CoursePackageInfoActivity bare = loaded(3);
        assertEquals(View.GONE, bare.publicTimeText.getVisibility());
        assertEquals(View.GONE, bare.contentText.getVisibility());
        assertEquals("Sales", bare.tagText.getText().toString());
    }

    @Test
    public void likesOnceAndALaterReadKeepsIt() {
        CoursePackageInfoActivity a = loaded(1);
        a.zanLayout.performClick();
        assertTrue(Platform.await(() -> a.zanIcon.isSelected()));
        // The count rises from 2 to 3 on the first like.
        assertEquals("Liked (3)", a.zanNum.getText().toString());
        a.zanLayout.performClick();
        // A second click does not send another like; it only shows the already-liked toast, and
        // the count stays at 3.
        assertEquals(a.getString(com.sylefen.manager_cjzq.R.string.course_package_info_activity_005), ShadowToast.getTextOfLatestToast());
        // A fresh load of the same course reads the count from the store, which proves the like
        // was saved rather than only drawn.
        assertEquals("Liked (3)", loaded(1).zanNum.getText().toString());
    }

    @Test
    public void likeOrFavouriteBeforeTheCourseLoadsAndAMissingCourseToast() {
        CoursePackageInfoActivity a = open(99);
        // Id 99 is absent from the stub, and the activity shows the message text it gets back for
        // the missing course.
        assertTrue(Platform.await(() -> "No such course".equals(ShadowToast.getTextOfLatestToast())));
        // onClick is called directly because courseVo never loaded; both like and favourite then
        // fall back to the same not-loaded toast.
        a.onClick(a.zanLayout);
        assertEquals(a.getString(com.sylefen.manager_cjzq.R.string.course_package_info_activity_006), ShadowToast.getTextOfLatestToast());
        // Resetting clears the previous toast, so the next assertion can only pass on a toast
        // produced by the favourite click.
        ShadowToast.reset();
        a.onClick(a.collectLayout);
        assertEquals(a.getString(com.sylefen.manager_cjzq.R.string.course_package_info_activity_006), ShadowToast.getTextOfLatestToast());
        CoursePackageInfoActivity none = open(0);
        // Id 0 is rejected at once with a toast and no wait, and the null loadingDialog shows that
        // no request was started.
        assertEquals(none.getString(com.sylefen.manager_cjzq.R.string.course_package_info_activity_002), ShadowToast.getTextOfLatestToast());
        assertNull(none.loadingDialog);
    }

    @Test
    public void favouritesAndUnfavourites() {
        CoursePackageInfoActivity a = loaded(1);
        a.collectLayout.performClick();
        assertTrue(Platform.await(() -> a.collectIcon.isSelected()));
        assertEquals("Favourited", a.collectText.getText().toString());
        // The favourite is stored under the course id as the string "1", which is how the record
        // is looked up here.
        assertNotNull(PlatformStub.get().store.find("favorites", "objectId", "1"));
        a.collectLayout.performClick();
        assertTrue(Platform.await(() -> !a.collectIcon.isSelected()));
        assertEquals("Favourite", a.collectText.getText().toString());
        // After unfavouriting, a fresh load still shows "Favourite", so the record was removed
        // from the store and not just from the view.
        assertEquals("Favourite", loaded(1).collectText.getText().toString());
    }

    @Test
    public void sharesThroughTheShareSheet() {
        CoursePackageInfoActivity a = loaded(1);
        a.shareLayout.performClick();
        // Sharing starts a chooser that wraps an ACTION_SEND intent whose text begins with the
        // course title followed by a newline.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Effective Team Leadership\n"));
    }

    @Test
    public void ratesInGradeModeAndTheStarsLock() {
        // Setting this key to "M" switches the page into grade mode: the stars are shown and the
        // like block is hidden, as the next assertions check.
        config.edit().putString("V4M012", "M").commit();
        CoursePackageInfoActivity a = loaded(1);
        assertEquals(View.VISIBLE, a.gradeLayout.getVisibility());
        assertEquals(View.GONE, a.zanLayout.getVisibility());
        assertEquals("4.5", a.courseScore.getText().toString());
        // Submit stays disabled until a star is picked.
        assertFalse(a.submitGrade.isEnabled());
        // Clicking the star at child index 3 gives a score of 4 (index plus one), which is the
        // value later read back from the store.
        a.gradeView.getChildAt(3).performClick();
        assertTrue(a.submitGrade.isEnabled());
        a.submitGrade.performClick();
        assertTrue(Platform.await(() -> a.gradingText.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, a.submitGrade.getVisibility());
        // After submitting, the displayed average moves from 4.5 to 4.3 to include the new 4-star
        // mark.
        assertEquals("4.3", a.courseScore.getText().toString());
        // Once a rating is submitted the stars are locked: clicking the first star leaves the
        // score at 4.
        a.gradeView.getChildAt(0).performClick();
        assertEquals(4, a.gradeView.getGradeScore());
        // The new mark is the third starMarks entry of course 1 in the store.
        JsonObject mark = PlatformStub.get().store.find("courses", "courseId", 1).getAsJsonArray("starMarks").get(2).getAsJsonObject();
        assertEquals(4, mark.get("star").getAsInt());
        assertEquals(4, loaded(1).gradeView.getGradeScore());
    }

    @Test
    public void gradeModeShowsARatedCourseLockedAndAnUnratedOneAsNoRatings() {
        config.edit().putString("V4M012", "M").commit();
        CoursePackageInfoActivity rated = loaded(2);
        // Course 2 already has the current user's 3-star rating, so it opens locked, with submit
        // hidden and the "graded" text shown.
        assertEquals(3, rated.gradeView.getGradeScore());
        assertEquals(View.GONE, rated.submitGrade.getVisibility());
        assertEquals(View.VISIBLE, rated.gradingText.getVisibility());
        rated.gradeView.getChildAt(4).performClick();
        // Clicking the fifth star on a locked rating leaves it at 3.
        assertEquals(3, rated.gradeView.getGradeScore());
        CoursePackageInfoActivity unrated = loaded(3);
        // A course with no marks shows this text instead of a number and still offers submit.
        assertEquals("No ratings yet", unrated.courseScore.getText().toString());
        assertEquals(View.VISIBLE, unrated.submitGrade.getVisibility());
    }

    @Test
    public void switchesHideTheCommentsTabLikeAndTimeAndTheUserTextSizeApplies() {
        // The baseline size is measured through open(0) before any switch is written; id 0 returns
        // without loading, so this is the untouched default title size.
        float normalSize = open(0).titleText.getTextSize();
        config.edit().putBoolean("V4M138", true).putBoolean("V4M014", false).putBoolean("V4M112", false)
                .putInt("1001.V4U034", 2).commit();
        CoursePackageInfoActivity a = loaded(1);
        // With these switches, the comments tab is removed, leaving one page, and the like block
        // is hidden.
        assertEquals(1, a.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, a.zanLayout.getVisibility());
        // The publish time becomes INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, a.publicTimeText.getVisibility());
        // The stored value 2 under the text-size key scales the title to 1.3 times the baseline.
        assertEquals(normalSize * 1.3f, a.titleText.getTextSize(), 0.01f);
    }
}
