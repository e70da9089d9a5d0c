/*
 * Opens the picture viewer on the adapter's context with the whole picture list, always starting
 * at position 0 whichever view was tapped.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

import java.util.List;

/**
 * 打开图片浏览，从第一张开始
 */

public class PictureListClickListener implements View.OnClickListener {
    public final TopicAdapter adapter;
    public final List pictures;

    public PictureListClickListener(TopicAdapter adapter, List pictures) {
        this.adapter = adapter;
        this.pictures = pictures;
    }

    @Override
    public void onClick(View v) {
        PictureViewerActivity.open(TopicAdapter.getContext(adapter), pictures, 0);
    }
}
