/*
 * Opens a contributor's works screen with a celebrity that Gson parses from JSON. It checks the
 * header title and counts drawn from that value, twenty works on the first page plus one after
 * load-more, and the right icon passing the user id on. It also checks the toast shown when the
 * screen opens with no user extra.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.gson.Gson;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryCelebrityVo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentInfoActivityTest {

    @Test
    public void contributorCountsAndPagedWorks() {
        Platform.start();
        // Gson's fromJson reads leniently, so the single quotes parse; coinCount 12500 arrives as
        // a string and is shown as "Coins 12.5k", that is 12500 / 1000 with one decimal.
        UserLibraryCelebrityVo celebrity = new Gson().fromJson("{'user':{'userId':'2001','nickName':'Mia Chen','sex':2},"
                + "'shareCount':21,'appraiseCount':35,'coinCount':'12500'}", UserLibraryCelebrityVo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentInfoActivity.class).putExtra("user", celebrity);
        StudentInfoActivity a = Robolectric.buildActivity(StudentInfoActivity.class, intent).setup().get();
        assertEquals("Mia Chen's works", a.headerView.titleText.getText().toString());
        assertEquals("Shared 21", a.dataNumText.getText().toString());
        assertEquals("Coins 12.5k", a.dataAwardText.getText().toString());
        assertTrue(Platform.await(() -> a.works.size() == 20));
        a.listView.loadMoreText.performClick();
        assertTrue(Platform.await(() -> a.works.size() == 21));

        a.headerView.rightIcon.performClick();
        assertEquals("2001", shadowOf(a).getNextStartedActivity().getStringExtra("userId"));

        // This second activity gets no user extra; its toast is the newest, so the assertion reads
        // it and not an earlier one.
        Robolectric.buildActivity(StudentInfoActivity.class).setup();
        assertEquals(a.getString(R.string.student_info_activity_001), ShadowToast.getTextOfLatestToast());
    }
}
