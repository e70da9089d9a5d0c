package app.client.core.util;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * The reading text size the user chose: level 0 keeps the layout's size, each level up makes the
 * text 15% larger (a negative level smaller). Set the level, then apply it to each text view once.
 */
public class TextSizeUtils {

    private static int sizeLevel;

    public static void setSizeLevel(int level) {
        sizeLevel = level;
    }

    public static void applySize(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() * (1 + 0.15f * sizeLevel));
    }
}
