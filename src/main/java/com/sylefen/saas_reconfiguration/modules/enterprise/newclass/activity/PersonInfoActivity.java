package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import com.sylefen.manager_cjzq.R;

import app.client.core.modules.base.StartedScreenActivity;

/**
 * A user's profile (extras "userId", "name") belongs to the larger app: this screen only opens, with its header.
 */
public class PersonInfoActivity extends StartedScreenActivity {

    @Override
    public int getTitleRes() {
        return R.string.person_info_activity_title;
    }
}
