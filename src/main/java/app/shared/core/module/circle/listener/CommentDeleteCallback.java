/*
 * Removes a deleted comment from the topic screen's list. The comment's position is taken when the
 * delete is sent, and on success that entry leaves the list with a confirmation toast.
 */
package app.shared.core.module.circle.listener;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import api.urls.HttpCallback;

/** The comment at pos was deleted: it leaves the list. */
public class CommentDeleteCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;
    public final int pos;

    public CommentDeleteCallback(CircleTopicInfoActivity activity, int pos) {
        this.activity = activity;
        this.pos = pos;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        // remove(int) removes by index, so pos must still be the comment's position in comments
        // when the reply arrives.
        activity.comments.remove(pos);
        activity.adapter.notifyDataSetChanged();
        activity.showToast(activity.getString(R.string.circle_topic_info_activity_022));
    }

    @Override
    public void onFailure(int status, String message) {
        activity.showToast(message);
    }
}
