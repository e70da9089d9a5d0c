/*
 * Follows the grassroots star home from the main screen's button. The activity hosts a
 * GrassrootsStarFragment whose list loads three columns, and each entry on the fragment starts its
 * screen with the extras checked here. The showBack extra governs the header's back icon, and a
 * recreated activity must still hold one fragment. getNextStartedActivity takes each started
 * intent off Robolectric's queue, so every click is asserted before the next one.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.core.main.module.starpage.fragment.GrassrootsStarFragment;
import com.sylefen.manager_cjzq.MainActivity;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GrassrootsStarActivityTest {

    @Test
    public void homeFromMainListsColumnsAndOpensEntries() {
        Platform.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mBtnGrassrootsStars).performClick();
        // The intent the main button produced is reused to build the home, so the home sees the
        // extras the main screen sends.
        Intent intent = shadowOf(main).getNextStartedActivity();
        GrassrootsStarActivity home = Robolectric.buildActivity(GrassrootsStarActivity.class, intent).setup().get();
        GrassrootsStarFragment fragment = (GrassrootsStarFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(Platform.await(() -> fragment.columns.size() == 3));
        // Opened from the main screen the back icon shows; a false showBack extra, built at the
        // end of the test, hides it.
        assertEquals(View.VISIBLE, fragment.header.backIcon.getVisibility());

        // Row 1 is bound fresh from the adapter and clicked; its column opens
        // DataColumnInfoActivity with columnId 2.
        fragment.adapter.getView(1, null, fragment.listView).performClick();
        Intent column = shadowOf(home).getNextStartedActivity();
        assertEquals(DataColumnInfoActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(2L, column.getLongExtra("columnId", 0));
        fragment.searchColumnsEntry.performClick();
        assertEquals(DataColumnSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        fragment.searchLibraryEntry.performClick();
        // The library search entry passes fromWhere 1, the same value SearchDataActivityTest sets
        // by hand.
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("fromWhere", 0));
        fragment.uploadRecordingEntry.performClick();
        Intent upload = shadowOf(home).getNextStartedActivity();
        assertEquals(UploadDataActivity.class.getName(), upload.getComponent().getClassName());
        // The recording entry opens the upload form with dataType 3, the value
        // UploadDataActivityTest uses for its recording case.
        assertEquals(3, upload.getIntExtra("dataType", 0));

        GrassrootsStarActivity noBack = Robolectric.buildActivity(GrassrootsStarActivity.class,
                new Intent(home, GrassrootsStarActivity.class).putExtra("showBack", false)).setup().get();
        assertEquals(View.GONE, ((GrassrootsStarFragment) noBack.getSupportFragmentManager().getFragments().get(0)).header.backIcon.getVisibility());
    }

    @Test
    public void aRecreatedHomeKeepsOneFragment() {
        Platform.start();
        ActivityController<GrassrootsStarActivity> home = Robolectric.buildActivity(GrassrootsStarActivity.class).setup();
        // recreate destroys and rebuilds the activity with its saved state; adding the fragment
        // again on top of the restored one would leave two in the manager.
        home.recreate();
        assertEquals(1, home.get().getSupportFragmentManager().getFragments().size());
    }
}
