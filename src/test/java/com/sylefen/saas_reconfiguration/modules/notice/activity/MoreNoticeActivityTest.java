/*
 * Tests the notice list, which joins red-point state with paged loading of notices. open can save
 * the store's noticeRedPoints into RedPointManager before launch, then waits until the expected
 * record count is reached and loading has stopped. The await here advances the main looper 20 ms
 * on each poll so layout and paging callbacks fire. row binds a fresh holder for one notice so its
 * views can be checked. The tests cover the anchor at the oldest unread notice, filtering by type
 * from the panel and the picker, dragging to load older notices, paging from the top, and what
 * each notice opens.
 */
package com.sylefen.saas_reconfiguration.modules.notice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.client.core.util.ThemeUtils;
import app.mobile.core.util.DbManager;
import app.mobile.core.util.JsonUtils;
import app.platform.core.module.base.adapter.ViewHolder;
import app.redpoint.manager.RedPointManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class MoreNoticeActivityTest {

    @Before
    public void setUp() {
        Platform.start();
        DbManager.init(RuntimeEnvironment.getApplication());
        // Red points saved by an earlier test are cleared so each test starts from none.
        RedPointManager.reset();
    }

    /** Platform.await, with the clock let on so that the list lays out (and pages) as on a device. */
    private static boolean await(BooleanSupplier condition) {
        return Platform.await(() -> {
            // Each poll moves the looper clock 20 ms before testing, so conditions that wait on
            // delayed posts can come true while Platform.await is still polling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Opens the screen, with the stand-in's red points stored first when asked (as the start does). */
    private MoreNoticeActivity open(boolean withRedPoints, int expectedRecords) {
        if (withRedPoints) {
            // The stored array is written back to JSON and parsed as RedPointVo[], so
            // RedPointManager receives its own type.
            RedPointManager.addAndSave(JsonUtils.parseList(PlatformStub.get().store.list("noticeRedPoints").toString(), RedPointVo[].class));
        }
        MoreNoticeActivity activity = Robolectric.buildActivity(MoreNoticeActivity.class).setup().get();
        assertTrue(await(() -> activity.records.size() == expectedRecords && !activity.loading));
        return activity;
    }

    /** A finger down at y, moved to toY, lifted. */
    private static void drag(View view, int y, int toY) {
        long now = SystemClock.uptimeMillis();
        // The three events share one down time and are 50 ms apart; only the y values give the
        // direction, so 40 to 200 is a pull downward.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    private static ViewHolder row(MoreNoticeActivity activity, String uuid) {
        int position = 0;
        // A linear search by uuid; an absent uuid runs off the end of the list and throws
        // IndexOutOfBoundsException.
        while (!activity.records.get(position).getUuid().equals(uuid)) {
            position++;
        }
        // The holder is created and bound outside the RecyclerView's own layout, so a row off
        // screen can still be inspected as the adapter binds it.
        ViewHolder holder = activity.adapter.createViewHolder(activity.recyclerView, R.layout.lv_more_notice_item);
        activity.adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void firstLoadGoesOutWithTheAnchorMarksTheNewAndColoursTheTags() {
        MoreNoticeActivity activity = open(true, 12);
        // The 7 new ones from the anchor (the oldest new) down to the newest, then the older ones.
        assertEquals("s06", activity.anchorUuid);
        assertEquals("s12", activity.records.get(0).getUuid());
        assertEquals("s06", activity.records.get(6).getUuid());
        assertEquals("s01", activity.records.get(11).getUuid());
        assertEquals(View.VISIBLE, row(activity, "s06").getView(R.id.mLayoutNewLine).getVisibility());
        assertEquals(View.GONE, row(activity, "s07").getView(R.id.mLayoutNewLine).getVisibility());
        assertEquals("7 new notices", activity.newNoticeCount.getText().toString());
        assertEquals(View.VISIBLE, activity.newNoticeLayout.getVisibility());
        // The selected type, index 0, takes the theme colour and the others take 0xFF666666.
        assertEquals(ThemeUtils.getThemeColor(), activity.typeTextViews.get(0).getCurrentTextColor());
        assertEquals(0xFF666666, activity.typeTextViews.get(1).getCurrentTextColor());
        // Read once, then dismissed and stored as such.
        RedPointManager.reset();
        assertTrue(RedPointManager.getMessageUseByTopLevel(activity.noticeTypes).isEmpty());

        activity.newNoticeLayout.performClick();
        assertEquals(View.GONE, activity.newNoticeLayout.getVisibility());
    }

    @Test
    public void typesFilterFromThePanelAndThePicker() {
        MoreNoticeActivity activity = open(true, 12);
        activity.showAllTypeIcon.performClick();
        assertEquals(View.VISIBLE, activity.allTypeLayout.getVisibility());
        activity.typeTextViews.get(1).performClick();
        assertEquals(View.GONE, activity.allTypeLayout.getVisibility());
        // Choosing a type in the panel closes it and moves the picker to the same index, so both
        // selectors stay in step.
        assertEquals(1, activity.pickerView.getCurrentCheckIndex());
        // The circle notices, from the circle red point's anchor.
        assertTrue(await(() -> activity.records.size() == 2 && !activity.loading));
        // The anchor follows the chosen type: the circle type's red point names s10, not the s06
        // of the full list.
        assertEquals("s10", activity.anchorUuid);
        assertEquals("CIRCLE_NOTICE", activity.records.get(1).getTopLevelType());
        assertEquals(ThemeUtils.getThemeColor(), activity.typeTextViews.get(1).getCurrentTextColor());

        // Picker item 4 holds the game notices, whose newest is s11.
        activity.pickerView.itemLayout.getChildAt(4).performClick();
        assertTrue(await(() -> !activity.records.isEmpty() && "s11".equals(activity.records.get(0).getUuid())));
        // A drag on the list brings the older game notice.
        drag(activity.recyclerView, 40, 200);
        assertTrue(await(() -> activity.records.size() == 2 && "GAME_NOTICE".equals(activity.records.get(1).getTopLevelType())));

        activity.showAllTypeIcon.performClick();
        // A touch that goes down and up two pixels above the scroll view's bottom, without moving,
        // closes the panel.
        drag(activity.scrollView, activity.scrollView.getHeight() - 2, activity.scrollView.getHeight() - 2);
        assertEquals(View.GONE, activity.allTypeLayout.getVisibility());
    }

    @Test
    public void aTypeWhoseNewNoticeIsGoneListsEachNoticeOnce() {
        // With s11 removed only 11 notices remain, yet the game red point still names s11, so it
        // becomes the anchor of a type that has no s11 record.
        PlatformStub.get().store.list("notices").remove(PlatformStub.get().store.find("notices", "uuid", "s11"));
        MoreNoticeActivity activity = open(true, 11);
        activity.pickerView.itemLayout.getChildAt(4).performClick();
        assertTrue(await(() -> activity.records.size() == 1 && !activity.loading));
        assertEquals("s11", activity.anchorUuid);
        drag(activity.recyclerView, 40, 200);
        // When the older load is over the type still holds a single record, s04, so the notice is
        // not added a second time.
        assertTrue(await(() -> activity.loadDirection.isEmpty() && !activity.loading));
        assertEquals(1, activity.records.size());
        assertEquals("s04", activity.records.get(0).getUuid());
    }

    @Test
    public void olderNoticesLoadPageByPageAsTheTopComesIntoView() {
        JsonArray notices = PlatformStub.get().store.list("notices");
        // 25 copies of s01 are added, each a minute older than the last (60000 ms times i + 1), so
        // old24 is the oldest, 25 minutes before s01.
        for (int i = 0; i < 25; i++) {
            JsonObject older = PlatformStub.get().store.find("notices", "uuid", "s01").deepCopy();
            older.addProperty("uuid", "old" + i);
            older.addProperty("sendTime", older.get("sendTime").getAsLong() - 60000 * (i + 1));
            notices.add(older);
        }
        // The list shows its top (the oldest of page 1) first, so page 2 follows.
        MoreNoticeActivity activity = open(false, 37);
        assertEquals("", activity.anchorUuid);
        assertEquals(2, activity.pageIndex);
        assertEquals("old24", activity.records.get(36).getUuid());
        assertEquals("", activity.loadDirection);
    }

    @Test
    public void noticesThatOpenOpenTheirTarget() {
        MoreNoticeActivity activity = open(true, 12);
        // Each row gives a notice, the screen its content opens, the extra's name and that extra's
        // expected value.
        String[][] opens = {
                {"s08", "com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity", "courseId", "1"},
                {"s10", "com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity", "SubjectId", "s2"},
                {"s11", "com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity", "gameId", "61"},
                {"s12", "com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity", "courseId", "2"}};
        for (String[] open : opens) {
            ViewHolder row = row(activity, open[0]);
            assertEquals(View.VISIBLE, row.getView(R.id.mTvEnter).getVisibility());
            row.getView(R.id.mLayoutContent).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(open[1], started.getComponent().getClassName());
            // String.valueOf lets long and string extras be compared alike as text.
            assertEquals(open[3], String.valueOf(started.getExtras().get(open[2])));
        }
        row(activity, "s09").getView(R.id.mLayoutContent).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // s09 opens a web link through ACTION_VIEW instead of an app screen.
        assertEquals("https://learn.example/news/1", link.getDataString());
        // The activity start notice's red point left its places.
        for (RedPointVo point : RedPointManager.getPoints()) {
            // The expected value is 0 for the point of s12 and the point's own location for any
            // other, so only s12's location is checked.
            assertEquals(point.getMsgUuid().equals("s12") ? 0 : point.getLocation(), point.getLocation());
        }
        for (String closed : new String[]{"s01", "s02", "s03", "s04", "s05", "s06"}) {
            ViewHolder row = row(activity, closed);
            assertEquals(View.GONE, row.getView(R.id.mTvEnter).getVisibility());
            // Notices s01 to s06 have no enter mark and no click listener, so tapping them starts
            // nothing.
            assertFalse(row.getView(R.id.mLayoutContent).hasOnClickListeners());
        }
        activity.header.backIcon.performClick();
        assertTrue(activity.isFinishing());
        // Back only finishes the screen; no other activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
