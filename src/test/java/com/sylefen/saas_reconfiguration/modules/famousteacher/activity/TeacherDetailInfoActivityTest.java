/*
 * Tests TeacherDetailInfoActivity, which gets a TeacherVo extra built by open from the stub
 * store's teacher record. They cover the header and tags, the three tab pages, the message drawer
 * with paging and copy on long press, back handling, and posting messages through ReplyDialog:
 * with a picture, as an anonymous reply, and when the server refuses. Teachers 1, 3 and 4 in the
 * stub each lead to a different branch. A posted message shows up both in the drawer's list
 * (activity.comments) and in the guestbook fragment.
 */
package com.sylefen.saas_reconfiguration.modules.famousteacher.activity;

import static com.sylefen.manager_cjzq.Platform.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import app.mobile.core.util.JsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.famousteacher.bean.TeacherVo;
import core.common.app.module.comment.dialog.ReplyDialog;
import core.common.app.module.teacher.fragment.TeacherGuestbookFragment;
import core.common.app.module.teacher.fragment.TeacherInfoFragment;
import core.common.app.module.teacher.fragment.TeacherPhotoFragment;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class TeacherDetailInfoActivityTest {

    @Before
    public void setUp() {
        Platform.start();
    }

    private static TeacherDetailInfoActivity open(long id) {
        // The stored JSON record is turned into a TeacherVo through JsonUtils, so the intent
        // carries the same fields the stub serves.
        TeacherVo teacher = JsonUtils.fromJson(PlatformStub.get().store.find("teachers", "id", id).toString(), TeacherVo.class);
        return Robolectric.buildActivity(TeacherDetailInfoActivity.class, new Intent().putExtra("teacher", teacher)).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Typing into the input and clicking the send view goes through the dialog's own send
     * handling.
     */
    private static void send(ReplyDialog dialog, String content) {
        dialog.contentInput.setText(content);
        dialog.findViewById(R.id.mTvReplySend).performClick();
    }

    @Test
    public void teacherPageShowsTheTeacherWithTabsNamingTheirPages() {
        TeacherDetailInfoActivity activity = open(1);
        assertEquals("Ann Lee", activity.nameText.getText().toString());
        assertEquals(activity.getString(R.string.teacher_detail_info_activity_002), activity.typeText.getText().toString());
        // Teacher 1 has three tags, one view each; the second one reads "Coaching".
        assertEquals(3, activity.tagLayout.getChildCount());
        assertEquals("Coaching", text(activity.tagLayout.getChildAt(1), R.id.mTvItem));

        // Waiting until the third fragment has a view ensures the pager has created all three
        // pages before their classes, titles and fields are read.
        assertTrue(await(() -> activity.fragments.get(2).getView() != null));
        Class<?>[] pages = {TeacherInfoFragment.class, TeacherGuestbookFragment.class, TeacherPhotoFragment.class};
        String[] titles = {"Info", "Guestbook", "Photos"};
        for (int i = 0; i < 3; i++) {
            assertEquals(pages[i], activity.fragments.get(i).getClass());
            assertEquals(titles[i], text(activity.tabSelector.tabs.get(i), R.id.mTvTabTitle));
        }
        // The pager opens on page 1, the guestbook.
        assertEquals(1, activity.viewPager.getCurrentItem());

        assertEquals("Ann has trained sales teams for twelve years.",
                ((TeacherInfoFragment) activity.fragments.get(0)).descriptionText.getText().toString());
        TeacherGuestbookFragment guestbook = (TeacherGuestbookFragment) activity.fragments.get(1);
        assertTrue(await(() -> guestbook.comments.size() == 2));
        activity.tabSelector.tabs.get(2).performClick();
        // Clicking a tab also updates selectedTab.
        assertEquals(2, activity.selectedTab);
        ((TeacherPhotoFragment) activity.fragments.get(2)).photoImage.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The photo's relative path is resolved against the stub's base URL before it is passed to
        // the picture viewer.
        assertEquals(PlatformStub.get().baseUrl() + "/img/avatar.png", viewer.getStringExtra("url"));
    }

    @Test
    public void aTeacherWithoutTypeTagsOrGuestbookShowsNoneAndNoTeacherClosesThePage() {
        // Teacher 4 has no type and no tags, so the type view is GONE and no tag views are added.
        TeacherDetailInfoActivity untyped = open(4);
        assertEquals(View.GONE, untyped.typeText.getVisibility());
        assertEquals(0, untyped.tagLayout.getChildCount());

        // Teacher 3's guestbook is closed: the message bar is hidden, and a click on the message
        // area only shows toast 010 and leaves the drawer shut.
        TeacherDetailInfoActivity closed = open(3);
        assertEquals(View.GONE, closed.messageRoot.getVisibility());
        closed.messageLayout.performClick();
        assertEquals(closed.getString(R.string.teacher_detail_info_activity_010), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, closed.messageListLayout.getVisibility());

        // Without a teacher extra, the page shows toast 001 and finishes itself.
        TeacherDetailInfoActivity none = Robolectric.buildActivity(TeacherDetailInfoActivity.class).setup().get();
        assertEquals(none.getString(R.string.teacher_detail_info_activity_001), ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void messageDrawerOpensPagesItsMessagesAndCloses() {
        // Twenty messages are added for teacher 1 on top of its existing two, making 22: the first
        // page loads 20, and load more fetches the last 2.
        JsonArray messages = PlatformStub.get().store.list("teacherMessages");
        for (int i = 0; i < 20; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("commentId", "9" + i);
            message.addProperty("teacherId", 1);
            message.addProperty("commentRemark", "Note " + i);
            messages.add(message);
        }
        TeacherDetailInfoActivity activity = open(1);
        assertTrue(await(() -> activity.comments.size() == 20));
        // The count text and the tab badge show the total of 22 even while only 20 are loaded.
        assertEquals("22 messages", activity.messageCountText.getText().toString());
        assertEquals("22", text(activity.tabSelector.tabs.get(1), R.id.mTvTabBadge));

        activity.messageLayout.performClick();
        assertEquals(View.VISIBLE, activity.messageListLayout.getVisibility());
        activity.messageListView.loadMoreText.performClick();
        assertTrue(await(() -> activity.comments.size() == 22));
        assertFalse(activity.messageListView.loadMoreAble);

        // Row 21 is the last one loaded, and a long press copies its message text to the
        // clipboard.
        activity.commentAdapter.getView(21, null, activity.messageListView).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Thanks for the coaching session!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.closeMessageButton.performClick();
        assertEquals(View.GONE, activity.messageListLayout.getVisibility());
        activity.messageLayout.performClick();
        // With the drawer open, the first back press only closes the drawer; the second one
        // finishes the page.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.messageListLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leaveAMessageWithAPictureKeepingTheDraftWhenCancelled() throws Exception {
        TeacherDetailInfoActivity activity = open(1);
        assertTrue(await(() -> activity.comments.size() == 2));
        activity.messageTipsText.performClick();
        ReplyDialog first = activity.replyDialog;
        first.contentInput.setText("Hello Ann");
        // Cancelling the dialog writes its unsent text back into the tips bar, and the next dialog
        // opens pre-filled with it.
        first.cancel();
        assertTrue(await(() -> activity.messageTipsText.getText().toString().equals("Hello Ann")));

        activity.messageTipsText.performClick();
        ReplyDialog dialog = activity.replyDialog;
        assertEquals("Hello Ann", dialog.getContent());
        dialog.addPictureButton.performClick();
        // The add-picture button starts an ACTION_GET_CONTENT pick for a result; the test then
        // delivers that result itself through onActivityResult with REQUEST_PICK_IMAGE and a file
        // URI.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        File picture = File.createTempFile("pick", ".png");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        activity.onActivityResult(ReplyDialog.REQUEST_PICK_IMAGE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picked file adds one thumbnail to the dialog's picture row.
        assertEquals(1, dialog.pictureLayout.getChildCount());

        send(dialog, "Hello Ann");
        assertTrue(await(() -> activity.comments.size() == 3));
        // The new message is placed at index 0, carrying the stub user's name and an image URL
        // that ends in the uploaded file's name.
        CommentVo2 posted = activity.comments.get(0);
        assertEquals("Hello Ann", posted.getCommentRemark());
        assertEquals("Alex Morgan", posted.getUserName());
        assertTrue(posted.getImgURLs()[0].endsWith("/" + picture.getName()));
        assertFalse(dialog.isShowing());
        // A successful send closes the dialog, clears the draft in the tips bar, and refreshes the
        // guestbook fragment to 3 messages.
        assertEquals("", activity.messageTipsText.getText().toString());
        TeacherGuestbookFragment guestbook = (TeacherGuestbookFragment) activity.fragments.get(1);
        assertTrue(await(() -> guestbook.comments.size() == 3));
    }

    @Test
    public void replyToAMessageGoesUnderItAnonymously() {
        TeacherDetailInfoActivity activity = open(1);
        assertTrue(await(() -> activity.comments.size() == 2));
        activity.commentAdapter.getView(0, null, activity.messageListView).findViewById(R.id.mTvReply).performClick();
        // Replying to message 0 uses the generic reply hint.
        assertEquals(activity.getString(R.string.reply_dialog_hint), activity.replyDialog.contentInput.getHint().toString());

        activity.commentAdapter.getView(1, null, activity.messageListView).findViewById(R.id.mTvReply).performClick();
        ReplyDialog dialog = activity.replyDialog;
        // Replying to message 1 names its author in the hint, and replies offer no picture button.
        assertEquals("Reply to Maria Diaz", dialog.contentInput.getHint().toString());
        assertEquals(View.GONE, dialog.addPictureButton.getVisibility());
        dialog.anonymousCheck.setChecked(true);
        send(dialog, "Me too");
        assertTrue(await(() -> activity.comments.get(1).getReplies().size() == 2));
        // The replies view lists each reply as "name: text" on its own line, and an anonymous
        // reply is shown under "Anonymous".
        assertEquals("Tom Hill: It was great.\nAnonymous: Me too",
                text(activity.commentAdapter.getView(1, null, activity.messageListView), R.id.mTvReplies));
    }

    @Test
    public void anEmptyOrRefusedMessageKeepsTheBoxOpen() {
        TeacherDetailInfoActivity activity = open(1);
        activity.messageTipsText.performClick();
        ReplyDialog dialog = activity.replyDialog;
        send(dialog, "  ");
        // The refusal comes back asynchronously, hence the wait, and the dialog stays open so the
        // user can edit the message.
        assertTrue(await(() -> "The message is empty".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(dialog.isShowing());

        // Setting isOpenGuestbook to 0 in the store makes the stub refuse the next message; the
        // dialog stays open and the loading dialog is still dismissed.
        PlatformStub.get().store.find("teachers", "id", 1).addProperty("isOpenGuestbook", 0);
        send(dialog, "Hi");
        assertTrue(await(() -> "The guestbook is closed".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(dialog.isShowing());
        assertFalse(activity.loadingDialog.isShowing());
    }
}
