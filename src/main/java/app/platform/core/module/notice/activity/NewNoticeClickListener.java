package app.platform.core.module.notice.activity;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;

/** The "N new notices" banner: scrolls to the first new notice (the anchor) and hides the banner. */
public class NewNoticeClickListener implements View.OnClickListener {

    private final MoreNoticeActivity activity;

    public NewNoticeClickListener(MoreNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.records.size(); i++) {
            if (activity.records.get(i).getUuid().equals(activity.anchorUuid)) {
                activity.recyclerView.scrollToPosition(i);
                break;
            }
        }
        activity.newNoticeLayout.setVisibility(View.GONE);
    }
}
