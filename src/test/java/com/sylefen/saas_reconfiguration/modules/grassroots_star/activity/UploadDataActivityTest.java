/*
 * Tests the upload form for pictures (dataType 1) and recordings (dataType 3). open builds the
 * activity and waits for its three label views. pick walks a PhotoSelector through its chooser
 * dialog and answers the camera or gallery request by hand, and submitGives taps the header's send
 * text and reads the toast. A successful send is confirmed by the activity finishing and by the
 * newest entry of grassroots_works in PlatformStub's store; the library search then finds that
 * entry.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.commonUtils.mediaSelector.PhotoSelector;
import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class UploadDataActivityTest {

    @Before
    public void setUp() {
        Platform.start();
    }

    static UploadDataActivity open(int dataType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadDataActivity.class).putExtra("dataType", dataType);
        UploadDataActivity a = Robolectric.buildActivity(UploadDataActivity.class, intent).setup().get();
        // The labels load asynchronously; clicks made before all three arrive could find viewList
        // short, so open blocks on it.
        assertTrue(Platform.await(() -> a.viewList.size() == 3));
        return a;
    }

    /** Picks a picture in the slot: item 0 answers as the camera app, item 1 as the gallery. */
    static void pick(UploadDataActivity a, PhotoSelector selector, int item) throws Exception {
        selector.performClick();
        // Item 0 or 1 of the chooser decides which request the activity starts; idling the main
        // looper runs the click's posted work before the request is read.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        Intent answer = new Intent();
        if (item == 0) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            // The camera answer carries a 40 by 30 bitmap in the "data" extra, the way a capture
            // result returns a thumbnail.
            answer.putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
            Uri uri = Uri.parse("content://media/external/images/media/7");
            try (InputStream png = UploadDataActivityTest.class.getClassLoader().getResourceAsStream("img/cover.png")) {
                // The gallery answer is a content URI; the shadow content resolver is given the
                // PNG resource's bytes for it, read in full before the stream closes, so the
                // activity can open the image.
                shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.readAllBytes()));
            }
            answer.setData(uri);
        }
        // RESULT_OK is delivered and the looper idled again so the selector finishes compressing;
        // one compressed entry proves the pick was taken.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, selector.getCompressedList().size());
    }

    static void submitGives(UploadDataActivity a, int message) {
        a.headerView.rightText.performClick();
        assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks the whole list to keep its last element, the most recent work; on an empty list last
     * stays null and getAsJsonObject throws.
     */
    static JsonObject lastWork() {
        JsonElement last = null;
        for (JsonElement work : PlatformStub.get().store.list("grassroots_works")) {
            last = work;
        }
        return last.getAsJsonObject();
    }

    @Test
    public void checksBeforeSending() throws Exception {
        // A recording form with nothing recorded is refused with its own message before any other
        // check.
        submitGives(open(3), R.string.upload_data_activity_006);
        UploadDataActivity a = open(1);
        submitGives(a, R.string.upload_data_activity_005);
        pick(a, a.addImgSelector, 1);
        submitGives(a, R.string.upload_data_activity_007);
        // The title has 17 characters, over the limit of fifteen, so the send is refused.
        a.edtTitle.setText("A title too long!");
        submitGives(a, R.string.upload_data_activity_008);
        a.edtTitle.getText().clear();
        // Appending a sixteenth character is cut back to the first fifteen, "Fifteen chars!!", and
        // the toast shows the limit through the format argument 15.
        a.edtTitle.getText().append("Fifteen chars!!x");
        assertEquals("Fifteen chars!!", a.edtTitle.getText().toString());
        assertEquals(a.getString(R.string.upload_data_activity_003, 15), ShadowToast.getTextOfLatestToast());
        a.edtIntroduction.setText("An intro that runs past thirty characters");
        // This introduction runs to 41 characters, past its limit, so it is refused even with a
        // valid title and picture.
        submitGives(a, R.string.upload_data_activity_009);
        // No loading dialog was ever made, so none of the refused sends got as far as uploading.
        assertNull(a.loadingDialog);
    }

    @Test
    public void uploadPictureWithPreviewShowsInLibrary() throws Exception {
        UploadDataActivity a = open(1);
        pick(a, a.addImgSelector, 1);
        pick(a, a.addPreview, 0);
        a.edtTitle.setText("Window display");
        a.edtIntroduction.setText("Dress the window");
        // Clicking the second label selects it, and the stored work's classifyIds is expected to
        // read "2".
        a.viewList.get(1).findViewById(R.id.tv_label).performClick();
        a.headerView.rightText.performClick();
        assertTrue(Platform.await(a::isFinishing));
        assertEquals(a.getString(R.string.upload_data_activity_004), ShadowToast.getTextOfLatestToast());
        JsonObject work = lastWork();
        assertEquals("1001", work.get("userId").getAsString());
        assertEquals(1, work.get("dataType").getAsInt());
        assertEquals("2", work.get("classifyIds").getAsString());
        // Both the picture and the preview were uploaded before the work was saved, so each stored
        // URL points under /files/.
        assertTrue(work.get("resUrl").getAsString().contains("/files/"));
        assertTrue(work.get("smallIcon").getAsString().contains("/files/"));

        SearchDataActivity library = Robolectric.buildActivity(SearchDataActivity.class).setup().get();
        SearchDataActivityTest.search(library, "Window");
        assertTrue(Platform.await(() -> library.results.size() == 1));
        // The library search finds the new work by a word of its title and credits it to the
        // uploading user.
        assertEquals("Alex Morgan", library.results.get(0).getCelebrity().getUser().getNickName());
    }

    @Test
    public void uploadRecordingAfterMicrophonePermission() throws Exception {
        UploadDataActivity a = open(3);
        a.recording.recordButton.performClick();
        // The first tap only asks for RECORD_AUDIO; recording starts on the second tap, after the
        // grant has come back through onRequestPermissionsResult.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        a.onRequestPermissionsResult(RecordingWidget.REQUEST_RECORD_AUDIO, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        a.recording.recordButton.performClick();
        assertNotNull(a.recording.getRecordingFile());
        // The host has no microphone: the sound the recorder would have written.
        Files.write(a.recording.getRecordingFile().toPath(), new byte[]{1, 2, 3});
        a.edtTitle.setText("Morning hello");
        // A recording needs only a title to be sent; no picture or introduction is set here.
        a.headerView.rightText.performClick();
        assertTrue(Platform.await(a::isFinishing));
        assertEquals(3, lastWork().get("dataType").getAsInt());
        assertEquals("Morning hello", lastWork().get("title").getAsString());
    }
}
