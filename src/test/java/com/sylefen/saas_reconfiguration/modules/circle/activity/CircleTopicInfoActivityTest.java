/*
 * Robolectric tests for the topic detail screen: showing a topic, paging its comments, likes,
 * favourites, comments and replies, deleting, the voice player and rewards. Each test starts the
 * platform first, and open builds the screen from a SubjectId extra, then waits until the topic is
 * set and no load is running. The data lives as JSON lists in PlatformStub's store. Tests edit
 * those lists to set up cases and read them back to check what the screen wrote. The comment and
 * reply dialog is reached through the activity's commentDialog field, and send fills its input and
 * presses its send view.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import static com.sylefen.manager_cjzq.Platform.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylefen.manager_cjzq.MainActivity;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.circle.adapter.TopicAdapter;
import app.circle.topic.CircleHome;
import app.circle.topic.HotTopicListFragment;
import app.shared.core.config.prefs.FeatureSwitch;
import app.shared.core.module.comment.dialog.CommentDialog;
import core.common.app.module.comment.dialog.ReplyDialog;
import de.greenrobot.event.EventBus;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class CircleTopicInfoActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from a freshly started platform and its
        // store.
        Platform.start();
    }

    /** The topic screen as a topic row opens it, with the topic and its first comments in. */
    private static CircleTopicInfoActivity open(String subjectId) {
        CircleTopicInfoActivity activity = Robolectric.buildActivity(CircleTopicInfoActivity.class,
                new Intent().putExtra("SubjectId", subjectId)).setup().get();
        // Both conditions are waited for because the topic can be set before its first page of
        // comments finishes loading. Checks on comments would race without the loading flag.
        assertTrue(await(() -> activity.topic != null && !activity.loading));
        return activity;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static JsonObject stored(String list, String field, String value) {
        return PlatformStub.get().store.find(list, field, value);
    }

    private static View row(CircleTopicInfoActivity activity, int index) {
        // Asks the adapter directly for a row with no view to reuse, so no list measure or layout
        // is needed. Clicks on the row go to the listeners the adapter sets.
        return activity.adapter.getView(index, null, activity.listView);
    }

    private static int visibleAvatars(CircleTopicInfoActivity activity) {
        int count = 0;
        // Only visible avatars are counted because avatarViews can hold more views than there are
        // likers to show. The likers test below depends on this.
        for (ImageView avatar : activity.avatarViews) {
            count += avatar.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    /**
     * The send button sits in the dialog under the id mTvReplySend. Pressing it runs the same
     * check-and-send path as a user tap.
     */
    private static void send(ReplyDialog dialog, String content) {
        dialog.contentInput.setText(content);
        dialog.findViewById(R.id.mTvReplySend).performClick();
    }

    @Test
    public void aTopicRowOfTheCircleHomeOpensTheTopicWithItsCommentsAndLikers() {
        CircleHome home = new CircleHome();
        ListView list = home.child(HotTopicListFragment.class).getView().findViewById(R.id.mListView);
        // The list has header views, so its adapter is a HeaderViewListAdapter. The TopicAdapter
        // is unwrapped from it to count and read the topics.
        TopicAdapter topics = (TopicAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(await(() -> topics.getCount() == 20));
        topics.getView(0, null, list).performClick();
        Intent intent = shadowOf(home.activity).getNextStartedActivity();
        CircleTopicInfoActivity activity = Robolectric.buildActivity(CircleTopicInfoActivity.class, intent).setup().get();
        // Three separate loads are awaited together: the topic, its one comment and the five liker
        // avatars.
        assertTrue(await(() -> activity.topic != null && activity.comments.size() == 1 && activity.avatarViews.size() == 5));

        assertEquals("Design", text(activity.fromCircleNameText));
        assertEquals("Jamie Chen", text(activity.nameText));
        assertEquals("Welcome to the circle [smile]", text(activity.titleText));
        assertEquals("Read the rules before you post.", text(activity.contentText));
        assertEquals(View.GONE, activity.inviteUsersText.getVisibility());
        assertEquals("Like 12", text(activity.zanNumText));
        assertEquals("Favourite", text(activity.collectText));
        assertEquals(View.VISIBLE, activity.awardLayout.getVisibility());
        assertEquals(View.GONE, activity.audioBar.getVisibility());
        // The more-menu icon stays hidden for this topic. The author test shows it visible for s6.
        assertEquals(View.GONE, activity.headerView.rightIcon.getVisibility());
        assertEquals(2, activity.courseContainer.getChildCount());
        assertEquals("Design basics", text(activity.courseContainer.getChildAt(0).findViewById(R.id.tv_name)));
        View comment = row(activity, 0);
        assertEquals("Thanks for setting this up.", text(comment.findViewById(R.id.mTvContent)));
        // Replies are joined by a newline, each written as "name: text". An anonymous reply shows
        // the Anonymous persona in place of a name.
        assertEquals("Jamie Chen: You are welcome!\nAnonymous: Same here.", text(comment.findViewById(R.id.mTvReplies)));
        assertEquals(1, ((android.view.ViewGroup) comment.findViewById(R.id.mLayoutPictures)).getChildCount());
    }

    @Test
    public void atUsersPicturesAndTheAnonymousPersonaAreShown() {
        // Invited users are each prefixed with @ and separated by two spaces.
        assertEquals("@Alex Morgan  @Sam Patel", text(open("s2").inviteUsersText));
        CircleTopicInfoActivity pictures = open("s4");
        // s4 has five pictures, which the viewer test confirms. Slot 5 is visible, slot 6 stays
        // INVISIBLE so its space is kept, and slot 7 is removed with GONE.
        assertEquals(View.VISIBLE, pictures.picIcon5.getVisibility());
        assertEquals(View.INVISIBLE, pictures.picIcon6.getVisibility());
        assertEquals(View.GONE, pictures.picIcon7.getVisibility());
        CircleTopicInfoActivity single = open("s3");
        // A single picture uses its own view and hides the grid container altogether.
        assertEquals(View.VISIBLE, single.singlePicIcon.getVisibility());
        assertEquals(View.GONE, single.picContainer.getVisibility());
        assertTrue(text(open("s7").nameText).startsWith("Anonymous"));
    }

    @Test
    public void commentsPageByNewestAndHottestAndPullingReloads() {
        CircleTopicInfoActivity activity = open("s2");
        // The default order puts c4 first. Tapping newViewLayout sets orderType "01" and reloads
        // with c6 first.
        assertEquals("c4", activity.comments.get(0).getCommentId());
        activity.newViewLayout.performClick();
        assertTrue(await(() -> "c6".equals(activity.comments.get(0).getCommentId()) && !activity.loading));
        assertEquals("01", activity.orderType);
        // s2 has only two comments, less than a page, so loading more is switched off.
        assertFalse(activity.listView.loadMoreAble);

        JsonArray comments = PlatformStub.get().store.list("topicComments");
        // Adds 20 copies of c6 under new ids, so s2 now has 22 comments. A refresh loads the first
        // page of 20 and enables load-more, which adds the last 2 and sets pageIndex to 2.
        for (int i = 0; i < 20; i++) {
            JsonObject comment = stored("topicComments", "commentId", "c6").deepCopy();
            comment.addProperty("commentId", "n" + i);
            comments.add(comment);
        }
        activity.listView.startRefresh();
        assertTrue(await(() -> activity.comments.size() == 20 && !activity.loading));
        assertTrue(activity.listView.loadMoreAble);
        activity.listView.loadMoreText.performClick();
        assertTrue(await(() -> activity.comments.size() == 22));
        assertEquals(2, activity.pageIndex);
        // Switching back to hottest reloads from page one: 20 comments again, with c4 first.
        activity.upViewLayout.performClick();
        assertTrue(await(() -> activity.comments.size() == 20 && "c4".equals(activity.comments.get(0).getCommentId())));
    }

    @Test
    public void aLikeRaisesTheCountAndPutsTheUserAmongTheLikersOnce() {
        CircleTopicInfoActivity activity = open("s2");
        // s2 starts with two liker avatars. A like adds the user as the third and shows "Liked
        // 31".
        assertTrue(await(() -> activity.avatarViews.size() == 2));
        activity.zanLayout.performClick();
        assertTrue(await(() -> activity.avatarViews.size() == 3));
        assertEquals("Liked 31", text(activity.zanNumText));
        assertTrue(activity.zanIcon.isSelected());
        activity.zanLayout.performClick();
        // A second tap only gives the toast. The stored awasomCount stays at 31, so nothing is
        // counted twice.
        assertTrue(await(() -> "Already liked".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(31, stored("circleTopics", "subjectId", "s2").get("awasomCount").getAsInt());
    }

    @Test
    public void likersShownAgainAfterSomeLeftAreNotReadPastTheList() {
        CircleTopicInfoActivity activity = open("s1");
        assertTrue(await(() -> visibleAvatars(activity) == 5));
        // Removes four entries from the stored liker list before the reload.
        JsonArray likers = PlatformStub.get().store.list("topicLikers");
        for (int i = 0; i < 4; i++) {
            likers.remove(0);
        }
        activity.listView.startRefresh();
        assertTrue(await(() -> visibleAvatars(activity) == 2));
        // After the reload two avatars show, but all five views are kept. The surplus views are
        // hidden rather than filled by reading past the shorter list.
        assertEquals(5, activity.avatarViews.size());
    }

    @Test
    public void aFavouriteIsAddedAndTakenAway() {
        CircleTopicInfoActivity activity = open("s1");
        activity.collectLayout.performClick();
        assertTrue(await(() -> "Favourited".equals(text(activity.collectText))));
        assertTrue(activity.collectIcon.isSelected());
        // The stored favourites include entries of other object types. Subtracting
        // favouritesOfCourses leaves the count of objectType "4" entries, which must be exactly
        // one after adding.
        assertEquals(1, PlatformStub.get().store.list("favorites").size() - favouritesOfCourses());
        activity.collectLayout.performClick();
        assertTrue(await(() -> "Favourite".equals(text(activity.collectText))));
        assertFalse(activity.topic.isDoYouFavorite());
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PlatformStub.get().store.list("favorites").size() - favouritesOfCourses());
    }

    /**
     * Counts stored favourites whose objectType is not "4". Those count as 0 in the loop and every
     * other entry as 1.
     */
    private static int favouritesOfCourses() {
        int count = 0;
        for (JsonElement favorite : PlatformStub.get().store.list("favorites")) {
            count += favorite.getAsJsonObject().get("objectType").getAsString().equals("4") ? 0 : 1;
        }
        return count;
    }

    @Test
    public void aCommentGoesWithItsPicturePickedFriendsCourseAndAnonymity() throws Exception {
        CircleTopicInfoActivity activity = open("s1");
        // Tapping the hint opens a CommentDialog kept in commentDialog. The bottom comment bar is
        // hidden while the dialog shows.
        activity.commentHint.performClick();
        CommentDialog dialog = activity.commentDialog;
        assertEquals(View.GONE, activity.commentLayout.getVisibility());
        dialog.atUserButton.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The friend picker receives the topic's circle id, g1 for s1.
        assertEquals("g1", pick.getStringExtra("groupId"));
        MyFriendActivity friends = Robolectric.buildActivity(MyFriendActivity.class, pick).setup().get();
        assertTrue(await(() -> friends.friendList.size() == 5));
        // Toggles the second and third friends, who are Jamie Chen and Lee Brown. Their ids 1002
        // and 1004 are checked on the stored comment below.
        friends.toggleFriend(1);
        friends.toggleFriend(2);
        friends.mHeaderView.rightText.performClick();
        assertTrue(friends.isFinishing());
        // The test calls onWindowFocusChanged(true) by hand after the picker finishes, so the
        // dialog shows the picked users, which the next assertion checks.
        dialog.onWindowFocusChanged(true);
        assertEquals("@Jamie Chen  @Lee Brown", text(dialog.atUsersText));

        dialog.addPictureButton.performClick();
        // No real picker runs. The recorded request is consumed, and the result is delivered by
        // hand through onActivityResult with a file URI.
        shadowOf(activity).getNextStartedActivityForResult();
        File picture = File.createTempFile("pick", ".png");
        // Writes three bytes so the picked picture is not an empty file.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        activity.onActivityResult(ReplyDialog.REQUEST_PICK_IMAGE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        dialog.addCourseButton.performClick();
        // The course picker's request code is checked before its result, a list with one course of
        // id 12, is handed back.
        assertEquals(CommentDialog.REQUEST_PICK_COURSE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        CourseItemBean course = new CourseItemBean();
        course.setCourseId(12);
        ArrayList<CourseItemBean> courses = new ArrayList<>();
        courses.add(course);
        activity.onActivityResult(CommentDialog.REQUEST_PICK_COURSE, Activity.RESULT_OK, new Intent().putExtra("courses", courses));
        dialog.anonymousCheck.setChecked(true);
        send(dialog, "Nice one");
        // Sending raises the comment count from 1 to 2 and closes the dialog.
        assertTrue(await(() -> activity.comments.size() == 2 && !dialog.isShowing()));
        JsonObject posted = stored("topicComments", "commentRemark", "Nice one");
        assertEquals(1, posted.get("anonymousFlag").getAsInt());
        // Gson's toString of the stored JsonArray gives exactly "[1002,1004]", the two picked
        // friends.
        assertEquals("[1002,1004]", posted.get("inviteeUserIds").toString());
        assertEquals(12, posted.getAsJsonArray("attachCourses").get(0).getAsJsonObject().get("courseId").getAsInt());
        // The stored image URL must end with the temp file's name. The path before it is not
        // checked.
        assertTrue(posted.getAsJsonArray("imgURLs").get(0).getAsString().endsWith("/" + picture.getName()));
        assertEquals(View.VISIBLE, activity.commentLayout.getVisibility());

        // the next comment carries no picture of the first
        activity.commentHint.performClick();
        // A second comment sent with nothing added must store no imgURLs and anonymousFlag 0, so
        // none of the first comment's picture or anonymity carries over.
        send(activity.commentDialog, "Again");
        assertTrue(await(() -> activity.comments.size() == 3));
        assertFalse(stored("topicComments", "commentRemark", "Again").has("imgURLs"));
        assertEquals(0, stored("topicComments", "commentRemark", "Again").get("anonymousFlag").getAsInt());
    }

    @Test
    public void aReplyGoesUnderItsCommentAndACancelledOneStaysADraft() {
        CircleTopicInfoActivity activity = open("s3");
        activity.commentHint.performClick();
        // s3's dialog hides the at-user button, unlike s1's.
        assertEquals(View.GONE, activity.commentDialog.atUserButton.getVisibility());
        send(activity.commentDialog, "First!");
        assertTrue(await(() -> activity.comments.size() == 1));

        // The reply view on a comment row reopens commentDialog as a reply to that comment's
        // author, with no picture button.
        row(activity, 0).findViewById(R.id.mTvReply).performClick();
        CommentDialog dialog = activity.commentDialog;
        assertEquals("Reply to Alex Morgan", dialog.contentInput.getHint().toString());
        assertEquals(View.GONE, dialog.addPictureButton.getVisibility());
        dialog.contentInput.setText("Sorry, second");
        // Cancelling keeps the typed text as a draft: it shows in the comment hint. Reopening the
        // reply restores it through getContent, and sending clears the hint to "".
        dialog.cancel();
        assertTrue(await(() -> "Sorry, second".equals(text(activity.commentHint))));
        assertEquals(View.VISIBLE, activity.commentLayout.getVisibility());
        row(activity, 0).findViewById(R.id.mTvReply).performClick();
        assertEquals("Sorry, second", activity.commentDialog.getContent());
        send(activity.commentDialog, "Sorry, second");
        assertTrue(await(() -> activity.comments.get(0).getReplies().size() == 1));
        assertEquals("", text(activity.commentHint));
    }

    @Test
    public void anEmptyCommentGivesItsToastAndIsNotSent() {
        CircleTopicInfoActivity activity = open("s3");
        activity.commentHint.performClick();
        send(activity.commentDialog, "   ");
        // The toast is compared with the string resource, so the check follows the resource text.
        assertEquals(activity.getString(R.string.circle_topic_info_activity_024), ShadowToast.getTextOfLatestToast());
        // An empty comment leaves the dialog open and adds nothing.
        assertTrue(activity.commentDialog.isShowing());
        assertEquals(0, activity.comments.size());
    }

    @Test
    public void onlyOnesOwnCommentCanBeDeleted() {
        CircleTopicInfoActivity activity = open("s2");
        // Row 0 is another user's comment and hides its delete view. Row 1, c6, is the user's own
        // and shows it.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.mTvDelete).getVisibility());
        View own = row(activity, 1);
        assertEquals(View.VISIBLE, own.findViewById(R.id.mTvDelete).getVisibility());
        own.findViewById(R.id.mTvDelete).performClick();
        assertTrue(await(() -> activity.comments.size() == 1));
        assertEquals("Comment deleted", ShadowToast.getTextOfLatestToast());
        // Deleting removes c6 from the stored list, not only from the screen.
        assertNull(stored("topicComments", "commentId", "c6"));
    }

    @Test
    public void theAuthorEditsOrDeletesHisTopicFromTheMoreMenuAndTheListsDropIt() {
        CircleHome home = new CircleHome();
        HotTopicListFragment hot = home.child(HotTopicListFragment.class);
        ListView list = hot.getView().findViewById(R.id.mListView);
        TopicAdapter topics = (TopicAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(await(() -> topics.getCount() == 20));
        int index = 0;
        // Walks the first page of topics to the row of s6, the user's own topic.
        while (!topics.getItem(index).getSubjectId().equals("s6")) {
            index++;
        }
        topics.getView(index, null, list).performClick();
        CircleTopicInfoActivity activity = Robolectric.buildActivity(CircleTopicInfoActivity.class,
                shadowOf(home.activity).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> activity.topic != null));
        assertEquals(View.VISIBLE, activity.headerView.rightIcon.getVisibility());

        activity.headerView.rightIcon.performClick();
        // Item 0 of the more menu starts PostTopicActivity with the topic for editing. Item 1 asks
        // for confirmation before deleting.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostTopicActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("s6", ((TopicVo) edit.getSerializableExtra("topic")).getSubjectId());

        activity.headerView.rightIcon.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this topic?", shadowOf(confirm).getMessage().toString());
        // Confirming deletes the topic from the store and finishes the screen. The hot list's
        // adapter drops from 20 to 19 without being refreshed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> activity.isFinishing()));
        assertNull(stored("circleTopics", "subjectId", "s6"));
        assertEquals("Topic deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(19, topics.getCount());
    }

    @Test
    public void theCircleTheAuthorThePicturesAndTheCoursesOpen() {
        CircleTopicInfoActivity activity = open("s4");
        activity.headerCircleLayout.performClick();
        // The circle's details load first, and only then is the circle page started with them.
        assertTrue(await(() -> activity.circleInfo != null));
        Intent circle = shadowOf(activity).getNextStartedActivity();
        // The circle page's class name is built from this screen's package, so the check does not
        // load that class.
        assertEquals(CircleTopicInfoActivity.class.getPackage().getName() + ".CircleCircleInfoActivity", circle.getComponent().getClassName());
        assertEquals("g1", ((MyCircleVo) circle.getSerializableExtra("circle")).getGroupId());
        activity.avatarIcon.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("1002", profile.getStringExtra("userId"));
        assertEquals("Jamie Chen", profile.getStringExtra("name"));
        activity.picIcon3.performClick();
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        // picIcon3 opens the picture viewer at zero-based index 2, with all five picture URLs.
        assertEquals(2, pictures.getIntExtra("index", -1));
        assertEquals(5, pictures.getStringArrayListExtra("urls").size());

        CircleTopicInfoActivity withCourses = open("s1");
        // The second course child opens course 12, passed as a long extra.
        withCourses.courseContainer.getChildAt(1).performClick();
        Intent course = shadowOf(withCourses).getNextStartedActivity();
        assertEquals(12, course.getLongExtra("courseId", 0));
        withCourses.userRowLayout.performClick();
        // The user row starts a screen with the topic id s1 as topicId.
        assertEquals("s1", shadowOf(withCourses).getNextStartedActivity().getStringExtra("topicId"));

        CircleTopicInfoActivity anonymous = open("s7");
        // Tapping an anonymous author's name starts nothing.
        anonymous.nameText.performClick();
        assertNull(shadowOf(anonymous).getNextStartedActivity());
    }

    @Test
    public void theVoicePlaysPausesSeeksAndResumes() {
        CircleTopicInfoActivity activity = open("s6");
        assertEquals(View.VISIBLE, activity.audioBar.getVisibility());
        // ShadowMediaPlayer needs media info registered for the exact data source, or preparing
        // fails. MediaInfo(1000, 0) gives a 1000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.topic.getAudioUrl()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.voicePlayIcon.performClick();
        assertTrue(await(() -> activity.audioPlayer.isPlaying()));
        // A wake lock is held while playing and released on pause.
        assertTrue(activity.wakeLock.isHeld());
        activity.voicePlayIcon.performClick();
        assertFalse(activity.audioPlayer.isPlaying());
        assertFalse(activity.wakeLock.isHeld());
        SeekBar seekBar = activity.voiceSeekBar;
        seekBar.setProgress(500);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called by hand.
        // Idling the main looper then lets the seek reach the player, at 500 of 1000 ms.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500, activity.audioPlayer.mediaPlayer.getCurrentPosition());
        activity.voicePlayIcon.performClick();
        assertTrue(activity.audioPlayer.isPlaying());

        // s8's voice is not ready, so the play tap only gives the toast.
        open("s8").voicePlayIcon.performClick();
        assertEquals("The voice is still being processed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRewardRowOpensTheRewardAndFollowsTheGoldEvent() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity is set up so the V4M033 switch gets loaded. The reward checks run only
        // after the switch reports enabled.
        assertTrue(await(() -> FeatureSwitch.isEnabled("V4M033", false)));
        // s2 was already rewarded by this user, so its label reads "Rewarded 5".
        assertEquals("Rewarded 5", text(open("s2").awardSizeText));
        open("s6").awardLayout.performClick();
        // The author cannot reward their own topic s6.
        assertEquals("You can't reward your own topic", ShadowToast.getTextOfLatestToast());

        CircleTopicInfoActivity activity = open("s1");
        assertEquals("Reward 12", text(activity.awardSizeText));
        activity.awardLayout.performClick();
        Intent award = shadowOf(activity).getNextStartedActivity();
        assertEquals(AwardActivity.class.getName(), award.getComponent().getClassName());
        assertEquals("s1", award.getStringExtra("objId"));
        assertEquals("DSHT", award.getStringExtra("objType"));
        assertEquals("Jamie Chen", ((User) award.getSerializableExtra("user")).getNickName());
        AwardActivity reward = Robolectric.buildActivity(AwardActivity.class, award).setup().get();
        // Picks the third grid item, then confirms the dialog. The open screen's label changes
        // from "Reward 12" to "Rewarded 15", and a freshly opened copy also reads 15.
        reward.gridView.performItemClick(null, 2, 2);
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> "Rewarded 15".equals(text(activity.awardSizeText))));
        assertEquals("Rewarded 15", text(open("s1").awardSizeText));
        activity.awardLayout.performClick();
        assertEquals("You have rewarded this topic", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopicWithoutAuthorOrNotYetLoadedBreaksNoTap() {
        // With the author removed from stored s9, the name shows the text "null". With topic
        // cleared, tapping the user row must start nothing and must not throw.
        stored("circleTopics", "subjectId", "s9").remove("user");
        CircleTopicInfoActivity activity = open("s9");
        assertEquals("null", text(activity.nameText));
        activity.topic = null;
        activity.userRowLayout.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
