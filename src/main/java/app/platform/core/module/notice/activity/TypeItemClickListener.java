package app.platform.core.module.notice.activity;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

/** The type picker of "more notices": a checked type is selected (and loaded). */
public class TypeItemClickListener implements V4_HorizontalPickerView_First.OnItemClickListener {

    private final MoreNoticeActivity activity;

    public TypeItemClickListener(MoreNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(V4_HorizontalPickerView_First view, View item, int pos) {
        activity.selectType(pos);
    }
}
