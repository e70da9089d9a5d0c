/*
 * Checks that TestActivity's content root holds a plain FrameLayout first and that
 * isFeatureEnabled() returns false.
 */
package com.sylefen.saas_reconfiguration.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void opensWithItsLayout() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Compares exact classes, so a subclass of FrameLayout would fail this check.
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
        assertFalse(activity.isFeatureEnabled());
    }
}
