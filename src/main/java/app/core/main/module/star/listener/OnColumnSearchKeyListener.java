/*
 * Starts a column search from the search box's keyboard. The IME search action or a hardware Enter
 * press calls the screen's performSearch; any other action is left to the default handling.
 */
package app.core.main.module.star.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnSearchActivity;

/** The keyboard's search key (or Enter) in the column search box: searches. */
public class OnColumnSearchKeyListener implements TextView.OnEditorActionListener {

    private final DataColumnSearchActivity activity;

    public OnColumnSearchKeyListener(DataColumnSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, hence the null check. Only ACTION_DOWN counts, so
        // one Enter press, which also sends an up event, searches once. Returning true consumes
        // the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.performSearch();
            return true;
        }
        return false;
    }
}
