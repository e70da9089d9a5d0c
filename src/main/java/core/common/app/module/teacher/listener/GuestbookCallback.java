/*
 * Puts one page of guestbook messages into the teacher guestbook fragment, whose comments,
 * adapter, page counter and list view it updates directly. After either outcome, finish() stops
 * the refresh and load-more indicators and updates the empty view.
 */
package core.common.app.module.teacher.listener;

import com.google.gson.JsonParser;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import java.util.List;

import api.urls.HttpCallback;
import app.mobile.core.util.JsonUtils;
import core.common.app.module.teacher.fragment.TeacherGuestbookFragment;

/** One page of messages into the guestbook tab. Both outcomes end the request. */
public class GuestbookCallback extends HttpCallback {
    private final TeacherGuestbookFragment fragment;

    public GuestbookCallback(TeacherGuestbookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data, int totalPages, String time) {
        // The response is a JSON object, and only its "list" member is re-serialised and parsed as
        // an array of CommentVo2.
        List<CommentVo2> list = JsonUtils.parseList(JsonParser.parseString(data).getAsJsonObject().get("list").toString(), CommentVo2[].class);
        if (fragment.page == 1) {
            fragment.comments.clear();
        }
        fragment.comments.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        // The page number advances only on a full page of 20 or more; a short page of, say, 7
        // turns load-more off and leaves page unchanged.
        if (list.size() >= 20) {
            fragment.page++;
            fragment.listView.setLoadMoreAble(true);
        } else {
            fragment.listView.setLoadMoreAble(false);
        }
        finish();
    }

    @Override
    public void onFailure(int status, String message) {
        fragment.showToast(message);
        finish();
    }

    private void finish() {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.updateEmptyView();
    }
}
