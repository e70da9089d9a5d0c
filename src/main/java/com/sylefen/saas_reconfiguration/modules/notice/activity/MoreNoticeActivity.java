package com.sylefen.saas_reconfiguration.modules.notice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.color.ColorLinearLayout;
import com.sylefen.saas_reconfiguration.lib.color.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import app.mobile.core.util.CollectionUtils;
import app.client.core.util.ImageLoader;
import app.client.core.util.ThemeUtils;
import app.client.core.util.TimeUtils;
import api.urls.ApiClient;
import app.client.core.modules.base.BaseActivity;
import app.platform.core.module.base.adapter.BaseAdapter;
import app.platform.core.module.base.adapter.ViewHolder;
import app.platform.core.module.notice.activity.NoticeHeaderListener;
import app.platform.core.module.notice.activity.NoticeScrollListener;
import app.platform.core.module.notice.activity.NoticeTouchListener;
import app.platform.core.module.notice.activity.NewNoticeClickListener;
import app.platform.core.module.notice.activity.TypeItemClickListener;
import app.platform.core.module.notice.activity.NoticeRequestCallback;
import app.redpoint.manager.NoticeNavigator;
import app.redpoint.manager.RedPointManager;

import java.util.ArrayList;
import java.util.List;

public class MoreNoticeActivity extends BaseActivity {

    /* 头部控件视图 */
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    /* 更多选项选择器控件 */
    @BindView(id = R.id.mHorizontalPickerView)
    public V4_HorizontalPickerView_First pickerView;

    @BindView(id = R.id.mIvShowAllType)
    public ImageView showAllTypeIcon;

    /* 列表控件视图 */
    @BindView(id = R.id.mRecyclerView)
    public RecyclerView recyclerView;

    @BindView(id = R.id.mViewNullDate)
    public View nullDataView;

    /* 红点控件视图 */
    @BindView(id = R.id.mLayoutNewNoticeCount)
    public ColorLinearLayout newNoticeLayout;

    @BindView(id = R.id.mTvNewNoticeCount)
    public TextView newNoticeCount;

    /* 全部分类视图 */
    @BindView(id = R.id.mLayoutAllType)
    public LinearLayout allTypeLayout;

    @BindView(id = R.id.mTvTypeCount)
    public TextView typeCount;

    @BindView(id = R.id.mIvClose)
    public ImageView closeIcon;

    @BindView(id = R.id.mScrollView)
    public ScrollView scrollView;

    @BindView(id = R.id.mFlexboxLayout)
    public FlexboxLayout flexboxLayout;

    public LinearLayoutManager layoutManager;
    public MessageNoticeAdapter adapter;

    /**
     * Activity start red points are read once in initView. Start notices are matched against them
     * on click.
     */
    public List<RedPointVo> startRedPoints;//用于活动计划开始消息

    public int pageIndex = 0;
    public int pageSize = 0;
    public boolean loading = false;

    public List<RedPointVo> redPointList;//消息使用的红点
    public String anchorUuid = "";
    public String loadDirection = "";
    /**
     * Starting at "-1" rather than "" means the first selectType(0) does not match the "all"
     * value, so it is not skipped and it triggers a load.
     */
    public String selectedType = "-1";//默认全部消息，查新消息接口传-1
    public String[] noticeTypes = new String[]{"ORG_NOTICE", "PLATFORM_NOTICE", "CIRCLE_NOTICE", "ACTIVITY_NOTICE", "GAME_NOTICE", "INSPECTORS_NOTICE"};
    public String[] startNoticeTypes = new String[]{"ACTIVITY_START_NOTICE"};

    public int selectedIndex = 0;

    public List<MessageNoticeRecordVo> records = new ArrayList<>();

    public List<ColorTextView> typeTextViews;

    public List<String> filterLabels = new ArrayList<>();

