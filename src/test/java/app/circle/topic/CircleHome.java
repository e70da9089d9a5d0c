/*
 * Test helper that reaches the circle home the way a user would. It starts the stub platform,
 * builds MainActivity and clicks its circle button, then builds CircleActivity from the intent
 * that click produced. It waits until the main fragment and its hot topic tab exist, and child
 * then finds a tab fragment by exact class.
 */
package app.circle.topic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.sylefen.manager_cjzq.MainActivity;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleActivity;

import org.robolectric.Robolectric;

import app.core.main.modules.main.fragment.CircleMainFragment;

/** Opens the circle home the way the app does: MainActivity's "Circle" entry. */
public final class CircleHome {

    public final CircleActivity activity;
    public final CircleMainFragment main;

    public CircleHome() {
        Platform.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.mBtnCircle).performClick();
        // Under Robolectric the click only records the intent, so the next line launches it by
        // hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(CircleActivity.class, intent).setup().get();
        // The result of these waits is not asserted; a timeout surfaces later as a failure in the
        // test that uses the fields.
        Platform.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        main = (CircleMainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Platform.await(() -> main.topicFragment != null && child(HotTopicListFragment.class) != null);
    }

    /** The topic tab of that exact class (hot, new or mine). */
    public <T extends Fragment> T child(Class<T> type) {
        for (Fragment fragment : main.topicFragment.getChildFragmentManager().getFragments()) {
            // The class is compared exactly, so a subclass of the requested type does not match.
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
