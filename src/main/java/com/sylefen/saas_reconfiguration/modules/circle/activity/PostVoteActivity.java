/*
 * Builds a vote from a title, 2 to 20 text choices, a single or multiple type, an end time, an
 * optional image and a target circle, then posts it. initData sets the group and a per-instance
 * event tag. initView creates the two fixed choices and the default end time one day ahead, and
 * either hides the circle picker or loads the user's circles. Clicks, EventBus image events, the
 * type chooser result and the listener classes change the shared fields mChoices, mPaths, mType
 * and mCheckNum. submitVote validates in order, then either compresses the image and continues
 * through PostVoteUploadListener or calls sendVote directly.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussVoteSubjectPVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImageActivity;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import common.picker.date.dialog.DatePickerDialog;
import api.urls.ApiClient;
import app.mobile.core.util.CollectionUtils;
import app.client.core.util.ImageLoader;
import app.mobile.core.util.JsonUtils;
import common.app.core.widget.dialog.ChoiceDialog;
import common.app.core.widget.photo.event.ImageSelectEvent;
import app.client.core.tool.image.compress.ImageCompressTask;
import app.core.main.modules.base.BaseActivity;
import app.client.main.modules.base.util.ToastUtils;
import common.app.core.module.circle.helper.CircleSelector;
import common.app.core.module.circle.helper.VoteChecker;
import common.app.core.module.circle.listener.PostVoteCircleLoadCallback;
import common.app.core.module.circle.listener.PostVoteChoiceDeleteListener;
import common.app.core.module.circle.listener.PostVoteDateSetListener;
import common.app.core.module.circle.listener.PostVoteHeaderListener;
import common.app.core.module.circle.listener.PostVoteImagePickListener;
import common.app.core.module.circle.listener.PostVoteImagePreviewListener;
import common.app.core.module.circle.listener.PostVoteImageRemoveListener;
import common.app.core.module.circle.listener.PostVoteSubmitCallback;
import common.app.core.module.circle.listener.PostVoteUploadListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * <p>Title:PostVoteActivity</p>
 * <p>Description: 发起投票的类</p>
 */
public class PostVoteActivity extends BaseActivity {

    // ===========================================================
    // Fields
    // ===========================================================
    @BindView(id = R.id.normal_header)
    public V4_HeaderViewDark mHeaderView;
    @BindView(id = R.id.ll_choices)
    public LinearLayout mChoicesLayout;
    /**
     * onClick compares the clicked view against mAddChoiceLayout, mTypeLayout, mEndTimeLayout and
     * mSelectImageLayout; the last one is registered explicitly in initView.
     */
    @BindView(click = true, id = R.id.ll_add_choice)
    public LinearLayout mAddChoiceLayout;
    @BindView(id = R.id.edt_title)
    public EditText mTitleEdit;
    @BindView(click = true, id = R.id.rl_type)
    public View mTypeLayout;
    @BindView(id = R.id.tv_type)
    public TextView mTypeText;
    @BindView(click = true, id = R.id.ll_end_time)
    public View mEndTimeLayout;
    @BindView(id = R.id.tv_end_time)
    public TextView mEndTimeText;
    @BindView(id = R.id.ll_circle)
    public LinearLayout mCircleLayout;
    @BindView(id = R.id.mSelectImage)
    public RelativeLayout mSelectImageLayout;
    @BindView(id = R.id.mImageContent)
    public LinearLayout mSelectImageContent;

    public CircleSelector mCircleSelector;
    public String mGroupId;

    // 参数列表
    public String mEventTag = "PostVoteActivity";
    /**
     * pickImage opens the picker only while this is empty, and refreshImages rebuilds the
     * thumbnails from it.
     */
    public List<String> mPaths = new ArrayList<>();
    /**
     * Holds one entry per choice row, in the order the rows were added to mChoicesLayout; the
     * first two are the fixed rows that cannot be deleted.
     */
    public List<VoteChoiceItem> mChoices = new ArrayList<>();
    /**
     * 1 means single choice and 2 multiple; onActivityResult derives it from mCheckNum, which is
     * sent as the vote number and shown in the multiple-choice label.
     */
    public int mType = 1;
    public int mCheckNum = 1;
    public DateTime mEndTime;

    /**
     * The delete listener shared by every choice row; it must be assigned before any
     * VoteChoiceItem is built, because the constructor attaches it.
     */
    public View.OnClickListener mChoiceListener;

    /**
     * 添加选项
     */
    public final void addChoice() {
        // Caps the choices at 20; the new row's hint carries its 1-based number, so with three
        // choices the new one is numbered 4.
        if (mChoices.size() >= 20) {
            showToast(getString(R.string.post_vote_activity_020));
            return;
        }

        VoteChoiceItem item = new VoteChoiceItem(true);
        item.setHint(getString(R.string.post_vote_activity_003) + (mChoices.size() + 1));

        // 添加选项
        mChoicesLayout.addView(item.getView());
        mChoices.add(item);
    }

