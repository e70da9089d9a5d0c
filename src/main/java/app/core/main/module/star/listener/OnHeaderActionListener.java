/*
 * Connects DataColumnInfoActivity's header back button to the screen: pressing it finishes the
 * activity, so the user returns to the previous screen.
 */
package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

/** DataColumnInfoActivity's header: back closes the screen. */
public class OnHeaderActionListener implements V4_HeaderViewDark.IBack {

    private final DataColumnInfoActivity activity;

    public OnHeaderActionListener(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }
}
