/*
 * Shows one teacher's profile, passed in through the "teacher" intent extra, with a header, tags,
 * three tabbed fragments and a sliding guestbook list. initViews fills the header and builds the
 * info, guestbook and photo fragments from one shared argument bundle. setupMessageList then binds
 * the comment list and, when the guestbook is open, loads the first page. Posting goes through
 * showReplyDialog, optionally uploadImages, then submitReply and postComment, with imageUrls
 * holding the uploaded addresses and replyDialog the open dialog. The listener and callback
 * objects receive this activity and can use its public fields and methods.
 */
package com.sylefen.saas_reconfiguration.modules.famousteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CircleCommentVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.famousteacher.bean.TeacherVo;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import api.urls.ApiClient;
import app.mobile.core.util.CollectionUtils;
import app.client.core.util.ImageLoader;
import core.common.app.data.user.UserManager;
import core.common.app.function.upload.FileUploadTask;
import app.core.main.modules.base.BaseActivity;
import com.client.core.module.base.BaseFragment;
import app.client.core.modules.base.BaseFragmentPagerAdapter;
import core.common.app.module.comment.adapter.CommentAdapter;
import core.common.app.module.comment.dialog.ReplyDialog;
import core.common.app.module.comment.draft.ReplyDraftStore;
import core.common.app.module.teacher.listener.CommentItemListener;
import core.common.app.module.teacher.listener.CommentLoadCallback;
import core.common.app.module.teacher.listener.CommentLongClickListener;
import core.common.app.module.teacher.listener.DialogCancelListener;
import core.common.app.module.teacher.listener.LoadCommentsRunnable;
import core.common.app.module.teacher.listener.MessageRefreshListener;
import core.common.app.module.teacher.listener.PostCommentCallback;
import core.common.app.module.teacher.listener.ReplySubmitListener;
import core.common.app.module.teacher.listener.TabChangeListener;
import core.common.app.module.teacher.listener.UploadCallback;
import core.common.app.module.teacher.fragment.TeacherGuestbookFragment;
import core.common.app.module.teacher.fragment.TeacherInfoFragment;
import core.common.app.module.teacher.fragment.TeacherPhotoFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description 老师主页
 */
public class TeacherDetailInfoActivity extends BaseActivity {

	@BindView(id = R.id.mIvBack)
	public ImageView backButton;

	@BindView(id = R.id.mIvCover)
	public ImageView coverImage;

	@BindView(id = R.id.mIvAvatar)
	public ImageView avatarImage;

	@BindView(id = R.id.mTvTeacherName)
	public TextView nameText;

	@BindView(id = R.id.mTvTeacherType)
	public TextView typeText;

	@BindView(id = R.id.mTagList)
	public FlexboxLayout tagLayout;

	@BindView(id = R.id.mTabSelector)
	public V4_TabSelectorView_Second tabSelector;

	@BindView(id = R.id.mViewPager)
	public ViewPager viewPager;

	@BindView(id = R.id.mLayoutMessageRoot)
	public View messageRoot;

	@BindView(id = R.id.mTvMessageTips)
	public TextView messageTipsText;

	@BindView(id = R.id.mLayoutMessage)
	public View messageLayout;

	@BindView(id = R.id.mTvMessageCount)
	public TextView messageCountText;

	@BindView(id = R.id.mLayoutMessageList)
	public View messageListLayout;

	@BindView(id = R.id.mListView)
	public RefreshListView messageListView;

	@BindView(id = R.id.mIvCloseMessageList)
	public View closeMessageButton;

	// 是否为首次加载
	public boolean firstLoad = true;

	// 当前的老师
	public TeacherVo teacher;

	// Tab页
	public List<BaseFragment> fragments;
	public int selectedTab;

	// 留言
	public List<CommentVo2> comments;
	public CommentAdapter commentAdapter;
	/**
	 * Page number and size sent by loadComments; with the defaults, the first request asks for
	 * comments 1 to 20.
	 */
	public int commentPage = 1;
	public int commentPageSize = 20;

	// 上传图片
	public List<String> imagePaths = new ArrayList<String>();
	/**
	 * submitReply copies imageUrls into each new comment, so this list must hold the uploaded
	 * addresses before that call.
	 */
	public List<String> imageUrls = new ArrayList<String>();

