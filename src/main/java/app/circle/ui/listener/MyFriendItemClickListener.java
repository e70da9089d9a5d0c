/*
 * Toggles the selection of a tapped friend in the activity's friend list.
 */
package app.circle.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;

public class MyFriendItemClickListener implements AdapterView.OnItemClickListener {

    public final MyFriendActivity activity;

    public MyFriendItemClickListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so they are subtracted. A tap on a header toggles
        // nothing.
        int index = position - MyFriendActivity.getFriendListView(activity).getHeaderViewsCount();
        if (index < 0) {
            return;
        }

        // This also guards against taps past the data and against null entries. With one header
        // and three friends, position 4 gives index 3 and is ignored.
        if (index < MyFriendActivity.getFriendList(activity).size() && MyFriendActivity.getFriendList(activity).get(index) != null) {
            MyFriendActivity.toggleFriendAt(activity, index);
        }
    }

}
