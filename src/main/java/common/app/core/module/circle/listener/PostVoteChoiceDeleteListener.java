/*
 * Forwards each click to PostVoteActivity.removeChoice with the clicked view, so one instance can
 * be set on every option's delete mark.
 */
package common.app.core.module.circle.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

/**
 * The delete mark of an option: removes that option.
 */
public class PostVoteChoiceDeleteListener implements View.OnClickListener {

    public final PostVoteActivity activity;

    public PostVoteChoiceDeleteListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.removeChoice(v);
    }
}
