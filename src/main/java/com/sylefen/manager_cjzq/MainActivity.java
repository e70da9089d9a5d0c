package com.sylefen.manager_cjzq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleActivity;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherActivity;
import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import java.util.List;

import api.urls.ApiClient;
import app.client.core.config.store.ConfigUtils;
import app.notice.appreciate.AppreciateNoticeFragment;
import app.redpoint.manager.RedPointManager;
import base.common.app.component.network.ApiCallback;
import common.library.app.ui.base.BaseActivity;

/**
 * The launcher: loads the platform's configuration (into ConfigUtils), opens each module's entry screen
 * that needs no id, and shows the praise notices below the entries
 * (after the signed-in user's new red points are stored, which mark the new ones).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private AppreciateNoticeFragment noticeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // the notices come back with the restored fragments
            noticeFragment = (AppreciateNoticeFragment) getSupportFragmentManager().findFragmentById(R.id.mLayoutNotices);
            return;
        }
        ApiClient.getModuleConfig(new ApiCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject config) {
                ConfigUtils.putAll(config);
            }

            @Override
            public void onFailure(String message) {
            }
        });
        ApiClient.pickUpRedPoints(new ApiCallback<List<RedPointVo>>() {
            @Override
            public void onSuccess(List<RedPointVo> points) {
                RedPointManager.addAndSave(points);
                showNotices();
            }

            @Override
            public void onFailure(String message) {
                showNotices();
            }
        });
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.main_activity);
    }

    /** The reply may come after the screen has gone or saved its state. */
    private void showNotices() {
        if (isDestroyed()) {
            return;
        }
        noticeFragment = new AppreciateNoticeFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.mLayoutNotices, noticeFragment).commitAllowingStateLoss();
    }

    /** Leaving the screen leaves the notices' tab. */
    @Override
    protected void onStop() {
        super.onStop();
        if (noticeFragment != null) {
            noticeFragment.onHide();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mBtnCircle) {
            open(CircleActivity.class);
        } else if (v.getId() == R.id.mBtnTeachers) {
            startActivity(new Intent(this, TeacherActivity.class).putExtra("title", getString(R.string.main_entry_teachers)));
        } else if (v.getId() == R.id.mBtnGrassrootsStars) {
            open(com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.GrassrootsStarActivity.class);
        } else if (v.getId() == R.id.mBtnMoreNotices) {
            MoreNoticeActivity.start(this);
        }
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
