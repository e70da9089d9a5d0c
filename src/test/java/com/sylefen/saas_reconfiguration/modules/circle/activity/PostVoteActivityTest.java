/*
 * Robolectric tests of the screen that posts a vote topic to a circle. Its vote is stored in the
 * stub's "circleTopics" list and can be read back from there. The helpers model the real entry
 * paths: open with or without a circle id, the option rows in mChoicesLayout, and the circle radio
 * list shown when no id is given. They also press send and check the toast, and add a picture by
 * answering the chooser's camera or gallery intent. Tests that publish rely on publish() waiting
 * for the screen to finish before reading newestTopic().
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImageActivity;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.time.Duration;

import app.circle.topic.CircleHome;
import app.circle.topic.NewTopicListFragment;
import common.picker.date.dialog.DatePickerDialog;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class PostVoteActivityTest {

    @Before
    public void setUp() {
        Platform.start();
    }

    /** The vote screen as a circle's post dialog opens it (with the circle's id), or as the home does (null). */
    static PostVoteActivity open(String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostVoteActivity.class);
        // Without the extra the screen has no fixed circle and shows the circle chooser instead.
        return Robolectric.buildActivity(PostVoteActivity.class, groupId == null ? intent : intent.putExtra("groupId", groupId))
                .setup().get();
    }

    static EditText option(PostVoteActivity a, int index) {
        // Each child of mChoicesLayout is one option row, and its text field is edt_content.
        return a.mChoicesLayout.getChildAt(index).findViewById(R.id.edt_content);
    }

    static void fill(PostVoteActivity a, String title, String... options) {
        a.mTitleEdit.setText(title);
        // Options fill rows from index 0, so the rows must already exist. A new screen has two.
        for (int i = 0; i < options.length; i++) {
            option(a, i).setText(options[i]);
        }
    }

    /** The circles offered (once loaded). */
    static RadioGroup circles(PostVoteActivity a) {
        // The radio group is the first child of mCircleLayout's second child. Waiting for all 22
        // buttons ensures the circles have loaded.
        RadioGroup group = (RadioGroup) ((ViewGroup) a.mCircleLayout.getChildAt(1)).getChildAt(0);
        assertTrue(Platform.await(() -> group.getChildCount() == 22));
        return group;
    }

    static void submitGives(PostVoteActivity a, int message) {
        a.mHeaderView.rightText.performClick();
        // message is a string resource id, resolved so it can be compared with the toast text.
        assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
    }

    static void publish(PostVoteActivity a) {
        a.mHeaderView.rightText.performClick();
        assertTrue(Platform.await(a::isFinishing));
        assertEquals(a.getString(R.string.post_vote_activity_012), ShadowToast.getTextOfLatestToast());
    }

    static JsonObject newestTopic() {
        JsonElement last = null;
        // The loop keeps the last element, the most recently stored topic. An empty list leaves
        // last null, and getAsJsonObject then throws.
        for (JsonElement topic : PlatformStub.get().store.list("circleTopics")) {
            last = topic;
        }
        return last.getAsJsonObject();
    }

    /** Adds a picture through the chooser: item 0 answers as the camera app, item 1 as the gallery. */
    static void pick(PostVoteActivity a, int item) throws Exception {
        a.mSelectImageLayout.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // The item click's work is queued on the main looper, so it is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        Intent answer = new Intent();
        if (item == 0) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            // A capture intent with no output target answers with a thumbnail Bitmap in "data".
            // Here it is 40 by 30.
            answer.putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
            Uri uri = Uri.parse("content://media/external/images/media/8");
            // The bundled image's bytes are copied into memory and registered for the uri, so the
            // resource stream can close while the screen still reads them.
            try (InputStream png = PostVoteActivityTest.class.getClassLoader().getResourceAsStream("img/cover.png")) {
                shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.readAllBytes()));
            }
            answer.setData(uri);
        }
        // The result is delivered by hand and the looper idled, so the thumbnail is laid out
        // before the caller asserts.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionsAreAddedUpToTwentyAndAddedOnesDeleted() {
        PostVoteActivity a = open("g1");
        assertEquals("Option 2", option(a, 1).getHint().toString());
        // Two rows start, and 18 taps make 20; the next tap is refused and the count stays at 20.
        for (int i = 0; i < 18; i++) {
            a.mAddChoiceLayout.performClick();
        }
        assertEquals("Option 20", option(a, 19).getHint().toString());
        a.mAddChoiceLayout.performClick();
        assertEquals(a.getString(R.string.post_vote_activity_020), ShadowToast.getTextOfLatestToast());
        assertEquals(20, a.mChoicesLayout.getChildCount());
        // the two first stay; an added one goes and the rest are numbered again
        assertEquals(View.INVISIBLE, a.mChoicesLayout.getChildAt(1).findViewById(R.id.iv_delete).getVisibility());
        a.mChoicesLayout.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        a.mChoicesLayout.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        assertEquals(19, a.mChoicesLayout.getChildCount());
        // After the removal the hints are renumbered, so index 2 reads "Option 3" again.
        assertEquals("Option 3", option(a, 2).getHint().toString());
        assertEquals("Option 19", option(a, 18).getHint().toString());
    }

    @Test
    public void singleOrUpToNComesFromTheTypeChooser() {
        PostVoteActivity a = open("g1");
        // A third option is added so that the chooser's last type means "up to 3".
        a.mAddChoiceLayout.performClick();
        a.mTypeLayout.performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        PostVoteChooseTypeActivity chooser = Robolectric.buildActivity(PostVoteChooseTypeActivity.class, request.intent).setup().get();
        ListView types = chooser.typeList;
        // The chooser offers three types and starts on the first, single choice.
        assertEquals(3, types.getCount());
        assertEquals(0, types.getCheckedItemPosition());
        types.performItemClick(null, 2, 2);
        assertTrue(chooser.isFinishing());
        // The chooser's result is forwarded by hand, as the system would do.
        shadowOf(a).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("Multiple choice, up to 3", a.mTypeText.getText().toString());
        // one option fewer lowers "up to" with it
        a.mChoicesLayout.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        assertEquals("Multiple choice, up to 2", a.mTypeText.getText().toString());
        fill(a, "Which two days?", "Monday", "Friday");
        publish(a);
        assertEquals(2, newestTopic().get("voteType").getAsInt());
        assertEquals(2, newestTopic().get("voteNum").getAsInt());
    }

    @Test
    public void theEndTimeIsPickedWithinAMonth() {
        PostVoteActivity a = open("g1");
        a.mEndTimeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date picker is a dialog fragment tagged with its class name and shown after the
        // click is idled.
        DatePickerDialog picker = (DatePickerDialog) a.getSupportFragmentManager().findFragmentByTag(DatePickerDialog.class.getName());
        DateTime now = new DateTime();
        // The allowed range runs from now to one month ahead. Each end is compared within a minute
        // because the screen read the clock slightly earlier.
        assertTrue(Math.abs(picker.datePicker.getMinDate() - now.getMillis()) < 60000);
        assertTrue(Math.abs(picker.datePicker.getMaxDate() - now.plusMonths(1).getMillis()) < 60000);
        assertEquals(now.plusDays(1).getDayOfMonth(), picker.datePicker.getDayOfMonth());
        DateTime day = now.plusDays(20);
        // Joda months run 1 to 12 but DatePicker months run 0 to 11, so March (3) is passed as 2.
        picker.datePicker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        picker.timePicker.setCurrentHour(18);
        picker.timePicker.setCurrentMinute(30);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(day.toString("yyyy-MM-dd") + " 18:30", a.mEndTimeText.getText().toString());
        fill(a, "Pick the party date", "May", "June");
        publish(a);
        // The end date is sent as epoch milliseconds.
        assertEquals(a.mEndTime.getMillis(), newestTopic().get("endDate").getAsLong());
    }

    @Test
    public void onePictureFromCameraOrAlbumIsPreviewedAndRemoved() throws Exception {
        PostVoteActivity a = open("g1");
        pick(a, 0);
        assertEquals(1, a.mPaths.size());
        assertEquals(View.VISIBLE, a.mSelectImageContent.getVisibility());
        a.mSelectImageLayout.performClick();
        // Only one picture is allowed, so a second pick is refused with a toast formatted with
        // that limit.
        assertEquals(a.getString(R.string.post_vote_activity_004, 1), ShadowToast.getTextOfLatestToast());
        a.mSelectImageContent.getChildAt(0).findViewById(R.id.mIvItem).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the same path list the screen holds.
        assertEquals(a.mPaths, preview.getStringArrayListExtra("paths"));
        a.mSelectImageContent.getChildAt(0).findViewById(R.id.mIvDelete).performClick();
        assertTrue(a.mPaths.isEmpty());
        // Removing the only picture also hides the preview area, and a later gallery pick fills it
        // again.
        assertEquals(View.GONE, a.mSelectImageContent.getVisibility());
        pick(a, 1);
        assertEquals(1, a.mSelectImageContent.getChildCount());
    }

    /** In the start's graphics mode, where pictures are decoded for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVoteFromTheHomeGoesToThePickedCircleAndLeadsTheNewList() throws Exception {
        // The vote screen is reached the way a user reaches it: home, post button, then the vote
        // entry in the dialog. That route starts it without a circle id.
        CircleHome home = new CircleHome();
        home.main.topicFragment.getView().findViewById(R.id.mLayoutPostTopic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvPostVote).performClick();
        PostVoteActivity a = Robolectric.buildActivity(PostVoteActivity.class, shadowOf(home.activity).getNextStartedActivity())
                .setup().get();
        // Circle index 1 is g2, the groupId the stored vote must carry.
        circles(a).getChildAt(1).performClick();
        pick(a, 1);
        ImageView picked = a.mSelectImageContent.getChildAt(0).findViewById(R.id.mIvItem);
        // NATIVE graphics mode decodes the image for real, so its drawable width is checked after
        // the asynchronous load.
        assertTrue(Platform.await(() -> picked.getDrawable().getIntrinsicWidth() == 96));
        fill(a, "Where shall we meet?", "Lobby", "Cafe");
        publish(a);
        JsonObject vote = newestTopic();
        assertEquals("VT03", vote.get("type").getAsString());
        assertEquals("g2", vote.get("groupId").getAsString());
        assertEquals("1001", vote.getAsJsonObject("user").get("userId").getAsString());
        assertEquals("[\"Lobby\",\"Cafe\"]", vote.get("voteItems").toString());
        // The picture was uploaded before the topic was stored, so the topic holds a file URL
        // rather than a local path.
        assertTrue(vote.getAsJsonArray("imgURLs").get(0).getAsString().contains("/files/"));

        // After publishing, the home switches its pager to the second page.
        assertEquals(1, ((ViewPager) home.main.topicFragment.getView().findViewById(R.id.mViewPager)).getCurrentItem());
        // A short idle lets delayed work on the main looper run before the new list fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        NewTopicListFragment fresh = home.child(NewTopicListFragment.class);
        ListView list = fresh.getView().findViewById(R.id.mListView);
        // after the stuck topic
        assertTrue(Platform.await(() -> list.getCount() > 3
                && "Where shall we meet?".equals(((TopicVo) list.getItemAtPosition(list.getHeaderViewsCount() + 1)).getTitle())));
    }

    @Test
    public void aVoteFromACirclesPageGoesToThatCircle() {
        PostVoteActivity a = open("g5");
        // A fixed circle hides the circle chooser.
        assertEquals(View.GONE, a.mCircleLayout.getVisibility());
        fill(a, "Saturday run or Sunday run?", "Saturday", "Sunday");
        publish(a);
        JsonObject vote = newestTopic();
        assertEquals("g5", vote.get("groupId").getAsString());
        assertEquals(1, vote.get("voteType").getAsInt());
        // With no picture, the stored topic has no imgURLs key at all.
        assertFalse(vote.has("imgURLs"));
        // the posted vote opens with its options
        CircleVoteInfoActivity detail = Robolectric.buildActivity(CircleVoteInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CircleVoteInfoActivity.class).putExtra("SubjectId", vote.get("subjectId").getAsString())).setup().get();
        // The detail screen is opened by the stored subjectId and waits for both options to load.
        assertTrue(Platform.await(() -> detail.optionList.size() == 2));
        assertEquals("Sunday", detail.optionList.get(1).content);
    }

    @Test
    public void eachCheckBeforeSendingGivesItsMessage() {
        PostVoteActivity a = open(null);
        RadioGroup circles = circles(a);
        // Each submit is refused with the message of the first check not yet met. Each following
        // line fixes that check, and choosing a circle is the last one before the post goes
        // through.
        submitGives(a, R.string.post_vote_activity_007);
        a.mTitleEdit.setText("  Tea  ");
        submitGives(a, R.string.post_vote_activity_008);
        fill(a, "Tea or coffee?", "Tea");
        submitGives(a, R.string.post_vote_activity_009);
        option(a, 1).setText("Coffee");
        submitGives(a, R.string.post_vote_activity_010);
        circles.getChildAt(0).performClick();
        publish(a);
        PostVoteActivity again = open("g1");
        fill(again, "Tea or coffee?", "Tea", "Coffee");
        // The identical vote opened again in g1 is refused with message 011 instead of being
        // published.
        submitGives(again, R.string.post_vote_activity_011);
    }

    @Test
    public void aVoteThatFailsCanBeSentAgain() {
        PostVoteActivity a = open("g404");
        fill(a, "Team lunch day", "Friday", "Monday");
        a.mHeaderView.rightText.performClick();
        // A failed post keeps the screen open with its input intact.
        assertTrue(Platform.await(() -> "No such circle".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        a.mHeaderView.rightText.performClick();
        // Sending again shows the loading toast before the same error, so the button works again
        // after a failure.
        assertEquals(a.getString(R.string.common_util_loading), ShadowToast.getTextOfLatestToast());
        assertTrue(Platform.await(() -> "No such circle".equals(ShadowToast.getTextOfLatestToast())));
    }
}
