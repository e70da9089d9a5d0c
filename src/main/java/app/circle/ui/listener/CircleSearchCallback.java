/*
 * Routes a circle search reply to the display that matches the activity's current search type.
 * "subject" shows topics, "group" shows groups, and any other type ignores the reply. On failure
 * it shows the message and refreshes the list.
 */
package app.circle.ui.listener;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchActivity;

import api.urls.HttpCallback;

public class CircleSearchCallback extends HttpCallback {

    public final CircleSearchActivity activity;

    public CircleSearchCallback(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int code, String message) {
        // The type is read when the reply arrives, not when the request was sent.
        if ("subject".equals(CircleSearchActivity.getSearchType(activity))) {
            CircleSearchActivity.showTopicResults(activity, result, code);
        } else if ("group".equals(CircleSearchActivity.getSearchType(activity))) {
            CircleSearchActivity.showGroupResults(activity, result, code);
        }
    }

    @Override
    public void onFailure(int status, String message) {
        CircleSearchActivity.showToast(activity, message);
        CircleSearchActivity.refreshList(activity);
    }

}
