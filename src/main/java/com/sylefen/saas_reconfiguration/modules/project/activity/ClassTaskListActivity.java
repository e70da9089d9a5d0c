package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventRefVo;

import app.client.core.modules.base.StartedScreenActivity;

/**
 * The tasks of a class event (listType 1 preview, 3 homework, 4 exam, 5 survey). It belongs to the larger app; here it opens with its header and title.
 */
public class ClassTaskListActivity extends StartedScreenActivity {

    @Override
    public int getTitleRes() {
        return R.string.class_task_list_activity_001;
    }

    public static void start(Context context, long classId, int classState, ClassEventRefVo item, int listType) {
        Intent intent = new Intent(context, ClassTaskListActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("classState", classState);
        intent.putExtra("item", item);
        intent.putExtra("listType", listType);
        context.startActivity(intent);
    }
}
