package app.video.thumbnail;

import e.a.e.d_2;

public class ErrorIgnoringConsumer implements d_2<Throwable> {

    public final ThumbnailLoader owner;

    public ErrorIgnoringConsumer(ThumbnailLoader owner) {
        this.owner = owner;
    }

    /**
     * Drops the throwable without logging it or reaching the callback.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
