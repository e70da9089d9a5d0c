/*
 * Lists the chapter courses of a course package, numbered in order, with pull-to-refresh. initData
 * fetches every section in one request and replaces the list, so there is no paging and load-more
 * does nothing.
 */
package app.client.core.modules.course.fragment;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

import java.util.ArrayList;
import java.util.List;

import api.urls.ApiClient;
import app.client.core.modules.base.BaseListAdapter2;
import base.common.app.component.network.ApiCallback;
import com.client.core.module.base.BaseFragment;

/** A course package's information tab: its chapter courses, loaded by the "courseId" argument. */
public class CourseInfoFragment extends BaseFragment {

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public final List<CourseVo> sections = new ArrayList<>();
    public BaseListAdapter2<CourseVo> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.course_info_fragment;
    }

    @Override
    public void initView() {
        adapter = new BaseListAdapter2<CourseVo>(activity, sections, R.layout.course_section_item) {
            @Override
            public void bindItem(ViewHolder holder, CourseVo item, int position) {
                // The number comes from the row position, so the first section reads "1. "
                // followed by its title.
                holder.setText(R.id.mTvTitle, (position + 1) + ". " + item.getTitle());
                holder.setText(R.id.mTvDesc, item.getDescription());
            }
        };
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void initData() {
        // Also the refresh action. The request carries the "courseId" long argument, which reads
        // as 0 if absent.
        ApiClient.getCourseSections(getArguments().getLong("courseId"), new ApiCallback<List<CourseVo>>() {
            @Override
            public void onSuccess(List<CourseVo> result) {
                // Clearing before adding makes each success replace the list rather than append to
                // it, so repeated refreshes never duplicate sections.
                sections.clear();
                sections.addAll(result);
                adapter.notifyDataSetChanged();
                listView.stopRefresh();
                listView.updateEmptyView();
            }

            @Override
            public void onFailure(String message) {
                // On failure the old rows stay on screen; only the refresh indicator stops and the
                // message is shown.
                listView.stopRefresh();
                showToast(message);
            }
        });
    }
}
