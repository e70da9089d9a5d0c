package common.app.core.module.circle.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

import app.client.main.ui.header.BaseHeaderListener;

/**
 * Header of the vote screen: back closes it, the right text ("publish") submits the vote.
 */
public class PostVoteHeaderListener extends BaseHeaderListener {

    public final PostVoteActivity activity;

    public PostVoteHeaderListener(PostVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        activity.submitVote();
    }
}
