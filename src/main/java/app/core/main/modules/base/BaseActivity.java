package app.core.main.modules.base;

import android.os.Bundle;

/**
 * Base of the screens whose init the base calls: onCreate sets the layout (override one of
 * initContentView, initLayout, setLayout), binds the @BindView fields, then calls initData(),
 * initView() and initViews(), each once. Everything else is in app.client.core.modules.base.BaseActivity.
 */
public class BaseActivity extends app.client.core.modules.base.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initViews();
    }

    /** Runs after the views are bound: read extras and set up data here. */
    public void initData() {
    }

    /** Runs after initData: set up the views here. */
    public void initView() {
    }

    /** Runs after initView: set up the views here. */
    public void initViews() {
    }
}
