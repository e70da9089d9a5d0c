package app.client.core.modules.study.util;

import android.content.Context;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

/** Opens courses. */
public class CourseNavigator {

    /**
     * Opens the course's page with the caller's extras ("courseId", "flag"); every course type has
     * that one page here.
     */
    public static void open(Context context, Intent extras, CourseItemBean course) {
        Intent intent = new Intent(extras);
        intent.setClass(context, CoursePackageInfoActivity.class);
        context.startActivity(intent);
    }
}
