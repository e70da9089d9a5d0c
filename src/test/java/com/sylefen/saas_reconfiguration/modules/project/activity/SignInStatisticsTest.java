/*
 * Tests the sign-in statistics screens of class 1, passing each screen's outgoing intent to the
 * next screen. SignInStatisticalActivity has a by-date tab and a by-session tab. A tap on a
 * session row opens SignInClassStatisticalInfoActivity with its bars and person lists. "More"
 * opens MoreSignInPersonStatisticalActivity, whose month picker changes the month shown. Data
 * loads asynchronously, so the helpers and the tests wait on adapter counts or on the loading
 * dialog before asserting.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignStatisticsVo;

import app.client.core.modules.project.fragment.SignInDateFragment;
import app.client.core.modules.project.fragment.SignInListFragment;
import app.client.core.modules.project.fragment.SignInPersonListFragment;
import app.client.core.widget.dialog.DateSelectDialog;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInStatisticsTest {

    @Before
    public void setUp() {
        Platform.start();
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // Points the given intent at the screen itself, so callers pass only the extras; the
        // intent is changed in place.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The statistics screen of class 1 once both tabs and the calendar's days have loaded. */
    private static SignInStatisticalActivity openStatistics() {
        SignInStatisticalActivity activity = open(SignInStatisticalActivity.class, new Intent().putExtra("classId", 1L));
        SignInDateFragment byDate = (SignInDateFragment) activity.fragments.get(0);
        SignInListFragment bySession = (SignInListFragment) activity.fragments.get(1);
        // Waits for both tabs together: 2 rows by date, a calendar listener set (selectDate relies
        // on it later), and 6 sessions.
        assertTrue(Platform.await(() -> byDate.adapter != null && byDate.adapter.getCount() == 2
                && byDate.calendarView.listener != null
                && bySession.adapter != null && bySession.adapter.getCount() == 6));
        return activity;
    }

    /** The first session (yesterday's, 4 people: 2 signed, 1 late, 1 not) as its row's tap opens it. */
    private static Intent firstSession(SignInStatisticalActivity activity) {
        SignInListFragment bySession = (SignInListFragment) activity.fragments.get(1);
        // Clicking the position equal to the header count hits the first data row past any list
        // headers; the view is null and the id is 0.
        bySession.listView.performItemClick(null, bySession.listView.getHeaderViewsCount(), 0);
        // The tap only records the started intent, which is handed back so a caller can open the
        // session screen with it.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void byDateAndBySessionAndMoreOpensTheMonthOfTheSelectedDay() {
        SignInStatisticalActivity activity = openStatistics();
        SignInDateFragment byDate = (SignInDateFragment) activity.fragments.get(0);
        assertEquals("Alex Morgan", byDate.signUsers.get(0).getUserName());
        assertEquals(View.VISIBLE, activity.moreText.getVisibility());

        DateTime yesterday = new DateTime().minusDays(1);
        // Selecting yesterday reloads the date tab; it then holds 3 rows instead of 2.
        byDate.calendarView.selectDate(yesterday);
        assertTrue(Platform.await(() -> byDate.adapter.getCount() == 3));
        activity.moreText.performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreSignInPersonStatisticalActivity.class.getName(), more.getComponent().getClassName());
        // The "more" intent carries the selected day as the DateTime extra "date", not today.
        assertEquals(yesterday, more.getSerializableExtra("date"));

        activity.tabSelector.setCurrentTab(1, false);
        // The "more" link belongs to the date tab and hides on the session tab.
        assertEquals(View.GONE, activity.moreText.getVisibility());
        Intent session = firstSession(activity);
        assertEquals(SignInClassStatisticalInfoActivity.class.getName(), session.getComponent().getClassName());
        assertEquals("Day one sign-in", ((ClassSignStatisticsVo) session.getSerializableExtra("classSignStatisticsVo")).getSignName());
    }

    @Test
    public void aSessionShowsItsBarsRateAndFourPersonLists() {
        SignInClassStatisticalInfoActivity activity = open(SignInClassStatisticalInfoActivity.class, firstSession(openStatistics()));
        assertEquals("Day one sign-in", activity.header.titleText.getText().toString());
        // Worked numbers for 4 people: the total bar is 100, signed is 2 of 4 = 50, late is 1 of 4
        // = 25, not signed is 1, and the rate of 2 of 4 reads "50%", so the late person is not
        // counted in it.
        assertEquals(100, activity.totalProgress.getProgress());
        assertEquals(50, activity.signedProgress.getProgress());
        assertEquals(25, activity.lateProgress.getProgress());
        assertEquals("1", activity.notSignText.getText().toString());
        assertEquals("50%", activity.signRateText.getText().toString());

        // Expected list sizes per pager page: all 4, then 2, 1 and 1, matching the signed, late
        // and not-signed counts above.
        int[] people = {4, 2, 1, 1};
        for (int state = 0; state < 4; state++) {
            SignInPersonListFragment list = (SignInPersonListFragment)
                    ((app.client.core.modules.base.BaseFragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(state);
            // Copied into a local that is effectively final, so the lambda below can use it.
            int count = people[state];
            assertTrue(Platform.await(() -> list.adapter != null && list.adapter.getCount() == count));
        }

        // Without a classSignStatisticsVo extra the screen shows toast 001 and never sets a pager
        // adapter.
        SignInClassStatisticalInfoActivity missing = open(SignInClassStatisticalInfoActivity.class, new Intent().putExtra("classId", 1L));
        assertEquals(missing.getString(R.string.sign_in_class_statistical_info_activity_001), ShadowToast.getTextOfLatestToast());
        assertNull(missing.viewPager.getAdapter());
    }

    @Test
    public void theMonthCountsSignInsPerDayAndTheMonthPickerChangesIt() {
        DateTime today = new DateTime();
        MoreSignInPersonStatisticalActivity activity = open(MoreSignInPersonStatisticalActivity.class,
                new Intent().putExtra("classId", 1L).putExtra("date", today));
        // Yesterday's sign-ins count only if yesterday falls in the same month; on the 1st of a
        // month just today's day is listed, so days is 1.
        int days = today.minusDays(1).getMonthOfYear() == today.getMonthOfYear() ? 2 : 1;
        assertTrue(Platform.await(() -> activity.signDateList.size() == days));
        assertEquals(String.valueOf(days), activity.mTvSignedDayCount.getText().toString());
        // The last row, at index days - 1, is today's, with its 2 sign-ins.
        View todayRow = activity.mAdapter.getView(days - 1, null, activity.mListView);
        assertEquals("2 signed in", ((TextView) todayRow.findViewById(R.id.mTvCount)).getText().toString());

        activity.mTvSelectMonth.performClick();
        DateSelectDialog dialog = (DateSelectDialog) ShadowDialog.getLatestDialog();
        // Moving the year back one and confirming reloads a month that has no sign-ins.
        dialog.yearPicker.setValue(today.getYear() - 1);
        dialog.confirmButton.performClick();
        // Waits for the empty list and the hidden loading dialog together, so that the count and
        // label below are final.
        assertTrue(Platform.await(() -> activity.signDateList.isEmpty() && !activity.loadingDialog.isShowing()));
        assertEquals("0", activity.mTvSignedDayCount.getText().toString());
        assertEquals(today.minusYears(1).toString("yyyy.MM"), activity.mTvSelectMonth.getText().toString());
        assertEquals(View.VISIBLE, activity.mListView.emptyLayout.getVisibility());
    }
}
