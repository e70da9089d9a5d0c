/*
 * Turns every text change of an EditText into a search call: the added watcher leaves the before
 * and during callbacks empty and calls onSearch() in afterTextChanged, so each keystroke, paste or
 * setText on the input triggers one search.
 */
package common.app.core.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.core.main.util.EditTextUtils;

/** Text watchers for inputs. */
public class TextWatchers {

    /** Calls onSearch() after each change of the input's text. */
    public static void addListener(EditText input, final EditTextUtils.OnSearchListener listener) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onSearch();
            }
        });
    }
}
