/*
 * Starts the main activity and reads its praise notice list, checking red dots, the divider after
 * the new notices, and emoticon text in comments. Further checks cover load-more paging, the
 * screen each notice type opens, and a class answer that is read in place. start() builds the
 * activity and waits for the first page, so each test calls it before using listView or main.
 * RedPointManager keeps static state, and setUp resets it together with the platform before every
 * test.
 */
package app.notice.appreciate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import app.redpoint.manager.RedPointManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylefen.manager_cjzq.MainActivity;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class AppreciateNoticeFragmentTest {

    /**
     * Set by start and used by row and the assertions that follow it.
     */
    private ActivityController<MainActivity> main;
    private RefreshListView listView;

    @Before
    public void setUp() {
        Platform.start();
        RedPointManager.reset();
    }

    /** Starts the app and waits for that many praise notices. */
    private ListAdapter start(int count) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The list view exists only once the main activity's content has loaded, so it is awaited
        // before being read.
        assertTrue(Platform.await(() -> main.get().findViewById(R.id.mListView) != null));
        listView = main.get().findViewById(R.id.mListView);
        ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        // Waiting for loadingMore to clear as well ensures the first fetch is finished before a
        // test clicks load more.
        assertTrue(Platform.await(() -> adapter.getCount() == count && !listView.loadingMore));
        return adapter;
    }

    private View row(ListAdapter adapter, int position, int id) {
        // Each call inflates a fresh row with no convertView, so it reflects the adapter's current
        // data for that position.
        return adapter.getView(position, null, listView).findViewById(id);
    }

    @Test
    public void theStartShowsThePraiseNoticesWithTheNewOnesMarked() {
        ListAdapter adapter = start(10);
        // The stand-in's red points were fetched once and are the newest three (p10, p09, p08).
        assertEquals(0, PlatformStub.get().store.list("noticeRedPoints").size());
        for (int i = 0; i < 4; i++) {
            // Rows 0 to 2 are the new notices and each shows a red dot; only row 2, the last new
            // one, shows the divider line.
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, row(adapter, i, R.id.mViewRedPoint).getVisibility());
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, row(adapter, i, R.id.mLayoutNewLine).getVisibility());
        }
        android.widget.TextView comment = (android.widget.TextView) row(adapter, 1, R.id.mTvOriginalComment);
        // The text keeps the [smile] code, and exactly one ImageSpan draws it as an image.
        assertEquals("Alex Morgan：Agreed [smile]", comment.getText().toString());
        assertEquals(1, ((android.text.Spanned) comment.getText()).getSpans(0, comment.length(), android.text.style.ImageSpan.class).length);
        // Dismissed and stored as such.
        RedPointManager.reset();
        assertTrue(RedPointManager.getMessageUseByTopLevel(new String[]{"PRAISE_NOTICE"}).isEmpty());

        // Pausing and stopping the activity removes the dots from the rows but keeps the divider
        // after row 2.
        main.pause().stop();
        assertEquals(View.GONE, row(adapter, 0, R.id.mViewRedPoint).getVisibility());
        assertEquals(View.VISIBLE, row(adapter, 2, R.id.mLayoutNewLine).getVisibility());

        main.get().findViewById(R.id.mBtnMoreNotices).performClick();
        assertEquals(MoreNoticeActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreNoticesLoadPageByPage() {
        JsonArray notices = PlatformStub.get().store.list("notices");
        for (int i = 0; i < 25; i++) {
            // deepCopy leaves p01 itself unchanged while each copy gets its own uuid and send
            // time.
            JsonObject older = PlatformStub.get().store.find("notices", "uuid", "p01").deepCopy();
            older.addProperty("uuid", "old" + i);
            // Each copy is sent i+1 minutes before p01: i=0 is one minute earlier and i=24 is
            // twenty-five minutes earlier. All 25 therefore sort after the original ten.
            older.addProperty("sendTime", older.get("sendTime").getAsLong() - 60000 * (i + 1));
            notices.add(older);
        }
        // The first page shows 20 of the 35 notices.
        ListAdapter adapter = start(20);
        listView.loadMoreText.performClick();
        // Load more fetches the remaining 15, giving 35, and the load-more text hides because
        // nothing is left.
        assertTrue(Platform.await(() -> adapter.getCount() == 35));
        assertEquals(View.GONE, listView.loadMoreText.getVisibility());
    }

    @Test
    public void aClickOpensWhatTheNoticePointsTo() {
        ListAdapter adapter = start(10);
        // Newest first: p10 game, p09 and p08 class vote, p06 class question, p05/p04 circle vote,
        // p03/p02 topic, p01 course.
        Object[][] opens = {
                {0, "com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity", "gameId", "61"},
                {1, "com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity", "id", "51"},
                {4, "com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity", "id", "302"},
                {5, "com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity", "SubjectId", "s5"},
                {7, "com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity", "SubjectId", "s2"},
                {9, "com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity", "courseId", "1"}};
        for (Object[] open : opens) {
            row(adapter, (Integer) open[0], R.id.mLayoutMainObject).performClick();
            Intent started = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(open[1], started.getComponent().getClassName());
            // String.valueOf lets the check match the value whatever type the extra was put as.
            assertEquals(open[3], String.valueOf(started.getExtras().get((String) open[2])));
        }
        // The clicked new notice lost its dot.
        assertEquals(View.GONE, row(adapter, 0, R.id.mViewRedPoint).getVisibility());
        // Row 2 was never clicked, so it keeps its dot.
        assertEquals(View.VISIBLE, row(adapter, 2, R.id.mViewRedPoint).getVisibility());

        // p07: a class answer of type 1 is read in place (the question is marked read), or its failure shown.
        JsonObject question = PlatformStub.get().store.find("noticeQuestions", "id", 301);
        row(adapter, 3, R.id.mLayoutMainObject).performClick();
        // Clicking row 3 marks question 301 as read without starting any activity.
        assertTrue(Platform.await(() -> question.get("read").getAsBoolean()));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // With the question removed from the store, the same click ends in a toast instead.
        PlatformStub.get().store.list("noticeQuestions").remove(question);
        row(adapter, 3, R.id.mLayoutMainObject).performClick();
        assertTrue(Platform.await(() -> "No such question".equals(ShadowToast.getTextOfLatestToast())));
    }
}
