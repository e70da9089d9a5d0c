package app.ui.util;

import android.graphics.Color;

public class ColorHelper {

    /**
     * Composites the (usually translucent) tint over the base colour, as the tint would look
     * drawn on top of it.
     */
    public static int blend(int tintColor, int baseColor) {
        float ta = Color.alpha(tintColor) / 255f;
        float ba = Color.alpha(baseColor) / 255f;
        float a = ta + ba * (1 - ta);
        if (a == 0) {
            return 0;
        }
        int r = Math.round((Color.red(tintColor) * ta + Color.red(baseColor) * ba * (1 - ta)) / a);
        int g = Math.round((Color.green(tintColor) * ta + Color.green(baseColor) * ba * (1 - ta)) / a);
        int b = Math.round((Color.blue(tintColor) * ta + Color.blue(baseColor) * ba * (1 - ta)) / a);
        return Color.argb(Math.round(a * 255), r, g, b);
    }
}
