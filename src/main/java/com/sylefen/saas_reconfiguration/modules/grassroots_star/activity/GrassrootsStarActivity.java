/*
 * Host screen that places a GrassrootsStarFragment into its container and forwards the launch
 * intent's showBack flag to it as a fragment argument of the same name.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sylefen.manager_cjzq.R;

import app.core.main.modules.base.BaseActivity;
import app.core.main.module.starpage.fragment.GrassrootsStarFragment;

public class GrassrootsStarActivity extends BaseActivity {

    public boolean showBack = false;

    @Override
    public void initLayout() {
        setContentView(R.layout.act_grassroots_star);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to true when the extra is missing, which overrides the field's initial false.
        showBack = getIntent().getBooleanExtra("showBack", true);
        Fragment fragment = new GrassrootsStarFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("showBack", showBack);
        // The fragment and its arguments are built on every creation but committed only on the
        // first.
        fragment.setArguments(arguments);
        // On a recreate the fragment manager has restored the fragment added before.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mLayoutContainer, fragment).commit();
        }
    }
}
