package app.client.core.util;

import android.view.View;

/**
 * The app's theme colour for views tinted in code. It equals R.color.v4_theme.
 */
public class ThemeUtils {

    public static final int THEME_COLOR = 0xFF168BE1;

    public static int getThemeColor() {
        return THEME_COLOR;
    }

    /** The app has one theme colour: the screens that tint the join button and post bar with
     *  getThemeColor() elsewhere use these two here. */
    public static int getPrimaryColor() {
        return THEME_COLOR;
    }

    public static int getSecondaryColor() {
        return THEME_COLOR;
    }

    /** Gives a screen's header bar the theme colour. */
    public static void applyTheme(View header) {
        header.setBackgroundColor(THEME_COLOR);
    }

    public static void applyHeaderTheme(View header) {
        applyTheme(header);
    }
}
