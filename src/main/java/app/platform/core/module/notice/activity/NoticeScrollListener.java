package app.platform.core.module.notice.activity;

import android.support.v7.widget.RecyclerView;

import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;

/**
 * Loads the next page of older notices when the oldest one shown is in view as the list scrolls
 * or is dragged. The list is
 * reversed, so that is its last position, at the top. Pages go on while the direction is "up"
 * (NoticeRequestCallback clears it after the last page); loading marks a page under way.
 */
public class NoticeScrollListener extends RecyclerView.OnScrollListener {

    private final MoreNoticeActivity activity;

    public NoticeScrollListener(MoreNoticeActivity activity) {
        this.activity = activity;
    }

    /** A drag counts too: a list shorter than the screen does not scroll. */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        loadOlder();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        loadOlder();
    }

    private void loadOlder() {
        int count = activity.records.size();
        if (!activity.loading && "up".equals(activity.loadDirection) && count > 0
                && activity.layoutManager.findLastVisibleItemPosition() == count - 1) {
            activity.loading = true;
            activity.pageIndex++;
            activity.loadData();
        }
    }
}
