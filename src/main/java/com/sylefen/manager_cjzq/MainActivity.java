package com.sylefen.manager_cjzq;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleActivity;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherActivity;

/**
 * The launcher: opens each module's entry screen that needs no id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mBtnCircle) {
            open(CircleActivity.class);
        } else if (v.getId() == R.id.mBtnTeachers) {
            startActivity(new Intent(this, TeacherActivity.class).putExtra("title", getString(R.string.main_entry_teachers)));
        } else if (v.getId() == R.id.mBtnGrassrootsStars) {
            open(com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.GrassrootsStarActivity.class);
        }
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
