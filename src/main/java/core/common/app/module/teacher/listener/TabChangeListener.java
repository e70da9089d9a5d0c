/*
 * Stores the position passed by the tab selector in the activity's selectedTab field each time a
 * tab is selected. The listener changes no view itself.
 */
package core.common.app.module.teacher.listener;

import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

/** Keeps the teacher page's selected tab. */
public class TabChangeListener implements V4_TabSelectorView_Second.OnTabSelectedListener {
    private final TeacherDetailInfoActivity activity;

    public TabChangeListener(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void tabSelected(int position) {
        activity.selectedTab = position;
    }
}
