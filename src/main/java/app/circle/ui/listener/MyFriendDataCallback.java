/*
 * Receives one page of the friend list. Success parses the JSON into UserInfo3rdVo items, replaces
 * the list on page 1 or appends on later pages, then notifies the adapter and refreshes the views.
 * Failure steps the page index back for later pages, then toasts and refreshes.
 */
package app.circle.ui.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;

import java.util.List;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

public class MyFriendDataCallback extends HttpCallback {

    public final MyFriendActivity activity;

    public MyFriendDataCallback(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int code, String message) {
        activity.dismissLoading();

        if (MyFriendActivity.getPageIndex(activity) == 1) {
            MyFriendActivity.getFriendList(activity).clear();
        }

        List<UserInfo3rdVo> friends = JsonUtils.parseList(result, UserInfo3rdVo[].class);

        // Load-more stays on only when a full page came back. With a page size of 20, getting 20
        // items keeps it on and getting 19 turns it off.
        MyFriendActivity.getFriendListView(activity).setLoadMoreAble(friends.size() >= MyFriendActivity.getPageSize(activity));

        MyFriendActivity.getFriendList(activity).addAll(friends);
        MyFriendActivity.getAdapter(activity).notifyDataSetChanged();

        MyFriendActivity.refreshViews(activity);
    }

    @Override
    public void onFailure(int code, String message) {
        // Page 1 is never stepped back. A failed page 3 asks the activity for the previous page,
        // so the next load-more requests page 3 again.
        if (MyFriendActivity.getPageIndex(activity) > 1) {
            MyFriendActivity.previousPage(activity);
        }
        activity.dismissLoading();

        MyFriendActivity.showToast(activity, message);
        MyFriendActivity.refreshViews(activity);
    }

}
