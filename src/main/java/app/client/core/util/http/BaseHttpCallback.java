package app.client.core.util.http;

import api.urls.Reply;
import api.urls.ReplyListener;

/** Reply callback: the data as text, or the failure; then onFinish after either. */
public class BaseHttpCallback implements ReplyListener {

    public void onSuccess(String response) {
    }

    public void onFailure(int code, String message) {
    }

    public void onFinish() {
    }

    @Override
    public final void onReply(Reply reply) {
        if (reply.isSuccess()) {
            onSuccess(reply.dataText());
        } else {
            onFailure(reply.status, reply.message);
        }
        onFinish();
    }
}
