/*
 * Binds the teacher list header's two actions to TeacherActivity: back finishes the activity, and
 * confirm starts SearchTeacherActivity with an explicit intent built from the activity as context.
 */
package core.common.app.module.teacher.listener;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.SearchTeacherActivity;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherActivity;

import app.client.main.ui.header.BaseHeaderListener;

/** The teacher list's header: back leaves, the search icon opens the teacher search. */
public class HeaderActionListener extends BaseHeaderListener {
    private final TeacherActivity activity;

    public HeaderActionListener(TeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity, SearchTeacherActivity.class));
    }
}