    @Override
    public void initLayout() {
        setContentView(R.layout.more_notice_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Labels must exist before initView, because both the picker and the all-type panel are
        // built from filterLabels.
        initTypeData();
        initView();
    }

    /**
     * 左右滑动显示tag的类型
     */
    public final void initTypeData() {
        // Label order matters. Picker indices and tag indices both follow this list, and
        // onTypeItemClick maps a tag to the picker by that shared index.
        filterLabels.clear();
        filterLabels.add(getString(R.string.more_notice_activity_002));
        filterLabels.add(getString(R.string.more_notice_activity_003));
        filterLabels.add(getString(R.string.more_notice_activity_004));
        filterLabels.add(getString(R.string.more_notice_activity_005));
        filterLabels.add(getString(R.string.more_notice_activity_012));
        filterLabels.add(getString(R.string.more_notice_activity_014));
    }

    public final void initView() {
        header.init(getString(R.string.more_notice_activity_001), new NoticeHeaderListener(this));

        showAllTypeIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        // Reverse layout with stack-from-end puts adapter position 0 at the bottom of the screen,
        // so the first record in the list is the one shown lowest.
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageNoticeAdapter(this, records);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new NoticeScrollListener(this));

        initAllTypeLayout();

        scrollView.setOnTouchListener(new NoticeTouchListener(this));
        newNoticeLayout.setOnClickListener(new NewNoticeClickListener(this));

        startRedPoints = RedPointManager.getPointsBySecondLevel(startNoticeTypes);
        redPointList = RedPointManager.getMessageUseByTopLevel(noticeTypes);

        // The first red-point message becomes the anchor that the list marks and loads around. The
        // count banner appears only when more than 5 new messages exist, for example 6 or more.
        if (redPointList != null && redPointList.size() > 0) {
            anchorUuid = redPointList.get(0).getMsgUuid();
            if (redPointList.size() > 5) {
                newNoticeCount.setText(getString(R.string.notice_center_001, redPointList.size()));
                newNoticeLayout.setVisibility(View.VISIBLE);
            }
        }
        // The red points are dismissed as soon as they are read. redPointList is kept so
        // selectType can still choose an anchor from it later.
        RedPointManager.dismissRedPoints(redPointList);
        initPickerView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.mIvShowAllType) {
            showAllTypeLayout();
        } else if (id == R.id.mTvItem) {
            onTypeItemClick(v);
        } else if (id == R.id.mIvClose) {
            hideAllTypeLayout();
        }
    }

    /**
     * A tag click moves the picker to the same index and then closes the all-type panel.
     */
    public final void onTypeItemClick(View view) {
        // The lookup is by view identity. A view that is not one of the tag views gives -1 and is
        // ignored.
        int position = typeTextViews.indexOf(view);
        if (position == -1) {
            return;
        }

        pickerView.setCheckIndex(position, true);

        hideAllTypeLayout();
    }

    public final void onLoadFinished() {
        dismissLoading();
        // After every load, the empty-state view follows whether any records are present.
        if (CollectionUtils.isEmpty(records)) {
            nullDataView.setVisibility(View.VISIBLE);
        } else {
            nullDataView.setVisibility(View.GONE);
        }
    }

    public final void refreshTypeColor() {
        // 部分按钮换色
        int selectedIndex = pickerView.getCurrentCheckIndex();
        // -1 means nothing is checked in the picker, so the colors are left as they are.
        if (selectedIndex == -1) {
            return;
        }

        int size = typeTextViews.size();

        for (int position = 0; position < size; position++) {
            ColorTextView view = typeTextViews.get(position);
            if (position == selectedIndex) {
                view.setTextColorAll(ThemeUtils.getThemeColor());
                view.setBorderColorAll(ThemeUtils.getThemeColor());
            } else {
                view.setTextColorAll(ContextCompat.getColor(getApplicationContext(), R.color.v4_text_666666));
                view.setBorderColorAll(ContextCompat.getColor(this.context, R.color.v4_sup_ced1d7));
            }
        }
    }

    public final void showAllTypeLayout() {
        // Visibility is changed only when the panel is not already visible.
        if (allTypeLayout.getVisibility() != View.VISIBLE) {
            allTypeLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void loadData() {
        showLoading();
        // The request uses the paging fields last set by selectType. Calling it before any
        // selection sends the initial values: page 0, size 0, empty direction and type "-1".
        ApiClient.getNoticeRecords(pageIndex, pageSize, this.anchorUuid, loadDirection, selectedType, new NoticeRequestCallback(this));
    }

    public final void hideAllTypeLayout() {
        allTypeLayout.setVisibility(View.GONE);
    }

    public final void initAllTypeLayout() {
        // With no labels, the all-type icon and tags are not set up, and typeTextViews is never
        // assigned.
        if (CollectionUtils.isEmpty(filterLabels)) {
            return;
        }

        int size = filterLabels.size();

        showAllTypeIcon.setVisibility(View.VISIBLE);
        // The count shows the number of labels, for example 6 with the current list.
        typeCount.setText(getString(R.string.more_notice_activity_006, size));
        typeTextViews = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            View view = getLayoutInflater().inflate(R.layout.all_course_activity_item, null);
            ColorTextView textView = (ColorTextView) findView(view, R.id.mTvItem);
            textView.setText(filterLabels.get(i));

            flexboxLayout.addView(view);

            typeTextViews.add(textView);

            // Tag clicks reach onClick, which routes them by the mTvItem id to onTypeItemClick.
            textView.setOnClickListener(this);
        }
    }

    public final void initPickerView() {
        pickerView.setOnItemClickListener(new TypeItemClickListener(this));

        int size = filterLabels.size();

        for (int i = 0; i < size; i++) {
            pickerView.addItems(new String[]{filterLabels.get(i)});
        }

        // 默认选中第一个
        if (!filterLabels.isEmpty()) {
            pickerView.setCheckIndex(0, true);
        }
    }

    /**
     * 点击类型的菜单
     * @param type
     */
    public final void selectType(int type) {
        anchorUuid = "";

        // Each case returns early when its type is already selected, which avoids reloading the
        // same list. An unknown index keeps the previous selectedType and still reloads.
        switch (type) {
            case 0://全部
                if (selectedType.equals("")) {
                    return;
                }

                selectedType = "";
                break;

            case 1://圈子
                if (selectedType.equals("CIRCLE_NOTICE")) {
                    return;
                }
                selectedType = "CIRCLE_NOTICE";
                break;

            case 2://企业
                if (selectedType.equals("ORG_NOTICE")) {
                    return;
                }
                selectedType = "ORG_NOTICE";
                break;

            case 3://活动计划
                if (selectedType.equals("ACTIVITY_NOTICE")) {
                    return;
                }
                selectedType = "ACTIVITY_NOTICE";
                break;

            case 4://比赛
                if (selectedType.equals("GAME_NOTICE")) {
                    return;
                }
                selectedType = "GAME_NOTICE";
                break;

            case 5://督察员
                if (selectedType.equals("INSPECTORS_NOTICE")) {
                    return;
                }
                selectedType = "INSPECTORS_NOTICE";
                break;

            default:
                break;
        }

        // An empty selectedType means all types, so the anchor is taken from the whole red-point
        // list. Otherwise it comes from the red points of the selected type. If nothing matches,
        // the anchor stays empty.
        if (TextUtils.isEmpty(selectedType)) {
            if (redPointList != null && redPointList.size() > 0) {
                anchorUuid = redPointList.get(0).getMsgUuid();
            }
        } else {
            List<RedPointVo> filterList = RedPointManager.filterByTopLevelType(redPointList, new String[]{selectedType});
            if (filterList != null && filterList.size() > 0) {
                anchorUuid = filterList.get(0).getMsgUuid();
            }
        }

        // With no anchor, the first page is loaded upward, 20 records from page 1. With an anchor,
        // page index and size are both 0 and the direction is "down".
        if (TextUtils.isEmpty(anchorUuid)) {
            pageIndex = 1;
            pageSize = 20;
            loadDirection = "up";
        } else {
            pageIndex = 0;
            pageSize = 0;
            loadDirection = "down";
        }

        // The old type's records are dropped before the reload so results of different types never
        // mix. The list is cleared in place, so it stays the same instance that was passed to
        // MessageNoticeAdapter.
        records.clear();

        showLoading();
        loadData();

        // The colors follow the picker's current index, not the type argument, so the picker must
        // already be checked when this runs.
        refreshTypeColor();
    }

    public class MessageNoticeAdapter extends BaseAdapter<MessageNoticeRecordVo> {

        public MessageNoticeAdapter(Context context, List<MessageNoticeRecordVo> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.lv_more_notice_item;
        }

        @Override
        public void bindItem(ViewHolder holder, MessageNoticeRecordVo vo, int position) {
            LinearLayout layoutNewLine = holder.getView(R.id.mLayoutNewLine);
            LinearLayout layoutContent = holder.getView(R.id.mLayoutContent);
            ImageView ivIcon = holder.getView(R.id.mIvIcon);
            TextView tvTypeName = holder.getView(R.id.mTvTypeName);
            TextView tvNoticeTypeName = holder.getView(R.id.mTvNoticeTypeName);
            TextView tvTime = holder.getView(R.id.mTvTime);
            TextView tvTitle = holder.getView(R.id.mTvTitle);
            ImageView ivCover = holder.getView(R.id.mIvCover);
            TextView tvContent = holder.getView(R.id.mTvContent);
            View viewLine = holder.getView(R.id.mViewLine);
            TextView tvEnter = holder.getView(R.id.mTvEnter);
            View viewBottom = holder.getView(R.id.mViewBottom);

            // Position 0 is the bottom-most row under the reversed layout, so only that row gets
            // the extra bottom spacer.
            if (position == 0) {
                viewBottom.setVisibility(View.VISIBLE);
            } else {
                viewBottom.setVisibility(View.GONE);
            }

            String topLevelType = vo.getTopLevelType();
            String contentType = vo.getContentType();
            String contentSubType = vo.getSecondLevelType();

            // 红点提醒
            if (vo.getUuid().equals(MoreNoticeActivity.this.anchorUuid)) {
                layoutNewLine.setVisibility(View.VISIBLE);
            } else {
                layoutNewLine.setVisibility(View.GONE);
            }

            ivIcon.setBackgroundColor(ThemeUtils.getThemeColor());
            // topLevelType must not be null, because a switch on a null String throws. Types
            // outside the six cases leave the icon, label and click state unchanged.
            switch (topLevelType) {
                case "ORG_NOTICE"://企业
                    {
                        ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_enterprise);
                        tvTypeName.setText(getString(R.string.more_notice_activity_007));

                        // Only records the navigator can open get the divider, the entry label and
                        // a click listener.
                        if (NoticeNavigator.canOpenOrgNotice(vo)) {
                            viewLine.setVisibility(View.VISIBLE);
                            // An empty tail text falls back to the default entry label.
                            tvEnter.setText(TextUtils.isEmpty(vo.getMsgTail()) ? getString(R.string.notice_center_002) : vo.getMsgTail());
                            tvEnter.setVisibility(View.VISIBLE);
                            layoutContent.setOnClickListener(new NoticeItemClickListener(vo));
                        } else {
                            viewLine.setVisibility(View.GONE);
                            tvEnter.setVisibility(View.GONE);
                            // Clearing the listener keeps a reused row from opening the record it
                            // showed before.
                            layoutContent.setOnClickListener(null);
                        }
                    }
                    break;

                case "PLATFORM_NOTICE"://平台
                    {
                        ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_platform);
                        tvTypeName.setText(getString(R.string.more_notice_activity_008));
                        if (NoticeNavigator.canOpenPlatformNotice(contentSubType, contentType)) {
                            viewLine.setVisibility(View.VISIBLE);
                            tvEnter.setText(TextUtils.isEmpty(vo.getMsgTail()) ? getString(R.string.notice_center_002) : vo.getMsgTail());
                            tvEnter.setVisibility(View.VISIBLE);
                            layoutContent.setOnClickListener(new NoticeItemClickListener(vo));
                        } else {
                            viewLine.setVisibility(View.GONE);
                            tvEnter.setVisibility(View.GONE);
                            layoutContent.setOnClickListener(null);
                        }
                    }
                    break;

                case "CIRCLE_NOTICE"://圈子
                    {
                        ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_circle);
                        tvTypeName.setText(getString(R.string.more_notice_activity_009));

                        if (NoticeNavigator.canOpenCircleNotice(contentSubType)) {
                            viewLine.setVisibility(View.VISIBLE);
                            tvEnter.setText(TextUtils.isEmpty(vo.getMsgTail()) ? getString(R.string.notice_center_002) : vo.getMsgTail());
                            tvEnter.setVisibility(View.VISIBLE);
                            layoutContent.setOnClickListener(new NoticeItemClickListener(vo));
                        } else {
                            viewLine.setVisibility(View.GONE);
                            tvEnter.setVisibility(View.GONE);
                            layoutContent.setOnClickListener(null);
                        }
                    }
                    break;

                case "ACTIVITY_NOTICE"://活动计划
                    {
                        ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_activity);
                        tvTypeName.setText(getString(R.string.more_notice_activity_010));
                        if (NoticeNavigator.canOpenActivityNotice(contentSubType)) {
                            viewLine.setVisibility(View.VISIBLE);
                            tvEnter.setText(TextUtils.isEmpty(vo.getMsgTail()) ? getString(R.string.notice_center_002) : vo.getMsgTail());
                            tvEnter.setVisibility(View.VISIBLE);
                            layoutContent.setOnClickListener(new NoticeItemClickListener(vo));
                        } else {
                            viewLine.setVisibility(View.GONE);
                            tvEnter.setVisibility(View.GONE);
                            layoutContent.setOnClickListener(null);
                        }
                    }
                    break;

                case "GAME_NOTICE"://比赛
                    {
                        ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_checkpoint);
                        tvTypeName.setText(getString(R.string.more_notice_activity_011));
                        if (NoticeNavigator.canOpenGameNotice(contentSubType)) {
                            viewLine.setVisibility(View.VISIBLE);
                            tvEnter.setText(TextUtils.isEmpty(vo.getMsgTail()) ? getString(R.string.notice_center_002) : vo.getMsgTail());
                            tvEnter.setVisibility(View.VISIBLE);
                            layoutContent.setOnClickListener(new NoticeItemClickListener(vo));
                        } else {
                            viewLine.setVisibility(View.GONE);
                            tvEnter.setVisibility(View.GONE);

                            layoutContent.setOnClickListener(null);
                        }
                    }
                    break;

                case "INSPECTORS_NOTICE"://督察员
                    {
                        ivIcon.setImageResource(R.drawable.v4_pic_notice_icon_superintendent);
                        tvTypeName.setText(getString(R.string.more_notice_activity_013));

                        if (NoticeNavigator.canOpenInspectorsNotice(contentSubType)) {
                            viewLine.setVisibility(View.VISIBLE);
                            tvEnter.setText(TextUtils.isEmpty(vo.getMsgTail()) ? getString(R.string.notice_center_002) : vo.getMsgTail());
                            tvEnter.setVisibility(View.VISIBLE);
                            layoutContent.setOnClickListener(new NoticeItemClickListener(vo));
                        } else {
                            viewLine.setVisibility(View.GONE);
                            tvEnter.setVisibility(View.GONE);
                            layoutContent.setOnClickListener(null);
                        }
                    }
                    break;

                default:
                    break;
            }

            tvNoticeTypeName.setText(vo.getTypeName());
            tvTime.setText(TimeUtils.formatTime(MoreNoticeActivity.this.context, vo.getSendTime(), true));
            tvTitle.setText(vo.getMsgTitle());
            // The cover is hidden when there is no URL and loaded only when one is present.
            if (TextUtils.isEmpty(vo.getCoverUrl())) {
                ivCover.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImage(ivCover, vo.getCoverUrl());
                ivCover.setVisibility(View.VISIBLE);
            }

            tvContent.setText(vo.getMsgDesc());
        }

        private class NoticeItemClickListener implements View.OnClickListener {

            private MessageNoticeRecordVo notice;

            public NoticeItemClickListener(MessageNoticeRecordVo notice) {
                this.notice = notice;
            }

            @Override
            public void onClick(View v) {
                String topLevelType = this.notice.getTopLevelType();

                switch (topLevelType) {
                    case "ORG_NOTICE"://企业
                        {
                            NoticeNavigator.openOrgNotice(MessageNoticeAdapter.this.context, this.notice);
                        }
                        break;

                    case "PLATFORM_NOTICE"://平台
                        {
                            NoticeNavigator.openPlatformNotice(MessageNoticeAdapter.this.context, this.notice.getSecondLevelType(), this.notice.getContentType(), this.notice.getMsgTitle(), this.notice.getMsgContent());
                        }
                        break;

                    case "CIRCLE_NOTICE"://圈子
                        {
                            NoticeNavigator.openCircleNotice(MessageNoticeAdapter.this.context, this.notice.getTaskId());
                        }
                        break;

                    case "ACTIVITY_NOTICE"://活动计划
                        {
                            // For activity start notices, the matching red point with a positive
                            // location is updated before navigating. The loop stops at the first
                            // match.
                            if (this.notice.getSecondLevelType().equals("ACTIVITY_START_NOTICE")) {//活动计划开始通知
                                for (RedPointVo redPointVo : startRedPoints) {
                                    if (redPointVo.getLocation() > 0 && redPointVo.getMsgUuid().equals(this.notice.getUuid())) {//活动计划开始消息
                                        RedPointManager.updateRedPoint(redPointVo);
                                        break;
                                    }
                                }
                            }

                            NoticeNavigator.openActivityNotice(MessageNoticeAdapter.this.context, this.notice.getTaskId());
                        }
                        break;

                    case "GAME_NOTICE"://比赛
                        {
                            NoticeNavigator.openGameNotice(MessageNoticeAdapter.this.context, this.notice);
                        }
                        break;

                    case "INSPECTORS_NOTICE"://督察员
                        {
                            NoticeNavigator.openInspectorsNotice(MessageNoticeAdapter.this.context, this.notice);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The activity is opened with no extras and reads all of its state from the red-point manager.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MoreNoticeActivity.class));
    }
}
