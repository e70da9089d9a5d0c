/*
 * Exercises the library search opened with fromWhere 1. A blank keyword gives the hint toast, a
 * keyword yields twenty results with a load-more that adds the twenty-first, and a new keyword
 * replaces the list instead of extending it. Tapping a result starts StudentInfoActivity with the
 * contributor as a serialized extra. UploadDataActivityTest also calls the search helper.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryCelebrityVo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchDataActivityTest {

    /**
     * Types the keyword and fires the keyboard's search action, the path a user's search key
     * takes; the activity is returned so a call can be chained.
     */
    static SearchDataActivity search(SearchDataActivity a, String keyword) {
        a.keywordInput.setText(keyword);
        a.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return a;
    }

    @Test
    public void searchLibraryPagedThenNewKeywordFromPageOne() {
        Platform.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDataActivity.class).putExtra("fromWhere", 1);
        SearchDataActivity a = Robolectric.buildActivity(SearchDataActivity.class, intent).setup().get();
        // Two spaces count as no keyword, so blank input is refused like empty input.
        search(a, "  ");
        assertEquals(a.getString(R.string.scho_search_input_hint), ShadowToast.getTextOfLatestToast());

        search(a, "Closing tip");
        assertTrue(Platform.await(() -> a.results.size() == 20));
        // The footer's load-more text asks for the next page, which holds one more match, so 20
        // becomes 21.
        a.listView.loadMoreText.performClick();
        assertTrue(Platform.await(() -> a.results.size() == 21));

        // A second keyword starts again at page 1 and replaces the results.
        search(a, "Leo");
        assertTrue(Platform.await(() -> a.results.size() == 2));
        assertEquals("Shelf display", a.results.get(0).getTitle());

        a.adapter.getView(0, null, a.listView).performClick();
        Intent contributor = shadowOf(a).getNextStartedActivity();
        assertEquals(StudentInfoActivity.class.getName(), contributor.getComponent().getClassName());
        // The whole celebrity value travels in the intent under "user" through
        // getSerializableExtra, so its type must stay Serializable.
        assertEquals("Leo Park", ((UserLibraryCelebrityVo) contributor.getSerializableExtra("user")).getUser().getNickName());
    }
}
