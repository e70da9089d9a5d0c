package app.client.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.sylefen.manager_cjzq.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the default image at once, then loads the picture off the main thread and sets it on the
 * main thread if the view still wants that URL (a recycled row may have moved on). Without a URL,
 * or when loading fails, the error image stays.
 */
public class ImageLoader {

    /** User.getSex() and the like: 2 is female; anything else gets the male avatar. */
    public static final int SEX_FEMALE = 2;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, R.drawable.pic_load_ing, R.drawable.pic_load_ing);
    }

    public static void loadImage(ImageView view, String url, int placeholderRes, int errorRes) {
        start(view, url, false, placeholderRes, errorRes);
    }

    /** The avatar at the URL, over the default avatar for the user's sex. */
    public static void loadAvatar(ImageView view, String url, int sex) {
        int res = sex == SEX_FEMALE ? R.drawable.common_util_avatar_female : R.drawable.common_util_avatar_male;
        loadImage(view, url, res, res);
    }

    /** A picture from a local file path. */
    public static void loadFile(ImageView view, String path) {
        start(view, path, true, R.drawable.pic_load_ing, R.drawable.pic_load_ing);
    }

    private static void start(final ImageView view, final String url, final boolean file,
                              final int placeholderRes, final int errorRes) {
        view.setTag(R.id.common_util_image_url, url);
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorRes);
            return;
        }
        view.setImageResource(placeholderRes);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded;
                try {
                    loaded = file ? BitmapFactory.decodeFile(url) : fetch(url);
                } catch (RuntimeException e) {
                    loaded = null;
                }
                final Bitmap bitmap = loaded;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(view.getTag(R.id.common_util_image_url))) {
                            return;
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else {
                            view.setImageResource(errorRes);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
