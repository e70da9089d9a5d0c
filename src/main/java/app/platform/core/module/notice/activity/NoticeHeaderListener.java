/*
 * Connects the dark header's back callback to the notices screen, closing it.
 */
package app.platform.core.module.notice.activity;

import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

/** The "more notices" header: back closes the screen. */
public class NoticeHeaderListener implements V4_HeaderViewDark.IBack {

    private final MoreNoticeActivity activity;

    public NoticeHeaderListener(MoreNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }
}
