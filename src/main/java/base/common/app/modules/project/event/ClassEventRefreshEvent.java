package base.common.app.modules.project.event;

/**
 * Posted on the EventBus when a class event was done elsewhere (a QR sign-in, a task): the class
 * home reloads its events when needRefresh().
 */
public class ClassEventRefreshEvent {

    private final boolean needRefresh;

    public ClassEventRefreshEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean needRefresh() {
        return needRefresh;
    }
}
