package api.urls;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * One reply of the platform, as {@link ApiClient} reads it from the envelope (see ApiClient), or
 * made up for a network error. Status 0 is success.
 */
public final class Reply {

    private static final Gson GSON = new Gson();

    public final int status;
    public final String message;
    /** The envelope's data, JsonNull when absent. */
    public final JsonElement data;
    public final int totalPages;
    public final String time;

    public Reply(int status, String message, JsonElement data, int totalPages, String time) {
        this.status = status;
        this.message = message == null ? "" : message;
        this.data = data == null ? JsonNull.INSTANCE : data;
        this.totalPages = totalPages;
        this.time = time == null ? "" : time;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    /** data as text: a JSON string unquoted, null as "", anything else as its JSON text. */
    public String dataText() {
        if (data.isJsonNull()) {
            return "";
        }
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            return data.getAsString();
        }
        return data.toString();
    }

    /**
     * data read by Gson into the type argument that {@code callbackClass} (an anonymous or named
     * subclass of a generic callback, e.g. ApiCallback&lt;List&lt;X&gt;&gt;) gives to it.
     */
    public <T> T dataAs(Class<?> callbackClass) {
        Type type = callbackClass.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)
                || ((ParameterizedType) type).getActualTypeArguments()[0] instanceof TypeVariable) {
            callbackClass = callbackClass.getSuperclass();
            type = callbackClass.getGenericSuperclass();
        }
        return GSON.fromJson(data, ((ParameterizedType) type).getActualTypeArguments()[0]);
    }
}
