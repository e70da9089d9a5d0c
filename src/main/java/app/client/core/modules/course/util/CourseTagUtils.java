package app.client.core.modules.course.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.course.bean.CompyVo;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

import java.util.ArrayList;
import java.util.List;

/** The tag line under a course's title: names joined by " · ", the line gone when there are none. */
public class CourseTagUtils {

    private static final String SEPARATOR = " · ";

    /** A course of the user's own organisation: its column (when withColumn) and its own tags. */
    public static void showOrgTags(Context context, CourseVo course, TextView view, boolean withColumn) {
        List<String> names = new ArrayList<>();
        if (withColumn && !TextUtils.isEmpty(course.getColumnName())) {
            names.add(course.getColumnName());
        }
        if (course.getTags() != null) {
            names.addAll(course.getTags());
        }
        show(view, names);
    }

    /** A course of another organisation: its column and the companies it is shared with. */
    public static void showColumnTags(TextView view, String columnName, List<CompyVo> companies) {
        List<String> names = new ArrayList<>();
        if (!TextUtils.isEmpty(columnName)) {
            names.add(columnName);
        }
        if (companies != null) {
            for (CompyVo company : companies) {
                names.add(company.getCompyName());
            }
        }
        show(view, names);
    }

    private static void show(TextView view, List<String> names) {
        view.setText(TextUtils.join(SEPARATOR, names));
        view.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
