/*
 * Tests the class home, which shows a calendar, a type picker and a paged event list for one
 * class. setUp fixes PlatformStub's clock at 08:45 today and at moves it, so session states follow
 * the chosen time. open passes classId and title and waits until event definitions exist and the
 * loading dialog is hidden. row binds a list row for an event, event finds its data, and tap turns
 * a calendar cell into a touch. The tests cover the default day, paging with a failed page asked
 * again, filtering by date, course and type, location sign-in and its permission paths, refusals
 * that follow the clock, and the screens each row and tile opens.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import com.google.gson.JsonObject;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventRefVo;
import com.sylefen.saas_reconfiguration.modules.project.view.CalendarView;

import api.urls.ApiEndpoints;
import base.common.app.component.dialog.CommonDialog;
import base.common.app.component.dialog.SingleChoiceDialog;
import base.common.app.component.permission.PermissionHelper;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class ProjectClassActivityTest {

    /**
     * Formatted once from the device clock; at keeps today's date and changes only the time, so
     * this value and the calendar's selected date agree.
     */
    private static final String TODAY = new DateTime().toString("yyyyMMdd");

    @Before
    public void setUp() {
        Platform.start();
        at("08:45");
    }

    /** Sets the stand-in's clock to the time today. */
    private static void at(String time) {
        // The date is today in the system zone and only the time is set, so events dated today
        // stay on the calendar's today.
        ZonedDateTime now = LocalDate.now().atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault());
        PlatformStub.get().clock = Clock.fixed(now.toInstant(), now.getZone());
    }

    private static ProjectClassActivity open(long classId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectClassActivity.class)
                .putExtra("classId", classId).putExtra("title", "A class");
        ProjectClassActivity activity = Robolectric.buildActivity(ProjectClassActivity.class, intent).setup().get();
        // Rows are inspected only after the event definitions have arrived and the loading dialog
        // is hidden, that is, after the first event request has finished.
        assertTrue(Platform.await(() -> activity.eventDefines != null && !activity.loadingDialog.isShowing()));
        return activity;
    }

    /** The row of the event, bound as the list binds it. */
    private static View row(ProjectClassActivity activity, long eventObjId) {
        for (int i = 0; i < activity.eventRefs.size(); i++) {
            if (activity.eventRefs.get(i).getEventObjId() == eventObjId) {
                // A null convertView makes the adapter inflate a new row bound to that position;
                // an id not in the list ends in the AssertionError below.
                return activity.adapter.getView(i, null, activity.listView);
            }
        }
        throw new AssertionError("No event " + eventObjId);
    }

    /** A tap on the calendar's cell in column and row (0 month, 1 weekdays, 2.. weeks). */
    static void tap(CalendarView calendar, int column, int row) {
        // A tap lands at the centre of its cell: on a 700-pixel-wide view, column 3 gives x = 3.5
        // × 700 / 7 = 350, and y takes the same centre within one of CalendarView.ROWS rows.
        float x = (column + 0.5f) * calendar.getWidth() / 7;
        float y = (row + 0.5f) * calendar.getHeight() / CalendarView.ROWS;
        // Down then up at one point makes a tap; the event times are left at 0.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static ClassEventRefVo event(ProjectClassActivity activity, long eventObjId) {
        for (ClassEventRefVo item : activity.eventRefs) {
            if (item.getEventObjId() == eventObjId) {
                return item;
            }
        }
        // Unlike row, a missing id gives null here, so a caller that reads a field from it fails
        // with a NullPointerException.
        return null;
    }

    @Test
    public void homeShowsTodayTheTypesAndTheDaysEvents() {
        ProjectClassActivity activity = open(1);
        assertEquals(TODAY, activity.calendarView.selectedDate.toString("yyyyMMdd"));
        // Today shows six type tabs with index 0 selected, and nine events.
        assertEquals(6, activity.typePicker.itemLayout.getChildCount());
        assertEquals(0, activity.typePicker.getCurrentCheckIndex());
        assertEquals(9, activity.adapter.getCount());
        assertEquals(View.GONE, activity.tvEmpty.getVisibility());
        // signed already: the done mark; not started: a disabled button
        assertEquals(View.VISIBLE, row(activity, 15).findViewById(R.id.mIvDone).getVisibility());
        assertFalse(row(activity, 13).findViewById(R.id.mTvStart).isEnabled());
        // Both ends of the date text use today's MM.dd, with the session running 09:00 to 12:00.
        assertEquals("Lesson " + new DateTime().toString("MM.dd") + " 09:00-" + new DateTime().toString("MM.dd") + " 12:00",
                ((TextView) row(activity, 11).findViewById(R.id.mTvClassDate)).getText().toString());

        // a class that has not begun opens on its first day
        ProjectClassActivity later = open(2);
        // For class 2 the calendar opens seven days ahead and its list is empty there.
        assertEquals(new DateTime().plusDays(7).toString("yyyyMMdd"), later.calendarView.selectedDate.toString("yyyyMMdd"));
        assertEquals(View.VISIBLE, later.tvEmpty.getVisibility());
    }

    @Test
    public void eventsComeTwentyAPageAndAFailedPageIsAskedAgain() {
        JsonObject extra = PlatformStub.get().store.find("trainingEvents", "eventObjId", "21");
        // 21 copies of event 21 with ids 1000 to 1020 join today's nine events for 30 in all, more
        // than one page of 20.
        for (int i = 0; i < 21; i++) {
            JsonObject copy = extra.deepCopy();
            copy.addProperty("eventObjId", 1000 + i);
            PlatformStub.get().store.list("trainingEvents").add(copy);
        }
        ProjectClassActivity activity = open(1);
        assertEquals(20, activity.adapter.getCount());
        assertTrue(activity.listView.loadMoreAble);
        // a failed load-more leaves the next one on the same page
        String base = ApiEndpoints.apiHostPrimary;
        // A connection to port 1 on the loopback address is expected to fail; apiHostPrimary is
        // static, so it is put back before the next request and before any later test.
        ApiEndpoints.apiHostPrimary = "http://127.0.0.1:1";
        activity.listView.loadMoreText.performClick();
        // Waiting for loadingMore to clear makes sure the failed request is over before the host
        // is restored.
        assertTrue(Platform.await(() -> !activity.listView.loadingMore));
        ApiEndpoints.apiHostPrimary = base;
        activity.listView.loadMoreText.performClick();
        // The retry still asks for page 2, giving 20 + 10 = 30 rows; a page of 10, short of 20,
        // ends load-more.
        assertTrue(Platform.await(() -> activity.adapter.getCount() == 30));
        assertFalse(activity.listView.loadMoreAble);
    }

    @Test
    public void dateCourseAndTypeFilterTheEventsAndTodayComesBack() {
        ProjectClassActivity activity = open(1);
        DateTime yesterday = new DateTime().minusDays(1);
        CalendarView calendar = activity.calendarView;
        // When yesterday falls in the previous month, the tap at column 0, row 0 moves the
        // calendar back one month first.
        if (yesterday.getMonthOfYear() != calendar.shownMonth.getMonthOfYear()) {
            tap(calendar, 0, 0);
        }
        // The cell counts from the first of the month; Joda numbers Monday 1, so in a month that
        // starts on Wednesday (3) the 5th is cell 2 + 4 = 6, tapped at column 6 in row 2 + 0.
        int cell = calendar.shownMonth.getDayOfWeek() - 1 + yesterday.getDayOfMonth() - 1;
        tap(calendar, cell % 7, 2 + cell / 7);
        assertTrue(Platform.await(() -> activity.adapter.getCount() == 1 && !activity.loadingDialog.isShowing()));
        assertEquals(16, activity.eventRefs.get(0).getEventObjId());
        // Yesterday has one event, event 16, and the type picker shrinks to two tabs for it.
        assertEquals(2, activity.typePicker.itemLayout.getChildCount());
        assertEquals(yesterday.toString("yyyy.MM"), activity.tvTime.getText().toString());

        // ivNow brings the calendar back to today and the list back to nine events.
        activity.ivNow.performClick();
        assertTrue(Platform.await(() -> activity.adapter.getCount() == 9));
        assertEquals(TODAY, activity.calendarView.selectedDate.toString("yyyyMMdd"));

        // Tab 2 narrows today's events to the single PREPARE event.
        activity.typePicker.itemLayout.getChildAt(2).performClick();
        assertTrue(Platform.await(() -> activity.adapter.getCount() == 1));
        assertEquals("PREPARE", activity.eventRefs.get(0).getEventCode());

        activity.tvCourseName.performClick();
        assertTrue(Platform.await(() -> ShadowDialog.getLatestDialog() instanceof SingleChoiceDialog));
        SingleChoiceDialog dialog = (SingleChoiceDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, dialog.listView.getCount());
        // Picking item 2 of the course dialog's three narrows the list to that course's four
        // events and shows the course name.
        dialog.listView.performItemClick(null, 2, 2);
        assertTrue(Platform.await(() -> activity.adapter.getCount() == 4 && !activity.loadingDialog.isShowing()));
        assertEquals("Giving Feedback", activity.tvCourseName.getText().toString());
        for (ClassEventRefVo item : activity.eventRefs) {
            assertEquals("Giving Feedback", item.getCourseName());
        }
    }

    @Test
    public void locationSignInAsksFirstThenShowsTheSessionDone() {
        ProjectClassActivity activity = open(1);
        row(activity, 11).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Tapping an open session asks for fine location first; no sign record exists until the
        // grant arrives.
        assertNull(PlatformStub.get().store.find("trainingSignRecords", "signId", "11"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant the sign-in goes through: finishFlag becomes 2 and the row shows the
        // done mark.
        assertTrue(Platform.await(() -> event(activity, 11).getFinishFlag() == 2 && !activity.loadingDialog.isShowing()));
        assertEquals(View.VISIBLE, row(activity, 11).findViewById(R.id.mIvDone).getVisibility());
        // The stored record uses the event id as signId and belongs to user 1001.
        assertEquals("1001", PlatformStub.get().store.find("trainingSignRecords", "signId", "11").get("userId").getAsString());

        // a later read has it signed
        ProjectClassActivity again = open(1);
        // A new open reads finishFlag 2 from the platform, so the sign-in is saved beyond this
        // screen.
        assertEquals(2, event(again, 11).getFinishFlag());
    }

    @Test
    public void refusedLocationLeadsToSettingsAndAHeldOneSignsInAtOnce() {
        ProjectClassActivity activity = open(1);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        row(activity, 11).performClick();
        // The refusal leads to a dialog with only a confirm button, which opens this package's
        // application details settings.
        activity.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.cancelButton.getVisibility());
        assertEquals("Go to settings", dialog.confirmButton.getText().toString());
        dialog.confirmButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
        // Still 0: the refused permission signed nothing.
        assertEquals(0, event(activity, 11).getFinishFlag());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission now held, a tap signs in at once without a new request.
        row(activity, 11).performClick();
        assertTrue(Platform.await(() -> event(activity, 11).getFinishFlag() == 2));
    }

    @Test
    public void signedLateAndNotStartedSessionsAreRefusedWithTheirToast() {
        ProjectClassActivity activity = open(1);
        // Sessions 15, 14 and 13 are paired by index with their toasts.
        long[] sessions = {15, 14, 13};
        int[] toasts = {R.string.class_matter_activity_011, R.string.class_matter_activity_010, R.string.class_matter_activity_013};
        for (int i = 0; i < sessions.length; i++) {
            row(activity, sessions[i]).performClick();
            assertEquals(activity.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        // None of the three asked for location, and the sign records still number 5.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(5, PlatformStub.get().store.list("trainingSignRecords").size());
    }

    @Test
    public void sessionStatesAndSignInRefusalsFollowTheClock() {
        at("08:00");
        ProjectClassActivity before = open(1);
        // At 08:00 session 11 has timeState 1 and its start is disabled; the same session is open
        // at 08:45.
        assertEquals(1, event(before, 11).getTimeState());
        assertFalse(row(before, 11).findViewById(R.id.mTvStart).isEnabled());
        at("08:45");
        ProjectClassActivity during = open(1);
        assertTrue(row(during, 11).findViewById(R.id.mTvStart).isEnabled());
        // the session ends while the list still shows it open: the platform refuses
        at("09:30");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        row(during, 11).performClick();
        assertTrue(Platform.await(() -> "Sign-in has ended".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(PlatformStub.get().store.find("trainingSignRecords", "signId", "11"));
        assertEquals(3, event(open(1), 11).getTimeState());
    }

    @Test
    public void rowsAndTilesOpenTheirScreens() {
        // At 13:45 event 12's row opens the QR scan screen with fromType 3.
        at("13:45");
        ProjectClassActivity activity = open(1);
        row(activity, 12).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanQRCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(3, scan.getIntExtra("fromType", 0));

        // Task events 21, 23 and 24 open ClassTaskListActivity with listType 1, 4 and 5, and each
        // passes its own event as "item".
        long[] tasks = {21, 23, 24};
        int[] listTypes = {1, 4, 5};
        for (int i = 0; i < tasks.length; i++) {
            row(activity, tasks[i]).performClick();
            Intent task = shadowOf(activity).getNextStartedActivity();
            assertEquals(ClassTaskListActivity.class.getName(), task.getComponent().getClassName());
            assertEquals(listTypes[i], task.getIntExtra("listType", 0));
            assertEquals(tasks[i], ((ClassEventRefVo) task.getSerializableExtra("item")).getEventObjId());
        }
        // Event 22 starts nothing and shows the same toast as the session that has not started.
        row(activity, 22).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.class_matter_activity_013), ShadowToast.getTextOfLatestToast());

        // The four tiles are paired by index with the four screens, and each passes classId 1.
        View[] tiles = {activity.layoutNotice, activity.layoutInteractive, activity.layoutMatter, activity.layoutDetail};
        Class<?>[] screens = {ClassNotificationActivity.class, ClassInteractiveActivity.class, ClassMatterActivity.class,
                ProjectClassInfoActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(1, next.getLongExtra("classId", 0));
        }
    }
}