    /**
     * 选择图片，最多一张
     */
    public final void pickImage() {
        // Opens the camera/album chooser only while no image is held; otherwise the toast is
        // formatted with the limit 1.
        if (mPaths.size() < 1) {
            new ChoiceDialog(mContext, new String[]{
                    PostVoteActivity.this.getString(R.string.take_picture_camara),
                    getString(R.string.take_picture_album)}, new PostVoteImagePickListener(this)).show();
        } else {
            showToast(getString(R.string.post_vote_activity_004, 1));
        }
    }

    /**
     * 创建投票
     */
    public final void submitVote() {
        // 标题校验
        String title = mTitleEdit.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure: empty title, title shorter
        // than 5 characters after trimming (e.g. "abcd"), any empty choice, no circle, then a
        // duplicate.
        if (TextUtils.isEmpty(title)) {
            showToast(getString(R.string.post_vote_activity_007));
            return;
        }

        if (title.length() < 5) {
            showToast(getString(R.string.post_vote_activity_008));
            return;
        }

        // 选项校验
        List<String> items = new ArrayList<>();
        // Each choice is trimmed and collected in row order, and the collected list becomes the
        // vote items.
        for (int i = 0, len = mChoices.size(); i < len; i++) {
            String choice = mChoices.get(i).getContent();
            items.add(choice);

            if (TextUtils.isEmpty(choice)) {
                showToast(getString(R.string.post_vote_activity_009));
                return;
            }
        }

        // 圈子选择
        String groupId;
        // A group id from the launching intent takes priority; only without one does the circle
        // selected in mCircleSelector decide.
        if (!TextUtils.isEmpty(mGroupId)) {
            // 从外部进入，对当前圈子投票
            groupId = mGroupId;

        } else {
            // 选择圈子
            MyCircleVo circle = mCircleSelector.getSelectedCircle();
            if (null == circle) {
                showToast(getString(R.string.post_vote_activity_010));
                return;
            }

            groupId = circle.getGroupId();
        }

        // 查看是否已存在
        String joinStr = title + JsonUtils.toJson(items);
        if (VoteChecker.isRepeated(joinStr)) {
            showToast(getString(R.string.post_vote_activity_011));
            return;
        }

        // 处理数据列表
        final DiscussVoteSubjectPVo vote = new DiscussVoteSubjectPVo();
        // The end time is sent as epoch milliseconds of the picked DateTime.
        vote.setEndTime(mEndTime.getMillis());
        vote.setTitle(title);
        vote.setVoteItems(items);
        vote.setVoteType(mType);
        vote.setVoteNum(mCheckNum);

        // 是否有图片，进行压缩
        if (null != mPaths && !mPaths.isEmpty()) {
            showLoading();

            // 压缩图片
            new ImageCompressTask(PostVoteActivity.this, mPaths,
                    new PostVoteUploadListener(this, vote, groupId)).start();

        } else {
            // 创建投票
            sendVote(vote, groupId, true);
        }
    }

    // ===========================================================
    // Override Methods
    // ===========================================================
    @Override
    public void setLayout() {
        setContentView(R.layout.act_post_vote);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches openTypeChooser, and a missing "check" extra counts as 2; for
        // example, check 3 gives mType 2, while check 1 gives single choice.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mCheckNum = data.getIntExtra("check", 2);
            mType = mCheckNum < 2 ? 1 : 2;
            updateTypeText();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the bound fields; any other click is ignored.
        if (v == mAddChoiceLayout) {
            addChoice();
        } else if (v == mTypeLayout) {
            // 投票类型
            openTypeChooser();
        } else if (v == mEndTimeLayout) {
            // 结束时间
            showEndTimePicker();
        } else if (v == mSelectImageLayout) {
            // Hides the keyboard through the title field before the image chooser dialog appears.
            CollectionUtils.hideKeyboard(mTitleEdit);
            pickImage();
        }
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mGroupId = bundle.getString("groupId");
        }

