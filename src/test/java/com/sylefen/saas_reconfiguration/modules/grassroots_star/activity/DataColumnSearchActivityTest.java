/*
 * Drives the column search screen through its keyboard search action and checks each outcome. An
 * empty keyword raises the hint toast, a padded keyword finds one column, and a one-letter keyword
 * fills three results. Platform.await polls until the asynchronous search has filled the results
 * list, so every assertion after it sees the finished search.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataColumnSearchActivityTest {

    @Test
    public void searchColumnsByKeyword() {
        Platform.start();
        DataColumnSearchActivity a = Robolectric.buildActivity(DataColumnSearchActivity.class).setup().get();
        // No text has been typed yet, so the search action answers with the input hint as a toast.
        a.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(a.getString(R.string.scho_search_input_hint), ShadowToast.getTextOfLatestToast());

        a.keywordInput.setText(" Service ");
        a.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The spaces around the keyword must be dropped before matching, because the single result
        // expected is "Service stories".
        assertTrue(Platform.await(() -> a.results.size() == 1));
        assertEquals("Service stories", a.results.get(0).getColumnName());
        assertEquals(View.VISIBLE, a.resultLayout.getVisibility());
        assertEquals("1", a.resultCountText.getText().toString());

        a.keywordInput.setText("s");
        a.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Platform.await(() -> a.results.size() == 3));
        // With three results from the one-letter keyword, pageNum is expected to read 2 once the
        // first page has arrived.
        assertEquals(2, a.pageNum);
    }
}
