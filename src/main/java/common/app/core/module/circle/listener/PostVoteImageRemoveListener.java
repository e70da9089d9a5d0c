/*
 * One instance per picture. Each keeps the final position it was given when created and passes it
 * to PostVoteActivity.removeImage when its view is clicked.
 */
package common.app.core.module.circle.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

/**
 * Removes the picture at its position.
 */
public class PostVoteImageRemoveListener implements View.OnClickListener {

    public final PostVoteActivity activity;
    public final int position;

    public PostVoteImageRemoveListener(PostVoteActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.removeImage(position);
    }
}
