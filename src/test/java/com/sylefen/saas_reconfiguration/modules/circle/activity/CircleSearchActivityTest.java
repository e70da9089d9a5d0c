/*
 * Robolectric tests that drive the circle search screen the way a user reaches it. A tap on the
 * search icon in CircleHome's main view records an intent on the home activity, and the tests
 * build CircleSearchActivity from that intent, so it gets the same extras home passed. The search
 * helper types a keyword and fires the keyboard's search action. Results arrive asynchronously, so
 * each check first waits with Platform.await until the topics or groups list reaches the expected
 * size, then reads the count label and the rows that row lays out.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.circle.topic.CircleHome;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class CircleSearchActivityTest {

    /** Types the keyword and presses the keyboard's search key. */
    static void search(CircleSearchActivity search, String keyword) {
        search.keywordInput.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH goes through the editor-action listener the way a
        // real keyboard key would, so the activity runs its normal search path and not a test-only
        // entry.
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The list's row of result index, laid out in the list as the user sees it. */
    static View row(CircleSearchActivity search, int index) {
        // A ListView has no child views until it is measured and laid out. An exact 480 by 4000
        // pixel area gives the list a tall fixed space, so the rows the tests reach exist before
        // getChildAt is called.
        search.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        search.listView.layout(0, 0, 480, 4000);
        // Children are counted from the first visible view, with header views first, so the header
        // count is added to skip them. This maps index 0 to the first result only while the list
        // sits at its top.
        return search.listView.getChildAt(search.listView.getHeaderViewsCount() + index);
    }

    @Test
    public void theHomeSearchFindsTopicsShowsTheirCountAndATapGoesToTheSearch() {
        CircleHome home = new CircleHome();
        home.main.getView().findViewById(R.id.mIvCircleSearch).performClick();
        CircleSearchActivity search = Robolectric.buildActivity(CircleSearchActivity.class,
                shadowOf(home.activity).getNextStartedActivity()).setup().get();
        search(search, "Topic 1");
        // Wrapping await in assertTrue makes the test fail if the result list never reaches 10
        // entries.
        assertTrue(Platform.await(() -> search.topics.size() == 10));
        assertEquals("10", search.resultSizeText.getText().toString());
        assertEquals(View.VISIBLE, search.resultLayout.getVisibility());
        // a vote found opens as the search opens its results (the topic screen), not as the row would
        search(search, "lunch");
        assertTrue(Platform.await(() -> search.topics.size() == 1));
        assertEquals("1", search.resultSizeText.getText().toString());
        row(search, 0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals("com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity", open.getComponent().getClassName());
        assertEquals("s5", open.getStringExtra("SubjectId"));
    }

    @Test
    public void anEmptyKeywordAsksForOneAndSearchesNothing() {
        CircleHome home = new CircleHome();
        home.main.getView().findViewById(R.id.mIvCircleSearch).performClick();
        CircleSearchActivity search = Robolectric.buildActivity(CircleSearchActivity.class,
                shadowOf(home.activity).getNextStartedActivity()).setup().get();
        // A keyword of only spaces is expected to count as empty: the toast asks for a keyword.
        search(search, "   ");
        assertEquals("Please enter a keyword", ShadowToast.getTextOfLatestToast());
        // The list refresh is started too, so the checks below cover the pull path as well as the
        // keyboard action. Neither path may show the result layout or fill topics.
        search.listView.startRefresh();
        Platform.await(() -> true);
        assertEquals(View.GONE, search.resultLayout.getVisibility());
        assertEquals(0, search.topics.size());
    }

    @Test
    public void aCircleSearchJoinsOpensAndFollowsTheCirclePage() {
        CircleHome home = new CircleHome();
        // Tapping mTvMyCircles before the search icon makes the search screen look for circles,
        // which the groups assertions below rely on.
        home.main.getView().findViewById(R.id.mTvMyCircles).performClick();
        home.main.getView().findViewById(R.id.mIvCircleSearch).performClick();
        CircleSearchActivity search = Robolectric.buildActivity(CircleSearchActivity.class,
                shadowOf(home.activity).getNextStartedActivity()).setup().get();
        search(search, "Club");
        assertTrue(Platform.await(() -> search.groups.size() == 2));
        assertEquals("2", search.resultSizeText.getText().toString());
        search(search, "Open");
        assertTrue(Platform.await(() -> search.groups.size() == 1));
        row(search, 0).findViewById(R.id.mTvJoin).performClick();
        // Joining changes the row's item in place: joinStatus goes to 2 without a new search.
        assertTrue(Platform.await(() -> search.groups.get(0).getJoinStatus() == 2));
        row(search, 0).performClick();
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals("g23", ((MyCircleVo) open.getSerializableExtra("circle")).getGroupId());
        CircleCircleInfoActivity page = Robolectric.buildActivity(CircleCircleInfoActivity.class, open).setup().get();
        // Quitting on the circle page is expected to reach the still-open search screen. Its row's
        // joinStatus returns to 0 and the join button shows again without a new search.
        page.mTvQuit.performClick();
        assertTrue(Platform.await(() -> search.groups.get(0).getJoinStatus() == 0));
        assertEquals(View.VISIBLE, row(search, 0).findViewById(R.id.mTvJoin).getVisibility());
    }

    @Test
    public void theCirclePageSearchesOnlyItsOwnTopics() {
        // This test opens the circle page directly instead of through CircleHome, so it starts the
        // platform itself.
        Platform.start();
        CircleCircleInfoActivity page = CircleCircleInfoActivityTest.open("g1");
        page.mHeaderView.rightIcon.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("g1", intent.getStringExtra("searchId"));
        CircleSearchActivity search = Robolectric.buildActivity(CircleSearchActivity.class, intent).setup().get();
        // Adds a stored topic whose title matches the keyword. The count staying at 5 shows the
        // search sent with searchId g1 does not count it.
        PlatformStub.get().store.find("circleTopics", "subjectId", "s2").addProperty("title", "Topic 2 elsewhere");
        search(search, "Topic 2");
        assertTrue(Platform.await(() -> search.topics.size() == 5));
        assertEquals("5", search.resultSizeText.getText().toString());
    }
}
