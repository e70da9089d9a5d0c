/*
 * Container screen that places a CircleMainFragment into R.id.mLayoutContainer with its "showBack"
 * argument set to true.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.os.Bundle;

import com.sylefen.manager_cjzq.R;

import app.core.main.modules.base.BaseActivity;
import app.core.main.modules.main.fragment.CircleMainFragment;

public class CircleActivity extends BaseActivity{

	@Override
	public void initLayout() {
		setContentView(R.layout.act_circle_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity gets its fragment back from the saved state.
		if (savedInstanceState != null) return;
		// The arguments are attached before the transaction commits, so the fragment has showBack
		// when it is created.
		CircleMainFragment mFragmentMain = new CircleMainFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("showBack", true);
		mFragmentMain.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.mLayoutContainer, mFragmentMain).commit();
	}
	
	
}
