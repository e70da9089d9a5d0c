/*
 * Back action for the course page's dark header: back() finishes the CoursePackageInfoActivity
 * passed in, so the header's back closes the page with nothing else done first.
 */
package app.client.core.modules.course.activity;

import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

/** The course page header's back button: closes the page. */
public class CoursePackageInfoBackClick implements V4_HeaderViewDark.IBack {

    private final CoursePackageInfoActivity activity;

    public CoursePackageInfoBackClick(CoursePackageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void back() {
        activity.finish();
    }
}
