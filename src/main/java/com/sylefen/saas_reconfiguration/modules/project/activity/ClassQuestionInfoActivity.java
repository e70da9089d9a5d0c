package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.client.core.modules.base.BaseActivity;

/** A class question (a screen of the larger app that the notices only start): its header and title. */
public class ClassQuestionInfoActivity extends BaseActivity {

    /** Opens the question id of the class classId. */
    public static void start(Context context, long classId, long id) {
        context.startActivity(new Intent(context, ClassQuestionInfoActivity.class).putExtra("classId", classId).putExtra("id", id));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.notice_started_screen);
    }

    @Override
    public void init() {
        V4_HeaderViewDark header = findView(R.id.mHeader);
        header.init(getString(R.string.notice_class_question_title), this::finish);
    }
}
