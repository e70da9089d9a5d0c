/*
 * Search screen over the user library. A keyword, a role type chosen from the launch intent and an
 * optional user id feed one paged list request. The results appear through one of two adapters,
 * picked by where the screen was opened from. Listener objects given this activity handle the
 * keyboard's search action, pull-to-refresh and the response. Refresh stays off until the first
 * accepted search, and both performSearch and loadUsers refuse an empty keyword.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryVo;

import app.mobile.core.util.CollectionUtils;
import app.core.main.util.EditTextUtils;
import app.client.core.util.ThemeUtils;
import api.urls.ApiClient;
import app.core.main.modules.base.BaseActivity;
import app.saas.core.modules.base.BaseListAdapter;
import app.client.main.modules.base.util.ToastUtils;
import app.core.main.module.star.listener.OnUserSearchKeyListener;
import app.core.main.module.star.listener.OnUserRefreshListener;
import app.core.main.module.star.listener.OnUsersLoadListener;
import app.core.main.module.star.adapter.UserLibraryAdapter;
import app.core.main.module.star.adapter.UserSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchDataActivity extends BaseActivity  {

    @BindView(id = R.id.mEdtKeyword)
    public EditText               keywordInput;

    @BindView(id = R.id.mIvBack,click = true)
    public ImageView              backButton;
    @BindView(id = R.id.lv_data)
    public RefreshListView        listView;

    public BaseListAdapter<UserLibraryVo> adapter;

    public List<UserLibraryVo>           results           = new ArrayList<UserLibraryVo>();

    public int                           pageNum           = 1;
    public int                           pageSize          = 20;
    public int                           roleType          = -1;
    public int                           filterState       = -1;
    /**
     * performSearch and loadUsers check this field, not the text box, so it must be set from the
     * input before either is called. The empty default blocks every request.
     */
    public String                        keyword           = "";
    public int                           fromWhere;
    /**
     * Replaced in initData by the intent extra, which is null when the extra is absent.
     */
    public String                        userId            = "";
    public String                        orderType         = "new";
    public String                        extraFilter       = "";

    @Override
    public void initLayout() {
        setContentView(R.layout.act_search_data);
    }

    /**
     * Restarts from page 1 but is still subject to the empty-keyword check inside loadUsers.
     */
    public void resetAndLoad() {
        pageNum = 1;
        loadUsers();
    }
    public final void performSearch() {
        if (TextUtils.isEmpty(keyword)) {
            showToast(getString(R.string.scho_search_input_hint));
            return;
        }
        ToastUtils.show(context);
        // Pull-to-refresh becomes available only once a search has been accepted.
        listView.setRefreshAble(true);
        pageNum = 1;
        loadUsers();
    }

    public final void loadUsers() {
        if (TextUtils.isEmpty(keyword)) {
            showToast(getString(R.string.scho_search_input_hint));
            return;
        }

        // Unless other code changes these fields, it sends pageSize 20, filterState -1, orderType
        // "new" and an empty extraFilter.
        ApiClient.getUserLibraryList(pageNum, pageSize, roleType, filterState, keyword,userId, orderType, extraFilter,new OnUsersLoadListener(this));
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.mIvBack) {
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        fromWhere = getIntent().getIntExtra("fromWhere",0);
        // fromWhere 1 sends roleType -1; any other value, including the default 0 for a missing
        // extra, sends 1.
        if (fromWhere==1){
            roleType=-1;
        }else{
            roleType=1;
        }
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(this);
        ThemeUtils.applyTheme(this.findViewById(R.id.mLayoutHeader));
        CollectionUtils.bindClearButton(keywordInput, findView(R.id.mIvClearInput));

        listView.setRefreshListener(new OnUserRefreshListener(this));
        listView.setRefreshAble(false);
        listView.setLoadMoreAble(false);
        // Relies on initData having read fromWhere. The value 1 selects UserSearchAdapter, which
        // also receives this activity.
        if (fromWhere!=1){
            adapter = new UserLibraryAdapter(context, results);
        }else {
            adapter = new UserSearchAdapter(context, results,this);
        }
        listView.setAdapter(adapter);
        listView.setEmptyView(7);
        EditTextUtils.setOnEditorAction(keywordInput, new OnUserSearchKeyListener(this));
        CollectionUtils.showKeyboard(keywordInput);
    }
}
