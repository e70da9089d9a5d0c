/*
 * Wraps TeacherDetailInfoActivity.loadComments in a Runnable so that the load can be handed to
 * anything that runs tasks.
 */
package core.common.app.module.teacher.listener;

import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherDetailInfoActivity;

/** Loads the teacher's messages. */
public class LoadCommentsRunnable implements Runnable {
    private final TeacherDetailInfoActivity activity;

    public LoadCommentsRunnable(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadComments();
    }
}
