/*
 * Robolectric tests for MyCircleAdapter, fed with circles read from the stub platform's store.
 * They check what each row shows: the topic and member text, the join state, the first-row divider
 * and the join button. They also check that tapping a row opens the circle info screen with that
 * circle, and that a join request updates both the bean and the store.
 */
package app.circle.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.TestActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.mobile.core.util.JsonUtils;
import stub.platform.CircleRoutes;
import stub.platform.PlatformStub;
import stub.platform.Store;

@RunWith(RobolectricTestRunner.class)
public class MyCircleAdapterTest {

    /**
     * Builds the bean from the store's circleGroups record with the given groupId: the record is
     * passed through CircleRoutes.counted, serialised, and parsed into MyCircleVo.
     */
    private static MyCircleVo circle(String groupId) {
        Store store = PlatformStub.get().store;
        return JsonUtils.fromJson(CircleRoutes.counted(store, store.find("circleGroups", "groupId", groupId)).toString(), MyCircleVo.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheJoinStateAndOpenTheCircle() {
        // Platform.start comes before any activity is built in each test, so the stub platform is
        // up before the adapter sends anything.
        Platform.start();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        List<MyCircleVo> circles = new ArrayList<>();
        circles.add(circle("g1"));
        circles.add(circle("g25"));
        circles.add(circle("g23"));
        MyCircleAdapter adapter = new MyCircleAdapter(activity, circles);
        adapter.setShowJoinButton(true);
        View allStaff = adapter.getView(0, null, null);
        // The description joins two parts with an ideographic space (U+3000). For g1, the second
        // part is "All staff" rather than a member count.
        assertEquals("Topics 21\u3000All staff", text(allStaff, R.id.mTvDesc));
        assertEquals("Joined", text(allStaff, R.id.mTvState));
        // Only position 0 shows the top divider; row 1 expects it gone.
        assertEquals(View.VISIBLE, allStaff.findViewById(R.id.mViewDividerAtFirst).getVisibility());
        View applied = adapter.getView(1, null, null);
        assertEquals("Topics 0\u3000Members 12", text(applied, R.id.mTvDesc));
        assertEquals("Applied", text(applied, R.id.mTvState));
        assertEquals(View.GONE, applied.findViewById(R.id.mViewDividerAtFirst).getVisibility());
        // With setShowJoinButton(true), g23 is the row expected to show the join button instead of
        // a state.
        assertEquals(View.VISIBLE, adapter.getView(2, null, null).findViewById(R.id.mTvJoin).getVisibility());
        // A click on the row itself, not on a child view, must start CircleCircleInfoActivity with
        // the clicked circle as the serializable "circle" extra.
        applied.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sylefen.saas_reconfiguration.modules.circle.activity.CircleCircleInfoActivity",
                open.getComponent().getClassName());
        assertEquals("g25", ((MyCircleVo) open.getSerializableExtra("circle")).getGroupId());
    }

    @Test
    public void aCircleThatApprovesMembersTakesAnApplicationAndAMemberCannotJoinAgain() {
        Platform.start();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        List<MyCircleVo> circles = new ArrayList<>();
        circles.add(circle("g24"));
        circles.add(circle("g2"));
        MyCircleAdapter adapter = new MyCircleAdapter(activity, circles);
        adapter.setShowJoinButton(true);
        adapter.getView(0, null, null).findViewById(R.id.mTvJoin).performClick();
        // The join request answers asynchronously, so the test waits for the bean's joinStatus to
        // become 1 before checking the count, the row text and the store.
        assertTrue(Platform.await(() -> circles.get(0).getJoinStatus() == 1));
        assertEquals(5, circles.get(0).getMembersCount());
        assertEquals("Applied", text(adapter.getView(0, null, null), R.id.mTvState));
        // The stub store's record must change as well, not only the adapter's bean.
        assertEquals(1, PlatformStub.get().store.find("circleGroups", "groupId", "g24").get("joinStatus").getAsInt());
        // Sending a join request directly for g2 must end in the "Already a member" toast.
        adapter.sendJoinRequest(circles.get(1));
        assertTrue(Platform.await(() -> "Already a member".equals(ShadowToast.getTextOfLatestToast())));
    }
}
