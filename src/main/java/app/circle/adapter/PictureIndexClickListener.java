/*
 * Opens the picture viewer on the adapter's context with the given picture list, starting at the
 * stored index, so one listener per thumbnail can open the same list at that thumbnail's position.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;

import java.util.List;

/**
 * 打开图片浏览，从指定位置开始
 */
public class PictureIndexClickListener implements View.OnClickListener {
    public final TopicAdapter adapter;
    public final List pictures;
    public final int index;

    public PictureIndexClickListener(TopicAdapter adapter, List pictures, int index) {
        this.adapter = adapter;
        this.pictures = pictures;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        PictureViewerActivity.open(TopicAdapter.getContext(adapter), pictures, index);
    }
}
