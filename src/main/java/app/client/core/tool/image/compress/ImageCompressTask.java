/*
 * Each start call runs the paths in order on a new thread and reports through a main-thread
 * Handler. The work is all-or-nothing: the first failure posts onFailure and ends the run, so
 * onCompressed comes only when every path produced a file.
 */
package app.client.core.tool.image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.sylefen.manager_cjzq.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Compresses pictures off the main thread: each is scaled down by powers of two until its longer
 * side is at most MAX_SIDE pixels and written as a JPEG in the cache folder. The callback gets the
 * new paths in order, or a failure if a file is no picture or can't be decoded, on the main thread.
 */
public class ImageCompressTask {

    public interface Callback {
        void onCompressed(List<String> paths);

        void onFailure(String message);
    }

    public static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<String> paths;
    private final Callback callback;

    public ImageCompressTask(Context context, String path, Callback callback) {
        this(context, Collections.singletonList(path), callback);
    }

    public ImageCompressTask(Context context, List<String> paths, Callback callback) {
        // The application context is kept so the background thread does not hold on to the
        // caller's screen.
        this.context = context.getApplicationContext();
        // Copied so that later changes to the caller's list do not affect a running task.
        this.paths = new ArrayList<>(paths);
        this.callback = callback;
    }

    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> compressed = new ArrayList<>();
                for (String path : paths) {
                    String out;
                    try {
                        out = compress(path);
                    } catch (RuntimeException e) {
                        out = null;
                    }
                    if (out == null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(context.getString(R.string.grassroots_compress_failed));
                            }
                        });
                        // Stops at the first bad path; files already written for earlier paths
                        // stay in the cache folder.
                        return;
                    }
                    compressed.add(out);
                }
                // An empty path list skips the loop and reports an empty result.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompressed(compressed);
                    }
                });
            }
        }, "image-compress").start();
    }

    private String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels. A width or height of 0 or
        // less means the file could not be read as a picture.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Example: for 4000 by 3000 the longer side divides to 4000, then 2000, then 1000, so the
        // sample is 4. With integer division, a longer side of 2561 stops at sample 2, because
        // 2561 / 2 is 1280.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The nanosecond stamp gives each output its own name, so several compressions do not
        // overwrite one another.
        File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return null;
        } finally {
            // Runs after the stream is closed and on every way out of the block, freeing the
            // pixels whether or not the write succeeded.
            bitmap.recycle();
        }
        return out.getPath();
    }
}
