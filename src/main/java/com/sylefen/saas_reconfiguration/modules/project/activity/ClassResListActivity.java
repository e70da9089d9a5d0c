package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;

import app.client.core.modules.base.StartedScreenActivity;

/**
 * A class's study materials, opened on one of them. It belongs to the larger app; here it opens with its header and title.
 */
public class ClassResListActivity extends StartedScreenActivity {

    @Override
    public int getTitleRes() {
        return R.string.class_res_list_activity_001;
    }

    public static void start(Context context, long classId, long machiningId) {
        Intent intent = new Intent(context, ClassResListActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("machiningId", machiningId);
        context.startActivity(intent);
    }
}
