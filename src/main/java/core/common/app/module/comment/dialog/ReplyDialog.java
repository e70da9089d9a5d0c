/*
 * Holds a bottom-anchored reply form and hands its state to the owning activity. The constructor
 * inflates the layout and wires the picture and send buttons to onClick. The picture button starts
 * the system picker on the activity, which passes the result back through handleActivityResult.
 * There the picked image is copied into the cache directory, its path recorded and a thumbnail
 * added. Send passes a copy of the recorded paths to the listener, while the text and the
 * anonymous flag are read through getContent and isAnonymous.
 */
package core.common.app.module.comment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.commonUtils.mediaSelector.PhotoSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.client.core.util.ImageLoader;

/**
 * The reply box at the bottom of the screen: text, an "anonymous" switch and, when enabled,
 * pictures picked from the gallery. Send hands the chosen picture paths to the submit listener;
 * the text is read back with getContent().
 */
public class ReplyDialog extends Dialog implements View.OnClickListener {

    /** Send was tapped with some text. */
    public interface OnSubmitListener {
        void onSubmit(List<String> imagePaths);
    }

    /**
     * The activity, not the dialog, receives the picker's result, so it must forward results
     * carrying this code to handleActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 0x5201;

    public final Activity activity;
    public final OnSubmitListener listener;
    /**
     * Holds the paths of the cached copies in pick order, and the thumbnails in pictureLayout
     * follow the same order.
     */
    public final List<String> imagePaths = new ArrayList<String>();
    public EditText contentInput;
    public CheckBox anonymousCheck;
    public View addPictureButton;
    public LinearLayout pictureLayout;

    public ReplyDialog(Activity activity, OnSubmitListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        setContentView(R.layout.reply_dialog);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        // Makes the dialog full width and only as tall as its content, pinned to the bottom by the
        // gravity above.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentInput = findViewById(R.id.mEdtReplyContent);
        anonymousCheck = findViewById(R.id.mCbAnonymous);
        addPictureButton = findViewById(R.id.mIvAddPicture);
        pictureLayout = findViewById(R.id.mLayoutReplyPictures);
        addPictureButton.setOnClickListener(this);
        findViewById(R.id.mTvReplySend).setOnClickListener(this);
    }

    /** Offers the picture button. */
    public void enableImageSelect() {
        addPictureButton.setVisibility(View.VISIBLE);
    }

    public void setHint(String hint) {
        contentInput.setHint(hint);
    }

    public void setContent(String content) {
        contentInput.setText(content);
        // Moves the cursor to the end of the restored text so typing continues after it.
        contentInput.setSelection(contentInput.length());
    }

    public String getContent() {
        return contentInput.getText().toString().trim();
    }

    /** Empties the text and the chosen pictures. */
    public void reset() {
        contentInput.setText("");
        imagePaths.clear();
        pictureLayout.removeAllViews();
    }

    public boolean isAnonymous() {
        return anonymousCheck.isChecked();
    }

    /** Takes the picture the gallery returned for the picture button. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The copy is named after the content URI's last path segment inside the app cache. If the
        // copy fails, nothing is recorded or shown.
        File file = new File(activity.getCacheDir(), data.getData().getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            PhotoSelector.copy(activity, data.getData(), out);
        } catch (IOException e) {
            return;
        }
        String path = file.getPath();
        imagePaths.add(path);
        ImageView picture = (ImageView) LayoutInflater.from(activity).inflate(R.layout.comment_picture_item, pictureLayout, false);
        ImageLoader.loadFile(picture, path);
        pictureLayout.addView(picture);
    }

    @Override
    public void onClick(View v) {
        if (v == addPictureButton) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
        } else {
            // Any other registered view is the send button. A copy of the paths is passed so a
            // later reset() does not empty the listener's list.
            listener.onSubmit(new ArrayList<String>(imagePaths));
        }
    }
}
