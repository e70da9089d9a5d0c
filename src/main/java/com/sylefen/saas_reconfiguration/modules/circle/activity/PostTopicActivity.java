package com.sylefen.saas_reconfiguration.modules.circle.activity;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.client.core.modules.base.BaseActivity;

/**
 * Posting a topic belongs to the larger app: this screen only opens, with its header.
 */
public class PostTopicActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.circle_plain_screen);
    }

    @Override
    public void init() {
        ((V4_HeaderViewDark) findView(R.id.mHeaderView)).init(getString(R.string.post_topic_activity_title), this::finish);
    }
}
