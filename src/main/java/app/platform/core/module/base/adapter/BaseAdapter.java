/*
 * Gives a RecyclerView a list-backed adapter where subclasses only supply a layout id per position
 * and the bind code. The layout id doubles as the view type, so onCreateViewHolder can inflate
 * viewType directly. RecyclerView then reuses a holder only for rows of the same layout. The list
 * is read on every count and bind, so changes to it show once the adapter is notified.
 */
package app.platform.core.module.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list: each row is inflated from getItemLayoutId(position) and
 * filled in bindItem.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public Context context;
    public List<T> list;

    public BaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getItemLayoutId(int position);

    public abstract void bindItem(ViewHolder holder, T item, int position);

    /** The row's layout id is its view type. */
    @Override
    public int getItemViewType(int position) {
        return getItemLayoutId(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets its layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and bindItem never sees list.get on
        // null.
        return list == null ? 0 : list.size();
    }
}
