package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassDefineVo;

import app.client.core.modules.base.StartedScreenActivity;

/**
 * A class's courses. It belongs to the larger app; here it opens with its header and title.
 */
public class ProjectClassCourseListActivity extends StartedScreenActivity {

    @Override
    public int getTitleRes() {
        return R.string.project_class_course_list_activity_001;
    }

    public static void start(Context context, ClassDefineVo classDefine) {
        Intent intent = new Intent(context, ProjectClassCourseListActivity.class);
        intent.putExtra("classDefine", classDefine);
        context.startActivity(intent);
    }
}
