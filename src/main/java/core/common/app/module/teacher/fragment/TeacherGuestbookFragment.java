/*
 * Lists the guestbook messages for the teacher passed in its arguments. initView reads the
 * teacher, connects the comment adapter with a reply listener that calls back into
 * TeacherDetailInfoActivity, and hooks pull-to-refresh and load-more. initData and onRefresh
 * restart at page 1, and each load requests the current page of 20 through GuestbookCallback.
 */
package core.common.app.module.teacher.fragment;

import com.client.core.module.base.BaseFragment;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.famousteacher.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.famousteacher.bean.TeacherVo;

import java.util.ArrayList;
import java.util.List;

import api.urls.ApiClient;
import core.common.app.module.comment.adapter.CommentAdapter;
import core.common.app.module.teacher.listener.CommentItemListener;
import core.common.app.module.teacher.listener.GuestbookCallback;

/**
 * The teacher's guestbook tab: the messages left for the teacher handed in ("teacher"), 20 a page;
 * a message's reply button opens the page's reply box.
 */
public class TeacherGuestbookFragment extends BaseFragment implements RefreshListView.RefreshListener {

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public TeacherVo teacher;
    public List<CommentVo2> comments = new ArrayList<CommentVo2>();
    public CommentAdapter adapter;
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.teacher_guestbook_fragment;
    }

    @Override
    public void initView() {
        teacher = (TeacherVo) getArguments().getSerializable("teacher");
        adapter = new CommentAdapter(activity, comments);
        // The host activity must be a TeacherDetailInfoActivity, or this cast fails.
        adapter.setCommentListener(new CommentItemListener((TeacherDetailInfoActivity) activity));
        listView.setAdapter(adapter);
        listView.setEmptyView(2);
        listView.setRefreshListener(this);
    }

    @Override
    public void initData() {
        page = 1;
        loadComments();
    }

    public void loadComments() {
        // The id is sent as a string and page as it currently stands.
        ApiClient.getTeacherMessageList(teacher.getId() + "", page, 20, new GuestbookCallback(this));
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Requests page as it stands, so the next page depends on page having moved on since the last
     * load.
     */
    @Override
    public void onLoadMore() {
        loadComments();
    }
}
