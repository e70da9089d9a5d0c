/*
 * Resets a vote info screen to its first page on pull-to-refresh and reloads it. It stops any
 * running load, resets the start index, clears the option and comment lists, resets the content
 * view, sets page 1, loads by mode, and then resets and closes an open comment dialog.
 */
package app.circle.ui.listener;

import app.client.main.modules.shared.widget.RefreshLayout;
import app.client.main.modules.shared.widget.ViewHelper;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

public class CircleVoteRefreshListener implements RefreshLayout.OnRefreshListener {

    public final CircleVoteInfoActivity activity;

    public CircleVoteRefreshListener(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A load already in progress is dropped, so its spinner and loading flag don't carry into
        // the fresh load.
        if (CircleVoteInfoActivity.isLoading(activity)) {
            activity.dismissLoading();
            CircleVoteInfoActivity.setLoading(activity, false);
        }

        CircleVoteInfoActivity.setStartIndex(activity, 0);
        CircleVoteInfoActivity.getOptionList(activity).clear();
        CircleVoteInfoActivity.getCommentList(activity).clear();
        ViewHelper.reset(CircleVoteInfoActivity.getContentView(activity));
        CircleVoteInfoActivity.setPageIndex(activity, 1);

        // Mode "01" loads the vote information, and any other mode loads the vote result. The mode
        // must not be null, since equals is called on it.
        if (CircleVoteInfoActivity.getVoteMode(activity).equals("01")) {
            CircleVoteInfoActivity.loadVoteInfo(activity);
        } else {
            CircleVoteInfoActivity.loadVoteResult(activity);
        }

        // Only a dialog that exists and is showing is reset and cancelled. An absent or hidden
        // dialog is left alone.
        if (CircleVoteInfoActivity.getCommentDialog(activity) != null && CircleVoteInfoActivity.getCommentDialog(activity).isShowing()) {
            CircleVoteInfoActivity.getCommentDialog(activity).reset();
            CircleVoteInfoActivity.getCommentDialog(activity).cancel();
        }
    }

}
