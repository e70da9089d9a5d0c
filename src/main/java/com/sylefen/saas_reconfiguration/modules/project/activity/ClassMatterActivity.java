package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;

import app.client.core.modules.base.StartedScreenActivity;

import org.joda.time.DateTime;

/**
 * A class's matters from a date on. It belongs to the larger app; here it opens with its header and title.
 */
public class ClassMatterActivity extends StartedScreenActivity {

    @Override
    public int getTitleRes() {
        return R.string.class_matter_activity_001;
    }

    public static void start(Context context, long classId, int classState, DateTime date) {
        Intent intent = new Intent(context, ClassMatterActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("classState", classState);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }
}
