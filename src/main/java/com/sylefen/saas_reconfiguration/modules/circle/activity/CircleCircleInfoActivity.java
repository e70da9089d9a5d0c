/*
 * Group detail screen for the MyCircleVo passed as the "circle" extra. It shows the group's name,
 * icon and post/member counts, a join, quit or status control chosen from joinStatus, and a
 * two-tab pager of topic fragments that receive the same groupId and joinStatus. Joining and
 * quitting go through ApiClient.joinOrQuitGroup with CircleJoinResultCallback. The static
 * accessors let listener classes read the circle, redraw the header and buttons, and push a new
 * join status into both fragments. Posting is allowed only at joinStatus 2, and a successful
 * SendEvent from EventBus switches the pager to its second page.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.color.ColorRelativeLayout;
import com.sylefen.saas_reconfiguration.lib.color.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.core.main.modules.base.BaseActivity;
import com.client.core.module.base.BaseFragment;
import app.client.core.modules.base.BaseFragmentPagerAdapter;
import com.client.core.module.circle.dialog.PostTypeChooserDialog;
import app.circle.topic.GroupTopicListFragment;
import app.circle.topic.GroupTopicPagedFragment;
import app.circle.ui.listener.CircleInfoPostListener;
import app.core.main.modules.circle.listener.CircleInfoSearchListener;
import app.core.main.modules.circle.listener.CircleInfoTabListener;
import app.circle.ui.listener.CircleJoinResultCallback;
import app.mobile.core.util.CollectionUtils;
import app.client.core.util.ImageLoader;
import app.client.core.util.ThemeUtils;
import api.urls.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组详情
 */
public class CircleCircleInfoActivity extends BaseActivity {
	// init
	public MyCircleVo circle;
	public List<BaseFragment> fragments;
	// dom
	@BindView(id = R.id.mV4_HeaderView_Dark)
	public V4_HeaderViewDark mHeaderView;
	
	@BindView(id = R.id.mLayoutInfo)
	public LinearLayout mLayoutInfo;
	@BindView(id = R.id.mIvIcon)
	public ImageView mIvIcon;
	@BindView(id = R.id.mTvTitle)
	public TextView mTvTitle;
	@BindView(id = R.id.mTvDesc)
	public TextView mTvDesc;
	@BindView(id = R.id.mTvState)
	public TextView mTvState;
	@BindView(id = R.id.mTvJoin, click = true)
	public ColorTextView mTvJoin;
	@BindView(id = R.id.mTvQuit, click = true)
	public TextView mTvQuit;
	
	@BindView(id = R.id.mV4_TabSelectorView_Second)
	public V4_TabSelectorView_Second mTabSelectorView;
	@BindView(id = R.id.mViewPager)
	public ViewPager mViewPager;
	
	@BindView(id = R.id.mLayoutPostTopic)
	public ColorRelativeLayout mLayoutPostTopic;
	
	
	
	@Override
	public void initLayout() {
		// Registration happens here and is undone in onDestroy; the finish() path in initView
		// still reaches onDestroy, so the pair stays balanced.
		EventBus.getDefault().register(this);
		setContentView(R.layout.circle_circle_info_activity);
	}

