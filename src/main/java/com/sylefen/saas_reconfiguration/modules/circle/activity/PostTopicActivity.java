package com.sylefen.saas_reconfiguration.modules.circle.activity;

import com.sylefen.manager_cjzq.R;

import app.client.core.modules.base.StartedScreenActivity;

/**
 * Posting a topic belongs to the larger app: this screen only opens, with its header.
 */
public class PostTopicActivity extends StartedScreenActivity {

    @Override
    public int getTitleRes() {
        return R.string.post_topic_activity_title;
    }
}
