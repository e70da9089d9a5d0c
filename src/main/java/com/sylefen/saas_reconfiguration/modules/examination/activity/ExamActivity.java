package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;

import app.client.core.modules.base.StartedScreenActivity;

/**
 * Taking an exam. The exam itself belongs to the larger app; here it is the plain screen that the
 * retry on an exercise result opens: a header with its title.
 */
public class ExamActivity extends StartedScreenActivity {

    public static void start(Context context, long examId, long courseId, String raffleEnterObjectType, String raffleEnterObjectId) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("raffleEnterObjectType", raffleEnterObjectType);
        intent.putExtra("raffleEnterObjectId", raffleEnterObjectId);
        context.startActivity(intent);
    }

    @Override
    public int getTitleRes() {
        return R.string.exam_activity_title;
    }
}
