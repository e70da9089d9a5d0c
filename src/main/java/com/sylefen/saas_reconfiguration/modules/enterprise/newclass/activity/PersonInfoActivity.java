package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.client.core.modules.base.BaseActivity;

/**
 * A user's profile (extras "userId", "name") belongs to the larger app: this screen only opens, with its header.
 */
public class PersonInfoActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.circle_plain_screen);
    }

    @Override
    public void init() {
        ((V4_HeaderViewDark) findView(R.id.mHeaderView)).init(getString(R.string.person_info_activity_title), this::finish);
    }
}
