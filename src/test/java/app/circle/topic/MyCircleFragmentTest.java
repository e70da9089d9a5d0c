/*
 * Opens the circle home on its "my circles" part and checks that the joined list pages from 20 to
 * 22 rows. It then builds a second adapter over one circle read from PlatformStub's store, with
 * the join button on, as a search result list shows it. Clicking join on that row must update four
 * things: the joined list, the row's own bean, the rebound row view, and the stored joinStatus.
 */
package app.circle.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.circle.adapter.MyCircleAdapter;
import app.mobile.core.util.JsonUtils;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class MyCircleFragmentTest {

    @Test
    public void myCirclesPageAndAJoinedCircleComesFirst() {
        CircleHome home = new CircleHome();
        home.main.getView().findViewById(R.id.mTvMyCircles).performClick();
        RefreshListView list = home.main.circleFragment.getView().findViewById(R.id.list_view);
        // The list view wraps its adapter for header and footer rows, so the MyCircleAdapter is
        // reached through getWrappedAdapter.
        MyCircleAdapter mine = (MyCircleAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(Platform.await(() -> mine.getCount() == 20));
        // Rows in the joined list hide the join button, starting with the first.
        assertEquals(View.GONE, mine.getView(0, null, list).findViewById(R.id.mTvJoin).getVisibility());
        // Clicking the load-more text fetches the next page, and the count grows from 20 to 22.
        list.loadMoreText.performClick();
        assertTrue(Platform.await(() -> mine.getCount() == 22));
        // a circle list with the join button (as search shows it) joins an open circle
        List<MyCircleVo> found = new ArrayList<>();
        // The circle g23 is read from the store's circleGroups records and parsed into the same
        // bean a search result would carry.
        found.add(JsonUtils.fromJson(PlatformStub.get().store.find("circleGroups", "groupId", "g23").toString(), MyCircleVo.class));
        MyCircleAdapter search = new MyCircleAdapter(home.activity, found);
        search.setShowJoinButton(true);
        View row = search.getView(0, null, list);
        row.findViewById(R.id.mTvJoin).performClick();
        // The join lands in the home's joined list, growing it from 22 to 23 with g23 at its head.
        assertTrue(Platform.await(() -> mine.getCount() == 23));
        assertEquals("g23", mine.getItem(0).getGroupId());
        assertEquals(9, found.get(0).getMembersCount());
        // Passing the old row as convertView rebinds it with the now joined item, so the same view
        // hides its button and shows the joined state.
        search.getView(0, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.mTvJoin).getVisibility());
        assertEquals("Joined", ((TextView) row.findViewById(R.id.mTvState)).getText().toString());
        // The store records joinStatus 2 for the circle that was joined.
        assertEquals(2, PlatformStub.get().store.find("circleGroups", "groupId", "g23").get("joinStatus").getAsInt());
    }
}
