package api.urls;

/**
 * Reply callback: onStart before sending, then the data as text, or the failure (which by default
 * goes to onError).
 */
public class StringCallback implements ReplyListener {

    @Override
    public void onStart() {
    }

    public void onSuccess(String data) {
    }

    public void onError(int status, String message) {
    }

    public void onFailure(int status, String message) {
        onError(status, message);
    }

    @Override
    public final void onReply(Reply reply) {
        if (reply.isSuccess()) {
            onSuccess(reply.dataText());
        } else {
            onFailure(reply.status, reply.message);
        }
    }
}
