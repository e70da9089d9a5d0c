package com.sylefen.saas_reconfiguration.modules.circle.activity;

import com.sylefen.manager_cjzq.R;

import app.client.core.modules.base.StartedScreenActivity;

/**
 * The list of a topic's likers ("topicId") belongs to the larger app: this screen only opens, with its header.
 */
public class TopicUpUserActivity extends StartedScreenActivity {

    @Override
    public int getTitleRes() {
        return R.string.topic_up_user_activity_title;
    }
}
