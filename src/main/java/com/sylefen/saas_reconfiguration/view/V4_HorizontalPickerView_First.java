/*
 * Lays out text items in one horizontal LinearLayout inside a HorizontalScrollView, and keeps
 * currentIndex as the single checked position that paint() reads to colour every item. addItems
 * builds the item views, gives each a click that runs setCheckIndex(index, true), and repaints the
 * row. setCheckIndex moves currentIndex, repaints, and may notify the listener. clearItems empties
 * the row and resets the index to -1, so items added after it are numbered from 0 again.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;

import app.client.core.util.ThemeUtils;

/**
 * A row of text items that scrolls sideways, one of them checked (theme colour). Tapping an item
 * checks it and calls the item listener; setCheckIndex checks one from code.
 */
public class V4_HorizontalPickerView_First extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(V4_HorizontalPickerView_First view, View item, int position);
    }

    public LinearLayout itemLayout;
    public OnItemClickListener listener;
    /**
     * -1 means no item is checked, and paint() then colours every item grey.
     */
    public int currentIndex = -1;

    public V4_HorizontalPickerView_First(Context context) {
        this(context, null);
    }

    public V4_HorizontalPickerView_First(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemLayout = new LinearLayout(context);
        // One row that is as wide as its content and as high as the view; being wider than the
        // view is what lets it scroll sideways.
        addView(itemLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Appends one item per title. */
    public void addItems(String[] titles) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (String title : titles) {
            TextView item = new TextView(getContext());
            item.setText(title);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(padding, 0, padding, 0);
            // Each item's index is fixed when it is made, as the child count before it is added.
            // Two items and then three more get indexes 0 and 1, then 2, 3 and 4.
            final int index = itemLayout.getChildCount();
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckIndex(index, true);
                }
            });
            itemLayout.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Repaints so the new items take the checked or normal style at once; without it they
        // would keep the TextView's default colour.
        paint();
    }

    /** Removes every item; nothing is checked then. */
    public void clearItems() {
        itemLayout.removeAllViews();
        currentIndex = -1;
    }

    /** Checks item index and, when notify, calls the item listener with it. */
    public void setCheckIndex(int index, boolean notify) {
        currentIndex = index;
        // The repaint comes before the callback, so the listener already sees the new item
        // checked.
        paint();
        if (notify && listener != null) {
            // ViewGroup.getChildAt returns null for an index outside the row, so for such an index
            // the listener gets a null item.
            listener.onItemClick(this, itemLayout.getChildAt(index), index);
        }
    }

    /** The checked item's index, -1 when none. */
    public int getCurrentCheckIndex() {
        return currentIndex;
    }

    private void paint() {
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            TextView item = (TextView) itemLayout.getChildAt(i);
            boolean checked = i == currentIndex;
            item.setTextColor(checked ? ThemeUtils.getThemeColor() : getResources().getColor(R.color.v4_text_666666));
            item.setTypeface(checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
