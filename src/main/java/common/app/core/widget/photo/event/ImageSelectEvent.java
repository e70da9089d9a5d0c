package common.app.core.widget.photo.event;

import java.util.List;

/**
 * Pictures picked for a screen (EventBus): the tag names the screen and how they were picked
 * (tag + ".CAMERA" or tag + ".PHOTO", see PhotoSelector.pick); the paths are local files.
 */
public class ImageSelectEvent {

    private final String tag;
    private final List<String> paths;

    public ImageSelectEvent(String tag, List<String> paths) {
        this.tag = tag;
        this.paths = paths;
    }

    public String getTag() {
        return tag;
    }

    public List<String> getPaths() {
        return paths;
    }
}
