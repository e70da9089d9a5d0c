/*
 * Forwards the search action from the friend search input to the friend screen, which handles the
 * changed search text.
 */
package app.circle.ui.listener;

import app.core.main.util.EditTextUtils;

import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;

public class MyFriendSearchListener implements EditTextUtils.OnSearchListener {

    public final MyFriendActivity activity;

    public MyFriendSearchListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch() {
        MyFriendActivity.onSearchChanged(activity);
    }

}
