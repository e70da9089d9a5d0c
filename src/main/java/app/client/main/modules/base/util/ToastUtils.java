package app.client.main.modules.base.util;

import android.content.Context;
import android.widget.Toast;

import com.sylefen.manager_cjzq.R;

/**
 * One toast at a time: a message, or the "loading" toast that show(Context) opens before a request
 * and cancel() closes when its reply arrives.
 */
public class ToastUtils {

    private static Context appContext;
    private static Toast toast;

    /** Keeps the application context for show(String); the base activities call it. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The loading toast. */
    public static void show(Context context) {
        init(context);
        show(context.getString(R.string.common_util_loading), Toast.LENGTH_LONG);
    }

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    private static void show(String message, int duration) {
        if (appContext == null) {
            return;
        }
        cancel();
        toast = Toast.makeText(appContext, message, duration);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
