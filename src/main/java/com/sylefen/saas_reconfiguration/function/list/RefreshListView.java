package com.sylefen.saas_reconfiguration.function.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.view.EmptyView;

/**
 * A ListView with pull to refresh and load more. A hint row above the items shows while pulling
 * and refreshing; a pull past the threshold (or startRefresh()) calls onRefresh. A "load more" row
 * below the items calls onLoadMore when tapped or scrolled to. The caller ends each with
 * stopRefresh / stopLoadMore, then updateEmptyView / updateFooter.
 */
public class RefreshListView extends ListView {

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public RefreshListener refreshListener;
    public boolean refreshAble = true;
    public boolean loadMoreAble = false;
    public boolean refreshing;
    public boolean loadingMore;

    public TextView refreshHint;
    public TextView loadMoreText;
    public FrameLayout emptyLayout;
    public EmptyView emptyView;

    private float downY = -1;
    private boolean pulledEnough;
    private final int pullThreshold;
    private OnScrollListener outerScrollListener;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        LayoutInflater inflater = LayoutInflater.from(context);

        View header = inflater.inflate(R.layout.refresh_list_header, this, false);
        refreshHint = header.findViewById(R.id.mTvRefreshHint);
        addHeaderView(header, null, false);

        View footer = inflater.inflate(R.layout.refresh_list_footer, this, false);
        loadMoreText = footer.findViewById(R.id.mTvLoadMore);
        emptyLayout = footer.findViewById(R.id.mLayoutListEmpty);
        loadMoreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        updateFooter();

        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
                    startLoadMore();
                }
                if (outerScrollListener != null) {
                    outerScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (outerScrollListener != null) {
                    outerScrollListener.onScroll(view, first, visible, total);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        outerScrollListener = l;
    }

    /** The "load more" row follows the adapter's items as they change. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    updateFooter();
                }
            });
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** Whether a pull refreshes. */
    public void setRefreshAble(boolean refreshAble) {
        this.refreshAble = refreshAble;
    }

    /** Whether there is more to load: shows or hides the "load more" row. */
    public void setLoadMoreAble(boolean loadMoreAble) {
        this.loadMoreAble = loadMoreAble;
        updateFooter();
    }

    /**
     * Shows the EmptyView preset contentType (EmptyView.setContentType: 1 collection ... 7 search)
     * below the list when the adapter has no items (see updateEmptyView).
     */
    public void setEmptyView(int contentType) {
        if (emptyView == null) {
            emptyView = new EmptyView(getContext());
            emptyLayout.addView(emptyView);
        }
        emptyView.setContentType(contentType);
        updateEmptyView();
    }

    /** Shows the empty view when the adapter holds no items, hides it otherwise. */
    public void updateEmptyView() {
        emptyLayout.setVisibility(emptyView != null && getItemCountWithoutRows() == 0 ? VISIBLE : GONE);
    }

    /** Shows the "load more" row while more can be loaded and there are items. */
    public void updateFooter() {
        loadMoreText.setVisibility(loadMoreAble && getItemCountWithoutRows() > 0 ? VISIBLE : GONE);
    }

    /** Shows the hint row and calls onRefresh, unless a refresh is running or refresh is off. */
    public void startRefresh() {
        if (refreshing || !refreshAble) {
            return;
        }
        refreshing = true;
        refreshHint.setText(R.string.refresh_list_refreshing);
        refreshHint.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void stopRefresh() {
        refreshing = false;
        refreshHint.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        loadMoreText.setText(R.string.refresh_list_load_more);
    }

    private void startLoadMore() {
        if (loadingMore || refreshing || !loadMoreAble || loadMoreText.getVisibility() != VISIBLE) {
            return;
        }
        loadingMore = true;
        loadMoreText.setText(R.string.refresh_list_loading);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    private int getItemCountWithoutRows() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getY() : -1;
                pulledEnough = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && atTop()) {
                    downY = ev.getY();
                }
                if (downY >= 0 && refreshAble && !refreshing) {
                    float dy = ev.getY() - downY;
                    pulledEnough = dy > pullThreshold;
                    refreshHint.setVisibility(dy > 0 ? VISIBLE : GONE);
                    refreshHint.setText(pulledEnough ? R.string.refresh_list_release : R.string.refresh_list_pull);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    refreshHint.setVisibility(GONE);
                    if (pulledEnough && ev.getAction() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    }
                }
                downY = -1;
                pulledEnough = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }
}
