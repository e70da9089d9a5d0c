package app.client.main.modules.shared.widget;

import android.view.View;

/**
 * Small view chores.
 */
public class ViewHelper {

    /** Puts a scrolled view back at its start (its top). */
    public static void reset(View view) {
        view.scrollTo(0, 0);
    }
}
