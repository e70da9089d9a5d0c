/*
 * Drives the circle home's top bar through its tabs, search button, repeated tab click and back
 * button. The show/hide state of the topic and circle parts is checked after each step. The second
 * test recreates the circle activity and counts the restored fragments to show that none are added
 * twice.
 */
package app.core.main.modules.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.circle.topic.CircleHome;
import app.circle.topic.HotTopicListFragment;

@RunWith(RobolectricTestRunner.class)
public class CircleMainFragmentTest {

    @Test
    public void theHomeSwitchesPartsSearchesScrollsAndGoesBack() {
        CircleHome home = new CircleHome();
        CircleMainFragment main = home.main;
        View bar = main.getView();
        // The home opens on the topic part with the circle part hidden, and shows a back button.
        assertEquals(View.VISIBLE, bar.findViewById(R.id.mIvCircleBack).getVisibility());
        assertTrue(main.circleFragment.isHidden());
        bar.findViewById(R.id.mTvMyCircles).performClick();
        // Idling the main looper lets the fragment transaction posted by the click run before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.topicFragment.isHidden());
        assertFalse(main.circleFragment.isHidden());
        bar.findViewById(R.id.mIvCircleSearch).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so a later call sees only starts made after it.
        Intent search = shadowOf(home.activity).getNextStartedActivity();
        assertEquals("com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchActivity", search.getComponent().getClassName());
        // From the circle part, search is started with "group", and from the topic part with
        // "subject".
        assertEquals("group", search.getStringExtra("search"));
        bar.findViewById(R.id.mTvCircleTopics).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.topicFragment.isHidden());
        bar.findViewById(R.id.mIvCircleSearch).performClick();
        assertEquals("subject", shadowOf(home.activity).getNextStartedActivity().getStringExtra("search"));
        // the shown part's tab again: its list goes to the top
        ListView hot = home.child(HotTopicListFragment.class).getView().findViewById(R.id.mListView);
        // More than 20 rows are needed so that selecting row 15 actually moves the list.
        assertTrue(Platform.await(() -> hot.getAdapter().getCount() > 20));
        hot.setSelection(15);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the tab of the part already shown scrolls its hot topic list back up, leaving
        // position 1 as the first visible row.
        bar.findViewById(R.id.mTvCircleTopics).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, hot.getFirstVisiblePosition());
        // The back button finishes the activity.
        bar.findViewById(R.id.mIvCircleBack).performClick();
        assertTrue(home.activity.isFinishing());
    }

    @Test
    public void aRecreatedHomeKeepsOneOfEachPart() {
        Platform.start();
        // setup drives the activity to resumed, and recreate destroys and rebuilds it, restoring
        // its fragments from saved state.
        ActivityController<CircleActivity> controller = Robolectric.buildActivity(CircleActivity.class).setup().recreate();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // One top-level fragment with two children after recreation shows that restored fragments
        // are not added a second time.
        assertEquals(1, fragments.size());
        assertEquals(2, fragments.get(0).getChildFragmentManager().getFragments().size());
    }
}
