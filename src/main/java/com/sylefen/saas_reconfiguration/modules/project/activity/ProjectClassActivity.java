/*
 * Shows one class's schedule: a calendar of the class's days, a course filter, a strip of
 * event-type tabs, and a paged list of events for the selected day, such as sign-in, preview,
 * homework, exam and survey items. Loading runs as a chain of callbacks. Class info comes first,
 * then the class dates, which choose the start day and build the calendar, then the event types
 * for that day, which fill the tabs, then pages of events into a list shared with the adapter.
 * Changing the day or the course clears the types, tabs and rows and restarts the chain from the
 * type request. Sign-in rows either ask for fine location and post a sign-in, or open the QR
 * scanner, and an EventBus refresh event reloads the first page.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassCourseVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassDefineVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventDefineVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventRefVo;
import com.sylefen.saas_reconfiguration.modules.project.view.CalendarView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import base.common.app.component.dialog.CommonDialog;
import base.common.app.component.dialog.SingleChoiceDialog;
import base.common.app.component.network.ApiCallback;
import base.common.app.component.permission.PermissionHelper;
import app.core.main.modules.base.BaseActivity;
import app.client.core.modules.base.BaseListAdapter2;
import base.common.app.modules.project.event.ClassEventRefreshEvent;
import app.mobile.core.util.CollectionUtils;
import app.client.core.util.ThemeUtils;
import app.client.core.util.TimeUtils;
import api.urls.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * 班级
 */
public class ProjectClassActivity extends BaseActivity {

    /**
     * Binds each event row from the activity's eventRefs list. Every path sets the button's
     * visibility, enabled state, colors and text, the row's icon and type, and a new click
     * listener, so a reused row never keeps values from the item it showed before.
     */
    public class EventRefAdapter extends BaseListAdapter2<ClassEventRefVo> {

        public EventRefAdapter(Context context, List<ClassEventRefVo> eventRefVos) {
            super(context, eventRefVos, R.layout.project_class_activity_item);
        }

