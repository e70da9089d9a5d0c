package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;

import app.client.core.modules.base.StartedScreenActivity;

/** A class question (a screen of the larger app that the notices only start): its header and title. */
public class ClassQuestionInfoActivity extends StartedScreenActivity {

    /** Opens the question id of the class classId. */
    public static void start(Context context, long classId, long id) {
        context.startActivity(new Intent(context, ClassQuestionInfoActivity.class).putExtra("classId", classId).putExtra("id", id));
    }

    @Override
    public int getTitleRes() {
        return R.string.notice_class_question_title;
    }
}
