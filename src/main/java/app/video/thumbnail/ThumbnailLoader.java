/*
 * Extracts one video frame from the stored path on the io scheduler and delivers results on the
 * main thread: a frame goes to onThumbnail, completion without a frame to onError, and stream
 * errors are dropped. The static getters let the helper classes read path and callback.
 */
package app.video.thumbnail;

import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ThumbnailLoader {

    public String path;

    public ThumbnailCallback callback;

    public Disposable disposable;

    public ThumbnailLoader(String path) {
        this.path = path;
    }

    public void load(ThumbnailCallback callback) {
        // Stored before subscribing, since the helpers read it when results arrive.
        this.callback = callback;
        // Extract the frame on a background scheduler and deliver it on the main thread
        disposable = Observable.create(new VideoFrameSource(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FrameSuccessConsumer(this), new ErrorIgnoringConsumer(this), new ErrorCallbackAction(this));
    }

    public static String getPath(ThumbnailLoader loader) {
        return loader.path;
    }

    public static ThumbnailCallback getCallback(ThumbnailLoader loader) {
        return loader.callback;
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public interface ThumbnailCallback {
        void onThumbnail(Bitmap bitmap, String path);

        void onError();
    }
}
