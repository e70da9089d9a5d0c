/*
 * Checks that ThumbnailLoader hands its result to a callback on the main looper. A frame
 * registered with Robolectric's metadata-retriever shadow comes back as a bitmap with the
 * requested path, and a path with no frame ends in onError. The load helper records what the
 * callback received and whether it ran on the main looper, idling that looper until the callback
 * has run.
 */
package app.video.thumbnail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailLoaderTest {

    @Test
    public void deliversTheFirstFrameWithItsPathOnTheMainThread() throws Exception {
        // the shadow's getFrameAtTime() returns the frame registered at 1 us
        ShadowMediaMetadataRetriever.addFrame("/videos/a.mp4", 1, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        // The 4x3 bitmap registered above becomes "frame 4x3 /videos/a.mp4", and true shows the
        // callback ran on the main looper.
        assertEquals(Arrays.asList("frame 4x3 /videos/a.mp4", true), load("/videos/a.mp4"));
    }

    @Test
    public void reportsAnErrorOnTheMainThreadWhenNoFrameCanBeRead() throws Exception {
        // No frame is registered for this path, so the loader can only report an error.
        assertEquals(Arrays.asList("error", true), load("/videos/none.mp4"));
    }

    /** Loads the path and idles the main looper until the callback has run; returns what it got and whether on main. */
    private static List<Object> load(String path) throws InterruptedException {
        List<Object> got = new ArrayList<>();
        new ThumbnailLoader(path).load(new ThumbnailLoader.ThumbnailCallback() {
            @Override
            public void onThumbnail(Bitmap bitmap, String p) {
                got.add("frame " + bitmap.getWidth() + "x" + bitmap.getHeight() + " " + p);
                // Records whether this callback ran on the main looper, which the tests expect to
                // be true.
                got.add(Looper.myLooper() == Looper.getMainLooper());
            }

            @Override
            public void onError() {
                got.add("error");
                got.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        // The callback is posted to the main looper, so the helper idles it every 10 ms until the
        // first entry arrives or 10 s pass. On timeout the list stays empty and the caller's
        // assertion fails.
        for (long end = System.currentTimeMillis() + 10000; got.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got;
    }
}
