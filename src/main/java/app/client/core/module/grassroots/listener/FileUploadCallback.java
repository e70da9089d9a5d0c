package app.client.core.module.grassroots.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.UploadDataActivity;

import api.urls.HttpCallback;

/**
 * One file uploaded: its URL becomes the work's resUrl (tag 0) or preview (tag 1); once both slots
 * are done the work is submitted.
 */
public class FileUploadCallback extends HttpCallback {

    private final UploadDataActivity activity;
    private final int tag;

    public FileUploadCallback(UploadDataActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        if (tag == activity.fileUpload) {
            activity.resUrl = data;
        } else {
            activity.smallIcon = data;
        }
        activity.uploadCount++;
        if (activity.uploadCount == 2) {
            activity.uploadData();
        }
    }

    @Override
    public void onFailure(int status, String message) {
        activity.loadingDialog.dismiss();
        activity.showToast(message);
    }
}
