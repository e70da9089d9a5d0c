/*
 * Shows one class's details and lets the user join it. init reads the class id, hides the join
 * controls by passing the joined state 2, and starts two independent requests. loadClassInfo fills
 * the page through bindClassInfo; loadClassStatus only toggles the all-people link. bindClassInfo
 * sets disclaimerRequired before calling updateJoinButton, because both the button layout and
 * joinClass read it. When a disclaimer applies, the user toggles agreeImage through agreeLayout,
 * and joinClass refuses to send the request until it is selected.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.lib.color.ColorImageView;
import com.sylefen.saas_reconfiguration.lib.color.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassDefineVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSchemeResVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.client.core.config.settings.AppSettings;
import app.client.core.modules.base.BaseActivity;
import app.mobile.core.util.CollectionUtils;
import app.client.core.util.ImageLoader;
import app.client.core.util.ThemeUtils;
import app.client.core.util.ThirdAppManager;
import app.client.core.util.TimeUtils;
import api.urls.ApiClient;
import app.client.core.util.api.HttpCallBack2;

import java.util.List;

/**
 * 班级详情界面
 *
 */
public class ProjectClassInfoActivity extends BaseActivity {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mTvTitle)
    public TextView          titleView;

    @BindView(id = R.id.mLayoutClassTime)
    public LinearLayout      classTimeLayout;               // 班级时间
    @BindView(id = R.id.mTvClassTime)
    public TextView          classTimeText;

    @BindView(id = R.id.mLayoutAttendClassTime)
    public LinearLayout      attendTimeLayout;              // 上课时间
    @BindView(id = R.id.mTvAttendClassTime)
    public TextView          attendTimeText;

    @BindView(id = R.id.mLayoutState)
    public LinearLayout      stateLayout;                   // 状态
    @BindView(id = R.id.mTvState)
    public TextView          stateText;

    @BindView(id = R.id.mLayoutPeopleNumber)
    public LinearLayout      peopleLayout;                  // 选课人数
    @BindView(id = R.id.mTvPeopleNumber)
    public TextView          peopleText;
    @BindView(id = R.id.mTvAllPeople)
    public TextView          allPeopleText;

    @BindView(id = R.id.mLayoutAddress)
    public LinearLayout      addressLayout;                 // 上课地点
    @BindView(id = R.id.mTvAddress)
    public TextView          addressText;

    @BindView(id = R.id.mLayoutCredits)
    public LinearLayout      creditsLayout;                 // 学分
    @BindView(id = R.id.mTvCreditsLabel)
    public TextView          creditsLabel;
    @BindView(id = R.id.mTvCredits)
    public TextView          creditsText;

    @BindView(id = R.id.mLayoutCourse)
    public LinearLayout      courseLayout;                  // 课程
    @BindView(id = R.id.mTvCourse)
    public TextView          courseText;
    @BindView(id = R.id.mTvAllCourse)
    public TextView          allCourseText;

    @BindView(id = R.id.mLayoutIntroduction)
    public LinearLayout      introLayout;                   // 班级简介
    @BindView(id = R.id.mTvIntroduction)
    public TextView          introText;

    @BindView(id = R.id.mLayoutRes)
    public View              resLayout;                     // 资源
    @BindView(id = R.id.mTvResOne)
    public TextView          resOneText;
    @BindView(id = R.id.mIvResOne)
    public ImageView         resOneImage;

    @BindView(id = R.id.mTvJoinClassBig)
    public ColorTextView     joinClassBigButton;
    @BindView(id = R.id.mLayoutJoinClassSmall)
    public View              joinClassSmallLayout;
    @BindView(id = R.id.mLayoutAgreeGet)
    public View              agreeLayout;
    @BindView(id = R.id.mIvAgreeGet)
    public ColorImageView    agreeImage;
    @BindView(id = R.id.mTvJoinClassSmall)
    public ColorTextView     joinClassSmallButton;

    /**
     * Last class loaded; null until loadClassInfo succeeds. The course-list link reads this field
     * at tap time, not at bind time.
     */
    public ClassDefineVo     classDefine;
    /**
     * From the intent key "classId", 0 when missing; joinClass sends this id, not the loaded
     * class's own id.
     */
    public long              classId;
    /**
     * True when the loaded class has disclaimer flag 1. It stays false until bindClassInfo runs,
     * so any button layout chosen before then assumes no disclaimer.
     */
    public boolean           disclaimerRequired;

    @Override
    public void setLayout() {
        setContentView(R.layout.project_class_info_activity);
    }

    @Override
    public void init() {
        super.init();

        header.init(getString(R.string.project_class_info_activity_001), new V4_HeaderViewDark.IBack() {
            @Override
            public void back() {
                finish();
            }
        });
        classId = getIntent().getLongExtra("classId", 0);

        // Both buttons start in the theme colour; updateJoinButton later greys the small one when
        // a disclaimer must be agreed first.
        joinClassBigButton.setBackgroundColorWithoutUnable(ThemeUtils.getThemeColor());
        joinClassSmallButton.setBackgroundColorWithoutUnable(ThemeUtils.getThemeColor());
        agreeLayout.setOnClickListener(this);
        joinClassBigButton.setOnClickListener(this);
        joinClassSmallButton.setOnClickListener(this);

        // The label embeds the configured study-score name, so the caption follows that app
        // setting.
        creditsLabel.setText(getString(R.string.project_class_info_activity_002, AppSettings.getStudyScoreName()));

        // State 2 hides both join controls, so nothing can be tapped before the real join state is
        // known.
        updateJoinButton(2);

        // The two requests are independent; their callbacks may arrive in either order, and
        // neither reads the other's result.
        loadClassInfo();
        loadClassStatus();
    }

    // 加载班级状态
    public final void loadClassStatus() {
        ApiClient.getClassStatus(classId, new HttpCallBack2<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A null result counts as false and hides the link.
                allPeopleText.setVisibility(result != null && result ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
            }
        });
    }

    // 加载班级信息
    public final void loadClassInfo() {
        showLoading();
        ApiClient.getClassInfo(classId, new HttpCallBack2<ClassDefineVo>() {
            @Override
            public void onSuccess(ClassDefineVo result) {
                // Stored before binding because bindClassInfo and the later click handlers read
                // the field instead of the callback argument.
                classDefine = result;
                bindClassInfo();
                dismissLoading();
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
                dismissLoading();
            }
        });
    }

    // 绑定班级信息
    public final void bindClassInfo() {
        // A successful response without a body ends here with a message, leaving the join controls
        // hidden from init.
        if (classDefine == null) {
            showToast(getString(R.string.project_class_info_activity_007));
            return;
        }

        // Must be set first, because updateJoinButton at the end of this method picks the big or
        // small button from it.
        disclaimerRequired = classDefine.getDisclaimerFlag() == 1;

        titleView.setText(classDefine.getName());

        // 班级时间
        String classTime = TimeUtils.formatDate(classDefine.getBeginTime()) + "-"
                + TimeUtils.formatDate(classDefine.getEndTime());
        classTimeText.setText(classTime);
        classTimeLayout.setVisibility(View.VISIBLE);

        // 上课时间
        if (classDefine.getLessonBeginTime() > 0 && classDefine.getLessonEndTime() > 0) {
            String attendTime = TimeUtils.formatDate(classDefine.getLessonBeginTime()) + "-"
                    + TimeUtils.formatDate(classDefine.getLessonEndTime());
            attendTimeText.setText(attendTime);
            attendTimeLayout.setVisibility(View.VISIBLE);
        }
        else {
            attendTimeLayout.setVisibility(View.GONE);
        }

        // 状态
        if (classDefine.getState() == 3) {
            stateText.setText(getString(R.string.project_class_info_activity_008));
            stateText.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
        }
        else {
            if (classDefine.getState() == 2) {
                stateText.setText(getString(R.string.project_class_info_activity_009));
                stateText.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e));
            }
            else {
                stateText.setText(getString(R.string.project_class_info_activity_010));
                stateText.setTextColor(ContextCompat.getColor(context, R.color.v4_theme));
            }
        }
        stateLayout.setVisibility(View.VISIBLE);

        // 选课人数
        peopleText.setText(getString(R.string.project_class_info_activity_011,
                classDefine.getUserCount()));
        peopleLayout.setVisibility(View.VISIBLE);

        // 简介
        if (TextUtils.isEmpty(classDefine.getDescription())) {
            introLayout.setVisibility(View.GONE);
        }
        else {
            introText.setText(classDefine.getDescription());
            introLayout.setVisibility(View.VISIBLE);
        }

        // 上课地点
        if (TextUtils.isEmpty(classDefine.getAddress())) {
            addressText.setText(getString(R.string.project_class_info_activity_012));
        }
        else {
            addressText.setText(classDefine.getAddress());
        }
        addressLayout.setVisibility(View.VISIBLE);

        // 学分
        if (CollectionUtils.isEqual("0", classDefine.getTotalStudyScoreStr())) {
            creditsLayout.setVisibility(View.GONE);
        }
        else {
            creditsText.setText(getString(R.string.project_class_info_activity_013,
                    classDefine.getTotalStudyScoreStr()));
            creditsLayout.setVisibility(View.VISIBLE);
        }

        // 课程
        if (CollectionUtils.isEmpty(classDefine.getCourseName())) {
            courseLayout.setVisibility(View.GONE);
        }
        else {
            courseText.setText(classDefine.getCourseName());
            courseLayout.setVisibility(View.VISIBLE);
        }
        // The full-course link appears only when the course count is above zero. It opens
        // ProjectClassCourseListActivity with the whole class object.
        allCourseText.setVisibility(classDefine.getCourseCount() > 0 ? View.VISIBLE : View.GONE);
        allCourseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProjectClassCourseListActivity.start(context, classDefine);
            }
        });

        // 如果当前不是已加入状态
        if (classDefine.getJoinState() != 2) {
            classTimeLayout.setVisibility(View.GONE);
            attendTimeLayout.setVisibility(View.GONE);
            peopleLayout.setVisibility(View.GONE);
            introLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            creditsLayout.setVisibility(View.GONE);
            courseLayout.setVisibility(View.GONE);
        }

        // 学习教材
        List<ClassSchemeResVo> resList = classDefine.getResList();
        if (null != resList && !resList.isEmpty()) {
            resLayout.setVisibility(View.VISIBLE);

            // Only the first resource of the list is shown.
            final ClassSchemeResVo res = resList.get(0);
            // Resource type 2 together with file type 2 is shown as an image that opens the file
            // when tapped. Any other combination shows the underlined name, which opens
            // ClassResListActivity with the class id and this resource's machining id.
            if (res.getResType() == 2
                    && res.getFileType() == 2) {
                resOneImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(resOneImage, res.getImageUrl());
                resOneImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ThirdAppManager.openFile(activity, 1, res.getImageUrl());
                    }
                });
            }
            else {
                resOneText.setVisibility(View.VISIBLE);
                resOneText.setText(res.getResName());
                // setFlags replaces all existing paint flags with the underline flag alone, which
                // is why antialiasing is switched back on next.
                resOneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                resOneText.getPaint().setAntiAlias(true);
                resOneText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClassResListActivity.start(activity, classDefine.getId(), res.getMachiningId());
                    }
                });
            }
        }
        else {
            resLayout.setVisibility(View.GONE);
        }

        // Uses the loaded join state together with the disclaimerRequired value set at the top of
        // this method.
        updateJoinButton(classDefine.getJoinState());
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Tapping the agree row flips the selection and recolours the small button: the grey
        // resource colour when cleared, the theme colour when agreed. The button stays enabled
        // either way, because joinClass itself enforces the agreement.
        if (v == agreeLayout) {
            if (agreeImage.isSelected()) {
                agreeImage.setSelected(false);
                joinClassSmallButton.setBackgroundColorWithoutUnable(getResources().getColor(R.color.v4_sup_bdc3d3));
            }
            else {
                agreeImage.setSelected(true);
                joinClassSmallButton.setBackgroundColorWithoutUnable(ThemeUtils.getThemeColor());
            }
        }
        else if (v == joinClassSmallButton || v == joinClassBigButton) {
            // Both buttons lead to the same request.
            joinClass();
        }
    }

    public final void joinClass() {
        // Without agreement the request is not sent; a prompt is shown instead.
        if (disclaimerRequired && !agreeImage.isSelected()) {
            showToast(getString(R.string.project_class_info_activity_023));
            return;
        }

        showLoading();
        ApiClient.joinClass(classId, new HttpCallBack2<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Only a true result counts as joined. A null or false result shows the failure
                // text and leaves the buttons unchanged.
                if (result != null && result) {
                    showToast(getString(R.string.project_class_info_activity_019));

                    // State 2 hides both join controls now that the user has joined.
                    updateJoinButton(2);

                    dismissLoading();
                }
                else {
                    showToast(getString(R.string.project_class_info_activity_020));
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                showToast(message);
                dismissLoading();
            }
        });
    }

    /**
     * Maps a join state to the button area. State 2 hides both controls. States 1 and 3 show the
     * big button disabled, each with its own text. Any other value shows an enabled join button:
     * the small one inside the agree layout when a disclaimer is required, otherwise the big one.
     */
    public final void updateJoinButton(int state) {
        if (state == 2) {
            joinClassBigButton.setVisibility(View.GONE);
            joinClassSmallLayout.setVisibility(View.GONE);
        }
        else if (state == 1) {
            joinClassBigButton.setVisibility(View.VISIBLE);
            joinClassSmallLayout.setVisibility(View.GONE);
            joinClassBigButton.setEnabled(false);
            joinClassBigButton.setText(getString(R.string.project_class_info_activity_004));
        }
        else if (state == 3) {
            joinClassBigButton.setVisibility(View.VISIBLE);
            joinClassSmallLayout.setVisibility(View.GONE);
            joinClassBigButton.setEnabled(false);
            joinClassBigButton.setText(getString(R.string.project_class_info_activity_005));
        }
        else {
            // The small button starts grey because agreement has not been given yet; the agree
            // toggle in onClick changes its colour.
            if (disclaimerRequired) {
                joinClassBigButton.setVisibility(View.GONE);
                joinClassSmallLayout.setVisibility(View.VISIBLE);
                joinClassSmallButton.setText(getString(R.string.project_class_info_activity_006));
                joinClassSmallButton.setBackgroundColorWithoutUnable(getResources().getColor(R.color.v4_sup_bdc3d3));
                joinClassSmallButton.setEnabled(true);
            }
            else {
                joinClassBigButton.setVisibility(View.VISIBLE);
                joinClassSmallLayout.setVisibility(View.GONE);
                joinClassBigButton.setText(getString(R.string.project_class_info_activity_006));
                joinClassBigButton.setEnabled(true);
            }
        }
    }

    // Public Static
    public static void start(Context c, long classId) {
        // Only the class id is passed; the page loads everything else from the server.
        Intent i = new Intent(c, ProjectClassInfoActivity.class);
        i.putExtra("classId", classId);
        c.startActivity(i);
    }
}
