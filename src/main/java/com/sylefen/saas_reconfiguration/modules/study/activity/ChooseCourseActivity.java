package com.sylefen.saas_reconfiguration.modules.study.activity;

import com.sylefen.manager_cjzq.R;

import app.client.core.modules.base.StartedScreenActivity;

/**
 * Choosing courses to attach (returned as "courses", a list of CourseItemBean) belongs to the
 * larger app: this screen only opens, with its header.
 */
public class ChooseCourseActivity extends StartedScreenActivity {

    @Override
    public int getTitleRes() {
        return R.string.choose_course_activity_title;
    }
}
