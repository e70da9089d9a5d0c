package app.video.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class VideoFrameSource implements ObservableOnSubscribe<Bitmap> {

    public final ThumbnailLoader owner;

    public VideoFrameSource(ThumbnailLoader owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        // Any failure, including a bad path in setDataSource, is printed and ends the stream with
        // onComplete, just as a missing frame does. The retriever is released on every path.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(ThumbnailLoader.getPath(owner));
            if (emitter.isDisposed()) {
                return;
            }
            // With no time argument this may return null; that case completes without emitting a
            // frame.
            Bitmap frame = mmr.getFrameAtTime();
            if (frame != null) {
                emitter.onNext(frame);
            } else {
                emitter.onComplete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            emitter.onComplete();
        } finally {
            mmr.release();
        }
    }
}
