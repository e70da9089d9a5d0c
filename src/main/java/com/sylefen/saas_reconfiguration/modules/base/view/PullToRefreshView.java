/*
 * On each drag the container decides whether the gesture belongs to it or to the list.
 * onInterceptTouchEvent takes the gesture once modeFor sees a move beyond the touch slop at the
 * list's top (down) or bottom (up). onTouchEvent then updates the matching hint and, on a release
 * past the threshold, calls that end's listener. A single refreshing flag serves both ends, so
 * neither pull starts while either is running. The hint rows are created in the constructor but
 * added around the child only in onFinishInflate, so they appear only when the view is inflated
 * from XML.
 */
package com.sylefen.saas_reconfiguration.modules.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;

/**
 * Holds a list (its one child, an AdapterView) with a hint row above and below it. Pulling the list
 * down past PULL_DP at its top calls the header listener; pulling it up past PULL_DP at its bottom
 * calls the footer listener while the foot is enabled. The caller ends each with
 * onHeaderRefreshComplete / onFooterRefreshComplete.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public static final int PULL_DP = 60;
    private static final int NONE = 0;
    private static final int HEADER = 1;
    private static final int FOOTER = 2;

    public TextView headerHint;
    public TextView footerHint;
    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean enableFoot = true;
    /**
     * Shared by both ends; either complete call clears it.
     */
    private boolean refreshing;
    /**
     * Which end the current gesture drives; it stays NONE until modeFor picks an end and is reset
     * on DOWN, UP and CANCEL.
     */
    private int mode = NONE;
    private float downY;
    private final int threshold;
    private final int touchSlop;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 60 dp in pixels, e.g. 180 px at density 3.0; each hint's vertical padding is a quarter
        // of it.
        threshold = (int) (PULL_DP * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHint = hint(context);
        footerHint = hint(context);
    }

    private TextView hint(Context context) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(0, threshold / 4, 0, threshold / 4);
        hint.setVisibility(GONE);
        return hint;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Index 0 puts the header above the inflated list; the footer goes after the list.
        addView(headerHint, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footerHint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    /** Whether pulling up at the bottom loads more. */
    public void setEnableFoot(boolean enableFoot) {
        this.enableFoot = enableFoot;
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
        headerHint.setVisibility(GONE);
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
        footerHint.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // downY is also read by onTouchEvent, which gets the later events once this method
            // returns true.
            downY = ev.getY();
            mode = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Re-evaluated on each move until an end is found; returning true then takes the rest
            // of the gesture from the list.
            mode = modeFor(ev.getY() - downY);
        }
        return mode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Measured from the DOWN recorded in onInterceptTouchEvent.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Covers moves that reach here without interception, e.g. when no child consumed
                // the DOWN.
                if (mode == NONE) {
                    mode = modeFor(dy);
                }
                if (mode == HEADER) {
                    show(headerHint, dy > threshold ? R.string.refresh_list_release : R.string.refresh_list_pull);
                } else if (mode == FOOTER) {
                    show(footerHint, -dy > threshold ? R.string.grassroots_release_to_load : R.string.grassroots_pull_up);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Distance past the threshold in either direction counts; the mode decides the
                // end, e.g. mode HEADER with dy 200 and threshold 180 refreshes.
                boolean pulled = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > threshold;
                if (mode == HEADER && pulled && headerListener != null) {
                    refreshing = true;
                    show(headerHint, R.string.refresh_list_refreshing);
                    headerListener.onHeaderRefresh(this);
                } else if (mode == FOOTER && pulled && footerListener != null) {
                    refreshing = true;
                    show(footerHint, R.string.refresh_list_loading);
                    footerListener.onFooterRefresh(this);
                } else if (!refreshing) {
                    headerHint.setVisibility(GONE);
                    footerHint.setVisibility(GONE);
                }
                mode = NONE;
                break;
            default:
                break;
        }
        // Returns true so the rest of the gesture keeps coming here.
        return true;
    }

    private void show(TextView hint, int text) {
        hint.setText(text);
        hint.setVisibility(VISIBLE);
    }

    private int modeFor(float dy) {
        AdapterView<?> list = list();
        // Moves shorter than the touch slop stay with the list, so taps and small drags are not
        // taken.
        if (refreshing || list == null || Math.abs(dy) < touchSlop) {
            return NONE;
        }
        int count = list.getChildCount();
        // Top of the list: the first item is visible and its top is not above the list's padding,
        // or there are no children.
        if (dy > 0 && list.getFirstVisiblePosition() == 0 && (count == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop())) {
            return HEADER;
        }
        if (dy < 0 && enableFoot && list.getLastVisiblePosition() >= list.getCount() - 1
                && (count == 0 || list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom())) {
            return FOOTER;
        }
        return NONE;
    }

    private AdapterView<?> list() {
        // Uses the first AdapterView child; the hint rows are TextViews and are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AdapterView) {
                return (AdapterView<?>) child;
            }
        }
        return null;
    }
}
