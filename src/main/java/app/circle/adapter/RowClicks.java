package app.circle.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * The row listeners of these adapters: a list that takes its own item taps (the search's results)
 * gets the tap of a row instead of the row's listener.
 */
final class RowClicks {

    /** Hands the row's tap to its list's item listener, if the list has one; true when it did. */
    static boolean passToList(View row) {
        if (!(row.getParent() instanceof AdapterView) || ((AdapterView<?>) row.getParent()).getOnItemClickListener() == null) {
            return false;
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        return list.performItemClick(row, list.getPositionForView(row), 0);
    }
}
