package app.client.core.module.grassroots.listener;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.UploadDataActivity;

import api.urls.HttpCallback;

/** The work filed: says so and closes the screen; a failure keeps the form for another try. */
public class SubmitCallback extends HttpCallback {

    private final UploadDataActivity a;

    public SubmitCallback(UploadDataActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        a.loadingDialog.dismiss();
        a.showToast(a.getString(R.string.upload_data_activity_004));
        a.resetForm();
        a.finish();
    }

    @Override
    public void onFailure(int status, String message) {
        a.loadingDialog.dismiss();
        a.showToast(message);
    }
}
