/*
 * Shows one course's details and lets the user like, favourite, share or grade it. initData reads
 * courseId and the grading-mode switch. initView finds the header and interaction sub-views, hides
 * the like, share and download items, applies the text size and loads the course if the id is
 * positive. The load callback is given this activity and can use the static accessors; courseVo
 * must be stored before renderCourseInfo or renderScore runs, because both read it directly.
 * onClick sends like, favourite, share and grade actions to ApiClient, each with a callback that
 * holds this activity.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.GradeView;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.client.core.config.store.ConfigUtils;
import app.client.core.config.store.UserConfigUtils;
import app.client.core.lib.share.ShareUtils;
import app.core.main.modules.base.BaseActivity;
import app.client.core.modules.base.BaseFragmentPagerAdapter;
import app.client.core.modules.course.activity.CoursePackageInfoAppraiseCallback;
import app.client.core.modules.course.activity.CoursePackageInfoBackClick;
import app.client.core.modules.course.activity.CoursePackageInfoFavoriteCallback;
import app.client.core.modules.course.activity.CoursePackageInfoGradeCallback;
import app.client.core.modules.course.activity.CoursePackageInfoLoadCallback;
import app.client.core.modules.course.activity.CoursePackageInfoScoreChangeListener;
import app.client.core.modules.course.activity.CoursePackageInfoUnfavoriteCallback;
import app.client.core.modules.course.fragment.CourseCommentFragment;
import app.client.core.modules.course.fragment.CourseInfoFragment;
import app.client.core.modules.course.util.CourseTagUtils;
import app.client.core.util.ButtonStyleUtils;
import app.mobile.core.util.CollectionUtils;
import app.client.core.util.TextSizeUtils;
import app.client.core.util.ThemeUtils;
import app.client.core.util.TimeUtils;
import api.urls.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class CoursePackageInfoActivity extends BaseActivity
{
	@BindView(id = R.id.mHeader)
	public V4_HeaderViewDark header;
	@BindView(id = R.id.mCoordinatorLayout)
	public CoordinatorLayout coordinatorLayout;
	@BindView(id = R.id.mAppBarLayout)
	public AppBarLayout appBarLayout;
	@BindView(id = R.id.mCoursePackageContent)
	public TextView contentText;
	
	@BindView(id = R.id.mLayoutCourseComment)
	public RelativeLayout commentLayout;
	@BindView(id = R.id.mTvCourseComment)
	public TextView commentText;
	
	@BindView(id = R.id.mCourseGradeLayout)
	public View  gradeLayout;
	@BindView(id = R.id.mCourseScore)
	public TextView courseScore;
	@BindView(id = R.id.mGradeView)
	public GradeView gradeView;
	@BindView(id = R.id.mSubmitGrade ,click = true)
	public TextView submitGrade;
	@BindView(id = R.id.mGradingText)
	public TextView gradingText;
	
	
	/** tab选择器 */
	@BindView(id = R.id.mV4_TabSelectorView_Second)
	public V4_TabSelectorView_Second tabSelector;
	@BindView(id = R.id.mV4_ViewPager)
	public ViewPager viewPager;
	
	/**
	 * courseVo stays null until setCourseVo stores it. onClick checks it for null only in the like
	 * and favourite cases.
	 */
	public CourseVo courseVo;
	/**
	 * A value of 0 means no id was passed, and initView then shows a toast instead of loading.
	 */
	public long courseId = 0;
	
	// 是否评分模式
	public boolean useGradeMode = true;
	
	// 交互部分，图标有选中未选中的区分，需要代码处理!
	public View courseHeader, interactionView;
	/**
	 * These are found inside the course_header view in initView, not bound through BindView.
	 */
	public TextView titleText, tagText,publicTimeText;
	
	/**
	 * These are looked up inside course_interaction in initView. The like, share and download
	 * layouts start GONE, and renderCourseInfo later shows like, share and favourite as the course
	 * data allows.
	 */
	public LinearLayout zanLayout,collectLayout,shareLayout,downLayout;
	public ImageView zanIcon,collectIcon,shareIcon,downIcon;
	public TextView zanNum,collectText,shareNum,downText;
	
	public static AppBarLayout getAppBarLayout(CoursePackageInfoActivity activity)
	{
		return activity.appBarLayout;
	}
	
	public static CoordinatorLayout getCoordinatorLayout(CoursePackageInfoActivity activity)
	{
		return activity.coordinatorLayout;
	}
	
	public static TextView getZanNum(CoursePackageInfoActivity activity)
	{
		return activity.zanNum;
	}
	
	public static ImageView getZanIcon(CoursePackageInfoActivity activity)
	{
		return activity.zanIcon;
	}
	
	public static TextView getCourseScore(CoursePackageInfoActivity activity)
	{
		return activity.courseScore;
	}
	
	public static TextView getGradingText(CoursePackageInfoActivity activity)
	{
		return activity.gradingText;
	}
	
	public static GradeView getGradeView(CoursePackageInfoActivity activity)
	{
		return activity.gradeView;
	}
	
	public static ImageView getCollectIcon(CoursePackageInfoActivity activity)
	{
		return activity.collectIcon;
	}
	
	public static CourseVo getCourseVo(CoursePackageInfoActivity activity)
	{
		return activity.courseVo;
	}
	
	public static TextView getCollectText(CoursePackageInfoActivity activity)
	{
		return activity.collectText;
	}
	
	/**
	 * refreshCourseInfo and setupTabs let static callers run the instance methods renderCourseInfo
	 * and initTabs.
	 */
	public static void refreshCourseInfo(CoursePackageInfoActivity activity)
	{
		activity.renderCourseInfo();
	}
	
	public static void setupTabs(CoursePackageInfoActivity activity)
	{
		activity.initTabs();
	}
	
	public static TextView getSubmitGrade(CoursePackageInfoActivity activity)
	{
		return activity.submitGrade;
	}
	
	/**
	 * Returns the same reference it stored, so a caller can assign and use it in one expression.
	 */
	public static CourseVo setCourseVo(CoursePackageInfoActivity activity, CourseVo courseVo)
	{
		activity.courseVo = courseVo;
		return courseVo;
	}
	
	public static void showToast(CoursePackageInfoActivity activity, String message)
	{
		activity.showToast(message);
	}
	
	@Override
	public void initData()
	{
		super.initData();
		
		// A missing extra gives 0. The next line replaces the field's initial true: useGradeMode
		// is set from comparing "M" with config key V4M012, which falls back to "A" when unset.
		courseId = getIntent().getLongExtra("courseId", 0);
		
		// 评分模式
		useGradeMode = CollectionUtils.isEqual("M", ConfigUtils.getString("V4M012", "A"));
	}
	
	@Override
	public void initView()
	{
		super.initView();

		header.init(getString(R.string.course_package_info_activity_001), new CoursePackageInfoBackClick(this));
		
		courseHeader = findViewById(R.id.course_header);
		titleText = (TextView) courseHeader.findViewById(R.id.tv_content_title);
		tagText = (TextView) courseHeader.findViewById(R.id.tv_tag_desc);
		publicTimeText = (TextView) courseHeader.findViewById(R.id.public_time);
		
		// V4M112 defaults to true. When it is false the time becomes INVISIBLE, which still keeps
		// its space; renderCourseInfo can later set it GONE when the course has no time.
		publicTimeText.setVisibility(ConfigUtils.getBoolean("V4M112",true)==true?View.VISIBLE:View.INVISIBLE);
		
		// The level comes from user config V4U034 (default 0). It is set on TextSizeUtils before
		// being applied to the title and content text.
		int sizeLevel = UserConfigUtils.getInt("V4U034",0);
		TextSizeUtils.setSizeLevel(sizeLevel);
		TextSizeUtils.applySize(titleText);
		TextSizeUtils.applySize(contentText);
		
		interactionView = findViewById(R.id.course_interaction);
		zanLayout = (LinearLayout) interactionView.findViewById(R.id.layout_zan);
		zanLayout.setVisibility(View.GONE);
		zanIcon = (ImageView) interactionView.findViewById(R.id.zan);
		// The icons get the theme colour as background; their selected state is switched later in
		// renderCourseInfo.
		zanIcon.setBackgroundColor(ThemeUtils.getThemeColor());
		zanNum = (TextView) interactionView.findViewById(R.id.zan_num);
		collectLayout = (LinearLayout) interactionView.findViewById(R.id.layout_colect);
		collectIcon = (ImageView) interactionView.findViewById(R.id.iv_collect);
		collectIcon.setBackgroundColor(ThemeUtils.getThemeColor());
		collectText = (TextView) interactionView.findViewById(R.id.colect_text);
		shareLayout = (LinearLayout) interactionView.findViewById(R.id.layout_share);
		shareLayout.setVisibility(View.GONE);
		shareIcon = (ImageView) interactionView.findViewById(R.id.share);
		shareNum = (TextView) interactionView.findViewById(R.id.share_num);
		downLayout = (LinearLayout) interactionView.findViewById(R.id.layout_down);
		downLayout.setVisibility(View.GONE);
		downIcon = (ImageView) interactionView.findViewById(R.id.down_btn);
		downIcon.setBackgroundColor(ThemeUtils.getThemeColor());
		downText = (TextView) interactionView.findViewById(R.id.down_text);
		
		courseScore.setTextColor(ThemeUtils.getThemeColor());
		ButtonStyleUtils.setThemeStyle(submitGrade);
		
		// Only a positive id is loaded; 0 or a negative id shows a toast, and the screen stays
		// without course data.
		if (courseId > 0)
		{
			loadCourseInfo();
		}else{
			showToast(getString(R.string.course_package_info_activity_002));
		}
		
		// The page event is recorded with courseId as text, even when it is 0; onDestroy records
		// the matching close event.
		recordPageEvent("章节课程详情", courseId+"");
	}
	
	/**
	 * 分数展示
	 */
	public final void renderScore(){
		// An average of 0 shows placeholder string 011 in v4_text_999999 at 14sp normal weight.
		// Any other average shows String.valueOf of it in the theme colour at 20sp bold.
		if (courseVo.getAvgStar() == 0) {
			courseScore.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
			courseScore.setTextSize(14.0F);
			courseScore.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			courseScore.setText(getString(R.string.course_package_info_activity_011));
		}else{
			courseScore.setTextColor(ThemeUtils.getThemeColor());
			courseScore.setTextSize(20.0F);
			courseScore.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			courseScore.setText(String.valueOf(courseVo.getAvgStar()));
		}
		
		// 未打分可打分
		if(courseVo.getMarkStarNum() != 0){
			// 已打分状态
			gradeView.setNormalStars(courseVo.getMarkStarNum());
			// A non-zero getMarkStarNum means the user's earlier stars are shown and locked,
			// Submit is hidden and gradingText is shown.
			gradeView.setCanSelect(false);
			submitGrade.setVisibility(View.GONE);
			gradingText.setVisibility(View.VISIBLE);
		}else{
			// Otherwise Submit starts disabled, its clicks go to onClick, and GradeView score
			// changes go to a listener built with this activity.
			submitGrade.setEnabled(false);
			submitGrade.setOnClickListener(this);
			gradeView.setOnScoreChangeListener(new CoursePackageInfoScoreChangeListener(this));
		}
		
		// The grade layout is shown only once renderScore has run, which happens only in grade
		// mode.
		gradeLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 加载课程信息
	 */
	public final void loadCourseInfo()
	{
		showLoading();
		// The string "0" is passed to getCourseInfo as it stands; loading is shown before the
		// request starts.
		ApiClient.getCourseInfo(courseId, "0", new CoursePackageInfoLoadCallback(this));
	}
	
	/**
	 * 刷新课程信息
	 */
	public final void renderCourseInfo()
	{
		titleText.setText(courseVo.getTitle());
		
		// Organisation tags need both curOrgFlag == 1 and config V4M110 (default true); otherwise
		// the column name and company list set the tags.
		if (courseVo.getCurOrgFlag() == 1 && ConfigUtils.getBoolean("V4M110",true)) {
			// 当前组织
			CourseTagUtils.showOrgTags(context, courseVo ,tagText,true);
		}else{
			// 非当前组织
			// 设置课程标签以及公司可见标签
			CourseTagUtils.showColumnTags(tagText, courseVo.getColumnName(), courseVo.getCompyVoLs());
		}
		
		// pubTime is used first and modTime second; when both are 0 the time view is set GONE.
		if(courseVo.getPubTime()!=0){
			publicTimeText.setText(TimeUtils.formatTime(activity, courseVo.getPubTime()));
		}else if(courseVo.getModTime()!=0){
			publicTimeText.setText(TimeUtils.formatTime(activity, courseVo.getModTime()));
		}else{
			publicTimeText.setVisibility(View.GONE);
		}
		
		// 详细介绍
		if (!CollectionUtils.isEmpty(courseVo.getDescription()))
		{
			// The description is checked with CollectionUtils.isEmpty, while the comment below
			// uses TextUtils.isEmpty.
			contentText.setText(courseVo.getDescription());
			contentText.setVisibility(View.VISIBLE);
		}else{
			contentText.setVisibility(View.GONE);
		}
		
		// 章节简评
		if (!TextUtils.isEmpty(courseVo.getCourseComment()))
		{
			commentLayout.setVisibility(View.VISIBLE);
			commentText.setText(courseVo.getCourseComment());
		}else{
			commentLayout.setVisibility(View.GONE);
		}

		// 收藏状态
		collectLayout.setVisibility(View.VISIBLE);
		// The favourite item is always visible and clickable after rendering; its icon state and
		// string 007 or 008 follow isHasFavrited.
		collectLayout.setOnClickListener(this);
		if(courseVo.isHasFavrited()){
			collectIcon.setSelected(true);
			collectText.setText(getString(R.string.course_package_info_activity_007));
		}else {
			collectIcon.setSelected(false);
			collectText.setText(getString(R.string.course_package_info_activity_008));
		}
		
		// 是否可分享
		int shareFlag = courseVo.getShareFlag();
		// Only share flags 1, 3 and 4 show sharing; a flag of 2, for example, hides it.
		if (shareFlag == 1 || shareFlag == 3 || shareFlag == 4)
		{
			shareLayout.setVisibility(View.VISIBLE);
			shareLayout.setOnClickListener(this);
		}else{
			shareLayout.setVisibility(View.GONE);
		}
		
		// Grade mode renders the score and hides the like item. Otherwise the like item depends on
		// V4M014 (default true) and shows getAppraiseNum through string 009 or 010. zanIcon is
		// only ever set to selected here, never cleared.
		if(useGradeMode){
			renderScore();
			zanLayout.setVisibility(View.GONE);
		}else {
			if ( ConfigUtils.getBoolean("V4M014",true)) {
				zanLayout.setVisibility(View.VISIBLE);
				zanLayout.setOnClickListener(this);
				
				if (courseVo.isHasAppraised())
				{
					zanIcon.setSelected(true);
					zanNum.setText(getString(R.string.course_package_info_activity_009, courseVo.getAppraiseNum()));
				}else{
					zanNum.setText(getString(R.string.course_package_info_activity_010, courseVo.getAppraiseNum()));
				}
			}else{
				zanLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 初始化tab
	 */
	public final void initTabs()
	{
		// The info fragment is always first. Its Bundle holding courseId is shared with the
		// comment fragment.
		List<Fragment> fragmentList = new ArrayList<>();
		
		Fragment courseInfoFragment = new CourseInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("courseId", courseId);
		courseInfoFragment.setArguments(bundle);
		fragmentList.add(courseInfoFragment);
		
		String [] tabs ;
		// When V4M138 is true there is one tab and no comment fragment; the default false gives
		// two tabs and two fragments.
		if(ConfigUtils.getBoolean("V4M138",false)) {
			tabs = new String[]{getString(R.string.course_package_info_activity_003)};
		}else{
			tabs = new String[]{getString(R.string.course_package_info_activity_003), getString(R.string.course_package_info_activity_004)};
			Fragment courseCommentFragment = new CourseCommentFragment();
			courseCommentFragment.setArguments(bundle);
			fragmentList.add(courseCommentFragment);
		}
		
		viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		// The offscreen limit equals the fragment count (1 or 2), so every page stays alive while
		// the user switches tabs.
		viewPager.setOffscreenPageLimit(fragmentList.size());
		tabSelector.init(tabs, viewPager, null);
	}
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			// A null courseVo shows toast 006, an already liked course shows toast 005, and
			// otherwise appraiseCourse sends the request.
			case R.id.layout_zan:
				if (courseVo != null)
				{
					if (courseVo.isHasAppraised())
					{
						showToast(getString(R.string.course_package_info_activity_005));
					}else{
						appraiseCourse();
					}
				}else {
					showToast(getString(R.string.course_package_info_activity_006));
				}
				
				break;
				
			// Removes or adds the favourite depending on the current isHasFavrited state of
			// courseVo.
			case R.id.layout_colect:
				// 加入或取消收藏
				if(courseVo != null){
					if(courseVo.isHasFavrited()){
						removeFavorite();
					}else {
						addFavorite();
					}
				}else {
					showToast(getString(R.string.course_package_info_activity_006));
				}
				break;

			case R.id.layout_share:
				// Passes the activity and the current courseVo to ShareUtils.
				ShareUtils.share(activity, courseVo);
				break;
			// Submits the score currently set on gradeView.
			case R.id.mSubmitGrade:
				// 提交评分
				submitScore(gradeView.getGradeScore());
				break;
			default:
				break;
		}
	}
	
	/**
	 * 评论点赞
	 */
	public final void appraiseCourse()
	{
		ApiClient.appraiseCourse(courseId, new CoursePackageInfoAppraiseCallback(this));
	}
	
	/**
	 * 收藏
	 */
	public final void addFavorite(){
		// addFavorite and removeFavorite send the same arguments: courseId as text and the type
		// string "3".
		ApiClient.addFavorite(courseId+"", "3",new CoursePackageInfoFavoriteCallback(this));
	}
	
	/**
	 * 取消收藏
	 */
	public final void removeFavorite(){
		ApiClient.removeFavorite(courseId+"", "3",new CoursePackageInfoUnfavoriteCallback(this));
	}
	
	@Override
	public void initContentView()
	{
		setContentView(R.layout.act_course_package_info);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Uses the same page name as the event recorded in initView.
		recordPageEvent("章节课程详情", "页面关闭");
	}
	
	/**
	 * 提交分数
	 */
	public final void submitScore(int grade){
		showLoading();
		// Uses courseVo.getCourseId rather than the courseId field and passes 1 as it stands; the
		// grade is also handed to the callback.
		ApiClient.submitGrade(1, courseVo.getCourseId(), grade, new CoursePackageInfoGradeCallback(this, grade));
	}
}
