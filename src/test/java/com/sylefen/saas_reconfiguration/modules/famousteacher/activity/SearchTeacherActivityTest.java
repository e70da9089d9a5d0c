/*
 * Tests SearchTeacherActivity by typing a keyword and firing the keyboard's search action on the
 * input, the same path a user takes. One test follows a successful search through the result
 * count, the highlighted name in a row and the click that opens the teacher's detail page. The
 * other checks that a blank keyword is rejected before any request is made.
 */
package com.sylefen.saas_reconfiguration.modules.famousteacher.activity;

import static com.sylefen.manager_cjzq.Platform.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.famousteacher.bean.TeacherVo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTeacherActivityTest {

    /**
     * A new activity is built for each test in setUp, so a keyword or result list from one test is
     * never seen by another.
     */
    private SearchTeacherActivity activity;

    @Before
    public void setUp() {
        Platform.start();
        activity = Robolectric.buildActivity(SearchTeacherActivity.class).setup().get();
    }

    private void search(String keyword) {
        activity.keywordInput.setText(keyword);
        // Sending IME_ACTION_SEARCH through onEditorAction triggers the activity's search handler
        // just as the keyboard's search key would.
        activity.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordFindsTeachersHighlightedWithTheirCountAndOpensOne() {
        search("Lee");
        // "Lee" matches two stub teachers; Ann Lee is row 0 and David Lee row 1.
        assertTrue(await(() -> activity.teachers.size() == 2));
        assertEquals("David Lee", activity.teachers.get(1).getName());
        assertEquals(View.VISIBLE, activity.searchResultView.getVisibility());
        assertEquals("2", activity.resultSizeText.getText().toString());

        // A null convertView makes the adapter build a fresh row, so the spans checked next come
        // from this search's binding.
        View row = activity.adapter.getView(0, null, activity.listView);
        Spanned name = (Spanned) ((TextView) row.findViewById(R.id.mTvName)).getText();
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        // Exactly one colour span is set, and it covers only the matched "Lee" inside the name.
        assertEquals(1, spans.length);
        assertEquals("Lee", name.subSequence(name.getSpanStart(spans[0]), name.getSpanEnd(spans[0])).toString());

        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherDetailInfoActivity.class.getName(), started.getComponent().getClassName());
        // The clicked row's TeacherVo is passed whole as the serializable "teacher" extra that the
        // detail page reads.
        assertEquals("Ann Lee", ((TeacherVo) started.getSerializableExtra("teacher")).getName());
    }

    @Test
    public void emptyKeywordShowsTheHintAndSearchesNothing() {
        // A whitespace-only keyword counts as empty: the hint toast appears, keyword stays null,
        // no loading dialog is ever created, and the result area stays hidden.
        search("   ");
        assertEquals(activity.getString(R.string.scho_search_input_hint), ShadowToast.getTextOfLatestToast());
        assertNull(activity.keyword);
        assertNull(activity.loadingDialog);
        assertEquals(View.GONE, activity.searchResultView.getVisibility());
    }
}