	@Override
	public void initView() {
		super.initView();
		circle = (MyCircleVo) getIntent().getSerializableExtra("circle");
		// Without the "circle" extra there is nothing to show; returning after finish keeps the
		// code below from dereferencing circle.
		if (circle == null) {
			showToast(getString(R.string.circle_circle_info_activity_001));
			finish();
			return;
		}
		
		
		mTvJoin.setBackgroundColorAll(ThemeUtils.getPrimaryColor()); //改变颜色
		mLayoutInfo.setOnClickListener(this);
		mLayoutPostTopic.setOnClickListener(this);
		mLayoutPostTopic.setBackgroundColorAll(ThemeUtils.getSecondaryColor());
		mHeaderView.init(circle.getName(), R.drawable.v4_pic_theme_icon_search, new CircleInfoSearchListener(this));
		fillHeaderInfo();
		updateButtons();
		
		// One Bundle instance becomes the arguments of both fragments, so both start with the same
		// groupId and joinStatus.
		Bundle args = new Bundle();
		args.putString("groupId", circle.getGroupId());
		args.putInt("joinStatus", circle.getJoinStatus());
		fragments = new ArrayList<BaseFragment>();
		GroupTopicListFragment mTopicListFragment = new GroupTopicListFragment();
		mTopicListFragment.setArguments(args);
		fragments.add(mTopicListFragment);
		GroupTopicPagedFragment mTopicPagedFragment = new GroupTopicPagedFragment();
		mTopicPagedFragment.setArguments(args);
		fragments.add(mTopicPagedFragment);
		mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		// With only two pages, a limit of 5 keeps both fragments retained while the user switches
		// tabs.
		mViewPager.setOffscreenPageLimit(5);
		// Tab order must match the fragments list: tab 0 is GroupTopicListFragment and tab 1 is
		// GroupTopicPagedFragment.
		String[] tabNamesArray = new String[] {
				getString(R.string.circle_circle_info_activity_002),
				getString(R.string.circle_circle_info_activity_003)
		};
		mTabSelectorView.init(tabNamesArray, mViewPager, new CircleInfoTabListener(this));
	}
	/**
	 * 填充小组信息
	 */
	public final void fillHeaderInfo() {
		StringBuilder sb = new StringBuilder();
		// 帖子数；AT00 类型的小组不显示成员数
		sb.append(getString(R.string.circle_circle_info_activity_004) + " ");
		sb.append(circle.getSubjectsCount());
		sb.append("　");
		if ("AT00".equals(circle.getGroupType())) {
			sb.append(getString(R.string.circle_circle_info_activity_005));
		} else {
			sb.append(getString(R.string.circle_circle_info_activity_006) + " ");
			sb.append(circle.getMembersCount());
		}
		mTvDesc.setText(sb.toString());
		//（小组图标、小组名称）
		mTvTitle.setText(circle.getName());
		ImageLoader.loadImage(mIvIcon, circle.getIconURL(),
				R.drawable.pic_load_ing, R.drawable.circle_defaultpic);
	}
	/**
	 * 更新按钮状态
	 */
	public final void updateButtons() {
		// 根据加入状态显示加入按钮、退出按钮或状态文字
		mTvJoin.setVisibility(View.GONE);
		// All three controls start hidden so that only the one chosen below shows, even when this
		// runs again after a join or quit.
		mTvQuit.setVisibility(View.GONE);
		mTvState.setVisibility(View.GONE);
		
		if (CollectionUtils.isEqual("AT00", circle.getGroupType())) {
			// AT00 类型的小组都隐藏
			return;
		}
		
		// joinStatus 0 shows the join button and 2 the quit button; 1 and 3 show status text
		// (strings 008 and 007); any other value leaves all three hidden.
		switch (circle.getJoinStatus()) {
		case 0:
			mTvJoin.setVisibility(View.VISIBLE);
			break;
		case 1:
			mTvState.setVisibility(View.VISIBLE);
			mTvState.setText(getString(R.string.circle_circle_info_activity_008));
			break;
		case 2:
			mTvQuit.setVisibility(View.VISIBLE);
			break;
		case 3:
			mTvState.setVisibility(View.VISIBLE);
			mTvState.setText(getString(R.string.circle_circle_info_activity_007));
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mLayoutInfo:
			// "myCircle" is the key CircleCircleInfoDetailActivity reads.
			Intent intent = new Intent(context, CircleCircleInfoDetailActivity.class);
			intent.putExtra("myCircle", circle);
			startActivity(intent);
			break;
		case R.id.mTvJoin://加入
			joinOrQuit(circle, true);
			break;
		case R.id.mTvQuit://退出
			joinOrQuit(circle, false);
			break;
		case R.id.mLayoutPostTopic:
			// The post dialog opens only for members; otherwise checkJoined shows a toast instead.
			if(checkJoined()) {
				showPostTopicDialog();
			}
		default:
			break;
		}
	}
	/**
	 * 显示发帖dialog
	 */
	public final void showPostTopicDialog() {
		new PostTypeChooserDialog(context, new CircleInfoPostListener(this)).show();
	}
	
	/**
	 * 检查是否加入
	 */
	public final boolean checkJoined() {
		// Only joinStatus 2 counts as joined; 0, 1 and 3 all get the not-joined toast.
		if (2 != circle.getJoinStatus()) {
			//检查
			showToast(getString(R.string.circle_circle_info_activity_012));
			return false;
		}
		return true;
	}
	/**
	 * 加入/退出
	 */
	public final void joinOrQuit(MyCircleVo circle, boolean isJoin) {
		showLoading();
		// Sends a join (true) or quit (false) request for the group's id; CircleJoinResultCallback
		// holds this activity to handle the result.
		ApiClient.joinOrQuitGroup(circle.getGroupId(), isJoin, new CircleJoinResultCallback(this));
	}
	/**
	 * 刷新当前选中tab对应的fragment
	 */
	public final void refreshCurrentFragment() {
		// fragments stays null until initView builds it, which includes the case where initView
		// finished early for a missing circle.
		if (fragments == null) {
			return;
		}
		int selectCheckTabIndex = mTabSelectorView.getCurrentCheckIndex();
		// The selector's index is used only when it names an existing fragment; -1 or 2 is
		// ignored.
		if (selectCheckTabIndex >= 0 && selectCheckTabIndex < fragments.size()) {
			fragments.get(selectCheckTabIndex).refresh();
		}
	}
	/**
	 * 更新两个tab对应fragment的加入状态
	 */
	public final void refreshFragments(int newJoinStatus) {
		((GroupTopicListFragment) fragments.get(0)).updateJoinStatus(newJoinStatus);
		((GroupTopicPagedFragment) fragments.get(1)).updateJoinStatus(newJoinStatus);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	/**
	 * 发帖成功后切换到第二个页面
	 * @param event
	 */
	public void onEventMainThread(SendEvent event) {
		if (event.isSucceed()) {
			// Index 1 is the GroupTopicPagedFragment tab; a failed send leaves the current page as
			// it is.
			mViewPager.setCurrentItem(1);
		}
	}

	// Accessors for the listener classes (app.circle.ui.listener).

	public static Context getActivityContext(CircleCircleInfoActivity a) {
		// The activity itself serves as the Context.
		return a;
	}

	public static MyCircleVo getCircle(CircleCircleInfoActivity a) {
		return a.circle;
	}

	/** The buttons, and the header whose member count a join or quit has just changed. */
	public static void updateJoinButtons(CircleCircleInfoActivity a) {
		a.fillHeaderInfo();
		a.updateButtons();
	}

	public static void refreshFragmentsAt(CircleCircleInfoActivity a, int joinStatus) {
		a.refreshFragments(joinStatus);
	}

	public static void showToast(CircleCircleInfoActivity a, String message) {
		a.showToast(message);
	}
}
