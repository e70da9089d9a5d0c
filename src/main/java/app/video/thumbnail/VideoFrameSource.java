package app.video.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import e.a.d_2;
import e.a.e_2;

public class VideoFrameSource implements e_2<Bitmap> {

    public final ThumbnailLoader owner;

    public VideoFrameSource(ThumbnailLoader owner) {
        this.owner = owner;
    }

    @Override
    public void a(d_2<Bitmap> emitter) throws Exception {
        // Any failure, including a bad path in setDataSource, is printed and ends the stream with
        // onComplete, just as a missing frame does.
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(ThumbnailLoader.getPath(owner));
            if (emitter.a()) {
                return;
            }
            // With no time argument this may return null; that case completes without emitting a
            // frame.
            Bitmap frame = mmr.getFrameAtTime();
            if (frame != null) {
                emitter.a(frame);
            } else {
                emitter.onComplete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            emitter.onComplete();
        }
    }
}
