package app.platform.core.module.notice.activity;

import android.view.MotionEvent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;

/**
 * The "all types" panel's scroll area: a touch that no type tag takes (the area around and below
 * the tags) closes the panel.
 */
public class NoticeTouchListener implements View.OnTouchListener {

    private final MoreNoticeActivity activity;

    public NoticeTouchListener(MoreNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.hideAllTypeLayout();
        }
        return true;
    }
}
