package app.client.core.modules.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.lib.kj.ViewInjector;

import app.client.core.tool.dialog.LoadingDialog;

/**
 * Base of the screens that run their own init. onCreate sets the layout (initContentView, which
 * by default calls initLayout, setLayout and configureWindow: a screen overrides one of them),
 * binds the {@link BindView} fields, then calls readIntentData, init and afterViewCreated. It calls
 * no initView/initViews: a screen with such a method calls it itself from onCreate.
 * Screens whose initData/initView the base should call extend app.core.main.modules.base.BaseActivity.
 */
public class BaseActivity extends common.library.app.ui.base.BaseActivity implements View.OnClickListener {

    public Context context;
    public Context mContext;
    public Activity activity;
    public Activity mActivity;

    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        mContext = this;
        activity = this;
        mActivity = this;
        // Runs initialize() and initContentView().
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, getWindow().getDecorView());
        readIntentData();
        init();
        afterViewCreated();
    }

    @Override
    public void initContentView() {
        initLayout();
        setLayout();
        configureWindow();
    }

    /** Layout hook: setContentView here. */
    public void initLayout() {
    }

    /** Layout hook: setContentView here. */
    public void setLayout() {
    }

    /** Layout hook: window flags and setContentView here. */
    public void configureWindow() {
    }

    /** Runs after the views are bound: read the intent extras here. */
    public void readIntentData() {
    }

    /** Runs after the views are bound and readIntentData. */
    public void init() {
    }

    /** Runs last in onCreate. */
    public void afterViewCreated() {
    }

    @Override
    public void onClick(View v) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showLoading(null);
    }

    /** Shows the loading dialog with message (null for none); a dialog already shown takes the new message. */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, message);
        } else {
            loadingDialog.setMessage(message);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** This screen's tag, its class name. */
    public String getPageTag() {
        return getClass().getName();
    }

    /** Logs a page event (analytics is an outside service; the log stands in for it). */
    public void recordPageEvent(String page, String event) {
        Log.i("PageEvent", page + ": " + event);
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
