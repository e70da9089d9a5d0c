/*
 * Receives each extracted frame on the main thread and passes it, with the loader's path, to the
 * callback when one is set.
 */
package app.video.thumbnail;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public class FrameSuccessConsumer implements Consumer<Bitmap> {

    public final ThumbnailLoader owner;

    public FrameSuccessConsumer(ThumbnailLoader owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        if (ThumbnailLoader.getCallback(owner) != null) {
            ThumbnailLoader.getCallback(owner).onThumbnail(bitmap, ThumbnailLoader.getPath(owner));
        }
    }
}
