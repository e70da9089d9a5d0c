/*
 * Starts a user library search from the keyboard. It copies the trimmed input into the activity's
 * keyword before calling performSearch.
 */
package app.core.main.module.star.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.SearchDataActivity;

/** The keyboard's search key (or Enter) in the user library search box: takes the keyword and searches. */
public class OnUserSearchKeyListener implements TextView.OnEditorActionListener {

    private final SearchDataActivity activity;

    public OnUserSearchKeyListener(SearchDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Matches the IME search action or an Enter key-down. The event can be null for IME
        // actions, and key-up is ignored, so one press searches once.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Trimmed, so "  cat " searches as "cat".
            activity.keyword = activity.keywordInput.getText().toString().trim();
            activity.performSearch();
            return true;
        }
        return false;
    }
}
