package app.core.main.modules.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleCircleInfoActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

/**
 * The circle page's tabs: a tap on the tab already shown reloads it; turning to the other tab only
 * shows it.
 */
public class CircleInfoTabListener implements V4_TabSelectorView_Second.OnTabSelectedListener {

    public final CircleCircleInfoActivity activity;
    /** The tab shown before this one (the pager starts on the first). */
    public int shownPosition;

    public CircleInfoTabListener(CircleCircleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void tabSelected(int position) {
        if (position == shownPosition) {
            activity.refreshCurrentFragment();
        }
        shownPosition = position;
    }
}
