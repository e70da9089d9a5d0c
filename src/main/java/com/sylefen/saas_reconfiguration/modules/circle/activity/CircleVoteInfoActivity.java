package com.sylefen.saas_reconfiguration.modules.circle.activity;

import com.sylefen.manager_cjzq.R;

import app.client.core.modules.base.StartedScreenActivity;

/** A circle vote, opened with the String extra "SubjectId" (a screen of the larger app that the notices only start): its header and title. */
public class CircleVoteInfoActivity extends StartedScreenActivity {

    @Override
    public int getTitleRes() {
        return R.string.notice_circle_vote_title;
    }
}
