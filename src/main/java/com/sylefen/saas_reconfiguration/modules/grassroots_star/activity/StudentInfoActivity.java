/*
 * Profile screen for one user read from a serialized intent extra. A header shows the avatar, name
 * and three formatted counts, and a refreshable list below it shows that user's works. initView
 * builds the header and then requests the first page; both steps stop early when no user could be
 * read. Responses and pull-to-refresh go through listener objects given this activity, and
 * finishRefreshing stops the list indicators.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryCelebrityVo;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.bean.UserLibraryVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.mobile.core.util.CollectionUtils;
import app.client.core.util.ImageLoader;
import app.client.core.util.ThemeUtils;
import api.urls.ApiClient;
import app.core.main.modules.base.BaseActivity;
import app.client.main.modules.base.util.ToastUtils;
import app.core.main.module.star.listener.OnHeaderSearchListener;
import app.core.main.module.star.listener.OnWorksLoadListener;
import app.core.main.module.star.listener.OnWorksRefreshListener;
import app.core.main.module.star.adapter.WorksAdapter;

import java.util.ArrayList;
import java.util.List;

public class StudentInfoActivity extends BaseActivity {
    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark headerView;
    @BindView(id = R.id.lv_data)
    public RefreshListView listView;
    public View header;
    /**
     * Read from the "user" extra. The user field below is taken from it, so both are null when the
     * extra is missing.
     */
    public UserLibraryCelebrityVo celebrity;
    public User user;
    /**
     * Shared with WorksAdapter as its data list.
     */
    public List<UserLibraryVo> works = new ArrayList<>();

    public LinearLayout userHeaderLayout;
    public ImageView userIconView;
    public TextView usernameText;
    public TextView dataNumText;
    public TextView dataUpText;
    public TextView dataAwardText;
    public WorksAdapter adapter;
    /**
     * Page sent by loadWorks, starting at 1.
     */
    public int pageNum = 1;
    public int pageSize = 20;

    @Override
    public void initLayout() {
        setContentView(R.layout.student_info_activity);
    }

    @Override
    public void initData() {
        super.initData();
        celebrity = (UserLibraryCelebrityVo) getIntent().getSerializableExtra("user");
        if (celebrity != null) {
            user = celebrity.getUser();

        }
    }

    @Override
    public void initView() {
        super.initView();
        buildHeader();
        loadWorks();
    }

    public final void buildHeader() {
        // Without a user, the header, adapter and refresh listener are never set up. loadWorks
        // also returns early, so the list stays empty.
        if (user == null) {
            showToast(getString(R.string.student_info_activity_001));
            return;
        }

        headerView.init(getString(R.string.student_info_activity_002, user.getNickName()), R.drawable.v4_pic_theme_icon_search, new OnHeaderSearchListener(this));

        header = getLayoutInflater().inflate(R.layout.header_students_info, null);

        userHeaderLayout = (LinearLayout) header.findViewById(R.id.ll_user_header);
        userIconView = (ImageView) header.findViewById(R.id.iv_user_icon);
        usernameText = (TextView) header.findViewById(R.id.tv_username);
        dataNumText = (TextView) header.findViewById(R.id.tv_data_num);
        dataUpText = (TextView) header.findViewById(R.id.tv_data_up);
        dataAwardText = (TextView) header.findViewById(R.id.tv_data_award);

        userHeaderLayout.setBackgroundColor(ThemeUtils.getThemeColor());

        // Each count is formatted by CollectionUtils.formatCount, wrapped in a font tag and
        // rendered with Html.fromHtml, so only the number is colored.
        dataNumText.setText(Html.fromHtml(getString(R.string.student_info_activity_003,"<font color=#168be1>" +  CollectionUtils.formatCount(context, celebrity.getShareCount(), 1)+"</font>")));
        dataUpText.setText(Html.fromHtml(getString(R.string.student_info_activity_004,"<font color=#168be1>" + CollectionUtils.formatCount(context, celebrity.getAppraiseCount(), 1)+"</font>")));
        // The coin count is a String passed to Long.parseLong, which throws NumberFormatException
        // when it is null or not a whole number.
        dataAwardText.setText(Html.fromHtml(getString(R.string.student_info_activity_005,"<font color=#168be1>" + CollectionUtils.formatCount(context, Long.parseLong(celebrity.getCoinCount()), 1)+"</font>")));

        ImageLoader.loadAvatar(userIconView, user.getAvasterURL(), user.getSex());
        usernameText.setText(user.getNickName());

        adapter = new WorksAdapter(context, works);
        listView.addHeaderView(header);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new OnWorksRefreshListener(this));
    }

    public final void loadWorks() {
        if (user == null) {
            return;
        }
        ToastUtils.show(context);
        // Same request that SearchDataActivity.loadUsers sends, here with role 1, filter -1, an
        // empty keyword, the shown user's id and order "new".
        ApiClient.getUserLibraryList(pageNum, pageSize, 1, -1, "", user.getUserId(), "new", "", new OnWorksLoadListener(this));
    }

    /**
     * Stops both the refresh and load-more indicators and updates the footer, whichever was
     * running.
     */
    public final void finishRefreshing() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.updateFooter();
    }
}
