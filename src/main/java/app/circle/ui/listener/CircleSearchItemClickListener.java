/*
 * Opens the detail screen for a tapped search result, choosing the target by the activity's
 * current search type. A topic result opens the topic info screen with its subject id. A group
 * result opens the circle info screen with the whole group object.
 */
package app.circle.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleCircleInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

public class CircleSearchItemClickListener implements AdapterView.OnItemClickListener {

    public final CircleSearchActivity activity;

    public CircleSearchItemClickListener(CircleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps at position 0 are ignored. Other positions are shifted by the list's header count
        // to index the results, so with one header, position 1 maps to result 0.
        if (position > 0) {
            if ("subject".equals(CircleSearchActivity.getSearchType(activity))) {
                activity.startActivity(new Intent(CircleSearchActivity.getActivityContext(activity), CircleTopicInfoActivity.class)
                        .putExtra("SubjectId", CircleSearchActivity.getTopics(activity).get(
                                position - CircleSearchActivity.getListView(activity).getHeaderViewsCount()).getSubjectId()));
            } else if ("group".equals(CircleSearchActivity.getSearchType(activity))) {
                // The group path builds the intent from the activity itself, while the topic path
                // uses the activity context accessor.
                activity.startActivity(new Intent(activity, CircleCircleInfoActivity.class)
                        .putExtra("circle", CircleSearchActivity.getGroups(activity).get(
                                position - CircleSearchActivity.getListView(activity).getHeaderViewsCount())));
            }
        }
    }

}