        @Override
        public void bindItem(ViewHolder holder, final ClassEventRefVo item, final int position) {
            ImageView mIvIcon = holder.getView(R.id.mIvIcon);
            TextView mTvType = holder.getView(R.id.mTvType);
            TextView mTvCourseName = holder.getView(R.id.mTvCourseName);
            ImageView mIvDone = holder.getView(R.id.mIvDone);
            ColorTextView mTvStart = holder.getView(R.id.mTvStart);

            TextView mTvClassDate = holder.getView(R.id.mTvClassDate);

            // Sign-in rows: finishFlag 2 shows the done mark and hides the button. Otherwise the
            // button is shown and is enabled only when timeState is 2.
            if (CollectionUtils.isEqual("SIGN", item.getEventCode())) {
                //签到
                if (item.getFinishFlag() == 2) {
                    mIvDone.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.GONE);
                } else {
                    if (item.getTimeState() == 2) {
                        mIvDone.setVisibility(View.GONE);
                        mTvStart.setEnabled(true);
                        mTvStart.setVisibility(View.VISIBLE);
                    } else {
                        mIvDone.setVisibility(View.GONE);
                        mTvStart.setEnabled(false);
                        mTvStart.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Non-sign rows follow the same finishFlag and timeState rule. They also read
                // classDefine's state, so a class in state 3 disables the button even when
                // timeState is 2.
                if (item.getFinishFlag() == 2) {
                    mIvDone.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.GONE);
                } else {
                    if (classDefine.getState() == 3 || item.getTimeState() != 2) {
                        // 已结束的班级“立即开始”置灰不可用
                        mIvDone.setVisibility(View.GONE);
                        mTvStart.setEnabled(false);
                        mTvStart.setVisibility(View.VISIBLE);
                    } else {
                        mIvDone.setVisibility(View.GONE);
                        mTvStart.setEnabled(true);
                        mTvStart.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Both colors are first reset to the green, so only a non-sign row with finishFlag 1
            // switches to the theme color, and a reused row cannot keep it. Sign rows use label
            // 004 in both branches, and other rows use 003 when finishFlag is 1 and 005 otherwise.
            mTvStart.setTextColorWithoutUnable(ContextCompat.getColor(ProjectClassActivity.this.context, R.color.v4_sup_25c97c));
            mTvStart.setBorderColorWithoutUnable(ContextCompat.getColor(ProjectClassActivity.this.context, R.color.v4_sup_25c97c));
            if (item.getFinishFlag() == 1) {
                if (!CollectionUtils.isEqual("SIGN", item.getEventCode())) {
                    mTvStart.setTextColorWithoutUnable(ContextCompat.getColor(ProjectClassActivity.this.context, R.color.v4_theme));
                    mTvStart.setBorderColorWithoutUnable(ContextCompat.getColor(ProjectClassActivity.this.context, R.color.v4_theme));
                    mTvStart.setText(getString(R.string.class_matter_activity_003));
                } else {
                    //签到
                    mTvStart.setText(getString(R.string.class_matter_activity_004));
                }
            } else {
                if (!CollectionUtils.isEqual("SIGN", item.getEventCode())) {
                    mTvStart.setText(getString(R.string.class_matter_activity_005));
                } else {
                    //签到
                    mTvStart.setText(getString(R.string.class_matter_activity_004));
                }
            }

            // The range is shortened by how much the two ends share. On the same day it shows the
            // start date-time and only the end time. Within the same year both ends show as
            // date-time. A range crossing a year boundary prints the full year, date and time on
            // both sides.
            if (TimeUtils.isSameDay(item.getBeginTime(), item.getEndTime())) {
                holder.setText(R.id.mTvTime, TimeUtils.formatDateTime(item.getBeginTime()) + "-" + TimeUtils.formatTime(item.getEndTime()));
            } else if (TimeUtils.isSameYear(item.getBeginTime(), item.getEndTime())) {
                holder.setText(R.id.mTvTime, TimeUtils.formatDateTime(item.getBeginTime()) + "-" + TimeUtils.formatDateTime(item.getEndTime()));
            } else {
                holder.setText(R.id.mTvTime, new DateTime(item.getBeginTime()).toString("yyyy.MM.dd HH:mm") + "-" + new DateTime(item.getEndTime()).toString("yyyy.MM.dd HH:mm"));
            }
            mTvCourseName.setText(item.getCourseName());
            holder.setText(R.id.mTvDesc, item.getEventObjName());

            if (CollectionUtils.isEqual("SIGN", item.getEventCode())) {
                mIvIcon.setImageResource(R.drawable.v4_pic_class_icon_sign);
                mTvType.setText(getString(R.string.class_matter_activity_004));
                // The lesson time line appears only when both lesson times are above zero.
                // Otherwise it is hidden, so a reused row does not show a stale time.
                if (item.getLessonBeginTime() > 0 && item.getLessonEndTime() > 0) {
                    String lessonTime = TimeUtils.formatLessonTime(item.getLessonBeginTime()) + "-" + TimeUtils.formatLessonTime(item.getLessonEndTime());
                    mTvClassDate.setText(getString(R.string.class_matter_activity_019, lessonTime));
                    mTvClassDate.setVisibility(View.VISIBLE);
                } else {
                    mTvClassDate.setVisibility(View.GONE);
                }
                // The bind-time position is captured here. submitSignIn later uses it as the index
                // into eventRefs to mark the row done.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleSignClick(item, position);
                    }
                });
            } else {
                // 其他类型的事项
                mTvClassDate.setVisibility(View.GONE);
                // Each known code sets its own icon and label, plus a listener that opens the
                // matching list only after checkTimeState lets the item through.
                if (CollectionUtils.isEqual("PREPARE", item.getEventCode())) {
                    // 预习
                    mIvIcon.setImageResource(R.drawable.v4_pic_class_icon_review);
                    mTvType.setText(getString(R.string.class_matter_activity_006));
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转预习事项列表
                            openPrepareList(item);
                        }
                    });
                } else if (CollectionUtils.isEqual("HOMEWORK", item.getEventCode())) {
                    // 作业
                    mIvIcon.setImageResource(R.drawable.v4_pic_class_icon_prepare);
                    mTvType.setText(getString(R.string.class_matter_activity_007));
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转作业事项列表
                            openHomeworkList(item);
                        }
                    });
                } else if (CollectionUtils.isEqual("EXAM", item.getEventCode())) {
                    // 考试
                    mIvIcon.setImageResource(R.drawable.v4_pic_class_icon_exam);
                    mTvType.setText(getString(R.string.class_matter_activity_008));
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转考试事项列表
                            openExamList(item);
                        }
                    });
                } else if (CollectionUtils.isEqual("SURVEY", item.getEventCode())) {
                    // 调研
                    mIvIcon.setImageResource(R.drawable.v4_pic_class_icon_exam);
                    mTvType.setText(getString(R.string.class_matter_activity_009));
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转调研事项列表
                            openSurveyList(item);
                        }
                    });
                } else {
                    // Unknown event codes get no icon, no type and an empty listener so a recycled
                    // row cannot keep the previous item's icon, type or handler.
                    mIvIcon.setImageDrawable(null);
                    mTvType.setText("");
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }

        // 处理签到事件
        public final void handleSignClick(final ClassEventRefVo item, final int position) {
            // The checks run in this order: an already finished item only shows a toast; timeState
            // 3 is refused unless canFinishLate is 1; and timeState 1 is refused by
            // checkTimeState. For example, finishFlag 0, timeState 3 and canFinishLate 1 pass all
            // three checks and go on to sign in.
            if (item.getFinishFlag() == 2) {
                showToast(getString(R.string.class_matter_activity_011));
                return;
            }

            if (!(item.getCanFinishLate() == 1) && item.getTimeState() == 3) {
                showToast(getString(R.string.class_matter_activity_010));
                return;
            }

            if (checkTimeState(item)) {
                // When wifiFlag is 1, location permission is requested first and the sign-in is
                // posted only if it is granted. Any other value opens the scanner with fromType 3,
                // and no sign-in request is made here.
                if (1 == item.getWifiFlag()) {
                    // 校验位置权限
                    checkLocationPermission(item.getEventObjId(), position);
                } else {
                    //直接访问摄像头
                    startActivity(new Intent(context, ScanQRCodeActivity.class)
                            .putExtra("fromType", 3));
                }
            }
        }

        // 校验签到时间状态
        public final boolean checkTimeState(ClassEventRefVo item) {
            // Only timeState 1 is refused. A timeState of 2, 3 or any other value returns true, so
            // items past their time still open.
            if (item.getTimeState() == 1) {
                // 未开始
                showToast(getString(R.string.class_matter_activity_013));
                return false;
            } else {
                return true;
            }
        }

        /**
         * 打开预习事项列表
         */
        public final void openPrepareList(ClassEventRefVo item) {
            // Each list opener passes the class id, the class state, the item, and a fixed number
            // for its kind to ClassTaskListActivity. Preview passes 1, homework 3, exam 4 and
            // survey 5.
            if (checkTimeState(item)) {
                ClassTaskListActivity.start(ProjectClassActivity.this.context, classId, classDefine.getState(), item, 1);
            }
        }

        /**
         * 打开作业事项列表
         */
        public final void openHomeworkList(ClassEventRefVo item) {
            if (checkTimeState(item)) {
                ClassTaskListActivity.start(ProjectClassActivity.this.context, classId, classDefine.getState(), item, 3);
            }
        }

        /**
         * 打开考试事项列表
         */
        public final void openExamList(ClassEventRefVo item) {
            if (checkTimeState(item)) {
                ClassTaskListActivity.start(ProjectClassActivity.this.context, classId, classDefine.getState(), item, 4);
            }
        }

        /**
         * 打开调研事项列表
         */
        public final void openSurveyList(ClassEventRefVo item) {
            if (checkTimeState(item)) {
                ClassTaskListActivity.start(ProjectClassActivity.this.context, classId, classDefine.getState(), item, 5);
            }
        }

    }

    /**
     * 跳转班级信息
     */
    public static void start(Context context, long publicClassId, String className) {
        // initView reads these extras back. A missing classId becomes 0 there.
        Intent intent = new Intent(context, ProjectClassActivity.class);
        intent.putExtra("classId", publicClassId);
        intent.putExtra("title", className);
        context.startActivity(intent);
    }

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    @BindView(id = R.id.mLayoutNotice)
    public LinearLayout layoutNotice;
    @BindView(id = R.id.mIvNotice)
    public ImageView ivNotice;

    @BindView(id = R.id.mLayoutInteractive)
    public LinearLayout layoutInteractive;
    @BindView(id = R.id.mIvInteractive)
    public ImageView ivInteractive;

    @BindView(id = R.id.mLayoutMatter)
    public LinearLayout layoutMatter;
    @BindView(id = R.id.mIvMatter)
    public ImageView ivMatter;

    @BindView(id = R.id.mLayoutDetail)
    public LinearLayout layoutDetail;
    @BindView(id = R.id.mIvDetail)
    public ImageView ivDetail;

    /**
     * These views are looked up in initView from the inflated list header, not bound by
     * annotation.
     */
    public View headerLayout;
    public TextView tvTime;
    public ImageView ivNow;
    public CalendarView calendarView;
    public TextView tvCourseName;
    public V4_HorizontalPickerView_First typePicker;
    public TextView tvEmpty;

    /**
     * The activity owns eventRefs and the adapter reads it. loadEventPage clears it for page 1 and
     * appends to it for later pages, and resetList and submitSignIn change it in place.
     */
    public EventRefAdapter adapter;
    public List<ClassEventRefVo> eventRefs;

    /**
     * classId comes from the intent. classDefine stays null until getClassInfo succeeds.
     */
    public long classId;
    public ClassDefineVo classDefine;
    /**
     * currentDate is null until renderCalendar runs. Every type, course and event request sends it
     * as yyyyMMdd.
     */
    public DateTime currentDate;
    public List<String> dates;
    public List<ClassEventDefineVo> eventDefines;

    /**
     * eventDefineId starts at -1 before any tab is picked, and the prepended "all" tab uses 0.
     * courseId -1 means no course is chosen, and picking the first dialog entry sets it back to
     * -1.
     */
    public long eventDefineId = -1;
    public long courseId = -1;
    /**
     * courses stays null until the first course request succeeds. Nothing here clears it, so later
     * dialogs reuse that list.
     */
    public List<ClassCourseVo> courses;
    /**
     * pageIndex is 1-based and sent with each event request.
     */
    public int pageIndex = 1;

    /**
     * A new helper is created for each location check, and it is null until the first one.
     */
    public PermissionHelper permissionHelper;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mTvCourseName:
                // The course list is fetched lazily the first time the name is tapped. After that,
                // the dialog opens straight from the cached list.
                if (this.courses == null) {
                    loadCoursesForDate();
                } else {
                    showCourseDialog();
                }
                break;
            case R.id.mIvNow:
                calendarView.selectDate(new DateTime());
                break;
            case R.id.mLayoutNotice:
                ClassNotificationActivity.start(context, classId);
                break;
            case R.id.mLayoutInteractive:
                ClassInteractiveActivity.start(context, classId);
                break;
            case R.id.mLayoutMatter:
                // The matter screen needs the class state, so the tap does nothing until class
                // info has loaded.
                if (this.classDefine != null) {
                    ClassMatterActivity.start(context, classId, classDefine.getState(), currentDate);
                }
                break;
            case R.id.mLayoutDetail:
                ProjectClassInfoActivity.start(context, classId);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. It reloads page 1 with the current day, course
     * and type filters.
     */
    public void onEventMainThread(ClassEventRefreshEvent event) {
        if (event.needRefresh()) {
            pageIndex = 1;
            loadEventPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper's grant or deny listener only fires if the result is forwarded to it here.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.project_class_activity);
    }

    @Override
    public void initView() {
        super.initView();

        // classId must be read before loadClassInfo, which sends it.
        classId = getIntent().getLongExtra("classId", 0);
        String title = getIntent().getStringExtra("title");

        EventBus.getDefault().register(this);

        header.init(title, getString(R.string.project_class_activity_001), new V4_HeaderViewDark.IBack() {
            @Override
            public void back() {
                onBackPressed();
            }
        });

        ivNotice.setBackgroundColor(ThemeUtils.getThemeColor());
        ivInteractive.setBackgroundColor(ThemeUtils.getThemeColor());
        ivMatter.setBackgroundColor(ThemeUtils.getThemeColor());
        ivDetail.setBackgroundColor(ThemeUtils.getThemeColor());

        layoutNotice.setOnClickListener(this);
        layoutInteractive.setOnClickListener(this);
        layoutMatter.setOnClickListener(this);
        layoutDetail.setOnClickListener(this);

        // The header is inflated without a parent and added as a non-selectable list header. This
        // way the calendar, tabs and empty text scroll with the rows.
        View headerView = getLayoutInflater().inflate(R.layout.project_class_activity_header, null);
        headerLayout = findView(headerView, R.id.mLayoutHeader);

        tvTime = findView(headerView, R.id.mTvTime);
        ivNow = findView(headerView, R.id.mIvNow);
        ivNow.setOnClickListener(this);
        calendarView = findView(headerView, R.id.mCalendarView);
        tvCourseName = findView(headerView, R.id.mTvCourseName);
        tvCourseName.setOnClickListener(this);
        typePicker = findView(headerView, R.id.mTypePicker);
        tvEmpty = findView(headerView, R.id.mTvEmpty);

        this.listView.addHeaderView(headerView, null, false);
        // Load-more stays off until a page comes back with the full 20 rows.
        this.listView.setLoadMoreAble(false);

        eventRefs = new ArrayList<>();
        adapter = new EventRefAdapter(context, eventRefs);
        listView.setAdapter(adapter);
        // Pull-to-refresh restarts at page 1. Load-more raises pageIndex before the request, and a
        // failed request lowers it again.
        listView.setRefreshListener(new RefreshListView.RefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadEventPage();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadEventPage();
            }
        });
        showLoading();
        loadClassInfo();
    }

    public final void loadClassInfo() {
        // From here the spinner stays up until the chain either fails at a step, whose handler
        // dismisses it, or reaches updateEmptyState.
        showLoading();
        // On success the chain continues to the class dates. The next steps run only after
        // classDefine is set.
        ApiClient.getClassInfo(classId, new ApiCallback<ClassDefineVo>() {
            @Override
            public void onSuccess(ClassDefineVo result) {
                classDefine = result;
                loadClassDates();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    public final void loadCoursesForDate() {
        showLoading();
        // Courses are fetched for the day selected at the time of the first tap.
        ApiClient.getClassCourses(classId, currentDate.toString("yyyyMMdd"), new ApiCallback<List<ClassCourseVo>>() {
            @Override
            public void onSuccess(List<ClassCourseVo> result) {
                dismissLoading();
                courses = result;
                showCourseDialog();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    public final void renderCalendar() {
        currentDate = new DateTime();
        if (!dates.isEmpty()) {
            // 将所有的时间转化为DateTime对象，然后进行比较
            DateTime start = DateTime.parse(dates.get(0), DateTimeFormat.forPattern("yyyyMMdd"));
            DateTime end = DateTime.parse(dates.get(dates.size() - 1), DateTimeFormat.forPattern("yyyyMMdd"));


            // 课程进行中，用课程的开始日期与当前日期比较，大的就做为选中日期，即默认选中日期为当前日期与开始日期中的较大者
            // 课程未开始，默认选中课程的开始日期；课程已结束，默认选中课程的结束日期
            if (start.getMillis() >= currentDate.getMillis()) {
                // 课程未开始
                currentDate = start;
            } else {
                // The end value is the last day's midnight, so any moment on or after the last day
                // selects it. On the last day itself, that is still today's date.
                if (end.getMillis() < currentDate.getMillis()) {
                    // 课程已结束
                    currentDate = end;
                }
            }
        }

        // Picking another day later clears the types, tabs and rows and restarts from the type
        // request. The first render loads the types directly, further down.
        calendarView.init(currentDate, dates, new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(DateTime date) {
                currentDate = date;
                tvTime.setText(currentDate.toString(getString(R.string.date_time_pattern_002)));

                resetList();
                showLoading();
                loadEventDefinesForDate();
            }
        });
        tvTime.setText(currentDate.toString(getString(R.string.date_time_pattern_002)));
        // The header stays hidden until the calendar has a day to show.
        headerLayout.setVisibility(View.VISIBLE);

        loadEventDefinesForDate();
    }

    public final void initTypePicker() {
        // With no types, the picker is hidden and loading ends without any event request. The rows
        // were already cleared by resetList on day or course changes.
        if (eventDefines.isEmpty()) {
            typePicker.setVisibility(View.GONE);
            updateEmptyState();
        } else {
            typePicker.setOnItemClickListener(new V4_HorizontalPickerView_First.OnItemClickListener() {
                @Override
                public void onItemClick(V4_HorizontalPickerView_First view, View item, int pos) {
                    pageIndex = 1;
                    // Picker positions index eventDefines directly because the "all" entry is
                    // prepended to both in the same order. For example, two returned types become
                    // [all, t1, t2], and picker position 2 yields t2's id.
                    eventDefineId = eventDefines.get(pos).getEventDefineId();
                    loadEventPage();
                }
            });

            ClassEventDefineVo eventDefine = new ClassEventDefineVo();
            eventDefine.setEventName(getString(R.string.project_class_activity_002));
            // The "all" entry carries id 0, which loadEventPage sends as the type filter.
            eventDefine.setEventDefineId(0L);
            eventDefine.setEventCode("ALL");

            eventDefines.add(0, eventDefine);

            for (ClassEventDefineVo eventDefineVo : eventDefines) {
                typePicker.addItems(new String[]{eventDefineVo.getEventName()});
            }
            typePicker.setVisibility(View.VISIBLE);

            // The first tab, "all", is marked as selected.
            typePicker.setCheckIndex(0, true);
        }
    }

    public final void updateEmptyState() {
        // This ends the spinner, the refresh and the load-more indicators together. The empty text
        // follows the adapter's count, which is the size of eventRefs.
        dismissLoading();
        listView.stopRefresh();
        listView.stopLoadMore();

        tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public final void loadClassDates() {
        // On success the dates feed renderCalendar, which also starts the type request.
        ApiClient.getClassDates(classId, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                dates = result;
                renderCalendar();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    public final void loadEventPage() {
        // The empty string and the 0 are sent as fixed values. The page size of 20 matches the
        // load-more check below.
        ApiClient.getClassEvents(classId, currentDate.toString("yyyyMMdd"), "", courseId, eventDefineId, 0, pageIndex, 20, new ApiCallback<List<ClassEventRefVo>>() {
            @Override
            public void onSuccess(List<ClassEventRefVo> result) {
                // Page 1 replaces the rows, and later pages append to them.
                if (pageIndex == 1) {
                    eventRefs.clear();
                }

                eventRefs.addAll(result);
                adapter.notifyDataSetChanged();

                // A full page of 20 keeps load-more on. A page of 7 turns it off, since no further
                // page is expected.
                listView.setLoadMoreAble(result.size() >= 20);

                updateEmptyState();
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
                // A failed later page is asked for again by the next load-more.
                if (pageIndex > 1) {
                    pageIndex--;
                }

                updateEmptyState();
            }
        });
    }

    public final void loadEventDefinesForDate() {
        // The returned list is stored and then modified by initTypePicker, which prepends the
        // "all" entry.
        ApiClient.getEventDefines(classId, currentDate.toString("yyyyMMdd"), "", new ApiCallback<List<ClassEventDefineVo>>() {
            @Override
            public void onSuccess(List<ClassEventDefineVo> result) {
                eventDefines = result;
                initTypePicker();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    public final void resetList() {
        // eventDefines is null before the first type load, hence the guard. Clearing it also drops
        // the "all" entry, so initTypePicker can add it again without a duplicate.
        if (eventDefines != null) {
            eventDefines.clear();
            typePicker.clearItems();
        }

        pageIndex = 1;
        eventRefs.clear();
        adapter.notifyDataSetChanged();
    }

    // 禀告用户
    public final void showPermissionDialog() {
        // Confirming opens this app's details page in system settings, where the permission can be
        // granted by hand.
        String title = getString(R.string.scho_permission_001);
        String tip = getString(R.string.scho_permission_007, getString(R.string.app_name));
        CommonDialog customDialog = new CommonDialog(this, title, tip, new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                activity.startActivity(intent);
            }
        });
        customDialog.setSingleButton(true);
        customDialog.setConfirmText(getString(R.string.scho_permission_004));
        customDialog.show();
    }

    public final void showCourseDialog() {
        // This guard prevents a null list when the dialog is opened before the courses have been
        // fetched.
        if (this.courses == null) {
            return;
        }
        // 将课程名称提取出来到列表，传给dialog
        List<String> courseNames = new ArrayList<String>();
        courseNames.add(getString(R.string.project_class_activity_002));
        // Entry 0 is "all", so each course sits one place later than its index. For example,
        // courses with ids 7 and 9 and a courseId of 9 give the entries [all, 7, 9] and preselect
        // position 2.
        int pos = 0;
        for (int i = 0; i < this.courses.size(); i++) {
            courseNames.add(this.courses.get(i).getName());
            // 回显已选择的value
            if (this.courses.get(i).getCourseId() == this.courseId) {
                pos = i + 1;
            }
        }

        // 创建并显示自动dialog
        SingleChoiceDialog courseDialog = new SingleChoiceDialog(this, getString(R.string.project_class_activity_003), courseNames, new SingleChoiceDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int pos) {
                // Position 0 clears the course filter. Any other position maps back to courses at
                // pos - 1.
                if (pos == 0) {
                    courseId = -1;
                    tvCourseName.setText(getString(R.string.project_class_activity_002));
                } else {
                    courseId = courses.get(pos - 1).getCourseId();
                    tvCourseName.setText(courses.get(pos - 1).getName());
                }
                // 加载事项相关信息
                resetList();
                showLoading();
                loadEventDefinesForDate();
            }
        });
        courseDialog.setSelectedPosition(pos);
        courseDialog.show();
    }

    /**
     * 签到
     */
    public final void submitSignIn(long eventObjId, final int position) {
        showLoading(getString(R.string.class_matter_activity_014));
        // The device id is sent together with the sign-in request.
        String deviceId = CollectionUtils.getDeviceId(context);
        ApiClient.signIn(classId, eventObjId, deviceId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // On success, only the row at the captured position is set to finishFlag 2 and
                // redrawn, which bindItem shows as the done mark. No reload is made.
                dismissLoading();
                // 刷新
                eventRefs.get(position).setFinishFlag(2);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * 校验位置权限，授权后进行签到，未授权时提示用户
     */
    public final void checkLocationPermission(final long eventObjId, final int position) {
        // The activity forwards permission results to this latest helper.
        permissionHelper = new PermissionHelper(activity);
        // If fine location is granted, the sign-in is posted. If it is denied, the dialog points
        // the user to the app's settings.
        permissionHelper.request(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionHelper.OnPermissionListener() {
            @Override
            public void onSuccess() {
                submitSignIn(eventObjId, position);
            }

            @Override
            public void onError(List<String> permissions) {
                showPermissionDialog();
            }
        });
    }
}
