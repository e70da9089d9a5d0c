/*
 * Robolectric tests for TopicAdapter as it runs inside the circle home's hot topic list, opened
 * through CircleHome. They cover the row view types and what each type shows, liking from a row,
 * voice playback with its wake lock and seeking, a voice that is not ready, and the screens a row
 * opens. The last test checks an adapter built over one topic with a third argument of 1. Each
 * test first calls openHot, which sets the shared fields that every helper reads.
 */
package app.circle.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;

import app.circle.topic.CircleHome;
import app.circle.topic.HotTopicListFragment;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class TopicAdapterTest {

    /**
     * Set by openHot; row, indexOf and the tests all assume it has run.
     */
    private CircleHome home;
    private TopicAdapter adapter;
    private ListView list;

    /** The circle home with its hot topics loaded. */
    private void openHot() {
        home = new CircleHome();
        HotTopicListFragment hot = home.child(HotTopicListFragment.class);
        list = hot.getView().findViewById(R.id.mListView);
        // The list wraps its adapter in a HeaderViewListAdapter because of its header rows, so the
        // TopicAdapter is unwrapped with getWrappedAdapter.
        adapter = (TopicAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Waiting for 20 items means the first page of hot topics has arrived. Rows are found by
        // subject id afterwards, so no position is hard-coded.
        assertTrue(Platform.await(() -> adapter.getCount() == 20));
    }

    /**
     * A linear search by subject id; an id that has not loaded fails the test with an
     * AssertionError naming it, instead of returning -1.
     */
    private int indexOf(String subjectId) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getSubjectId().equals(subjectId)) {
                return i;
            }
        }
        throw new AssertionError(subjectId);
    }

    private View row(String subjectId) {
        // A null convertView makes every call inflate a fresh row, with the real list as parent.
        return adapter.getView(indexOf(subjectId), null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachRowTypeIsDrawnAsTheAdapterDrawsIt() {
        openHot();
        // These four expectations fix which layout type s1, s3, s4 and s5 each get; all four types
        // differ.
        assertEquals(1, adapter.getItemViewType(indexOf("s1")));
        assertEquals(2, adapter.getItemViewType(indexOf("s3")));
        assertEquals(3, adapter.getItemViewType(indexOf("s4")));
        assertEquals(0, adapter.getItemViewType(indexOf("s5")));
        View stuck = row("s1");
        assertEquals(View.VISIBLE, stuck.findViewById(R.id.iv_stick).getVisibility());
        // The stuck topic's title must carry exactly one ImageSpan within characters 0 to 30.
        assertEquals(1, ((Spanned) ((TextView) stuck.findViewById(R.id.tv_title)).getText())
                .getSpans(0, 30, ImageSpan.class).length);
        assertEquals("Circle: Design", text(stuck, R.id.tv_tag));
        View atUsers = row("s2");
        assertEquals(View.GONE, atUsers.findViewById(R.id.iv_stick).getVisibility());
        // The at-user names are each prefixed with @ and separated by two spaces.
        assertEquals("@Alex Morgan  @Sam Patel", text(atUsers, R.id.mTvAtUser));
        assertEquals("30", text(atUsers, R.id.tv_like));
        assertEquals(View.VISIBLE, row("s3").findViewById(R.id.iv_pic_01).getVisibility());
        View pictures = row("s4");
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.iv_pic_05).getVisibility());
        // INVISIBLE keeps its layout space while GONE does not: in the five-picture row, the sixth
        // slot holds its place and the seventh is removed.
        assertEquals(View.INVISIBLE, pictures.findViewById(R.id.iv_pic_06).getVisibility());
        assertEquals(View.GONE, pictures.findViewById(R.id.iv_pic_07).getVisibility());
        // Only the prefix is fixed, because the rest is a formatted date.
        assertTrue(text(row("s5"), R.id.tv_vote_time).startsWith("Vote: 2024/"));
        View voice = row("s6");
        assertEquals(View.VISIBLE, voice.findViewById(R.id.mVoiceView2).getVisibility());
        assertEquals(View.GONE, voice.findViewById(R.id.mVoiceView1).getVisibility());
        // The 1-second voice is shown as minutes and seconds, "00:01".
        assertEquals("00:01", text(voice.findViewById(R.id.mVoiceView2), R.id.mAllPlayTime));
        // A row without a voice keeps the compact voice view hidden.
        assertEquals(View.GONE, stuck.findViewById(R.id.mVoiceView2).getVisibility());
        View anonymous = row("s7");
        assertTrue(text(anonymous, R.id.tv_name).startsWith("Anonymous"));
        // The anonymous name view carries no tag; rowsOpenTheTopicTheVoteTheProfileAndThePictures
        // checks that tapping it opens nothing.
        assertNull(anonymous.findViewById(R.id.tv_name).getTag());
    }

    @Test
    public void aLikeFromTheRowIsSentAndTheCountRises() {
        openHot();
        row("s2").findViewById(R.id.iv_like).performClick();
        // The like count is held as a string, so the wait compares it with "31".
        assertTrue(Platform.await(() -> "31".equals(adapter.getItem(indexOf("s2")).getAwasomCount())));
        assertTrue(adapter.getItem(indexOf("s2")).isDoYouAwesomed());
        assertEquals("Liked", ShadowToast.getTextOfLatestToast());
        // The store's record must hold the new count too.
        assertEquals(31, PlatformStub.get().store.find("circleTopics", "subjectId", "s2").get("awasomCount").getAsInt());
        // a second like is refused by the platform
        row("s2").findViewById(R.id.tv_like).performClick();
        // The second tap goes to the count text rather than the icon, and the count must stay at
        // 31.
        assertTrue(Platform.await(() -> "Like failed".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("31", adapter.getItem(indexOf("s2")).getAwasomCount());
    }

    @Test
    public void aVoicePlaysPausesSeeksAndResumes() {
        openHot();
        TopicVo topic = adapter.getItem(indexOf("s6"));
        // ShadowMediaPlayer needs media info registered for the data source before playback: here
        // a 1000 ms voice with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(topic.getAudioUrl()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View row = row("s6");
        row.findViewById(R.id.mVoiceView2).findViewById(R.id.mVoicePlay).performClick();
        // Playback starts asynchronously, so the test waits on the player that getPlayer exposes.
        assertTrue(Platform.await(() -> TopicAdapter.getPlayer(adapter).isPlaying()));
        assertTrue(adapter.wakeLock.isHeld());
        assertEquals(indexOf("s6"), adapter.playingPosition);
        // Rebinding the same row as convertView while its position is playing must switch it to
        // the full voice view.
        adapter.getView(indexOf("s6"), row, list);
        View full = row.findViewById(R.id.mVoiceView1);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals("00:01", text(full, R.id.mAllPlayTime));
        // A second tap on play pauses the voice, and the wake lock must be released with it.
        full.findViewById(R.id.mVoicePlay).performClick();
        assertFalse(TopicAdapter.getPlayer(adapter).isPlaying());
        assertFalse(adapter.wakeLock.isHeld());
        SeekBar seekBar = full.findViewById(R.id.mVoiceSeekBar);
        // setProgress does not call onStopTrackingTouch, so the test calls it directly. Idling the
        // main looper then runs any posted work before the position is read.
        seekBar.setProgress(500);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500, TopicAdapter.getPlayer(adapter).mediaPlayer.getCurrentPosition());
        full.findViewById(R.id.mVoicePlay).performClick();
        assertTrue(TopicAdapter.getPlayer(adapter).isPlaying());
        assertTrue(adapter.wakeLock.isHeld());
        // release must drop the wake lock even though the voice is playing.
        adapter.release();
        assertFalse(adapter.wakeLock.isHeld());
    }

    @Test
    public void aVoiceStillProcessingGivesItsToastAndNoPlayer() {
        openHot();
        row("s8").findViewById(R.id.mVoiceView2).findViewById(R.id.mVoicePlay).performClick();
        assertEquals("The voice is still being processed", ShadowToast.getTextOfLatestToast());
        // No player exists afterwards, so no MediaPlayer was made for the unready voice.
        assertNull(TopicAdapter.getPlayer(adapter));
    }

    @Test
    public void rowsOpenTheTopicTheVoteTheProfileAndThePictures() {
        openHot();
        // A topic row opens CircleTopicInfoActivity and a vote row opens CircleVoteInfoActivity,
        // each with the subject id as the "SubjectId" extra.
        row("s2").performClick();
        Intent topic = shadowOf(home.activity).getNextStartedActivity();
        assertEquals("com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity",
                topic.getComponent().getClassName());
        assertEquals("s2", topic.getStringExtra("SubjectId"));
        row("s5").performClick();
        Intent vote = shadowOf(home.activity).getNextStartedActivity();
        assertEquals("com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity",
                vote.getComponent().getClassName());
        assertEquals("s5", vote.getStringExtra("SubjectId"));
        row("s2").findViewById(R.id.iv_avatar).performClick();
        Intent profile = shadowOf(home.activity).getNextStartedActivity();
        assertEquals("1003", profile.getStringExtra("userId"));
        assertEquals("Sam Patel", profile.getStringExtra("name"));
        // Building the target screen from the captured intent checks that the intent really sets
        // up that screen.
        assertEquals("Profile", title(PersonInfoActivity.class, profile));
        row("s4").findViewById(R.id.iv_pic_03).performClick();
        Intent pictures = shadowOf(home.activity).getNextStartedActivity();
        // The picture index is zero-based, so the third picture gives 2.
        assertEquals(2, pictures.getIntExtra("index", -1));
        assertEquals(5, pictures.getStringArrayListExtra("urls").size());
        assertEquals("Pictures", title(PictureViewerActivity.class, pictures));
        // an anonymous poster's profile does not open
        row("s7").findViewById(R.id.tv_name).performClick();
        row("s7").findViewById(R.id.iv_avatar).performClick();
        // Neither tap on the anonymous row started anything.
        assertNull(shadowOf(home.activity).getNextStartedActivity());
    }

    /** The header title of the screen the intent opens. */
    private static String title(Class<? extends Activity> screen, Intent intent) {
        // Builds the activity with the intent, runs its setup and reads the header title text from
        // its decor view.
        return text(Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView(), R.id.mTvHeaderTitle);
    }

    @Test
    public void aNonMemberGetsTheToastInsteadOfTheTopic() {
        openHot();
        List<TopicVo> topics = new ArrayList<>();
        topics.add(adapter.getItem(indexOf("s5")));
        // A separate adapter over a single topic, built with 1 as the third argument; tapping its
        // row must toast and start nothing.
        TopicAdapter group = new TopicAdapter(home.activity, topics, 1);
        group.getView(0, null, list).performClick();
        assertEquals("Only circle members can open it", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.activity).getNextStartedActivity());
    }
}