	// 底部留言框
	public ReplyDialog replyDialog;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the base class, then to each of the three tab fragments hosted here, and
		// to the reply dialog only while it is showing.
		super.onActivityResult(requestCode, resultCode, data);

		// 分发给各个Fragment
		for (BaseFragment baseFragment : fragments) {
			baseFragment.onActivityResult(requestCode, resultCode, data);
		}

		// 处理回复框相关操作
		if (replyDialog != null && replyDialog.isShowing()) {
			replyDialog.handleActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// 消息列表未关闭时，点击返回先关闭消息列表
		if (messageListLayout.getVisibility() == View.VISIBLE) {
			toggleMessageList(false);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.mIvAvatar:
			// 显示大图
			if (teacher == null || TextUtils.isEmpty(teacher.getUserhead())) {
				return;
			}

			PictureViewerActivity.start(context, teacher.getUserhead(), false);
			break;

		case R.id.mIvBack:
			finish();
			break;

		case R.id.mIvCloseMessageList:
			// 关闭留言列表
			toggleMessageList(false);
			break;

		case R.id.mLayoutMessage:
		case R.id.mTvMessageTips:
			// 切换留言列表
			if (teacher == null) {
				return;
			}

			// Both the message bar and the tips text require the guestbook flag to equal 1; any
			// other value only shows a toast.
			if (teacher.getIsOpenGuestbook() != 1) {
				showToast(getString(R.string.teacher_detail_info_activity_010));
				return;
			}

			// The message bar toggles the list open or closed, while the tips text opens a
			// top-level reply dialog with no parent comment.
			if (id == R.id.mLayoutMessage) {

				toggleMessageList(messageListLayout.getVisibility() == View.VISIBLE ? false : true);
			} else {
				showReplyDialog(null);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void initViews() {
		super.initViews();

		// 老师数据校验
		teacher = (TeacherVo) getIntent().getSerializableExtra("teacher");
		if (teacher == null) {
			showToast(getString(R.string.teacher_detail_info_activity_001));
			finish();
			return;
		}

		// 返回事件
		backButton.setOnClickListener(this);

		// 头像
		avatarImage.setOnClickListener(this);

		// 消息事件
		messageTipsText.setOnClickListener(this);
		messageLayout.setOnClickListener(this);

		// 留言列表
		closeMessageButton.setOnClickListener(this);

		// 图片
		ImageLoader.loadAvatar(coverImage, teacher.getUserhead(), teacher.getSex());
		ImageLoader.loadAvatar(avatarImage, teacher.getUserhead(), teacher.getSex());

		// 老师类型
		if (teacher.getType() == 1) {
			typeText.setText(getString(R.string.teacher_detail_info_activity_002));
			typeText.setVisibility(View.VISIBLE);
		} else if (teacher.getType() == 2) {
			typeText.setText(getString(R.string.teacher_detail_info_activity_003));
			typeText.setVisibility(View.VISIBLE);
		} else {
			typeText.setVisibility(View.GONE);
		}

		// 老师名字
		nameText.setText(teacher.getName());

		// 老师标签
		if (!CollectionUtils.isEmpty(teacher.getLabel())) {
			// A limit of -1 keeps trailing empty pieces; empty pieces are skipped, so "a,,b," gives
			// two tags.
			String[] tags = teacher.getLabel().split(",", -1);
			for (String tag : tags) {
				if (CollectionUtils.isEmpty(tag)) {
					continue;
				}
				View tagItem = getLayoutInflater().inflate(R.layout.teacher_detail_info_activity_tag_item, null);
				((TextView) tagItem.findViewById(R.id.mTvItem)).setText(tag);
				tagLayout.addView(tagItem);
			}
		}

		// bundle
		Bundle bundle = new Bundle();
		// All three fragments share this one bundle as arguments, so each gets the same teacher
		// under the "teacher" key.
		bundle.putSerializable("teacher", teacher);

		// 老师信息Fragment
		BaseFragment teacherInfoFragment = new TeacherInfoFragment();
		teacherInfoFragment.setArguments(bundle);

		// 老师留言Fragment
		BaseFragment teacherMsgFragment = new TeacherGuestbookFragment();
		teacherMsgFragment.setArguments(bundle);

		// 老师美图Fragment
		BaseFragment teacherPhotoFragment = new TeacherPhotoFragment();
		teacherPhotoFragment.setArguments(bundle);

		// tab fragments
		fragments = new ArrayList<BaseFragment>();
		fragments.add(teacherInfoFragment);
		fragments.add(teacherMsgFragment);
		fragments.add(teacherPhotoFragment);

		// 设置适配器
		viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));

		// 预加载所有页
		viewPager.setOffscreenPageLimit(fragments.size());

		// 设置Tab标题
		tabSelector.init(new String[] { getString(R.string.teacher_detail_info_activity_004), getString(R.string.teacher_detail_info_activity_006),
				getString(R.string.teacher_detail_info_activity_005) }, viewPager, new TabChangeListener(this));

		// 设置默认选择界面
		tabSelector.setCurrentTab(1, true);

		// 设置消息列表
		setupMessageList();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.teacher_detail_info_activity);
	}

