package app.client.core.lib.share;

import android.app.Activity;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

/** Sharing through the device's share sheet (ACTION_SEND; the apps it offers are the host's). */
public class ShareUtils {

    /** Shares the course's title and link. */
    public static void share(Activity activity, CourseVo course) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, course.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, course.getTitle() + "\n" + course.getShareUrl());
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.course_share_title)));
    }
}
