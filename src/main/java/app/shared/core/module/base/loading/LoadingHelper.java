package app.shared.core.module.base.loading;

import app.client.core.modules.base.BaseActivity;

/** Opens the screen's loading dialog, the one its dismissLoading() closes. */
public class LoadingHelper {

    public static void show(BaseActivity activity) {
        activity.showLoading();
    }
}
