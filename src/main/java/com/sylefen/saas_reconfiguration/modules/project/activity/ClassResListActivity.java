package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.client.core.modules.base.BaseActivity;

/**
 * A class's study materials, opened on one of them. It belongs to the larger app; here it opens with its header and title.
 */
public class ClassResListActivity extends BaseActivity {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @Override
    public void setLayout() {
        setContentView(R.layout.project_plain_activity);
    }

    @Override
    public void init() {
        header.init(getString(R.string.class_res_list_activity_001), this::finish);
    }

    public static void start(Context context, long classId, long machiningId) {
        Intent intent = new Intent(context, ClassResListActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("machiningId", machiningId);
        context.startActivity(intent);
    }
}
