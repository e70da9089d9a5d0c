/*
 * Searches teachers by keyword and shows the matching page in a pull-to-refresh list. initViews
 * wires the back button, the keyboard search action, the clear button and a result-count header,
 * and binds the teachers list to the adapter. search checks the typed keyword, stores it in the
 * keyword field, resets page to 1 and calls requestTeachers, which asks ApiClient for 20 teachers
 * with that keyword. The search, refresh and response listeners all receive this activity, so they
 * can reach its public fields and refreshList; load-more is turned off.
 */
package com.sylefen.saas_reconfiguration.modules.famousteacher.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.famousteacher.bean.TeacherVo;

import api.urls.ApiClient;
import app.mobile.core.util.CollectionUtils;
import app.core.main.util.EditTextUtils;
import app.client.core.util.ThemeUtils;
import app.core.main.modules.base.BaseActivity;
import core.common.app.module.teacher.listener.SearchActionListener;
import core.common.app.module.teacher.listener.SearchCallback;
import core.common.app.module.teacher.listener.SearchRefreshListener;
import core.common.app.module.teacher.adapter.TeacherAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description 老师搜索页
 */
public class SearchTeacherActivity extends BaseActivity
{
    @BindView(id = R.id.mEdtKeyword)
    public EditText keywordInput;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    // 列表和列表适配器
    public List<TeacherVo> teachers;
    public TeacherAdapter adapter;
    /**
     * Last submitted keyword, read by requestTeachers. It does not follow the input while the user
     * edits it, so any later requestTeachers call uses the previous search rather than the current
     * text.
     */
    public String keyword;
    public View searchResultView;
    public TextView resultSizeText;
    public int page = 1;


    @Override
    public void initLayout()
    {
        setContentView(R.layout.search_teacher_activity);
    }

    @Override
    public void initViews()
    {
        super.initViews();

        // 返回事件
        findViewById(R.id.mIvBack).setOnClickListener(this);

        // 搜索事件
        EditTextUtils.setOnSearchListener(keywordInput, new SearchActionListener(this));

        // 输入框
        CollectionUtils.bindClearButton(keywordInput, findView(R.id.mIvClearInput));

        // 标题栏
        ThemeUtils.applyHeaderTheme(findViewById(R.id.mLayoutHeader));

        // 构建列表
        // 头部
        View resultHeader = this.getLayoutInflater().inflate(R.layout.search_result_head, null);
        searchResultView = resultHeader.findViewById(R.id.mLayoutSearchResult);
        resultSizeText = (TextView) resultHeader.findViewById(R.id.mTvSearchResultSize);
        // The header is added as non-selectable with no data object, so it takes list position 0
        // ahead of the teacher rows.
        listView.addHeaderView(resultHeader, null, false);

        teachers = new ArrayList<TeacherVo>();
        adapter = new TeacherAdapter(this, teachers);
        listView.setAdapter(adapter);

        // 空白页设置
        listView.setEmptyView(3);

        // 刷新监听
        listView.setRefreshListener(new SearchRefreshListener(this));

        // 不开启加载更多
        listView.setLoadMoreAble(false);
    }

    /**
     * 开始搜索
     */
    public final void search()
    {
        // 关键字是否为空
        String keyword = keywordInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword))
        {
            showToast(getString(R.string.scho_search_input_hint));
            return;
        }

        // 搜索关键字
        this.keyword = keyword;

        // 设置关键字
        adapter.setKeyword(this.keyword);

        // 隐藏软键盘
        CollectionUtils.hideKeyboard(keywordInput);

        // 加载动画
        showLoading();
        // Resetting to page 1 makes each new search fetch the first page, whatever page was
        // fetched last.
        page = 1;
        requestTeachers();
    }

    /**
     * 获取老师列表
     */
    public void requestTeachers()
    {
        ApiClient.getTeacherList(page, 20, keyword, new SearchCallback(this));
    }

    /**
     * 刷新列表和动画
     */
    public final void refreshList()
    {
        // Ends the loading dialog and both list indicators, then lets the list decide whether to
        // show its empty view for the current data.
        dismissLoading();
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateEmptyView();
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        int id = v.getId();
        switch (id)
        {
            case R.id.mIvBack:
                finish();
            break;

            default:
            break;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        CollectionUtils.hideKeyboard(keywordInput);
    }
}
