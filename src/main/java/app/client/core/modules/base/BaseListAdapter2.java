/*
 * Base adapter for lists that use one row layout. getView inflates a row once, stores a ViewHolder
 * in its plain tag, and on reuse takes the holder back from the tag. It then hands the holder,
 * item and position to the subclass's bindItem. The holder caches each child view by id, so
 * findViewById runs once per id per row.
 */
package app.client.core.modules.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list adapter over one item layout: subclasses fill a row in bindItem through its ViewHolder.
 */
public abstract class BaseListAdapter2<T> extends BaseAdapter {

    public Context context;
    public List<T> list;
    public int layoutId;

    public BaseListAdapter2(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    /** Fills the row held by holder with item, the list's entry at position. */
    public abstract void bindItem(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be set before data arrives, but getItem
        // still needs a list.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated against the parent without being attached to it, so it takes the
            // parent's layout params and the list adds it itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A reused row carries the holder that the branch above stored, so a subclass must not
            // overwrite a row's plain tag.
            holder = (ViewHolder) convertView.getTag();
        }
        bindItem(holder, getItem(position), position);
        return convertView;
    }

    /** A row's views, looked up once by id. */
    public class ViewHolder {

        private final View convertView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public View getConvertView() {
            return convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                // An id the row lacks stores null, which the check above treats as absent, so that
                // id is searched again on each call.
                views.put(id, view);
            }
            return (V) view;
        }

        public void setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
        }

        /** VISIBLE when visible, else GONE. */
        public void setVisible(int id, boolean visible) {
            getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
