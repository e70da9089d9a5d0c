/*
 * Seeds twenty comments for course 1 into PlatformStub's store and opens the course page, which
 * holds an info fragment and a comment fragment. It waits for both to load, then pages the
 * comments with the load-more text until no more remain. Finally it calls initData to reload from
 * the first page.
 */
package app.client.core.modules.course.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.google.gson.JsonObject;
import com.sylefen.manager_cjzq.Platform;
import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class CourseCommentFragmentTest {

    @Test
    public void commentsComeNewestFirstAPageAtATime() {
        Platform.start();
        // Each createDate is one millisecond later than the one before, so Comment 19 is the
        // newest of the seeded twenty.
        for (int i = 0; i < 20; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("courseId", 1);
            comment.addProperty("userName", "Reader " + i);
            comment.addProperty("content", "Comment " + i);
            comment.addProperty("createDate", 1700000000000L + i);
            PlatformStub.get().store.list("courseComments").add(comment);
        }
        // courseId is put as a long extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePackageInfoActivity.class).putExtra("courseId", 1L);
        CoursePackageInfoActivity a = Robolectric.buildActivity(CoursePackageInfoActivity.class, intent).setup().get();
        assertTrue(Platform.await(() -> a.courseVo != null));
        // The activity holds two fragments, info at index 0 and comments at index 1, and both
        // casts depend on that order.
        CourseCommentFragment comments = (CourseCommentFragment) a.getSupportFragmentManager().getFragments().get(1);
        CourseInfoFragment info = (CourseInfoFragment) a.getSupportFragmentManager().getFragments().get(0);
        assertTrue(Platform.await(() -> comments.comments.size() == 20 && info.sections.size() == 3));
        // The newest comment is not one of the seeded readers, so the store already holds comments
        // for this course besides the twenty.
        assertEquals("Tom Berg", comments.comments.get(0).getUserName());
        assertEquals("Giving feedback", info.sections.get(1).getTitle());
        assertEquals(View.VISIBLE, comments.listView.loadMoreText.getVisibility());
        // The second page brings the total to 23, after which the load-more text is hidden.
        comments.listView.loadMoreText.performClick();
        assertTrue(Platform.await(() -> comments.comments.size() == 23));
        assertEquals(View.GONE, comments.listView.loadMoreText.getVisibility());
        // initData loads from the start again, replacing the 23 with a fresh first page of 20 and
        // leaving pageIndex at 2.
        comments.initData();
        assertTrue(Platform.await(() -> comments.comments.size() == 20 && comments.pageIndex == 2));
    }
}
