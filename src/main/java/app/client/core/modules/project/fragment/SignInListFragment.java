/*
 * Lists a class's sign-in sessions with their signed and total counts. The list refreshes on pull
 * and has no paging. initView reads classId and wires the adapter, taps and refresh. initData
 * fetches the whole list and replaces it. A tap passes the class id and the tapped session object
 * to the statistics screen.
 */
package app.client.core.modules.project.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.client.core.module.base.BaseFragment;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.activity.SignInClassStatisticalInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignStatisticsVo;

import java.util.ArrayList;
import java.util.List;

import api.urls.ApiClient;
import app.client.core.modules.base.BaseListAdapter2;
import app.client.core.util.TimeUtils;
import app.client.core.util.api.HttpCallBack2;

/**
 * The sign-in sessions of a class with how many signed in; a tap opens the session's statistics.
 * Argument "classId" (long).
 */
public class SignInListFragment extends BaseFragment {

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    /**
     * Set in initView from the "classId" long argument, which reads as 0 if missing. Both the
     * request and the tap handler use it.
     */
    public long classId;
    public final List<ClassSignStatisticsVo> sessions = new ArrayList<>();
    public BaseListAdapter2<ClassSignStatisticsVo> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.sign_in_list_fragment;
    }

    @Override
    public void initView() {
        classId = getArguments().getLong("classId");
        adapter = new BaseListAdapter2<ClassSignStatisticsVo>(activity, sessions, R.layout.sign_in_list_item) {
            @Override
            public void bindItem(ViewHolder holder, ClassSignStatisticsVo item, int position) {
                holder.setText(R.id.mTvSignName, item.getSignName());
                // The session shows its start and end times, each formatted by TimeUtils, joined
                // with a dash.
                holder.setText(R.id.mTvTime, TimeUtils.formatDateTime(item.getBeginTime()) + "-"
                        + TimeUtils.formatDateTime(item.getEndTime()));
                // The format string receives the signed count first and the user count second;
                // swapping these arguments changes what the text says.
                holder.setText(R.id.mTvCount, getString(R.string.sign_in_list_fragment_001, item.getSignCount(), item.getUserCount()));
            }
        };
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Asking the parent rather than indexing sessions keeps positions right if the
                // list view adds header rows. The instanceof check skips any row that is not a
                // session.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof ClassSignStatisticsVo) {
                    SignInClassStatisticalInfoActivity.start(activity, classId, (ClassSignStatisticsVo) item);
                }
            }
        });
        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void initData() {
        ApiClient.getSignStatistics(classId, new HttpCallBack2<List<ClassSignStatisticsVo>>() {
            @Override
            public void onSuccess(List<ClassSignStatisticsVo> result) {
                // Replacing rather than appending keeps refreshes from duplicating sessions.
                sessions.clear();
                sessions.addAll(result);
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.updateEmptyView();
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
                listView.stopRefresh();
            }
        });
    }
}
