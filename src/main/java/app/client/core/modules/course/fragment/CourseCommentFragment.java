/*
 * Shows a course's comments as a paged list that can be pulled to refresh. initView builds the row
 * adapter and wires refresh to initData and load-more to loadComments. initData resets pageIndex
 * to 1 and loads. Each successful load replaces the list on page 1 or appends to it on later
 * pages, then advances pageIndex, so pageIndex is the cursor that both entry points share.
 */
package app.client.core.modules.course.fragment;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import java.util.ArrayList;
import java.util.List;

import api.urls.ApiClient;
import api.urls.HttpCallback;
import app.client.core.modules.base.BaseListAdapter2;
import app.client.core.util.TimeUtils;
import app.mobile.core.util.JsonUtils;
import com.client.core.module.base.BaseFragment;

/** A course's comments tab: its comments, newest first, a page at a time, by the "courseId" argument. */
public class CourseCommentFragment extends BaseFragment {

    /**
     * Sent as the page size on every request. Whether more can load comes from the server's total
     * page count, not from this number.
     */
    public static final int PAGE_SIZE = 20;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public final List<CommentVo2> comments = new ArrayList<>();
    public BaseListAdapter2<CommentVo2> adapter;
    /** The next page to load, from 1. */
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.course_comment_fragment;
    }

    @Override
    public void initView() {
        adapter = new BaseListAdapter2<CommentVo2>(activity, comments, R.layout.course_comment_item) {
            @Override
            public void bindItem(ViewHolder holder, CommentVo2 item, int position) {
                holder.setText(R.id.mTvName, item.getUserName());
                holder.setText(R.id.mTvTime, TimeUtils.formatTime(context, item.getCreateDate()));
                holder.setText(R.id.mTvContent, item.getCommentRemark());
            }
        };
        listView.setAdapter(adapter);
        listView.setEmptyView(2);
        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                loadComments();
            }
        });
    }

    /** Loads the first page again. */
    @Override
    public void initData() {
        pageIndex = 1;
        loadComments();
    }

    public void loadComments() {
        // The course id is read from the arguments on every call, so the fragment must be created
        // with a "courseId" long argument; a missing one reads as 0.
        ApiClient.getCourseComments(getArguments().getLong("courseId"), pageIndex, PAGE_SIZE, new HttpCallback() {
            @Override
            public void onSuccess(String data, int totalPages, String time) {
                // Page 1 means a refresh, so the old rows go; later pages append. Example: with 3
                // total pages, loading pages 1, 2 and 3 leaves load-more on, on, then off, because
                // 1 < 3, 2 < 3 and 3 < 3 is false.
                if (pageIndex == 1) {
                    comments.clear();
                }
                comments.addAll(JsonUtils.parseList(data, CommentVo2[].class));
                adapter.notifyDataSetChanged();
                listView.setLoadMoreAble(pageIndex < totalPages);
                // Advanced only on success, so a failed load-more asks for the same page again
                // next time.
                pageIndex++;
                listView.stopRefresh();
                listView.stopLoadMore();
                listView.updateEmptyView();
            }

            @Override
            public void onFailure(int status, String message) {
                listView.stopRefresh();
                listView.stopLoadMore();
                showToast(message);
            }
        });
    }
}
