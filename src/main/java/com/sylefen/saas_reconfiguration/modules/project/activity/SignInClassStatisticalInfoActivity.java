/*
 * Shows one sign-in session's counts for a class as progress bars and a sign-in rate, above a
 * four-tab pager of person lists. The statistics object and class id arrive through the intent
 * written by start, and nothing is fetched here. initView first binds the numbers, then builds
 * four list fragments. They share the class and sign ids and differ only in the signState
 * argument, 0 to 3 in the same order as the tab labels.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignStatisticsVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.client.core.modules.base.BaseActivity;
import app.client.core.modules.base.BaseFragmentPagerAdapter;
import app.client.core.modules.project.fragment.SignInPersonListFragment;
import app.client.core.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SignInClassStatisticalInfoActivity extends BaseActivity {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark      header;

    @BindView(id = R.id.mTvTime)
    public TextView               timeText;

    @BindView(id = R.id.mProgressBarTotal)
    public ProgressBar            totalProgress;
    @BindView(id = R.id.mTvTotalNum)
    public TextView               totalText;

    @BindView(id = R.id.mProgressBarSigned)
    public ProgressBar            signedProgress;
    @BindView(id = R.id.mTvSignedNum)
    public TextView               signedText;

    @BindView(id = R.id.mProgressBarLate)
    public ProgressBar            lateProgress;
    @BindView(id = R.id.mTvLateNum)
    public TextView               lateText;

    @BindView(id = R.id.mProgressBarNotSign)
    public ProgressBar            notSignProgress;
    @BindView(id = R.id.mTvNotSignNum)
    public TextView               notSignText;

    @BindView(id = R.id.mTvSignInRate)
    public TextView               signRateText;
    @BindView(id = R.id.mTvStatisticalTime)
    public TextView               statisticalTimeText;

    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;
    @BindView(id = R.id.mViewPager)
    public ViewPager              viewPager;

    public long                   classId;
    /**
     * Deserialized from the intent. When it is absent, initView shows a message and stops, leaving
     * the header, numbers and pager unbound.
     */
    public ClassSignStatisticsVo  statistics;

    @Override
    public void setLayout() {
        setContentView(R.layout.sign_in_class_statistical_info_activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
    }

    public final void initView() {
        classId = getIntent().getLongExtra("classId", 0);
        statistics = (ClassSignStatisticsVo) getIntent().getSerializableExtra("classSignStatisticsVo");

        if (null == statistics) {
            showToast(getString(R.string.sign_in_class_statistical_info_activity_001));
            return;
        }

        // 返回
        header.init(statistics.getSignName(), new V4_HeaderViewDark.IBack() {
            @Override
            public void back() {
                finish();
            }
        });

        // 绑定统计信息
        bindStatistics();

        // 各签到状态的人员列表
        List<Fragment> fragments = new ArrayList<>();

        Fragment f1 = new SignInPersonListFragment();
        Fragment f2 = new SignInPersonListFragment();
        Fragment f3 = new SignInPersonListFragment();
        Fragment f4 = new SignInPersonListFragment();

        // The shared arguments are copied into each tab's own Bundle with putAll, so every
        // fragment gets a separate Bundle that differs only in signState.
        Bundle baseArgs = new Bundle();
        baseArgs.putLong("classId", classId);
        baseArgs.putLong("signId", statistics.getSignId());

        Bundle allArgs = new Bundle();
        allArgs.putAll(baseArgs);
        // signState 0 is the first tab, 1 the second, 2 the third and 3 the fourth; this must keep
        // matching the order of the tab labels below.
        allArgs.putInt("signState", 0);

        Bundle signedArgs = new Bundle();
        signedArgs.putAll(baseArgs);
        signedArgs.putInt("signState", 1);

        Bundle lateArgs = new Bundle();
        lateArgs.putAll(baseArgs);
        lateArgs.putInt("signState", 2);

        Bundle notSignedArgs = new Bundle();
        notSignedArgs.putAll(baseArgs);
        notSignedArgs.putInt("signState", 3);

        f1.setArguments(allArgs);
        f2.setArguments(signedArgs);
        f3.setArguments(lateArgs);
        f4.setArguments(notSignedArgs);

        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);
        fragments.add(f4);

        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all four lists alive while swiping between them.
        viewPager.setOffscreenPageLimit(fragments.size());

        // A null listener means tab changes only switch the pager page.
        tabSelector.init(new String[] { getString(R.string.sign_in_class_statistical_info_activity_002),
                getString(R.string.sign_in_class_statistical_info_activity_003),
                getString(R.string.sign_in_class_statistical_info_activity_004),
                getString(R.string.sign_in_class_statistical_info_activity_005) }, viewPager, null);
    }

    // 绑定统计信息
    public final void bindStatistics() {
        // The session's begin and end times, joined with a dash.
        timeText.setText(TimeUtils.formatDateTime(statistics.getBeginTime()) + "-"
                + TimeUtils.formatDateTime(statistics.getEndTime()));

        // 显示部分信息
        // 总人数
        totalProgress.setProgress(100);
        // The total bar is always full; each bar below shows its count as a rounded percent of the
        // user count. For example, 30 signed out of 40 gives 30 * 100f / 40 = 75, and 3 late gives
        // 7.5, which Math.round turns into 8.
        totalText.setText(statistics.getUserCount() + "");
        // 已签到
        signedProgress.setProgress(Math.round(statistics.getSignCount() * 100f / statistics.getUserCount()));
        signedText.setText(statistics.getSignCount() + "");
        // 迟到
        lateProgress.setProgress(Math.round(statistics.getLateCount() * 100f / statistics.getUserCount()));
        lateText.setText(statistics.getLateCount() + "");
        // 未签到
        notSignProgress.setProgress(Math.round(statistics.getUnSignCount() * 100f / statistics.getUserCount()));
        // The rate shown next uses the same formula as the signed bar, so it always equals that
        // bar's value; late and unsigned counts do not enter it.
        notSignText.setText(statistics.getUnSignCount() + "");
        // 到课率
        signRateText.setText(Math.round(statistics.getSignCount() * 100f / statistics.getUserCount())
                + "%");

        // The last-update time carried in the statistics object, not the time this page opened.
        statisticalTimeText.setText(TimeUtils.formatDateTime(statistics.getLastUpdateTime()));
    }

    public static void start(Context c, long classId, ClassSignStatisticsVo statistics) {
        // The keys must match the reads in initView, and the statistics type must stay
        // Serializable for getSerializableExtra to return it.
        Intent i = new Intent(c, SignInClassStatisticalInfoActivity.class);
        i.putExtra("classId", classId);
        i.putExtra("classSignStatisticsVo", statistics);
        c.startActivity(i);
    }
}
