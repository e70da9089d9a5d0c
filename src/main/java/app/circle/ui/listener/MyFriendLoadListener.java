/*
 * Pages the friend list. Load-more advances the page and reloads, while refresh shows loading and
 * restarts at page 1.
 */
package app.circle.ui.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;

public class MyFriendLoadListener implements RefreshListView.RefreshListener {

    public final MyFriendActivity activity;

    public MyFriendLoadListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and MyFriendDataCallback steps it back if the
        // request fails.
        MyFriendActivity.nextPage(activity);
        MyFriendActivity.reloadList(activity);
    }

    @Override
    public void onRefresh() {
        activity.showLoading();
        MyFriendActivity.setPageIndex(activity, 1);
        MyFriendActivity.reloadList(activity);
    }

}
