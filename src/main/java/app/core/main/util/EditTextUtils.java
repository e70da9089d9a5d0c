package app.core.main.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Search inputs: the keyboard shows a search key, and its action reaches the screen's listener.
 */
public class EditTextUtils {

    public interface OnSearchListener {
        void onSearch();
    }

    /** Calls onSearch() on the keyboard's search action (or Enter). */
    public static void setOnSearchListener(EditText input, final OnSearchListener listener) {
        setOnEditorAction(input, new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    listener.onSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /** Gives the input a search key and hands its editor actions to the listener. */
    public static void setOnEditorAction(EditText input, TextView.OnEditorActionListener listener) {
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(listener);
    }
}