        // Joins the page tag with the current millisecond, so image events tagged for another
        // instance fail the tag checks in onEventMainThread.
        mEventTag = getPageTag() + "(" + new DateTime().getMillis() + ")";
    }

    @Override
    public void initView() {
        // 标题栏
        mHeaderView.init(getString(R.string.post_vote_activity_001), getString(R.string.post_vote_activity_002),
                new PostVoteHeaderListener(PostVoteActivity.this));

        // 注册EventBus
        EventBus.getDefault().register(this);

        // The circle picker lives in mCircleLayout, and submitVote reads its selection only when
        // no group id came in.
        mCircleSelector = new CircleSelector(mContext, mCircleLayout);

        // 选项删除点击监听
        mChoiceListener = new PostVoteChoiceDeleteListener(PostVoteActivity.this);

        // 默认两个选择器
        VoteChoiceItem item1 = new VoteChoiceItem(false), item2 = new VoteChoiceItem(false);
        // The two initial rows have no delete button and are numbered 1 and 2 here; addChoice
        // numbers the rows added later.
        item1.setHint(getString(R.string.post_vote_activity_003) + "1");
        item2.setHint(getString(R.string.post_vote_activity_003) + "2");
        mChoicesLayout.addView(item1.getView());
        mChoicesLayout.addView(item2.getView());

        mChoices.add(item1);
        mChoices.add(item2);

        // The default end time is one day from now, shown as yyyy-MM-dd HH:mm.
        mEndTime = new DateTime().plusDays(1);
        mEndTimeText.setText(mEndTime.toString("yyyy-MM-dd HH:mm"));

        // 选择图片
        mSelectImageLayout.setOnClickListener(this);

        // 所属圈子
        loadCircleInfo();
    }

    /**
     * 移除图片
     *
     * @param pos 要移除的位置
     */
    public final void removeImage(int pos) {
        // Out-of-range positions are ignored; a valid removal rebuilds every thumbnail so each
        // row's index matches mPaths again.
        if (pos > -1 && pos < mPaths.size()) {
            mPaths.remove(pos);
            refreshImages();
        }
    }

    /**
     * 预览图片
     *
     * @param pos 要预览的位置
     */
    public final void previewImage(int pos) {
        // Opens the viewer over the whole path list, starting at pos.
        ShowImageActivity.open(mActivity, pos, mPaths, getPageTag());
    }

    /**
     * 投票选项
     */
    private class VoteChoiceItem {

        public View mItemView;
        public View mDeleteView;
        public EditText mContentText;

        // ===========================================================
        // Constructors
        // ===========================================================
        public VoteChoiceItem(boolean canDelete) {
            // Inflated without a parent; the caller adds the view to mChoicesLayout.
            mItemView = getLayoutInflater().inflate(R.layout.act_post_vote_choice_item, null);

            // 初始化组件信息
            mDeleteView = mItemView.findViewById(R.id.iv_delete);
            mContentText = (EditText) mItemView.findViewById(R.id.edt_content);

            // 初始化删除布局
            mDeleteView.setVisibility(canDelete ? View.VISIBLE : View.INVISIBLE);
            mDeleteView.setOnClickListener(mChoiceListener);
        }

        /**
         * 是否是删除的目标对象
         *
         * @param target 删除的目标对象
         * @return 如果是的话，返回true，否则返回false
         */
        public boolean isDeleteTarget(View target) {
            // Uses an identity comparison; removeChoice relies on it to find the row whose delete
            // button was clicked.
            return target == mDeleteView;
        }

        /**
         * 获取View
         *
         * @return View
         */
        public View getView() {
            return mItemView;
        }

        /**
         * 设置提示信息
         */
        public void setHint(String hint) {
            mContentText.setHint(hint);
        }

        /**
         * 获取内容
         */
        public String getContent() {
            // Trimmed, so a row holding only spaces counts as empty in submitVote.
            return mContentText.getText().toString().trim();
        }

    }

    // ===========================================================
    // Event Methods
    // ===========================================================
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ImageSelectEvent event) {
        if (null == event) {
            return;
        }

        // A ".PHOTO" event replaces the paths while a ".CAMERA" event appends to them; both then
        // rebuild the thumbnails.
        if (CollectionUtils.isEqual(event.getTag(), mEventTag + ".PHOTO")) {
            mPaths.clear();
            mPaths.addAll(event.getPaths());
            refreshImages();
        } else if (CollectionUtils.isEqual(event.getTag(), mEventTag + ".CAMERA")) {
            mPaths.addAll(event.getPaths());
            refreshImages();
        }
    }

    /**
     * 刷新图片
     */
    public final void refreshImages() {
        mSelectImageContent.removeAllViews();
        // Each row's preview and remove listeners capture its index i, which is why every change
        // to mPaths rebuilds all rows.
        for (int i = 0; i < mPaths.size(); i++) {
            String url = mPaths.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.ll_select_image_item, null);
            ImageView imgView = (ImageView) view.findViewById(R.id.mIvItem);
            ImageView deleteView = (ImageView) view.findViewById(R.id.mIvDelete);
            LinearLayout mAddLayout = (LinearLayout) view.findViewById(R.id.mAddLayout);
            mAddLayout.setVisibility(View.GONE);
            ImageLoader.loadFile(imgView, url);
            imgView.setOnClickListener(new PostVoteImagePreviewListener(PostVoteActivity.this, i));

            deleteView.setOnClickListener(new PostVoteImageRemoveListener(PostVoteActivity.this, i));

            mSelectImageContent.addView(view);
        }

        // The container is hidden whenever there are no images.
        if (mPaths.size() > 0) {
            mSelectImageContent.setVisibility(View.VISIBLE);
        } else {
            mSelectImageContent.setVisibility(View.GONE);
        }
    }


    /**
     * 获取投票类型描述，单选/多选
     */
    public final void updateTypeText() {
        // Single choice shows a fixed label, and multiple choice formats its label with mCheckNum.
        if (isSingleChoice()) {
            mTypeText.setText(getString(R.string.post_vote_activity_021));
        } else {
            mTypeText.setText(getString(R.string.post_vote_activity_022, mCheckNum));
        }
    }

    /**
     * 投票结束
     */
    public final void showEndTimePicker() {
        PostVoteDateSetListener listener = new PostVoteDateSetListener(this);
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(getSupportFragmentManager());
        DateTime now = new DateTime();

        // The picker opens on the current end time, allows now up to one month ahead in 24-hour
        // format, and reports the pick to PostVoteDateSetListener.
        builder.setInitialDate(mEndTime.toDate());
        builder.setListener(listener);
        builder.setMinDate(now.toDate());
        builder.setMaxDate(now.plusMonths(1).toDate());
        builder.setIs24HourTime(true);

        builder.build().show();
    }

    /**
     * 获取是否单选还是多选
     *
     * @return 如果单选返回true，多选为false
     */
    public final boolean isSingleChoice() {
        return mType == 1;
    }

    /**
     * 投票类型设置
     */
    public final void openTypeChooser() {
        // 进入选择
        Intent intent = new Intent(mContext, PostVoteChooseTypeActivity.class);
        // Sends the current pick count and the number of choices; the result returns under request
        // code 1.
        intent.putExtra("current", mCheckNum);
        intent.putExtra("count", mChoices.size());
        PostVoteActivity.this.startActivityForResult(intent, 1);
    }

    /**
     * 加载圈子信息
     */
    public final void loadCircleInfo() {
        // With a group id from the intent the circle row is hidden; otherwise the user's circle
        // list is requested and handled by PostVoteCircleLoadCallback.
        if (!TextUtils.isEmpty(mGroupId)) {
            // 移除所属圈子
            mCircleLayout.setVisibility(View.GONE);
        } else {
            // 加载
            ToastUtils.show(mContext);
            ApiClient.getMyCircleList(1, 0, new PostVoteCircleLoadCallback(this));
        }
    }

    /**
     * 删除选择
     */
    public final void removeChoice(View view) {

        int index = -1;

        // Finds the row whose delete button is the clicked view; index stays -1 if none matches.
        for (int i = 0, len = mChoices.size(); i < len; i++) {
            if (mChoices.get(i).isDeleteTarget(view)) {
                index = i;
                break;
            }
        }

        // 如果不能删除，选项必须大于等于2
        int minSize = 2, curSize = mChoices.size();
        // index < 2 returns both when no row matched (-1) and for the two fixed rows, so those
        // rows are never removed.
        if (index < minSize) {
            return;
        }

        // 移除选项
        mChoicesLayout.removeView(mChoices.get(index).getView());
        mChoices.remove(index);

        // Renumbers the remaining rows from 1, since curSize - 1 is the new size; removing row 3
        // of 4 relabels the old row 4 as 3.
        for (int i = 0, len = curSize - 1; i < len; i++) {
            VoteChoiceItem item = mChoices.get(i);
            item.setHint(getString(R.string.post_vote_activity_003) + (i + 1));
        }

        // Clamps the pick count to the new number of choices, e.g. 4 choices with mCheckNum 4
        // becomes 3 after a removal; mType is left unchanged.
        if (mCheckNum > curSize - 1) {
            mCheckNum = curSize - 1;
            updateTypeText();
        }
    }


    // ===========================================================
    // Methods
    // ===========================================================
    /**
     * 发送投票
     *
     * @param vote 投票信息
     */
    public final void sendVote(DiscussVoteSubjectPVo vote, String groupId, boolean showLoadingToast) {
        // showLoadingToast only decides whether ToastUtils.show is called here. The image path already
        // called showLoading in submitVote.
        if (showLoadingToast) {
            ToastUtils.show(mContext);
        }

        // The response goes to PostVoteSubmitCallback.
        ApiClient.postVote(groupId, vote, new PostVoteSubmitCallback(this));
    }
}