	/**
	 * 设置消息列表
	 */
	public final void setupMessageList() {
		// 构造列表
		comments = new ArrayList<CommentVo2>();
		commentAdapter = new CommentAdapter(this, comments);
		messageListView.setAdapter(commentAdapter);

		// 设置空页面
		messageListView.setEmptyView(2);

		// 设置刷新监听
		messageListView.setRefreshListener(new MessageRefreshListener(this));

		// 显示草稿
		ReplyDraftStore.showDraft(messageTipsText, teacher.getId() + "");

		// 设置留言的各个回调事件监听
		commentAdapter.setCommentListener(new CommentItemListener(this));
		commentAdapter.setLongClickListener(new CommentLongClickListener(this));

		// 只有打开留言才加载
		if (teacher.getIsOpenGuestbook() != 1) {
			messageRoot.setVisibility(View.GONE);
		} else {
			messageRoot.setVisibility(View.VISIBLE);
			loadComments();
		}
	}

	/**
	 * 刷新列表和页面
	 */
	public final void refreshMessageList() {
		// Ends the loading dialog and the refresh and load-more states of the message list, then
		// updates its empty view.
		dismissLoading();
		messageListView.stopRefresh();
		messageListView.stopLoadMore();
		messageListView.updateEmptyView();
	}

	/**
	 * 加载留言
	 */
	public final void loadComments() {
		if (teacher == null) {
			return;
		}

		// The id becomes a string by appending "". The current commentPage and commentPageSize
		// pick which comments come back.
		ApiClient.getTeacherMessageList(teacher.getId() + "", commentPage, commentPageSize, new CommentLoadCallback(this));
	}

	/**
	 * 显示或隐藏消息列表
	 * 
	 * @param shown
	 */
	public final void toggleMessageList(boolean shown) {
		if (shown) {
			// 已经显示了就不再显示
			if (messageListLayout.getVisibility() == View.VISIBLE)
				return;

			// 显示动画
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f,
					Animation.RELATIVE_TO_SELF, 0);
			// The panel moves from one full panel height below its place (Y delta 1f) up to 0 over
			// 300 ms, slowing near the end.
			animation.setDuration(300);
			animation.setInterpolator(new DecelerateInterpolator());

			messageListLayout.setVisibility(View.VISIBLE);
			// Any running slide is cleared first, so the new one starts from its own start point.
			messageListLayout.clearAnimation();
			messageListLayout.startAnimation(animation);

			// 第一次显示时自动加载
			if (firstLoad) {
				// firstLoad is cleared even when comments already exist, so the automatic load is
				// tried at most once per activity.
				firstLoad = false;

				if (comments.isEmpty()) {
					// Posting to the list view runs the load later on the UI thread rather than
					// inside this call.
					messageListView.post(new LoadCommentsRunnable(this));
				}
			}
		} else {
			// 已经隐藏消息列表了就不再隐藏了
			if (messageListLayout.getVisibility() == View.GONE)
				return;

			// 隐藏动画
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1f);
			// This is the reverse slide, from 0 down by one full panel height, with the same 300
			// ms length.
			animation.setDuration(300);
			animation.setInterpolator(new DecelerateInterpolator());

