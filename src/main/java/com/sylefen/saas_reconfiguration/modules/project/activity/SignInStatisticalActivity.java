/*
 * Shows two tabs of a class's sign-in records, a date-based view and a list view, both created
 * with only the class id, plus a more link. The link is visible only while the first tab is
 * selected. Tapping it reads the date chosen in that tab's fragment and opens
 * MoreSignInPersonStatisticalActivity for that class and month.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.client.core.modules.base.BaseActivity;
import app.client.core.modules.base.BaseFragmentPagerAdapter;
import app.client.core.modules.project.fragment.SignInDateFragment;
import app.client.core.modules.project.fragment.SignInListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到情况统计
 *
 */
public class SignInStatisticalActivity extends BaseActivity {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark      header;

    @BindView(id = R.id.mTvMore)
    public TextView               moreText;

    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;
    @BindView(id = R.id.mViewPager)
    public ViewPager              viewPager;

    public long                   classId;
    /**
     * Kept so onClick can reach the first page. Index 0 must stay the SignInDateFragment because
     * onClick casts it.
     */
    public List<Fragment>         fragments;

    @Override
    public void setLayout() {
        setContentView(R.layout.sign_in_statistical_activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        classId = getIntent().getLongExtra("classId", 0);

        initView();
    }

    public final void initView() {
        header.init(getString(R.string.sign_in_statistical_activity_001), new V4_HeaderViewDark.IBack() {

            @Override
            public void back() {
                finish();
            }
        });

        moreText.setOnClickListener(this);

        fragments = new ArrayList<>();

        Fragment f1 = new SignInDateFragment();
        Fragment f2 = new SignInListFragment();

        // Both fragments receive this same Bundle instance, which holds only the class id.
        Bundle arg = new Bundle();
        arg.putLong("classId", classId);

        f1.setArguments(arg);
        f2.setArguments(arg);

        fragments.add(f1);
        fragments.add(f2);

        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps both pages attached while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        tabSelector.init(new String[] { getString(R.string.sign_in_statistical_activity_002),
                getString(R.string.sign_in_statistical_activity_003) }, viewPager, new V4_TabSelectorView_Second.OnTabSelectedListener() {
            @Override
            public void tabSelected(int selectedPos) {
                // Only the date tab, position 0, shows the more link.
                if (selectedPos == 0) {
                    moreText.setVisibility(View.VISIBLE);
                }
                else {
                    moreText.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == moreText) {
            // Returns quietly if the pages have not been built yet.
            if (null == fragments || null == fragments.get(0)) {
                return;
            }

            SignInDateFragment f = (SignInDateFragment) fragments.get(0);
            // Passes whatever date the date tab currently holds; the opened page requests
            // statistics for that date's month.
            MoreSignInPersonStatisticalActivity.start(context, classId, f.getSelectedDate());
        }
    }

    public static void start(Context c, long classId) {
        Intent i = new Intent(c, SignInStatisticalActivity.class);
        i.putExtra("classId", classId);
        c.startActivity(i);
    }

}
