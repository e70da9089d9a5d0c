package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;

import app.client.core.modules.base.StartedScreenActivity;

/**
 * A class's interaction (questions and answers). It belongs to the larger app; here it opens with its header and title.
 */
public class ClassInteractiveActivity extends StartedScreenActivity {

    @Override
    public int getTitleRes() {
        return R.string.class_interactive_activity_001;
    }

    public static void start(Context context, long classId) {
        Intent intent = new Intent(context, ClassInteractiveActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }
}
