/*
 * Checks that EmptyView picks its tip text and image from a content type. It starts from the
 * "search" attribute, then calls setContentType for each type from 1 to 7, and finally checks an
 * unknown type.
 */
package com.sylefen.saas_reconfiguration.function.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.TextView;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.TestActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyViewTest {

    @Test
    public void eachContentTypeShowsItsTipsAndImage() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        EmptyView view = new EmptyView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.content_type, "search").build());
        TextView tips = view.findViewById(R.id.mTvTips);
        ImageView cover = view.findViewById(R.id.mIvCover);
        assertEquals(activity.getString(R.string.empty_null_search), tips.getText().toString());
        // Ordered by type, so type n expects strings[n - 1]; for example, type 3 expects
        // empty_null_content.
        int[] strings = {R.string.empty_null_collection, R.string.empty_null_comment, R.string.empty_null_content,
                R.string.empty_null_message, R.string.empty_null_live, R.string.empty_null_rank, R.string.empty_null_search};
        for (int type = 1; type <= 7; type++) {
            // Clearing the image first makes assertNotNull prove that this setContentType call set
            // a drawable, rather than one left from the previous type.
            cover.setImageDrawable(null);
            view.setContentType(type);
            assertEquals(activity.getString(strings[type - 1]), tips.getText().toString());
            assertNotNull(cover.getDrawable());
        }
        // Type 7 has already left the search text in place, so this shows that an unknown type
        // ends with the search text shown.
        view.setContentType(9);
        assertEquals(activity.getString(R.string.empty_null_search), tips.getText().toString());
    }
}
