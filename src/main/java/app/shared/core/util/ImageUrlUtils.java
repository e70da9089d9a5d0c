package app.shared.core.util;

import android.webkit.URLUtil;

/** Checks of image URLs. */
public class ImageUrlUtils {

    /** An http or https URL (a blank or local one is not). */
    public static boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
