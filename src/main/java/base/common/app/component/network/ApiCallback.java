package base.common.app.component.network;

import api.urls.Reply;
import api.urls.ReplyListener;
import com.google.gson.JsonParseException;

/**
 * Reply callback: the data read by Gson into T (taken from the subclass, e.g.
 * {@code new ApiCallback<List<ClassCourseVo>>() {...}}), or the failure's message. Data that
 * does not read as T is a failure.
 */
public abstract class ApiCallback<T> implements ReplyListener {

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
            result = reply.dataAs(getClass(), ApiCallback.class);
        } catch (JsonParseException e) {
            onFailure(e.getMessage());
            return;
        }
        onSuccess(result);
    }
}
