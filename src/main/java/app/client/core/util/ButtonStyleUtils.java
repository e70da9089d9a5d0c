/*
 * Builds a state-list background for buttons: a rounded grey shape while disabled and the theme
 * colour otherwise, with white text.
 */
package app.client.core.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

/** Button looks. */
public class ButtonStyleUtils {

    private static final int DISABLED_COLOR = 0xFFBDC3D3;

    /** White text on a rounded theme-colour ground, grey while disabled. */
    public static void setThemeStyle(TextView button) {
        StateListDrawable background = new StateListDrawable();
        // Order matters: the empty state set matches every state, so the disabled entry must come
        // first or it would never be chosen.
        background.addState(new int[] {-android.R.attr.state_enabled}, rounded(button, DISABLED_COLOR));
        // The theme colour is read once here, so a later theme change needs another call.
        background.addState(new int[0], rounded(button, ThemeUtils.getThemeColor()));
        button.setBackground(background);
        button.setTextColor(Color.WHITE);
    }

    private static GradientDrawable rounded(TextView button, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // This is 4 dp in pixels: on a screen with density 3 the radius is 12 pixels.
        shape.setCornerRadius(4 * button.getResources().getDisplayMetrics().density);
        return shape;
    }
}
