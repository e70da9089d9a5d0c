/*
 * Lets the user pick friends from a paged, searchable friend list, keeping the selection in two
 * parallel lists: chosenList holds the users and mChosenUserIds holds their ids, in the same
 * order. initData seeds the selection, the cap and the group from the launching intent. initView
 * wires the header, search box, friend list and horizontal chosen strip, then issues the first
 * loadFriends. Listener classes reach pageIndex, the selection and the views through the static
 * accessors, so this state is shared between the activity and those listeners. Toggling a row
 * keeps both lists, both adapters and the header count in step.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.FriendListBean;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import api.urls.ApiClient;
import app.mobile.core.util.CollectionUtils;
import common.app.core.util.TextWatchers;
import core.common.app.data.user.UserManager;
import app.core.main.modules.base.BaseActivity;
import app.circle.adapter.MemberSelectedAdapter;
import app.circle.adapter.UserSelectAdapter;
import app.circle.ui.listener.MyFriendSearchListener;
import app.circle.ui.listener.MyFriendDataCallback;
import app.circle.ui.listener.MyFriendItemClickListener;
import app.circle.ui.listener.MyFriendLoadListener;
import app.circle.ui.listener.MyFriendSelectListener;

import java.util.ArrayList;
import java.util.List;

public class MyFriendActivity extends BaseActivity {

    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark mHeaderView;
    @BindView(id = R.id.friend_search)
    public EditText mSearchInput;
    @BindView(id= R.id.lvContact)
    public RefreshListView mListView;

    /**
     * Receives friendList and mChosenUserIds in initView and is notified after each toggle.
     */
    public UserSelectAdapter adapter;

    public String currentUserId;
    /**
     * A limit of Integer.MAX_VALUE means no cap and switches the title to its count-only format;
     * pageIndex is 1-based and is reset to 1 on each new search.
     */
    public int limit = Integer.MAX_VALUE, pageIndex = 1, pageSize = 20;
    public String groupId = "";
    public String tag = "";
    public String keyword = "";
    public ArrayList<Long> mChosenUserIds = new ArrayList<>();
    //选中的用户（同上）;注意与上面的mChosenUserIds次序保持一致
    public List<UserInfo3rdVo> chosenList = new ArrayList<>();
    //好友列表
    public List<UserInfo3rdVo> friendList = new ArrayList<>();
    //已选择列表的adapter
    public MemberSelectedAdapter mCheckedAdapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_my_friend);
    }

    /**
     * 刷新列表
     */
    public final void refreshViews() {
        // Stops both refresh and load-more, whichever was running, then re-evaluates the empty
        // view.
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.updateEmptyView();
    }

    /**
     * 刷新标题
     */
    public final void updateTitle() {
        // With no cap the title shows only the chosen count; with a cap, e.g. limit 5 and 2
        // chosen, the _002 format is filled with (2, 5).
        String title = limit == Integer.MAX_VALUE ?
                String.format(getString(R.string.my_friend_activity_006), mChosenUserIds.size()) :
                String.format(getString(R.string.my_friend_activity_002), mChosenUserIds.size(), limit);
        mHeaderView.setRightText(title);
    }

    /**
     * 点击选中好友
     */
    public final void toggleFriend(int position) {
        // 获取选择到的用户
        UserInfo3rdVo user = friendList.get(position);

        // 如果在选择列表中存在某人的id，返回的index
        int index = -1;
        boolean isChosen = false;
        // Linear search by user id over the chosen users; the index found is also used on
        // mChosenUserIds, which works only because both lists are appended and removed at the same
        // positions.
        for (int i = 0; i < chosenList.size(); i++) {
            if (chosenList.get(i).getUserId() == user.getUserId()) {
                index = i;
                isChosen = true;
                break;
            }
        }

        if (isChosen && index != -1) {
            // 移除
            chosenList.remove(index);
            // On an ArrayList<Long>, an int argument selects remove(int) rather than
            // remove(Object), so the id at the same position as the removed user is dropped.
            mChosenUserIds.remove(index);
            mCheckedAdapter.notifyDataSetChanged();

            // 刷新列表
            adapter.notifyDataSetChanged();
            updateTitle();
        } else {
            // 被选择元素不能是登录用户本身
            if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals(user.getUserId() + "")) {
                showToast(MyFriendActivity.this.getString(R.string.my_friend_activity_004));
                return;
            } else if (chosenList.size() >= limit) {
                // 超出最大数量
                showToast(MyFriendActivity.this.getString(R.string.my_friend_activity_005, limit));
                return;
            } else {
                // 添加元素
                chosenList.add(user);
                // Appends to both lists at the same tail position; the cap check above counts
                // chosenList, so with limit 3 and three users already chosen a fourth click only
                // shows the toast.
                mChosenUserIds.add(user.getUserId());
                mCheckedAdapter.notifyDataSetChanged();

                // 刷新列表
                adapter.notifyDataSetChanged();
                updateTitle();
            }
        }

    }

    // ===========================================================
    // Override Methods
    // ===========================================================

    @Override
    public void initView() {

        // 标题栏初始化
        String title = MyFriendActivity.this.getString(R.string.my_friend_activity_001);
        // The right text is first built with fixed arguments 0 and 3; updateTitle below replaces
        // it with the real count and limit.
        String sure = this.getString(R.string.my_friend_activity_002, 0, 3);
        mHeaderView.init(title, sure, new MyFriendSelectListener(this));

        // 初始化搜索
        TextWatchers.addListener(mSearchInput, new MyFriendSearchListener(this));
        CollectionUtils.bindClearButton(mSearchInput, findView(R.id.mIvClearInput));

        // 初始化列表
        adapter = new UserSelectAdapter(this, friendList, mChosenUserIds);
        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        mListView.setEmptyView(7);
        mListView.setRefreshListener(new MyFriendLoadListener(this));

        // 设置列表项点击事件
        mListView.setOnItemClickListener(new MyFriendItemClickListener(this));
        updateTitle();

        // 初始化已选择用户列表
        LinearLayoutManager checkLayoutManager = new LinearLayoutManager(mContext);
        checkLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCheckedAdapter = new MemberSelectedAdapter(mContext);
        mCheckedAdapter.setUseNickname(true);
        mCheckedAdapter.setMembers(chosenList);
        RecyclerView checkedView = findView(R.id.mRvChosen);
        checkedView.setLayoutManager(checkLayoutManager);
        checkedView.setAdapter(mCheckedAdapter);

        // 加载好友列表
        showLoading();
        // showLoading precedes the first request, whose response goes to MyFriendDataCallback.
        loadFriends();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Reads the same extras Bundle that start fills; getStringExtra returns null when
            // "groupId" is absent.
            groupId = getIntent().getStringExtra("groupId");
            // This local friendList is the serialized bean and shadows the field; its two lists
            // are appended in matching order so the id list and the user list stay parallel.
            FriendListBean friendList = (FriendListBean) bundle.getSerializable("chosen");
            if (friendList != null) {
                mChosenUserIds.addAll(friendList.getChosenUserIdList());
                chosenList.addAll(friendList.getChosenList());
            }

            // Without a "limited" extra the selection stays uncapped.
            limit = getIntent().getIntExtra("limited", Integer.MAX_VALUE);
            tag = bundle.getString("tag");
        }

        // toggleFriend uses this to stop the logged-in user from being selected.
        currentUserId = UserManager.getUserId();
    }

    // ===========================================================
    // Event Methods
    // ===========================================================
    /**
     * 搜索内容改变
     */
    public final void onSearchChanged() {
        // The trimmed text is compared with the last keyword, so edits that only add or remove
        // surrounding spaces do not reload; a real change restarts at page 1.
        String key = mSearchInput.getText().toString().trim();
        if (keyword.equals(key)) {
            return;
        }

        keyword = key;
        pageIndex = 1;
        showLoading();

        loadFriends();
    }

    /**
     * 加载好友
     */
    public final void loadFriends() {
        // Requests one page for the current group and keyword using pageIndex and pageSize (20 by
        // default); the result goes to MyFriendDataCallback.
        ApiClient.getFriendList(groupId, keyword, pageIndex, pageSize, new MyFriendDataCallback(this));
    }

    // ===========================================================
    // Public Methods
    // ===========================================================
    /**
     * @param limited 可选择的最大用户数量
     */
    public static void start(Context context, String groupId, FriendListBean chosens, int limited, String tag) {
        Intent intent = new Intent(context, MyFriendActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("groupId", groupId);
        mBundle.putSerializable("chosen", chosens);
        mBundle.putInt("limited", limited);
        mBundle.putString("tag", tag);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    // Accessors for the app.circle.ui.listener classes.

    public static UserSelectAdapter getAdapter(MyFriendActivity activity) { return activity.adapter; }

    public static List<UserInfo3rdVo> getChosenUsers(MyFriendActivity activity) { return activity.chosenList; }

    public static ArrayList<Long> getChosenUserIds(MyFriendActivity activity) { return activity.mChosenUserIds; }

    public static List<UserInfo3rdVo> getFriendList(MyFriendActivity activity) { return activity.friendList; }

    public static RefreshListView getFriendListView(MyFriendActivity activity) { return activity.mListView; }

    public static int getPageIndex(MyFriendActivity activity) { return activity.pageIndex; }

    public static int getPageSize(MyFriendActivity activity) { return activity.pageSize; }

    /**
     * Listener classes move pageIndex through these three setters, while onSearchChanged resets it
     * to 1.
     */
    public static void setPageIndex(MyFriendActivity activity, int pageIndex) { activity.pageIndex = pageIndex; }

    public static void nextPage(MyFriendActivity activity) { activity.pageIndex++; }

    public static void previousPage(MyFriendActivity activity) { activity.pageIndex--; }

    public static EditText getSearchInput(MyFriendActivity activity) { return activity.mSearchInput; }

    public static String getTag(MyFriendActivity activity) { return activity.tag; }

    /**
     * Requests whatever pageIndex and keyword currently hold, so the page must be set before
     * calling it.
     */
    public static void reloadList(MyFriendActivity activity) { activity.loadFriends(); }

    public static void refreshViews(MyFriendActivity activity) { activity.refreshViews(); }

    public static void onSearchChanged(MyFriendActivity activity) { activity.onSearchChanged(); }

    /**
     * The index is a position in friendList, since toggleFriend reads friendList.get(index).
     */
    public static void toggleFriendAt(MyFriendActivity activity, int index) { activity.toggleFriend(index); }

    public static void showToast(MyFriendActivity activity, String message) { activity.showToast(message); }
}
