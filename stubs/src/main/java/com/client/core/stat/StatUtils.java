// Stands in for the analytics service the app reports its events to: it only logs each event name.
package com.client.core.stat;

import android.content.Context;
import android.util.Log;

public class StatUtils {

    public static void onEvent(Context context, String event) {
        Log.i("StatUtils", event);
    }
}
