/*
 * Wires a contributor screen's header to that screen. Back finishes the activity, and the confirm
 * (search) action opens SearchDataActivity for the contributor's own works.
 */
package app.core.main.module.star.listener;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.SearchDataActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.StudentInfoActivity;

import app.client.main.ui.header.BaseHeaderListener;

/** A contributor's header: back closes the screen; the search icon searches this contributor's works. */
public class OnHeaderSearchListener extends BaseHeaderListener {

    private final StudentInfoActivity activity;

    public OnHeaderSearchListener(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        // The contributor's id travels as the "userId" extra, so activity.user must be set before
        // the search icon is tapped.
        activity.startActivity(new Intent(activity, SearchDataActivity.class).putExtra("userId", activity.user.getUserId()));
    }
}
