/*
 * Applies one page of the teacher's messages to TeacherDetailInfoActivity's shared state. Page 1
 * replaces the comments and later pages append. A full page moves commentPage on and allows
 * load-more, and refreshMessageList runs after both success and failure.
 */
package core.common.app.module.teacher.listener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherDetailInfoActivity;

import java.util.List;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;

/**
 * One page of the teacher's messages into the message list, with their number on the message bar
 * and the guestbook tab. Both outcomes end the request.
 */
public class CommentLoadCallback extends HttpCallback {
    private final TeacherDetailInfoActivity activity;

    public CommentLoadCallback(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        // The data is a JSON object whose "list" holds this page's comments and whose "total"
        // holds the count of all messages.
        JsonObject page = JsonParser.parseString(data).getAsJsonObject();
        List<CommentVo2> list = JsonUtils.parseList(page.get("list").toString(), CommentVo2[].class);
        int total = page.get("total").getAsInt();
        if (activity.commentPage == 1) {
            activity.comments.clear();
        }
        activity.comments.addAll(list);
        activity.commentAdapter.notifyDataSetChanged();
        // A full page means more may follow: with a page size of 20, 20 results move page 1 to 2
        // and keep load-more on, while 7 results switch it off.
        if (list.size() >= activity.commentPageSize) {
            activity.commentPage++;
            activity.messageListView.setLoadMoreAble(true);
        } else {
            activity.messageListView.setLoadMoreAble(false);
        }
        activity.messageCountText.setText(activity.getString(R.string.teacher_message_count, total));
        // Tab 1's badge shows the total, or nothing when it is 0.
        activity.setTabBadge(1, total > 0 ? "" + total : "");
        activity.refreshMessageList();
    }

    @Override
    public void onFailure(int status, String message) {
        activity.showToast(message);
        activity.refreshMessageList();
    }
}
