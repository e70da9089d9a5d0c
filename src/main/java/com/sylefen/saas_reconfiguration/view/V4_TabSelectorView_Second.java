package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal tabs, each a title with an underline when checked and an optional badge. Bound to
 * a ViewPager, a tab click turns the pager and a page turn checks its tab; the listener hears each
 * change of tab, and each tap on the checked tab.
 */
public class V4_TabSelectorView_Second extends LinearLayout {

    public interface OnTabSelectedListener {
        void tabSelected(int position);
    }

    public final List<View> tabs = new ArrayList<>();
    public ViewPager viewPager;
    public OnTabSelectedListener listener;
    public int currentIndex = -1;

    public V4_TabSelectorView_Second(Context context) {
        this(context, null);
    }

    public V4_TabSelectorView_Second(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab per title and checks the pager's current page (or the first tab). viewPager and
     * listener may be null.
     */
    public void init(String[] titles, ViewPager viewPager, OnTabSelectedListener listener) {
        this.viewPager = viewPager;
        this.listener = listener;
        removeAllViews();
        tabs.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.length; i++) {
            View tab = inflater.inflate(R.layout.v4_tab_selector_item, this, false);
            ((TextView) tab.findViewById(R.id.mTvTabTitle)).setText(titles[i]);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == currentIndex && listener != null) {
                        // A tap on the checked tab is heard too (a screen may reload it).
                        listener.tabSelected(index);
                    }
                    setCurrentTab(index, true);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        currentIndex = -1;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    check(position);
                }
            });
            check(viewPager.getCurrentItem());
        } else {
            check(0);
        }
        // The first check is the starting state, not a change.
    }

    /** Checks tab index: turns the bound pager (smoothly if smooth), or checks the tab when there is none. */
    public void setCurrentTab(int index, boolean smooth) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(index, smooth);
        }
        check(index);
    }

    /** The checked tab's index, -1 before init. */
    public int getCurrentCheckIndex() {
        return currentIndex;
    }

    /** Shows badgeText on tab index; null or empty hides the badge. */
    public void setTabBadge(int index, String badgeText) {
        TextView badge = tabs.get(index).findViewById(R.id.mTvTabBadge);
        badge.setText(badgeText);
        badge.setVisibility(TextUtils.isEmpty(badgeText) ? GONE : VISIBLE);
    }

    private void check(int index) {
        if (index == currentIndex || index < 0 || index >= tabs.size()) {
            return;
        }
        boolean first = currentIndex == -1;
        currentIndex = index;
        int checkedColor = getResources().getColor(R.color.v4_theme_2d7be5);
        int normalColor = getResources().getColor(R.color.v4_text_666666);
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            boolean checked = i == index;
            ((TextView) tab.findViewById(R.id.mTvTabTitle)).setTextColor(checked ? checkedColor : normalColor);
            tab.findViewById(R.id.mViewTabLine).setVisibility(checked ? VISIBLE : INVISIBLE);
        }
        if (!first && listener != null) {
            listener.tabSelected(index);
        }
    }
}
