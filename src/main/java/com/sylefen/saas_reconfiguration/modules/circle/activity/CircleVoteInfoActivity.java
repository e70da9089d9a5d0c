package com.sylefen.saas_reconfiguration.modules.circle.activity;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.client.core.modules.base.BaseActivity;

/** A circle vote, opened with the String extra "SubjectId" (a screen of the larger app that the notices only start): its header and title. */
public class CircleVoteInfoActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.notice_started_screen);
    }

    @Override
    public void init() {
        V4_HeaderViewDark header = findView(R.id.mHeader);
        header.init(getString(R.string.notice_circle_vote_title), this::finish);
    }
}
