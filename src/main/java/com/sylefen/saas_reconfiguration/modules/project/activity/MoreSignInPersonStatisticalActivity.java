/*
 * Shows, for one class and one chosen month, a list of days with their sign-in counts and the
 * number of such days. The class id and starting month come from the intent written by start.
 * onCreate wires the views in initView and then calls fetchStatistics. fetchStatistics runs again
 * on pull-to-refresh and whenever a new month is picked in the dialog. Each fetch replaces the
 * contents of signDateList, the same list the adapter holds, so notifyDataSetChanged is enough to
 * redraw it, and the header count is simply the list's size.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignDateVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.client.core.modules.base.BaseActivity;
import app.client.core.modules.base.BaseListAdapter2;
import api.urls.ApiClient;
import app.client.core.util.api.HttpCallBack2;
import app.client.core.widget.dialog.DateSelectDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * 按月统计每日签到人数
 */
public class MoreSignInPersonStatisticalActivity extends BaseActivity {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark   mHeader;
    @BindView(id = R.id.mTvSignedDayCount)
    public TextView            mTvSignedDayCount;
    @BindView(id = R.id.mTvSelectMonth)
    public TextView            mTvSelectMonth;
    @BindView(id = R.id.mListView)
    public RefreshListView     mListView;

    /**
     * Read from the intent key "classId", 0 when the extra is absent, and sent unchanged with
     * every statistics request.
     */
    public long                classId;
    // 选择的日期
    public DateTime            date;

    /**
     * Shared by reference with mAdapter, so it is changed in place with clear and addAll and never
     * reassigned; a new list object would leave the adapter showing the old one.
     */
    public List<ClassSignDateVo> signDateList = new ArrayList<ClassSignDateVo>();
    public SignDateAdapter       mAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.more_sign_in_person_statistical_activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        classId = getIntent().getLongExtra("classId", 0);
        // The month to show; start stores a Joda DateTime, which is Serializable, under "date",
        // and this cast expects that same type back.
        date = (DateTime) getIntent().getSerializableExtra("date");

        // initView must run before fetchStatistics because the request callbacks use mAdapter,
        // which initView creates.
        initView();

        fetchStatistics();
    }

    public final void fetchStatistics() {
        showLoading();
        // Only year and month are sent: four year digits followed by a two-digit month with no
        // separator, for example the third month gives the year then "03". Any day of the same
        // month therefore produces the same request.
        ApiClient.getSignDateStatistics(classId, date.toString("yyyyMM"), new HttpCallBack2<List<ClassSignDateVo>>() {
            @Override
            public void onSuccess(List<ClassSignDateVo> result) {
                // Replaces instead of appending, so a refresh or a month change never mixes days
                // from two responses.
                signDateList.clear();
                signDateList.addAll(result);
                mAdapter.notifyDataSetChanged();
                // Each entry is one day, so the size is the number of days returned for the month.
                mTvSignedDayCount.setText(String.valueOf(signDateList.size()));
                dismissLoading();
                // Stops the pull-to-refresh indicator and updates the empty view, whether the
                // request succeeded or failed.
                finishRefresh();
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
                dismissLoading();
                finishRefresh();
            }
        });
    }

    public final void initView() {
        mHeader.init(getString(R.string.more_sign_in_person_statistical_activity_001), new V4_HeaderViewDark.IBack() {
            @Override
            public void back() {
                finish();
            }
        });

        // The label uses a localized pattern from resources, while the request uses the fixed
        // "yyyyMM" form.
        mTvSelectMonth.setText(date.toString(getString(R.string.date_time_pattern_002)));
        mTvSelectMonth.setOnClickListener(this);

        mAdapter = new SignDateAdapter(context, signDateList);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(3);
        // A whole month arrives in one response, so paging is off and onLoadMore does nothing.
        mListView.setLoadMoreAble(false);

        mListView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                fetchStatistics();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    public final void finishRefresh() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        dismissLoading();
        mListView.updateEmptyView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.mTvSelectMonth:
            DateSelectDialog dialog = new DateSelectDialog(context, new DateSelectDialog.Callback() {
                @Override
                public void onDateSelected(DateTime dateTime) {
                    // The picked value becomes the month for both the label and the next request;
                    // the dialog opens at the current date in year-month mode.
                    date = dateTime;
                    mTvSelectMonth.setText(date.toString(getString(R.string.date_time_pattern_002)));
                    fetchStatistics();
                }
            }, date, DateSelectDialog.MODE_YEAR_MONTH);
            dialog.show();
            break;
        default:
            break;
        }
    }

    public class SignDateAdapter extends BaseListAdapter2<ClassSignDateVo> {

        public SignDateAdapter(Context context, List<ClassSignDateVo> list) {
            super(context, list, R.layout.lv_date_sign_statistical_item);
        }

        @Override
        public void bindItem(BaseListAdapter2<ClassSignDateVo>.ViewHolder holder, ClassSignDateVo item, int position) {
            TextView mTvTime = (TextView) holder.getView(R.id.mTvTime);
            TextView mTvCount = (TextView) holder.getView(R.id.mTvCount);

            // Weekday names use Locale.CHINESE whatever the device locale, so the text is the
            // dotted date followed by the Chinese weekday name.
            mTvTime.setText(new DateTime(item.getDateTime()).toString("yyyy.MM.dd EEEE", Locale.CHINESE));
            mTvCount.setText(getString(R.string.more_sign_in_person_statistical_activity_003, item.getSignCount()));
        }
    }

    // 打开签到统计详情页面
    public static void start(Context c, long classId, DateTime date) {
        // The keys "classId" and "date" must match the reads in onCreate.
        Intent i = new Intent(c, MoreSignInPersonStatisticalActivity.class);
        i.putExtra("classId", classId);
        i.putExtra("date", date);
        c.startActivity(i);
    }

}
