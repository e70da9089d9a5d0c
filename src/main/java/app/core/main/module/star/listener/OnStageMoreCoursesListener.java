package app.core.main.module.star.listener;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.DataColumnInfoActivity;

/** StageExpandableAdapter's "more courses" row of a stage: loads the stage's next page of courses. */
public class OnStageMoreCoursesListener {

    private final DataColumnInfoActivity activity;

    public OnStageMoreCoursesListener(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    public void onLoadMore(int groupPosition) {
        activity.showLoading();
        activity.loadStageCourses(groupPosition);
    }
}
