package app.client.core.module.grassroots.listener;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.UploadDataActivity;

import api.urls.HttpCallback;

/** The work filed: says so and closes the screen; a failure keeps the form for another try. */
public class SubmitCallback extends HttpCallback {

    private final UploadDataActivity activity;

    public SubmitCallback(UploadDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        activity.loadingDialog.dismiss();
        activity.showToast(activity.getString(R.string.upload_data_activity_004));
        activity.resetForm();
        activity.finish();
    }

    @Override
    public void onFailure(int status, String message) {
        activity.loadingDialog.dismiss();
        activity.showToast(message);
    }
}
