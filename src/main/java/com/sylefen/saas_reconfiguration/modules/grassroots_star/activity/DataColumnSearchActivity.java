/*
 * Search screen for data columns, with an editor-action listener and a refresh listener that both
 * receive this activity. performSearch validates the typed keyword and resets paging before
 * loadResults sends the request. finishRefreshing stops every loading indicator, and results is
 * the list the adapter displays.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.MaterialColumnVo;

import app.mobile.core.util.CollectionUtils;
import app.core.main.util.EditTextUtils;
import app.client.core.util.ThemeUtils;
import api.urls.ApiClient;
import app.core.main.modules.base.BaseActivity;
import app.core.main.module.star.listener.OnColumnSearchKeyListener;
import app.core.main.module.star.listener.OnRefreshListener;
import app.core.main.module.star.listener.OnSearchResultListener;
import app.core.main.module.star.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataColumnSearchActivity extends BaseActivity {
    @BindView(id = R.id.mEdtKeyword)
    public EditText                  keywordInput;
    @BindView(id = R.id.mListView)
    public RefreshListView           resultList;

    public View                      resultLayout;
    public TextView                  resultCountText;
    /**
     * Null until performSearch accepts non-empty input; loadResults sends whatever is stored here.
     */
    public String                    keyword;

    public SearchResultAdapter       resultAdapter;
    /**
     * Passed to the adapter, which displays this list.
     */
    public List<MaterialColumnVo>    results   = new ArrayList<MaterialColumnVo>();
    /**
     * Page to request; performSearch resets it to 1 so a new keyword starts from the first page.
     */
    public int                       pageNum  = 1;

    @Override
    public void initLayout() {
        setContentView(R.layout.data_column_search_activity);
    }

    @Override
    public void initView() {
        super.initView();

        // Back button clicks go to onClick below, which finishes the activity.
        findViewById(R.id.mIvBack).setOnClickListener(this);
        EditTextUtils.setOnEditorAction(keywordInput, new OnColumnSearchKeyListener(this));
        CollectionUtils.bindClearButton(keywordInput, findView(R.id.mIvClearInput));
        ThemeUtils.applyTheme(this.findViewById(R.id.mLayoutHeader));

        View headLayout = getLayoutInflater().inflate(R.layout.search_result_head, null);
        resultLayout = headLayout.findViewById(R.id.mLayoutSearchResult);
        resultCountText = (TextView) headLayout.findViewById(R.id.mTvSearchResultSize);
        resultList.addHeaderView(headLayout, null, false);

        resultAdapter = new SearchResultAdapter(context, results);
        resultList.setAdapter(resultAdapter);
        resultList.setEmptyView(7);
        resultList.setLoadMoreAble(false);
        resultList.setRefreshListener(new OnRefreshListener(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.mIvBack) {
            finish();
        }
    }

    public final void performSearch() {
        // Because of trimming, input made only of spaces counts as empty and is rejected with a
        // hint toast before any state changes.
        String keyword = keywordInput.getText().toString().trim();

        if (TextUtils.isEmpty(keyword)) {
            showToast(getString(R.string.scho_search_input_hint));
            return;
        }

        this.keyword = keyword;
        // The adapter receives the same keyword that is sent with the request.
        this.resultAdapter.setKeyword(this.keyword);
        CollectionUtils.hideKeyboard(keywordInput);

        showLoading();
        pageNum = 1;
        loadResults();
    }

    public final void loadResults() {
        // The 0L argument and the page size 20 are fixed; only keyword and pageNum vary between
        // calls.
        ApiClient.searchDataColumns(keyword, 0L, pageNum, 20, new OnSearchResultListener(this));
    }

    /**
     * Clears the loading dialog and both list indicators and refreshes the footer, whichever of
     * them was active.
     */
    public final void finishRefreshing() {
        dismissLoading();
        resultList.stopRefresh();
        resultList.stopLoadMore();
        resultList.updateFooter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        CollectionUtils.hideKeyboard(keywordInput);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DataColumnSearchActivity.class);
        context.startActivity(intent);
    }
}
