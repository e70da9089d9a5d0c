/*
 * Deferred task that reloads the host's new-topics page, posted by CircleTopicFragment 200 ms
 * after a successful SendEvent.
 */
package app.circle.topic;

public class NewTopicRefreshRunnable implements Runnable {

    private final CircleTopicFragment fragment;

    public NewTopicRefreshRunnable(CircleTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CircleTopicFragment.getNewFragment(fragment).reload();
    }
}
