/*
 * Drives DataColumnInfoActivity with synthetic finger gestures and list clicks. A pull up at the
 * end of the list loads the next page of stages, and a click on a stage expands it and loads its
 * courses, with a trailing "more" row that fetches the rest. A pull down at the top reloads page
 * one and collapses the stages. toTop scrolls back before each step that depends on the list's
 * position.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.sylefen.manager_cjzq.Platform;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataColumnInfoActivityTest {

    /** A finger pulling the view by dy pixels (down for dy > 0). */
    static void pull(View view, float dy) {
        // All four events share one down time and are spaced 20 ms apart. With dy = -400, y goes
        // 200, 100, -200, -200 at x = 100, with events down, move, move, up.
        long t = SystemClock.uptimeMillis();
        // The first move covers only a quarter of dy, so the view sees a small drag before the
        // full one, as a real finger would produce.
        float[] ys = {200, 200 + dy / 4, 200 + dy, 200 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static void toTop(DataColumnInfoActivity a) {
        for (int i = 0; i < 30; i++) {
            a.listView.scrollListBy(-1000);
            // Idling the main looper after each scroll lets the scroll and layout finish; thirty
            // steps of 1000 px are used instead of checking the position.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void browseColumnPullRefreshMoreStagesAndCourses() {
        Platform.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataColumnInfoActivity.class).putExtra("columnId", 1L);
        DataColumnInfoActivity a = Robolectric.buildActivity(DataColumnInfoActivity.class, intent).setup().get();
        // The first page holds 20 stages.
        assertTrue(Platform.await(() -> a.stages.size() == 20));
        assertEquals("Selling skills", a.nameText.getText().toString());
        assertEquals(View.VISIBLE, a.headerLayout.getVisibility());

        // Pull up at the end of the list: the next page of stages.
        a.listView.setSelection(a.listView.getCount() - 1);
        // Selecting the last item puts the list at its end, where an upward pull loads the next
        // page instead of scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        pull(a.refreshView, -400);
        // The next page adds one stage, making 21, and the footer hint is hidden once that load is
        // done.
        assertTrue(Platform.await(() -> a.stages.size() == 21));
        assertEquals(View.GONE, a.refreshView.footerHint.getVisibility());

        // Expanding a stage loads its courses; its "more" row loads the rest.
        toTop(a);
        // List position 1 expands stage 0, as the wait on stages.get(0) that follows shows.
        a.listView.performItemClick(a.listView.getChildAt(1), 1, 0);
        assertTrue(Platform.await(() -> a.stages.get(0).getCourseLs().size() == 20));
        // 20 courses plus the "more" row make 21 children.
        assertEquals(21, a.adapter.getChildrenCount(0));
        a.adapter.getChildView(0, 20, true, null, a.listView).performClick();
        assertTrue(Platform.await(() -> a.stages.get(0).getCourseLs().size() == 21));
        // After the remaining course loads, there are still 21 children: now 21 courses and no
        // "more" row.
        assertEquals(21, a.adapter.getChildrenCount(0));

        // Pull down: back to the first page, stages collapsed.
        toTop(a);
        pull(a.refreshView, 400);
        assertTrue(Platform.await(() -> a.stages.size() == 20 && a.stages.get(0).getCourseLs().isEmpty()));
        assertFalse(a.listView.isGroupExpanded(0));
        // After refresh, page one is loaded again, the expanded courses are cleared and the group
        // is collapsed, and pageNum points at 2, the next page to fetch.
        assertEquals(2, a.pageNum);
    }
}
