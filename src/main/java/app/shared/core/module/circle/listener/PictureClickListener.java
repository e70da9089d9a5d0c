/*
 * Click handler fixed at construction to a list of picture URLs and a start index. Each tap hands
 * both, unchanged, to PictureViewerActivity.open with the topic screen as context.
 */
package app.shared.core.module.circle.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

import java.util.ArrayList;

/** Opens the picture viewer on the topic's pictures, at the one tapped. */
public class PictureClickListener implements View.OnClickListener {

    public final CircleTopicInfoActivity activity;
    public final ArrayList<String> urls;
    /**
     * Position in urls of the tapped picture; it is not checked against the list's size here.
     */
    public final int index;

    public PictureClickListener(CircleTopicInfoActivity activity, ArrayList<String> urls, int index) {
        this.activity = activity;
        this.urls = urls;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        PictureViewerActivity.open(activity, urls, index);
    }
}
