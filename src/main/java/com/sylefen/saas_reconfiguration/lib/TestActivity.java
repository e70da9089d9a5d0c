/*
 * Activity built on BaseActivity that shows the test_activity layout, keeps the base
 * initialization as is and returns false from isFeatureEnabled.
 */
package com.sylefen.saas_reconfiguration.lib;

import com.sylefen.manager_cjzq.R;

import common.library.app.ui.base.BaseActivity;

public class TestActivity extends BaseActivity{

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.test_activity);
    }

    @Override
    public boolean isFeatureEnabled() {
        return false;
    }
}
