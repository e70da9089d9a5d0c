/*
 * Compressing a picture leads to uploading it: the first compressed path goes to the activity's
 * uploadFile with this callback's file type, so each upload reports under its own tag.
 */
package app.client.core.module.grassroots.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.UploadDataActivity;

import java.io.File;
import java.util.List;

import app.client.core.tool.image.compress.ImageCompressTask;

/** A picture compressed for the upload: uploads it under the callback's file tag (0 main file, 1 preview). */
public class FileCompressCallback implements ImageCompressTask.Callback {

    private final UploadDataActivity activity;
    private final int fileType;

    public FileCompressCallback(UploadDataActivity activity, int fileType) {
        this.activity = activity;
        this.fileType = fileType;
    }

    @Override
    public void onCompressed(List<String> paths) {
        // The list must hold at least one path, and only the first one is uploaded.
        activity.uploadFile(new File(paths.get(0)), fileType);
    }

    @Override
    public void onFailure(String message) {
        // The dialog is dismissed directly, so it must already have been created.
        activity.loadingDialog.dismiss();
        activity.showToast(message);
    }
}
