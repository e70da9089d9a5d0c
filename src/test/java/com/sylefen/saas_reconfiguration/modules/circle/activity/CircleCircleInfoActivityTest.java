package com.sylefen.saas_reconfiguration.modules.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.circle.adapter.MyCircleAdapter;
import app.circle.adapter.TopicAdapter;
import app.circle.topic.CircleHome;
import com.client.core.module.circle.dialog.PostTypeChooserDialog;
import app.mobile.core.util.JsonUtils;
import de.greenrobot.event.EventBus;
import stub.platform.CircleRoutes;
import stub.platform.PlatformStub;
import stub.platform.Store;

@RunWith(RobolectricTestRunner.class)
public class CircleCircleInfoActivityTest {

    /** The circle page of a circle as the store has it now. */
    static CircleCircleInfoActivity open(String groupId) {
        Store store = PlatformStub.get().store;
        // The circle is read from the store at call time and passed through JSON into the
        // Serializable MyCircleVo, so any change to the store made before open shows on the page.
        MyCircleVo circle = JsonUtils.fromJson(CircleRoutes.counted(store, store.find("circleGroups", "groupId", groupId)).toString(), MyCircleVo.class);
        return Robolectric.buildActivity(CircleCircleInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleCircleInfoActivity.class).putExtra("circle", circle)).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The topic list of tab index (0 hot, 1 new). */
    static TopicAdapter tab(CircleCircleInfoActivity page, int index) {
        // The list adds header views, so its adapter is a HeaderViewListAdapter; the TopicAdapter
        // sits inside it.
        ListView list = page.fragments.get(index).getView().findViewById(R.id.mListView);
        return (TopicAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void aMyCirclesRowOpensTheCircleItsTabsAndItsIntro() {
        CircleHome home = new CircleHome();
        // Tapping My Circles shows the circle fragment, whose first page of 20 rows loads
        // asynchronously.
        home.main.getView().findViewById(R.id.mTvMyCircles).performClick();
        RefreshListView list = home.main.circleFragment.getView().findViewById(R.id.list_view);
        MyCircleAdapter mine = (MyCircleAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(Platform.await(() -> mine.getCount() == 20));
        // Row 1 is the second circle, Sales Stars. Robolectric only records the started intent, so
        // the test builds the page from that intent itself.
        mine.getView(1, null, list).performClick();
        Intent intent = shadowOf(home.activity).getNextStartedActivity();
        CircleCircleInfoActivity page = Robolectric.buildActivity(CircleCircleInfoActivity.class, intent).setup().get();
        assertEquals("Sales Stars", page.mHeaderView.titleText.getText().toString());
        // An ideographic space (U+3000) separates the topic count from the member count.
        assertEquals("Topics 1\u3000Members 13", text(page, R.id.mTvDesc));
        // The user is a member, so Quit shows and Join is hidden.
        assertEquals(View.VISIBLE, page.mTvQuit.getVisibility());
        assertEquals(View.GONE, page.mTvJoin.getVisibility());
        // Both tabs load asynchronously, and each ends with this circle's single topic, s2.
        assertTrue(Platform.await(() -> tab(page, 0).getCount() == 1 && tab(page, 1).getCount() == 1));
        assertEquals("s2", tab(page, 1).getItem(0).getSubjectId());

        // The intro screen repeats the page's counts and adds the circle's notice and description.
        page.mLayoutInfo.performClick();
        Activity intro = Robolectric.buildActivity(CircleCircleInfoDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("About the circle", ((CircleCircleInfoDetailActivity) intro).mHeaderView.titleText.getText().toString());
        assertEquals("Workshop every Friday at 4 pm.", text(intro, R.id.mTvNotice));
        assertEquals("Sales people share leads, tips and wins.", text(intro, R.id.mTvInfo));
        assertEquals("Topics 1\u3000Members 13", text(intro, R.id.mTvDesc));
    }

    @Test
    public void withoutACircleThePageToastsAndCloses() {
        Platform.start();
        // Started without a "circle" extra, the page shows a toast and finishes during setup.
        CircleCircleInfoActivity page = Robolectric.buildActivity(CircleCircleInfoActivity.class).setup().get();
        assertEquals("This circle can't be shown", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void joinAndQuitMoveTheButtonsTheCountTheTabsAndMyCircles() {
        CircleHome home = new CircleHome();
        RefreshListView list = home.main.circleFragment.getView().findViewById(R.id.list_view);
        MyCircleAdapter mine = (MyCircleAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(Platform.await(() -> mine.getCount() == 20));
        // g23 starts unjoined with 8 members, and the My Circles list has already loaded so the
        // test can watch it change.
        CircleCircleInfoActivity page = open("g23");
        assertEquals("Topics 0\u3000Members 8", text(page, R.id.mTvDesc));
        page.mTvJoin.performClick();
        // Join status 2 means joined. The member count rises to 9 on the page and in the store,
        // both tabs get the new status, and g23 moves to the top of My Circles.
        assertTrue(Platform.await(() -> page.circle.getJoinStatus() == 2));
        assertEquals("You joined the circle", ShadowToast.getTextOfLatestToast());
        assertEquals("Topics 0\u3000Members 9", text(page, R.id.mTvDesc));
        assertEquals(View.VISIBLE, page.mTvQuit.getVisibility());
        assertEquals(2, tab(page, 0).joinStatus);
        assertEquals("g23", mine.getItem(0).getGroupId());
        assertEquals(9, PlatformStub.get().store.find("circleGroups", "groupId", "g23").get("membersCount").getAsInt());

        page.mTvQuit.performClick();
        // Quitting sets the status back to 0 and the count back to 8, and g1 returns to the top of
        // My Circles.
        assertTrue(Platform.await(() -> page.circle.getJoinStatus() == 0));
        assertEquals("You left the circle", ShadowToast.getTextOfLatestToast());
        assertEquals("Topics 0\u3000Members 8", text(page, R.id.mTvDesc));
        assertEquals(View.VISIBLE, page.mTvJoin.getVisibility());
        assertEquals(0, tab(page, 1).joinStatus);
        assertEquals("g1", mine.getItem(0).getGroupId());
        assertEquals(0, PlatformStub.get().store.find("circleGroups", "groupId", "g23").get("joinStatus").getAsInt());
    }

    @Test
    public void aCircleThatApprovesTakesAnApplicationAndAFailedRequestShowsItsMessage() {
        Platform.start();
        // g24 needs approval, so joining gives status 1 and the "Applied" label, hides Join, and
        // leaves the count at 5.
        CircleCircleInfoActivity page = open("g24");
        page.mTvJoin.performClick();
        assertTrue(Platform.await(() -> page.circle.getJoinStatus() == 1));
        assertEquals("Applied", page.mTvState.getText().toString());
        assertEquals(View.GONE, page.mTvJoin.getVisibility());
        assertEquals("Topics 0\u3000Members 5", text(page, R.id.mTvDesc));
        page.joinOrQuit(page.circle, false);
        assertTrue(Platform.await(() -> "Not a member".equals(ShadowToast.getTextOfLatestToast())));
        // the all-staff circle shows no member count and no buttons
        CircleCircleInfoActivity allStaff = open("g1");
        // For the all-staff circle, "All staff" replaces the member count.
        assertEquals("Topics 21\u3000All staff", text(allStaff, R.id.mTvDesc));
        assertEquals(View.GONE, allStaff.mTvQuit.getVisibility());
        assertEquals(View.GONE, allStaff.mTvState.getVisibility());
    }

    @Test
    public void onlyAMemberPostsAVoteOrATopicAndAPostShowsTheNewTab() {
        Platform.start();
        // The user is not a member of g23, so a tap only shows a toast and no post-type chooser
        // opens.
        CircleCircleInfoActivity stranger = open("g23");
        stranger.mLayoutPostTopic.performClick();
        assertEquals("Join the circle to post in it", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PostTypeChooserDialog);

        // In g2, a member circle, the chooser offers a vote or a topic. The vote screen gets the
        // groupId string, while the topic screen gets the whole circle.
        CircleCircleInfoActivity page = open("g2");
        page.mLayoutPostTopic.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvPostVote).performClick();
        Intent vote = shadowOf(page).getNextStartedActivity();
        assertEquals("com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity", vote.getComponent().getClassName());
        assertEquals("g2", vote.getStringExtra("groupId"));
        page.mLayoutPostTopic.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvPostTopic).performClick();
        Intent topic = shadowOf(page).getNextStartedActivity();
        assertEquals(PostTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("g2", ((MyCircleVo) topic.getSerializableExtra("circle")).getGroupId());
        // A posted SendEvent switches the pager to tab 1 (new) right away, so no waiting is
        // needed.
        EventBus.getDefault().post(new SendEvent(true));
        assertEquals(1, page.mViewPager.getCurrentItem());
    }

    @Test
    public void aTapOnTheShownTabReloadsItFromTheFirstPage() {
        Platform.start();
        CircleCircleInfoActivity page = open("g1");
        // g1's hot tab loads a first page of 20 topics. Then s1's title is changed in the store
        // only.
        assertTrue(Platform.await(() -> tab(page, 0).getCount() == 20));
        PlatformStub.get().store.find("circleTopics", "subjectId", "s1").addProperty("title", "Welcome, all");
        View hotTab = page.mTabSelectorView.tabs.get(0);
        hotTab.performClick();
        // Tapping the tab already shown reloads it from the first page, so item 0 has the new
        // title and the count stays 20 instead of growing with another page.
        assertTrue(Platform.await(() -> "Welcome, all".equals(tab(page, 0).getItem(0).getTitle())));
        assertEquals(20, tab(page, 0).getCount());
        // turning to the other tab only shows it
        page.mTabSelectorView.tabs.get(1).performClick();
        assertEquals(1, page.mViewPager.getCurrentItem());
        assertEquals("Welcome to the circle [smile]", tab(page, 1).getItem(0).getTitle());
    }
}
