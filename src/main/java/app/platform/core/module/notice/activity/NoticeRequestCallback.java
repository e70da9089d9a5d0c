package app.platform.core.module.notice.activity;

import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;

import java.util.Collections;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

/**
 * A page of "more notices": appends its records (older ones after newer ones). After the new
 * notices from the anchor ("down") the older ones follow a page of 20 at a time ("up", from page
 * 1); a short page is the last, which clears the direction. A failed scroll page is asked again.
 * A reply for a type no longer selected is dropped, so the types' records never mix.
 */
public class NoticeRequestCallback extends HttpCallback {

    private final MoreNoticeActivity activity;
    private final String type;

    public NoticeRequestCallback(MoreNoticeActivity activity) {
        this.activity = activity;
        this.type = activity.selectedType;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        if (!type.equals(activity.selectedType)) {
            return;
        }
        MessageNoticeRecordVo[] page = JsonUtils.fromJson(data, MessageNoticeRecordVo[].class);
        if (page != null) {
            Collections.addAll(activity.records, page);
        }
        if ("down".equals(activity.loadDirection)) {
            activity.loadDirection = "up";
            activity.pageIndex = 0;
            activity.pageSize = 20;
        } else if (page == null || page.length < activity.pageSize) {
            activity.loadDirection = "";
        }
        activity.loading = false;
        activity.adapter.notifyDataSetChanged();
        activity.onLoadFinished();
    }

    @Override
    public void onFailure(int status, String message) {
        if (!type.equals(activity.selectedType)) {
            return;
        }
        if (activity.loading) {
            activity.pageIndex--;
        }
        activity.loading = false;
        activity.showToast(message);
        activity.onLoadFinished();
    }
}
