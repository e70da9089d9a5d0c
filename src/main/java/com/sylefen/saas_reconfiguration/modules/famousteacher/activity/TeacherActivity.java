/*
 * Shows the full teacher list in a pull-to-refresh list under a dark header whose search icon is
 * handled by HeaderActionListener. initViews sets the title from the "title" intent extra and
 * binds teachers to the adapter. It then shows loading and at once requests page 1 with 20 entries
 * and an empty keyword. The refresh listener and TeacherCallback receive this activity and can use
 * page, teachers and refreshList.
 */
package com.sylefen.saas_reconfiguration.modules.famousteacher.activity;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.famousteacher.bean.TeacherVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import api.urls.ApiClient;
import app.core.main.modules.base.BaseActivity;
import core.common.app.module.teacher.listener.HeaderActionListener;
import core.common.app.module.teacher.listener.TeacherCallback;
import core.common.app.module.teacher.listener.TeacherRefreshListener;
import core.common.app.module.teacher.adapter.TeacherAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description 老师列表页
 */
public class TeacherActivity extends BaseActivity
{
    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark headerView;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    // 列表和列表适配器
    public List<TeacherVo> teachers = new ArrayList<TeacherVo>();
    public TeacherAdapter adapter;
    public int page = 1;

    @Override
    public void initViews()
    {
        super.initViews();

        // 标题栏
        headerView.init(getIntent().getStringExtra("title"), R.drawable.v4_pic_theme_icon_search, new HeaderActionListener(this));

        // 构建列表
        adapter = new TeacherAdapter(this, teachers);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);

        // 刷新监听
        listView.setRefreshListener(new TeacherRefreshListener(this));

        // 加载动画
        showLoading();
        requestTeachers();
    }

    @Override
    public void initLayout()
    {
        setContentView(R.layout.teacher_activity);
    }

    /**
     * 获取老师列表
     */
    public void requestTeachers()
    {
        // Passing "" as the keyword asks for the unfiltered list; the page field picks which block
        // of 20 is fetched.
        ApiClient.getTeacherList(page, 20, "", new TeacherCallback(this));
    }

    /**
     * 刷新列表和动画
     */
    public final void refreshList()
    {
        // Stops the loading dialog and any refresh or load-more indicator, then updates the empty
        // view.
        dismissLoading();
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateEmptyView();
    }
}
