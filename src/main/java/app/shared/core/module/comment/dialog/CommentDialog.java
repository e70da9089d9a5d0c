package app.shared.core.module.comment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.FriendListBean;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.study.activity.ChooseCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.ArrayList;
import java.util.List;

import app.client.main.common.DataCache;
import core.common.app.module.comment.dialog.ReplyDialog;

/**
 * The comment box of a circle topic: the reply box (text, pictures) with, each only when enabled,
 * the anonymous switch, colleagues named with "@" (picked in MyFriendActivity among the circle's
 * members, handed back through DataCache under this dialog's tag when its window has the focus
 * again) and attached courses (picked in ChooseCourseActivity). Send hands on the picture paths
 * whatever the text: the screen checks the text (after uploading the pictures).
 */
public class CommentDialog extends ReplyDialog {

    public static final int REQUEST_PICK_COURSE = 0x5202;
    /** At most this many colleagues can be named in one comment. */
    public static final int AT_USER_LIMIT = 10;

    public final String tag = "CommentDialog." + System.identityHashCode(this);
    public String groupId;
    public FriendListBean invitees = new FriendListBean();
    public final List<CourseItemBean> attachCourses = new ArrayList<CourseItemBean>();
    public View atUserButton;
    public View addCourseButton;
    public TextView atUsersText;
    public TextView coursesText;

    public CommentDialog(Activity activity, OnSubmitListener listener) {
        super(activity, listener);
        anonymousCheck.setVisibility(View.GONE);
        atUserButton = findViewById(R.id.mIvAtUser);
        addCourseButton = findViewById(R.id.mIvAddCourse);
        atUsersText = findViewById(R.id.mTvAtUsers);
        coursesText = findViewById(R.id.mTvCourses);
        atUserButton.setOnClickListener(this);
        addCourseButton.setOnClickListener(this);
    }

    /** The circle whose members can be named. */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void enableAtUser() {
        atUserButton.setVisibility(View.VISIBLE);
    }

    public void enableCourse() {
        addCourseButton.setVisibility(View.VISIBLE);
    }

    public void enableAnonymous() {
        anonymousCheck.setVisibility(View.VISIBLE);
    }

    public List<Long> getInviteeUserIds() {
        return invitees.getChosenUserIdList();
    }

    public List<CourseItemBean> getAttachCourses() {
        return attachCourses;
    }

    /** Takes a picture, or the courses ("courses", a list of CourseItemBean) the course chooser returned. */
    @Override
    @SuppressWarnings("unchecked")
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_COURSE && resultCode == Activity.RESULT_OK && data != null) {
            attachCourses.addAll((List<CourseItemBean>) data.getSerializableExtra("courses"));
            StringBuilder titles = new StringBuilder();
            for (CourseItemBean course : attachCourses) {
                titles.append(titles.length() == 0 ? "" : "\n").append(course.getTitle());
            }
            coursesText.setText(titles);
            coursesText.setVisibility(View.VISIBLE);
        }
    }

    /** Back from the friend picker: takes the friends confirmed there. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        FriendListBean picked = hasFocus ? (FriendListBean) DataCache.remove(tag) : null;
        if (picked != null) {
            invitees = picked;
            StringBuilder names = new StringBuilder();
            for (UserInfo3rdVo user : picked.getChosenList()) {
                names.append(names.length() == 0 ? "@" : "  @").append(user.getNickName());
            }
            atUsersText.setText(names);
            atUsersText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == atUserButton) {
            MyFriendActivity.start(activity, groupId, invitees, AT_USER_LIMIT, tag);
        } else if (v == addCourseButton) {
            activity.startActivityForResult(new Intent(activity, ChooseCourseActivity.class), REQUEST_PICK_COURSE);
        } else {
            super.onClick(v);
        }
    }
}
