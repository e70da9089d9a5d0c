package app.client.main.modules.shared.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull to refresh around one scrolling view: pulling down past the top calls the
 * OnRefreshListener (setOnRefreshListener); setRefreshing(false) ends the spinner.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
