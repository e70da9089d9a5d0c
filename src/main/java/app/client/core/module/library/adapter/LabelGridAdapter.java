/*
 * Serves views built beforehand as the grid's cells. getView ignores convertView and returns the
 * stored view for that position, so no cell is recycled and each one keeps its own state.
 */
package app.client.core.module.library.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** A grid of ready-made views (the upload screen's category labels). */
public class LabelGridAdapter extends BaseAdapter {

    private final List<View> views;

    public LabelGridAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public View getItem(int position) {
        return views.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return views.get(position);
    }
}
