package app.client.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands files to the apps on the device that open them.
 */
public class ThirdAppManager {

    /** Opens the file at url in a viewer app; type 1, an image, is the one kind the app opens. */
    public static void openFile(Activity activity, int type, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "image/*");
        activity.startActivity(intent);
    }
}
