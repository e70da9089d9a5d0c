/*
 * Completion handler in ThumbnailLoader.load, reported as an error because the frame source
 * completes only when it emitted no frame.
 */
package app.video.thumbnail;

import io.reactivex.functions.Action;

public class ErrorCallbackAction implements Action {

    public final ThumbnailLoader owner;

    public ErrorCallbackAction(ThumbnailLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() throws Exception {
        if (ThumbnailLoader.getCallback(owner) != null) {
            ThumbnailLoader.getCallback(owner).onError();
        }
    }
}
