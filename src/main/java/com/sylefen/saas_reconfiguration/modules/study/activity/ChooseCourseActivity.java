package com.sylefen.saas_reconfiguration.modules.study.activity;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.client.core.modules.base.BaseActivity;

/**
 * Choosing courses to attach (returned as "courses", a list of CourseItemBean) belongs to the
 * larger app: this screen only opens, with its header.
 */
public class ChooseCourseActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.circle_plain_screen);
    }

    @Override
    public void init() {
        ((V4_HeaderViewDark) findView(R.id.mHeaderView)).init(getString(R.string.choose_course_activity_title), this::finish);
    }
}