			messageListLayout.clearAnimation();
			messageListLayout.startAnimation(animation);
			messageListLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示留言回复框
	 * 
	 * @param parentComment
	 *            回复的评论
	 */
	public final void showReplyDialog(CommentVo2 parentComment) {
		// Each call builds a new dialog and replaces replyDialog. The submit listener keeps
		// parentComment, which is null for a top-level message.
		replyDialog = new ReplyDialog(this, new ReplySubmitListener(this, parentComment));

		replyDialog.setOnCancelListener(new DialogCancelListener(this));

		// 是二级评论的回复就不显示图片按钮
		if (parentComment == null) {
			// Image selection is offered only for top-level messages, not for replies to a
			// comment.
			replyDialog.enableImageSelect();
		}
		replyDialog.show();

		// 如果是回复匿名评论就不显示回复用户名
		if (parentComment != null && parentComment.getAnonymousFlag() == 0) {
			// The reply hint names the target user only when its anonymous flag is 0; for any
			// other flag, the default hint stays.
			replyDialog.setHint(getString(R.string.scho_reply) + parentComment.getUserName());
		}

		// 填充回复草稿
		String draft = ReplyDraftStore.getDraft(teacher.getId() + "");
		// A non-empty stored draft for this teacher refills the dialog once it is shown.
		if (!TextUtils.isEmpty(draft)) {
			replyDialog.setContent(draft);
		}
	}

	/**
	 * 提交留言
	 */
	public final void submitReply(CommentVo2 parentComment) {
		// 构造评论对象
		CircleCommentVo commentVo = new CircleCommentVo();
		// 设置是否匿名
		commentVo.setAnonymousFlag(replyDialog.isAnonymous() ? "1" : "0");
		// 设置评论内容
		commentVo.setContent(replyDialog.getContent());
		// 设置图片
		commentVo.setImgURLs(imageUrls.toArray(new String[imageUrls.size()]));
		// Before this, the anonymous flag was set as "1" or "0" and imageUrls was copied into an
		// array of equal size. Both the flag and the content are read from replyDialog, so it must
		// already exist.
		commentVo.setUserId(UserManager.getUserId());

		// 上传评论
		postComment(commentVo, parentComment == null ? "" : parentComment.getCommentId());
	}

	/**
	 * 上传评论图片
	 * 
	 * @param parentComment
	 *            父评论
	 * @param imagePaths
	 *            图片路径
	 */
	public final void uploadImages(CommentVo2 parentComment, String[] imagePaths) {
		// 加载动画
		showLoading();

		// 逐张上传
		for (String path : imagePaths) {
			// One upload task starts per path, each with its own callback holding parentComment;
			// the loading dialog is shown once before all of them.
			uploadImage(parentComment, path);
		}
	}

	/**
	 * 上传评论图片
	 * 
	 * @param parentComment
	 *            父评论
	 * @param imagePath
	 *            图片路径
	 */
	public final void uploadImage(final CommentVo2 parentComment, String imagePath) {
		// Each task uploads the file at imagePath and hands this activity and the parent comment
		// to UploadCallback.
		new FileUploadTask(context, new File(imagePath), "8").start(new UploadCallback(this, parentComment));
	}

	/**
	 * 提交评论
	 * 
	 * @param commentVo
	 *            留言对象
	 * @param parentCommentId
	 *            父留言ID, 如果是一级留言就传"", 空引号, 二级留言就传主评论ID
	 */
	public final void postComment(CircleCommentVo commentVo, String parentCommentId) {
		// parentCommentId is "" for a top-level message and the parent's comment id for a reply,
		// as chosen in submitReply.
		ApiClient.postTeacherMessage(teacher.getId() + "", parentCommentId, commentVo, new PostCommentCallback(this));
	}

	/**
	 * 启动活动
	 * 
	 * @param context
	 * @param teacher
	 */
	public static void start(Context context, TeacherVo teacher) {
		Intent intent = new Intent(context, TeacherDetailInfoActivity.class);
		// The teacher travels under the "teacher" key that initViews reads back.
		intent.putExtra("teacher", teacher);
		context.startActivity(intent);
	}

	/**
	 * 设置Tab角标
	 * 
	 * @param index
	 *            Tab索引
	 * @param badgeText
	 *            Tab角标
	 */
	public void setTabBadge(int index, String badgeText) {
		// Badges are set only after initViews has built fragments, and only for an index from 0 to
		// size minus 1; with three tabs, an index of 3 or -1 is ignored.
		if (fragments != null && tabSelector != null && index > -1 && index < fragments.size()) {
			tabSelector.setTabBadge(index, badgeText);
		}
	}
}
