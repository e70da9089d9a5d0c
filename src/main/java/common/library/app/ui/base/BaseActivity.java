package common.library.app.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import app.client.core.config.store.ConfigUtils;
import app.client.main.modules.base.util.ToastUtils;
import app.mobile.core.util.DbManager;

/**
 * The root of the app's screens: onCreate readies the toasts, the app config and the database, then runs
 * initialize(), then initContentView(). A screen
 * whose isFeatureEnabled() answers true has its page views logged (analytics is an outside
 * service; this log stands in for it).
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.init(this);
        ConfigUtils.init(this);
        DbManager.init(this);
        initialize();
        initContentView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFeatureEnabled()) {
            Log.i("PageEvent", getClass().getSimpleName());
        }
    }

    public void initialize() {
    }

    public void initContentView() {
    }

    public boolean isFeatureEnabled() {
        return true;
    }
}
