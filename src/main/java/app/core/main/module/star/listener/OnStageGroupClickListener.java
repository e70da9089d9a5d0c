package app.core.main.module.star.listener;

import android.view.View;
import android.widget.ExpandableListView;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;

/**
 * A tap on a stage: the list expands or collapses it as usual; a stage about to expand loads its
 * courses unless it holds some already.
 */
public class OnStageGroupClickListener implements ExpandableListView.OnGroupClickListener {

    private final DataColumnInfoActivity activity;

    public OnStageGroupClickListener(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (!parent.isGroupExpanded(groupPosition)) {
            activity.ensureCoursesLoaded(groupPosition);
        }
        return false;
    }
}
