/*
 * Header actions for the friend picker. Back hides the keyboard and closes the screen. Confirm
 * packs the chosen users and their ids into a FriendListBean, stores it in DataCache under the
 * activity's tag, and closes. With nothing chosen it shows a toast and stays open.
 */
package app.circle.ui.listener;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.FriendListBean;

import app.mobile.core.util.CollectionUtils;
import app.client.main.common.DataCache;
import app.client.main.ui.header.BaseHeaderListener;

public class MyFriendSelectListener extends BaseHeaderListener {

    public final MyFriendActivity activity;

    public MyFriendSelectListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        CollectionUtils.hideKeyboard(MyFriendActivity.getSearchInput(activity));
        activity.finish();
    }

    @Override
    public void onConfirm() {
        // The base confirm handling runs first, whatever the selection.
        super.onConfirm();

        if (!CollectionUtils.isEmpty(MyFriendActivity.getChosenUsers(activity))) {
            FriendListBean friendList = new FriendListBean();
            friendList.setChosenList(MyFriendActivity.getChosenUsers(activity));
            friendList.setChosenUserIdList(MyFriendActivity.getChosenUserIds(activity));

            // The result is handed over through the cache keyed by the activity's tag, not through
            // an intent result.
            DataCache.put(MyFriendActivity.getTag(activity), friendList);

            // The keyboard is hidden before finish on both exit paths.
            CollectionUtils.hideKeyboard(MyFriendActivity.getSearchInput(activity));
            activity.finish();
        } else {
            MyFriendActivity.showToast(activity, activity.getString(R.string.my_friend_activity_003));
        }
    }

}
