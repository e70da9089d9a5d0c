/*
 * Robolectric tests of the circle topic tabs, reached through CircleHome. They cover paging and
 * refresh in the hot and new lists, the popup filter for "mine", the post chooser dialog, and tab
 * taps that switch tabs or scroll to the top. They also check that a sent-post event reloads the
 * new tab and that a delete event removes a topic. Stat events are counted from log lines tagged
 * StatUtils.
 */
package app.circle.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import com.client.core.module.circle.event.TopicDeleteEvent;
import de.greenrobot.event.EventBus;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class CircleTopicFragmentTest {

    @SuppressWarnings("unchecked")
    private static List<TopicVo> topics(HotTopicListFragment fragment) {
        return HotTopicListFragment.getTopics(fragment);
    }

    private static long statEvents(String event) {
        // Counts log entries under the tag StatUtils whose message equals the event name exactly,
        // so a test can check that an event fired once and only once.
        return ShadowLog.getLogsForTag("StatUtils").stream().filter(log -> log.msg.equals(event)).count();
    }

    @Test
    public void hotAndNewTopicsPageAndRefresh() {
        CircleHome home = new CircleHome();
        HotTopicListFragment hot = home.child(HotTopicListFragment.class);
        NewTopicListFragment fresh = home.child(NewTopicListFragment.class);
        // The hot and new tabs load their first pages independently, and both must reach 20.
        assertTrue(Platform.await(() -> topics(hot).size() == 20 && topics(fresh).size() == 20));
        // the stuck topic leads, then hot goes by likes and new by date
        assertEquals("s1", topics(hot).get(0).getSubjectId());
        assertEquals("s2", topics(hot).get(1).getSubjectId());
        assertEquals("s2", topics(fresh).get(1).getSubjectId());
        RefreshListView list = HotTopicListFragment.getListView(hot);
        // Load more fetches the next page. A total of 24 means only 4 more arrived, fewer than 20,
        // so load-more is then turned off.
        list.loadMoreText.performClick();
        assertTrue(Platform.await(() -> topics(hot).size() == 24));
        // Index 20 is the first topic of the second page.
        assertEquals("s12", topics(hot).get(20).getSubjectId());
        assertFalse(list.loadMoreAble);
        list.startRefresh();
        // Refresh returns the list to the first 20 topics and, after a full page, turns load-more
        // back on.
        assertTrue(Platform.await(() -> topics(hot).size() == 20 && !list.refreshing));
        assertTrue(list.loadMoreAble);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void mineFiltersThroughThePopup() {
        CircleHome home = new CircleHome();
        List<TopicVo> mine = MyTopicListFragment.getTopics(home.child(MyTopicListFragment.class));
        // the start is "joined in": posted or replied to by the signed-in user
        assertTrue(Platform.await(() -> mine.size() == 8));
        View tabs = home.main.topicFragment.getView();
        tabs.findViewById(R.id.mLayoutMine).performClick();
        // The popup is expected to be showing only after the second tap on the tab.
        tabs.findViewById(R.id.mLayoutMine).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.rb_my_call).performClick();
        // Choosing this filter leaves 4 topics, renames the tab label to "Posted" and closes the
        // popup.
        assertTrue(Platform.await(() -> mine.size() == 4));
        assertEquals("Posted", ((TextView) tabs.findViewById(R.id.mTvMine)).getText().toString());
        assertFalse(popup.isShowing());
        tabs.findViewById(R.id.mLayoutMine).performClick();
        popup.getContentView().findViewById(R.id.rb_at_me).performClick();
        // The popup reopens on a later tap, and the other filter narrows the list to s2 alone.
        assertTrue(Platform.await(() -> mine.size() == 1 && "s2".equals(mine.get(0).getSubjectId())));
        assertEquals(1, statEvents("圈子_@我的"));
    }

    @Test
    public void thePostChooserOpensTheVoteOrTheTopicScreen() {
        CircleHome home = new CircleHome();
        home.main.topicFragment.getView().findViewById(R.id.mLayoutPostTopic).performClick();
        // Choosing the vote option closes the dialog and starts PostVoteActivity; the topic option
        // then starts PostTopicActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvPostVote).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity",
                shadowOf(home.activity).getNextStartedActivity().getComponent().getClassName());
        home.main.topicFragment.getView().findViewById(R.id.mLayoutPostTopic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvPostTopic).performClick();
        assertEquals("com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity",
                shadowOf(home.activity).getNextStartedActivity().getComponent().getClassName());
        // Each choice logs its own event exactly once.
        assertEquals(1, statEvents("圈子_发投票"));
        assertEquals(1, statEvents("圈子_发话题"));
    }

    @Test
    public void aTabTapSwitchesOnceAndASecondTapScrollsToTheTop() {
        CircleHome home = new CircleHome();
        View tabs = home.main.topicFragment.getView();
        ViewPager pager = tabs.findViewById(R.id.mViewPager);
        tabs.findViewById(R.id.mTvNew).performClick();
        // A tap on the new tab moves the pager to index 1 and logs its event once.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, statEvents("圈子_最新话题"));
        NewTopicListFragment fresh = home.child(NewTopicListFragment.class);
        assertTrue(Platform.await(() -> topics(fresh).size() == 20));
        RefreshListView list = HotTopicListFragment.getListView(fresh);
        list.setSelection(15);
        // Idling the main looper lets the list apply the selection before its first visible
        // position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFirstVisiblePosition() > 1);
        // A second tap on the tab that is already selected scrolls to the top without logging the
        // event again.
        tabs.findViewById(R.id.mTvNew).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the first row after the (hidden) refresh hint row
        assertEquals(1, list.getFirstVisiblePosition());
        assertEquals(1, statEvents("圈子_最新话题"));
    }

    @Test
    public void aSentPostShowsTheNewTabReloaded() {
        CircleHome home = new CircleHome();
        NewTopicListFragment fresh = home.child(NewTopicListFragment.class);
        assertTrue(Platform.await(() -> topics(fresh).size() == 20));
        JsonObject posted = JsonParser.parseString("{\"id\":\"t99\",\"subjectId\":\"s99\",\"type\":\"UR01\",\"title\":\"Just posted\","
                + "\"createDate\":1717300000000,\"groupName\":\"Design\",\"user\":{\"userId\":\"1001\"}}").getAsJsonObject();
        // The topic is added straight into the stub store, so the next fetch returns it; a
        // SendEvent(true) on the default EventBus then starts the reload.
        PlatformStub.get().store.list("circleTopics").add(posted);
        EventBus.getDefault().post(new SendEvent(true));
        // The switch to the new tab happens within the post call, so it is checked at once.
        assertEquals(1, ((ViewPager) home.main.topicFragment.getView().findViewById(R.id.mViewPager)).getCurrentItem());
        // Advancing the main looper's clock by 200 ms runs any work posted with a delay up to
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The new topic lands at index 1, after the stuck topic that leads the list.
        assertTrue(Platform.await(() -> "s99".equals(topics(fresh).get(1).getSubjectId())));
    }

    @Test
    public void aDeletedTopicLeavesTheLists() {
        CircleHome home = new CircleHome();
        HotTopicListFragment hot = home.child(HotTopicListFragment.class);
        assertTrue(Platform.await(() -> topics(hot).size() == 20));
        // Handling is expected within the post call, since the size is checked without waiting.
        EventBus.getDefault().post(new TopicDeleteEvent("s3"));
        assertEquals(19, topics(hot).size());
        assertFalse(topics(hot).stream().anyMatch(t -> t.getSubjectId().equals("s3")));
    }
}
