package app.client.core.module.grassroots.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.UploadDataActivity;

import api.urls.HttpCallback;

/**
 * One file uploaded: its URL becomes the work's resUrl (tag 0) or preview (tag 1); once both slots
 * are done the work is submitted.
 */
public class FileUploadCallback extends HttpCallback {

    private final UploadDataActivity a;
    private final int tag;

    public FileUploadCallback(UploadDataActivity a, int tag) {
        this.a = a;
        this.tag = tag;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        if (tag == a.fileUpload) {
            a.resUrl = data;
        } else {
            a.smallIcon = data;
        }
        a.uploadCount++;
        if (a.uploadCount == 2) {
            a.uploadData();
        }
    }

    @Override
    public void onFailure(int status, String message) {
        a.loadingDialog.dismiss();
        a.showToast(message);
    }
}
