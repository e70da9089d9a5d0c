/*
 * Lists the user's circles in a paged, pull-to-refresh list and keeps it in step with join and
 * quit events. An anonymous refresh listener resets page on refresh. requestCircles passes an
 * anonymous callback to ApiClient and hands the resulting request to addRequest. The callback
 * clears circles on page 1, advances page after a full page of 20 and ends all loading indicators.
 * CircleJoinEvent and CircleQuitEvent edit circles locally without a new request.
 */
package app.circle.topic;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import com.client.core.module.base.BaseFragment;
import app.circle.adapter.MyCircleAdapter;
import app.client.main.modules.circle.event.CircleJoinEvent;
import app.client.main.modules.circle.event.CircleQuitEvent;
import app.mobile.core.util.CollectionUtils;
import app.mobile.core.util.JsonUtils;
import api.urls.ApiClient;
import api.urls.HttpCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyCircleFragment extends BaseFragment {
    private RefreshListView listView;
    private List<MyCircleVo> circles;
    private MyCircleAdapter adapter;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.my_circle_fragment;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        listView = (RefreshListView) findView(R.id.list_view);
        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the callback replaces the list. Load more keeps
                // the page that the last full response advanced to.
                page = 1;
                requestCircles();
            }

            @Override
            public void onLoadMore() {
                requestCircles();
            }
        });
        // circles is created here, so the callback and the event handlers rely on initView having
        // run.
        circles = new ArrayList<>();
        adapter = new MyCircleAdapter(activity, circles);
        // Join buttons are hidden for these rows.
        adapter.setShowJoinButton(false);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
    }

    @Override
    public void initData() {
        showLoading();
        requestCircles();
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        CollectionUtils.scrollToTop(listView);
    }

    private void requestCircles() {
        addRequest(ApiClient.getMyCircleList(page, 20, new HttpCallback() {
            @Override
            public void onSuccess(String response, int totalPages, String time) {
                List<MyCircleVo> list = JsonUtils.parseList(response, MyCircleVo[].class);
                // Example: a refresh that returns 20 circles clears the old rows, enables
                // load-more and moves page to 2. A later response of 5 disables load-more and
                // leaves page at 2.
                if (page == 1) {
                    circles.clear();
                }
                if (list.size() >= 20) {
                    listView.setLoadMoreAble(true);
                    page++;
                } else {
                    listView.setLoadMoreAble(false);
                }
                circles.addAll(list);
                adapter.notifyDataSetChanged();
                finishRefresh();
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                showToast(errMessage);
                finishRefresh();
            }
        }));
    }

    private void finishRefresh() {
        dismissLoading();
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateEmptyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CircleJoinEvent event) {
        // The joined circle is prepended without any group id check, so a circle already listed
        // appears twice. finishRefresh then updates the empty view.
        circles.add(0, event.getCircle());
        adapter.notifyDataSetChanged();
        finishRefresh();
    }

    public void onEventMainThread(CircleQuitEvent event) {
        // Reading the size once is enough because the loop breaks right after its single removal.
        // Only the first circle with the same group id is removed, and nothing changes when none
        // matches.
        int size = circles.size();
        MyCircleVo circle = event.getCircle();
        for (int i = 0; i < size; i++) {
            if (circles.get(i).getGroupId().equals(circle.getGroupId())) {
                circles.remove(i);
                adapter.notifyDataSetChanged();
                finishRefresh();
                break;
            }
        }
    }
}
