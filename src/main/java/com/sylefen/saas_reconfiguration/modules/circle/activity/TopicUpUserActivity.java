package com.sylefen.saas_reconfiguration.modules.circle.activity;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.client.core.modules.base.BaseActivity;

/**
 * The list of a topic's likers ("topicId") belongs to the larger app: this screen only opens, with its header.
 */
public class TopicUpUserActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.circle_plain_screen);
    }

    @Override
    public void init() {
        ((V4_HeaderViewDark) findView(R.id.mHeaderView)).init(getString(R.string.topic_up_user_activity_title), this::finish);
    }
}
