/*
 * Searches either topics or groups, chosen by the "search" extra ("subject" or "group"); only the
 * matching adapter is created, bound to the topics or groups list. search() validates and stores
 * the trimmed keyword, resets page to 1 and calls requestResults, which asks ApiClient for pages
 * of 20. handleTopicResult and handleGroupResult parse the JSON, clear the list on page 1, append
 * the items and advance page only after a full page. Join and quit events from EventBus replace
 * the matching group in place, and the static accessors expose this state to the listener classes.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import app.core.main.modules.base.BaseActivity;
import app.circle.adapter.MyCircleAdapter;
import app.circle.adapter.TopicAdapter;
import app.client.main.modules.circle.event.CircleJoinEvent;
import app.client.main.modules.circle.event.CircleQuitEvent;
import app.circle.ui.listener.CircleSearchActionListener;
import app.circle.ui.listener.CircleSearchCallback;
import app.circle.ui.listener.CircleSearchItemClickListener;
import app.circle.ui.listener.CircleSearchLoadListener;
import app.mobile.core.util.CollectionUtils;
import app.core.main.util.EditTextUtils;
import app.mobile.core.util.JsonUtils;
import app.client.core.util.ThemeUtils;
import api.urls.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子搜索
 * 小组搜索
 */
public class CircleSearchActivity extends BaseActivity {
	// init
	public String keyword;
	public String searchType;
	public ArrayList<TopicVo> topics;
	public ArrayList<MyCircleVo> groups;
	/**
	 * The next page to request, starting at 1; the result handlers move it forward only after
	 * receiving a full page.
	 */
	public int page = 1;

	// dom
	@BindView(id = R.id.mEdtKeyword)
	public EditText keywordInput;
	@BindView(id = R.id.mListView)
	public RefreshListView listView;
	public View resultLayout;
	public TextView resultSizeText;

	// data
	public String searchId = "";
	public TopicAdapter topicAdapter;
	public MyCircleAdapter groupAdapter;

	
	@Override
	public void initLayout() {
		setContentView(R.layout.circle_search_activity);
		EventBus.getDefault().register(this);
	}

	@Override
	public void initView() {
		super.initView();
		topics = new ArrayList<TopicVo>();
		groups = new ArrayList<MyCircleVo>();

		// "subject" searches topics and "group" searches groups; any other value leaves both
		// adapters null and the list without an adapter.
		searchType = getIntent().getStringExtra("search");
		
		View head = getLayoutInflater().inflate(R.layout.search_result_head,
				null);
		resultLayout = head.findViewById(R.id.mLayoutSearchResult);
		resultSizeText = (TextView) head.findViewById(R.id.mTvSearchResultSize);
		// The header is added with isSelectable false, so tapping it does nothing.
		listView.addHeaderView(head, null, false);
		listView.setEmptyView(7);
		if ("subject".equals(searchType)) {
			searchId = getIntent().getStringExtra("searchId");
			if (CollectionUtils.isBlank(searchId)) {
				searchId = "";
			}
			topicAdapter = new TopicAdapter(this, topics);
			listView.setAdapter(topicAdapter);
		} else if ("group".equals(searchType)) {
			groupAdapter = new MyCircleAdapter(this, groups);
			groupAdapter.setShowJoinButton(true);//搜索页面的群组搜索，设置成显示加入按钮
			listView.setAdapter(groupAdapter);
		}

		findViewById(R.id.mIvBack).setOnClickListener(this);

		EditTextUtils.setOnSearchListener(keywordInput, new CircleSearchActionListener(this));

		CollectionUtils.bindClearButton(keywordInput, findView(R.id.mIvClearInput));

		ThemeUtils.applyHeaderTheme(findViewById(R.id.mLayoutHeader));

		listView.setRefreshListener(new CircleSearchLoadListener(this));
		// Load-more starts off and is switched on only when a response fills a whole page.
		listView.setLoadMoreAble(false);
		listView.setOnItemClickListener(new CircleSearchItemClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Only the topic adapter has a release step here.
		if (topicAdapter != null) {
			topicAdapter.release();
		}
	}

	public final void search() {
		String keyWord = keywordInput.getText().toString().trim();
		// An empty or all-space input shows the hint toast and keeps the previous keyword and
		// results.
		if (TextUtils.isEmpty(keyWord)) {
			showToast(getString(R.string.scho_search_input_hint));
			return;
		}
		keyword = keyWord;
		// 隐藏软键盘
		CollectionUtils.hideKeyboard(keywordInput);
		// At most one adapter exists, so only the active list receives the new keyword.
		if (topicAdapter != null) {
			topicAdapter.setTextFont(keyword);
		}
		if (groupAdapter != null) {
			groupAdapter.setKeyword(keyword);
		}
		showLoading();
		// Resetting page to 1 makes the result handler clear the old list before adding the new
		// results.
		page = 1;
		requestResults();
	}

	public final void requestResults() {
		// Asks for 20 items per page; the handlers treat exactly 20 results as a full page.
		ApiClient.searchCircle(page, 20, keyword,
				searchType, searchId, new CircleSearchCallback(this));
	}

	public final void handleTopicResult(String response, int resultSize) {
		List<TopicVo> topicList = JsonUtils.parseList(response,
				TopicVo[].class);
		resultLayout.setVisibility(View.VISIBLE);
		resultSizeText.setText("" + resultSize);
		// A new search that gets 20 topics clears the list, sets page to 2 and enables load-more;
		// loading more then gets 7, appends them for 27 in total, keeps page at 2 and disables
		// load-more.
		if (page == 1) {
			topics.clear();
		}
		// Exactly 20 still counts as a full page, so a total of 40 results leads to a third
		// request that comes back empty before load-more turns off.
		if (topicList.size() >= 20) {
			page++;
			listView.setLoadMoreAble(true);
		} else {
			listView.setLoadMoreAble(false);
		}
		topics.addAll(topicList);
		// topicAdapter is created only for "subject" searches, so this handler belongs to that
		// mode, just as handleGroupResult belongs to "group".
		topicAdapter.notifyDataSetChanged();
		refreshList();
	}

	public final void handleGroupResult(String response, int resultSize) {
		List<MyCircleVo> groupList = JsonUtils.parseList(response,
				MyCircleVo[].class);
		resultLayout.setVisibility(View.VISIBLE);
		resultSizeText.setText("" + resultSize);
		if (page == 1) {
			groups.clear();
		}
		if (groupList.size() >= 20) {
			page++;
			listView.setLoadMoreAble(true);
		} else {
			listView.setLoadMoreAble(false);
		}
		groups.addAll(groupList);
		groupAdapter.notifyDataSetChanged();
		refreshList();
	}

	public final void refreshList() {
		// Stops every indicator that might be running, whether the request came from a new search,
		// a refresh or a load-more.
		dismissLoading();
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.updateEmptyView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mIvBack:
			finish();
			break;
		}
	}
	
