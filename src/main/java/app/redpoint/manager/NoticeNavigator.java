package app.redpoint.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

import app.client.core.modules.study.util.CourseNavigator;

/**
 * Which system notices open, and what they open (the notice's taskId is the id of its target):
 * an enterprise notice of content type COURSE its course, a platform notice of content type URL its
 * link (msgContent), a circle topic notice its topic, an activity start notice the activity's course,
 * a game start notice the game's map. Inspector notices have no screen in this app.
 */
public class NoticeNavigator {

    public static boolean canOpenOrgNotice(MessageNoticeRecordVo notice) {
        return "COURSE".equals(notice.getContentType());
    }

    public static boolean canOpenPlatformNotice(String secondLevelType, String contentType) {
        return "URL".equals(contentType);
    }

    public static boolean canOpenCircleNotice(String secondLevelType) {
        return "CIRCLE_TOPIC_NOTICE".equals(secondLevelType);
    }

    public static boolean canOpenActivityNotice(String secondLevelType) {
        return "ACTIVITY_START_NOTICE".equals(secondLevelType);
    }

    public static boolean canOpenGameNotice(String secondLevelType) {
        return "GAME_START_NOTICE".equals(secondLevelType);
    }

    public static boolean canOpenInspectorsNotice(String secondLevelType) {
        return false;
    }

    public static void openOrgNotice(Context context, MessageNoticeRecordVo notice) {
        openCourse(context, Long.parseLong(notice.getTaskId()));
    }

    public static void openPlatformNotice(Context context, String secondLevelType, String contentType, String msgTitle, String msgContent) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(msgContent)));
    }

    public static void openCircleNotice(Context context, String topicId) {
        context.startActivity(new Intent(context, CircleTopicInfoActivity.class).putExtra("SubjectId", topicId));
    }

    public static void openActivityNotice(Context context, String courseId) {
        openCourse(context, Long.parseLong(courseId));
    }

    public static void openGameNotice(Context context, MessageNoticeRecordVo notice) {
        GameMapActivity.start(context, notice.getTaskId());
    }

    /** Never reached: no inspector notice opens. */
    public static void openInspectorsNotice(Context context, MessageNoticeRecordVo notice) {
    }

    private static void openCourse(Context context, long courseId) {
        Intent extras = new Intent();
        extras.putExtra("courseId", courseId);
        extras.putExtra("flag", "message");
        CourseItemBean course = new CourseItemBean();
        course.setCourseId(courseId);
        CourseNavigator.open(context, extras, course);
    }
}
