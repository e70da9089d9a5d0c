package api.urls;

/**
 * What {@link ApiClient} hands a reply to. Each callback family (HttpCallback, StringCallback,
 * BaseHttpCallback, ApiCallback, HttpCallBack2) implements it and turns the reply into its own
 * calls. Both methods run on the main thread.
 */
public interface ReplyListener {

    /** Called before the request is sent. */
    default void onStart() {
    }

    void onReply(Reply reply);
}