	/**
	 * 响应小组的加入
	 * @param event
	 */
	public void onEventMainThread(CircleJoinEvent event) {
		// In topic mode groupAdapter is null, so join events change nothing.
		if (CollectionUtils.isEmpty(groups) || groupAdapter == null) {
			return;
		}
		int count = groups.size();
		MyCircleVo newCircle = event.getCircle();
		for(int i = 0; i < count; i++) {
			// The first group with the same groupId is replaced by the event's copy and the list
			// is redrawn; a group not among the results is ignored.
			if (groups.get(i).getGroupId().equals(newCircle.getGroupId())) {
				groups.set(i, newCircle);
				groupAdapter.notifyDataSetChanged();
				return;
			}
		}
	}
	
	/**
	 * 响应小组的退出
	 * @param event
	 */
	public void onEventMainThread(CircleQuitEvent event) {
		// Same replacement as for a join, so the row shows whatever state the event's copy
		// carries.
		if (CollectionUtils.isEmpty(groups) || groupAdapter == null) {
			return;
		}
		int count = groups.size();
		MyCircleVo newCircle = event.getCircle();
		for(int i = 0; i < count; i++) {
			if (groups.get(i).getGroupId().equals(newCircle.getGroupId())) {
				groups.set(i, newCircle);
				groupAdapter.notifyDataSetChanged();
				return;
			}
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		
		// Leaving the screen hides the keyboard and stops topic playback.
		CollectionUtils.hideKeyboard(keywordInput);
		
		if (topicAdapter != null) {
			topicAdapter.stopPlayback();
		}
	}

	// Accessors for the listener classes (app.circle.ui.listener).

	public static Context getActivityContext(CircleSearchActivity a) {
		return a;
	}

	public static List<TopicVo> getTopics(CircleSearchActivity a) {
		return a.topics;
	}

	public static List<MyCircleVo> getGroups(CircleSearchActivity a) {
		return a.groups;
	}

	public static RefreshListView getListView(CircleSearchActivity a) {
		return a.listView;
	}

	public static String getKeyword(CircleSearchActivity a) {
		return a.keyword;
	}

	public static String getSearchType(CircleSearchActivity a) {
		return a.searchType;
	}

	/**
	 * Sets the page that the next requestResults call asks for.
	 */
	public static void setPage(CircleSearchActivity a, int page) {
		a.page = page;
	}

	public static void requestResults(CircleSearchActivity a) {
		a.requestResults();
	}

	/**
	 * Runs the same keyword check and page reset as the keyboard search action.
	 */
	public static void runSearch(CircleSearchActivity a) {
		a.search();
	}

	public static void showTopicResults(CircleSearchActivity a, String response, int resultSize) {
		a.handleTopicResult(response, resultSize);
	}

	public static void showGroupResults(CircleSearchActivity a, String response, int resultSize) {
		a.handleGroupResult(response, resultSize);
	}

	public static void refreshList(CircleSearchActivity a) {
		a.refreshList();
	}

	public static void showToast(CircleSearchActivity a, String message) {
		a.showToast(message);
	}
}
