package api.urls;

/** Reply callback: the data as text with the reply's totalPages and time, or the failure. */
public abstract class HttpCallback implements ReplyListener {

    public abstract void onSuccess(String data, int totalPages, String time);

    public abstract void onFailure(int status, String message);

    @Override
    public final void onReply(Reply reply) {
        if (reply.isSuccess()) {
            onSuccess(reply.dataText(), reply.totalPages, reply.time);
        } else {
            onFailure(reply.status, reply.message);
        }
    }
}
