/*
 * Tests TeacherActivity's paged teacher list: opening it from the main screen's button, loading
 * more, pull-to-refresh, and a failed load. The stub store normally holds four teachers, less than
 * one page, so one test appends twenty more to reach two pages. The list is changed in place in
 * the store, so the next request from the activity sees the change, which the refresh step relies
 * on.
 */
package com.sylefen.saas_reconfiguration.modules.famousteacher.activity;

import static com.sylefen.manager_cjzq.Platform.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import api.urls.ApiEndpoints;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylefen.manager_cjzq.MainActivity;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class TeacherActivityTest {

    @Before
    public void setUp() {
        Platform.start();
    }

    private static TeacherActivity open() {
        // The title extra sets the header text.
        return Robolectric.buildActivity(TeacherActivity.class, new Intent().putExtra("title", "Teachers")).setup().get();
    }

    @Test
    public void teachersEntryOpensTheListFromThePlatformAndItsSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mBtnTeachers).performClick();
        // The activity is built from the intent MainActivity actually started, so the header title
        // checked below comes from that button's intent.
        TeacherActivity activity = Robolectric.buildActivity(TeacherActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertTrue(await(() -> activity.teachers.size() == 4));
        assertEquals("Teachers", activity.headerView.titleText.getText().toString());
        assertEquals("Ann Lee", activity.teachers.get(0).getName());
        // Four teachers fill less than one 20-item page, so load more is switched off.
        assertFalse(activity.listView.loadMoreAble);
        assertFalse(activity.loadingDialog.isShowing());

        activity.headerView.rightIcon.performClick();
        assertEquals(SearchTeacherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.headerView.backIcon.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadMoreAddsTheNextPageAndRefreshStartsAgainFromPageOne() {
        JsonArray teachers = PlatformStub.get().store.list("teachers");
        // The teachers are added straight into the stub store's list, bringing it to 24.
        for (int i = 0; i < 20; i++) {
            JsonObject teacher = new JsonObject();
            teacher.addProperty("id", 200 + i);
            teacher.addProperty("name", "Extra " + i);
            teachers.add(teacher);
        }
        TeacherActivity activity = open();
        // A full first page of 20 means there may be more, so load more stays on.
        assertTrue(await(() -> activity.teachers.size() == 20));
        assertTrue(activity.listView.loadMoreAble);

        activity.listView.loadMoreText.performClick();
        assertTrue(await(() -> activity.teachers.size() == 24));
        // The second page holds only 4 teachers (24 minus 20), so load more is switched off.
        assertFalse(activity.listView.loadMoreAble);

        // Ann Lee is removed from the store first, so the refreshed first page must start with Ben
        // Carter.
        teachers.remove(0);
        activity.listView.startRefresh();
        // Refresh requests page one again and replaces the list instead of adding to it, so the
        // size drops back to 20.
        assertTrue(await(() -> activity.teachers.size() == 20 && activity.teachers.get(0).getName().equals("Ben Carter")));
        assertFalse(activity.listView.refreshing);
    }

    @Test
    public void aFailedLoadShowsItsMessageAndEndsTheLoading() {
        // Port 1 on the loopback address refuses the connection, so the load fails with an error
        // toast, the loading dialog is dismissed, and the empty layout is shown.
        ApiEndpoints.apiHostPrimary = "http://127.0.0.1:1";
        TeacherActivity activity = open();
        assertTrue(await(() -> ShadowToast.getLatestToast() != null));
        assertFalse(activity.loadingDialog.isShowing());
        assertTrue(activity.listView.emptyLayout.isShown());
    }
}
