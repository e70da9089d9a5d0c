package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;

import java.util.ArrayList;
import java.util.List;

import app.client.core.util.ThemeUtils;

/**
 * A row of text items that scrolls sideways; one item is checked (theme colour). A tap on an item
 * checks it and tells the listener.
 */
public class V4_HorizontalPickerView_First extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(V4_HorizontalPickerView_First view, View item, int pos);
    }

    public final LinearLayout itemLayout;
    public final List<TextView> items = new ArrayList<>();
    public OnItemClickListener listener;
    public int checkIndex = -1;

    public V4_HorizontalPickerView_First(Context context) {
        this(context, null);
    }

    public V4_HorizontalPickerView_First(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemLayout = new LinearLayout(context);
        addView(itemLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Appends one item per text. */
    public void addItems(String[] texts) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (String text : texts) {
            TextView item = new TextView(getContext());
            item.setText(text);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            item.setTextColor(getResources().getColor(R.color.v4_text_666666));
            final int index = items.size();
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheckIndex(index, true);
                }
            });
            itemLayout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            items.add(item);
        }
    }

    /** Checks the item at index and, when notify is true, tells the listener. */
    public void setCheckIndex(int index, boolean notify) {
        checkIndex = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setTextColor(i == index ? ThemeUtils.getThemeColor() : getResources().getColor(R.color.v4_text_666666));
        }
        if (notify && listener != null) {
            listener.onItemClick(this, items.get(index), index);
        }
    }

    /** The checked item's index, -1 before any is checked. */
    public int getCurrentCheckIndex() {
        return checkIndex;
    }
}
