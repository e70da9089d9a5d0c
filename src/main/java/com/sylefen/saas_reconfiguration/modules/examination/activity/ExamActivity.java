package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.client.core.modules.base.BaseActivity;

/**
 * Taking an exam. The exam itself belongs to the larger app; here it is the plain screen that the
 * retry on an exercise result opens: a header with its title.
 */
public class ExamActivity extends BaseActivity {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    public static void start(Context context, long examId, long courseId, String raffleEnterObjectType, String raffleEnterObjectId) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("raffleEnterObjectType", raffleEnterObjectType);
        intent.putExtra("raffleEnterObjectId", raffleEnterObjectId);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.exam_activity);
    }

    @Override
    public void init() {
        header.init(getString(R.string.exam_activity_title), this::finish);
    }
}
