/*
 * Shows the people of one sign-in session, filtered by sign state, in pages, with pull-to-refresh.
 * Refresh loads page 1 and load-more asks for the page after pageIndex. loadPage records the page
 * only when the load succeeds, so pageIndex is the last page that arrived.
 */
package app.client.core.modules.project.fragment;

import com.client.core.module.base.BaseFragment;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignUserVo;

import java.util.ArrayList;
import java.util.List;

import api.urls.ApiClient;
import app.client.core.util.api.HttpCallBack2;

/**
 * The people of one sign-in session in one sign state, 20 a page. Arguments "classId" and
 * "signId" (long), "signState" (int: 0 all, 1 signed, 2 late, 3 not signed).
 */
public class SignInPersonListFragment extends BaseFragment {

    public static final int PAGE_SIZE = 20;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public long classId;
    public long signId;
    public int signState;
    /**
     * The last page loaded successfully, starting at 1; load-more requests the page after it.
     */
    public int pageIndex = 1;
    public final List<ClassSignUserVo> people = new ArrayList<>();
    public SignUserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.sign_in_list_fragment;
    }

    @Override
    public void initView() {
        classId = getArguments().getLong("classId");
        signId = getArguments().getLong("signId");
        signState = getArguments().getInt("signState");
        adapter = new SignUserAdapter(activity, people);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadPage(pageIndex + 1);
            }
        });
    }

    @Override
    public void initData() {
        loadPage(1);
    }

    public void loadPage(final int page) {
        ApiClient.getSignUsers(classId, signId, signState, page, PAGE_SIZE, new HttpCallBack2<List<ClassSignUserVo>>() {
            @Override
            public void onSuccess(List<ClassSignUserVo> result) {
                // Set here rather than before the request, so a failed load-more leaves pageIndex
                // unchanged and the next attempt asks for the same page.
                pageIndex = page;
                if (page == 1) {
                    people.clear();
                }
                people.addAll(result);
                adapter.notifyDataSetChanged();
                // A full page means more may follow. With 20 a page, a reply of 20 keeps load-more
                // on and a reply of 7 turns it off. If the count is an exact multiple of 20, one
                // extra load-more is offered.
                listView.setLoadMoreAble(result.size() >= PAGE_SIZE);
                finishLoad();
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
                finishLoad();
            }
        });
    }

    /**
     * Shared by success and failure, so both the refresh and load-more indicators stop whatever
     * the outcome.
     */
    private void finishLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateEmptyView();
    }
}
