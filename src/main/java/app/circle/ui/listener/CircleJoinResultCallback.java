/*
 * Applies the server's join-status reply to a circle info screen, with the status string choosing
 * the branch: "2" joins, "0" quits, "1" sets status 1 without a toast, and "3" toasts without
 * changing the stored status. Each handled branch updates the circle held by the activity,
 * refreshes the join buttons and then the fragments for the resulting status. Only the join and
 * quit branches post an event on the default EventBus. Failure only hides the loading view and
 * shows the server message.
 */
package app.circle.ui.listener;

import api.urls.HttpCallback;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleCircleInfoActivity;
import app.mobile.core.util.CollectionUtils;
import app.client.main.modules.circle.event.CircleJoinEvent;
import app.client.main.modules.circle.event.CircleQuitEvent;

public class CircleJoinResultCallback extends HttpCallback {

    public final CircleCircleInfoActivity activity;

    public CircleJoinResultCallback(CircleCircleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String joinStatus, int status, String message) {
        // Loading is dismissed before the branch test, so the spinner is cleared even when the
        // status matches no branch and nothing else happens.
        activity.dismissLoading();
        if (CollectionUtils.isEqual(joinStatus, "2")) {
            CircleCircleInfoActivity.showToast(activity, this.activity.getString(R.string.circle_circle_info_activity_009));
            CircleCircleInfoActivity.getCircle(activity).setJoinStatus(2);
            // The member count is bumped locally rather than fetched again, so a circle with 10
            // members shows 11.
            CircleCircleInfoActivity.getCircle(activity).setMembersCount(CircleCircleInfoActivity.getCircle(activity).getMembersCount() + 1);

            CircleCircleInfoActivity.updateJoinButtons(activity);

            // The event is posted after the circle object is updated, so subscribers receive the
            // circle with join status 2 and the new count.
            de.greenrobot.event.EventBus.getDefault().post(new CircleJoinEvent(CircleCircleInfoActivity.getCircle(activity)));
            CircleCircleInfoActivity.refreshFragmentsAt(activity, CircleCircleInfoActivity.getCircle(activity).getJoinStatus());
        } else if (CollectionUtils.isEqual(joinStatus, "0")) {
            CircleCircleInfoActivity.showToast(activity, this.activity.getString(R.string.circle_circle_info_activity_010));
            CircleCircleInfoActivity.getCircle(activity).setJoinStatus(0);

            // The count down is clamped at zero, so a stale count of 0 stays 0 instead of becoming
            // -1.
            int count = CircleCircleInfoActivity.getCircle(activity).getMembersCount() - 1;
            CircleCircleInfoActivity.getCircle(activity).setMembersCount(count < 0 ? 0 : count);

            CircleCircleInfoActivity.updateJoinButtons(activity);

            de.greenrobot.event.EventBus.getDefault().post(new CircleQuitEvent(CircleCircleInfoActivity.getCircle(this.activity)));
            CircleCircleInfoActivity.refreshFragmentsAt(activity, CircleCircleInfoActivity.getCircle(activity).getJoinStatus());
        } else if (CollectionUtils.isEqual(joinStatus, "1")) {
            // Status "1" changes the stored state silently, with no toast and no event.
            CircleCircleInfoActivity.getCircle(activity).setJoinStatus(1);

            CircleCircleInfoActivity.updateJoinButtons(activity);
            CircleCircleInfoActivity.refreshFragmentsAt(activity, CircleCircleInfoActivity.getCircle(activity).getJoinStatus());
        } else if (CollectionUtils.isEqual(joinStatus, "3")) {
            CircleCircleInfoActivity.showToast(activity, this.activity.getString(R.string.circle_circle_info_activity_011));

            CircleCircleInfoActivity.updateJoinButtons(activity);
            // Status "3" leaves the stored join status unchanged and refreshes the fragments for
            // state 3 directly.
            CircleCircleInfoActivity.refreshFragmentsAt(activity, 3);
        }
    }

    @Override
    public void onFailure(int status, String message) {
        activity.dismissLoading();
        CircleCircleInfoActivity.showToast(activity, message);
    }
}
