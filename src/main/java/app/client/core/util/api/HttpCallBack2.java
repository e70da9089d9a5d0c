package app.client.core.util.api;

import api.urls.Reply;
import api.urls.ReplyListener;
import com.google.gson.JsonParseException;

/**
 * Reply callback: the data read by Gson into T (taken from the subclass, e.g.
 * {@code new HttpCallBack2<Boolean>() {...}}), or the failure's message. Data that does not read
 * as T is a failure.
 */
public abstract class HttpCallBack2<T> implements ReplyListener {

    public abstract void onSuccess(T result);

    public abstract void onFailure(String message);

    @Override
    public final void onReply(Reply reply) {
        if (!reply.isSuccess()) {
            onFailure(reply.message);
            return;
        }
        T result;
        try {
            result = reply.dataAs(getClass());
        } catch (JsonParseException e) {
            onFailure(e.getMessage());
            return;
        }
        onSuccess(result);
    }
}
