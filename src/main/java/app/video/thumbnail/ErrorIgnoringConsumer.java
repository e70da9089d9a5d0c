/*
 * Error handler in ThumbnailLoader.load; it drops every Throwable, so such failures reach no
 * callback.
 */
package app.video.thumbnail;

import io.reactivex.functions.Consumer;

public class ErrorIgnoringConsumer implements Consumer<Throwable> {

    public final ThumbnailLoader owner;

    public ErrorIgnoringConsumer(ThumbnailLoader owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
    }
}
