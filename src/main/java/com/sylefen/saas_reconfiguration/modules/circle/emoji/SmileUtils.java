/*
 * Puts an image span over each emoticon code, so the text keeps its characters but draws a picture
 * in place of each code; transSmils writes the result back into a TextView.
 */
package com.sylefen.saas_reconfiguration.modules.circle.emoji;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;

/**
 * Shows the emoticon codes of a text ("[smile]", "[sad]") as their images.
 */
public class SmileUtils {

    /**
     * CODES and IMAGES are parallel: the image at index i replaces the code at index i, so both
     * arrays must grow together.
     */
    private static final String[] CODES = {"[smile]", "[sad]"};
    private static final int[] IMAGES = {R.drawable.emoji_smile, R.drawable.emoji_sad};

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Matches are searched in the plain copy, which has the same length as the spannable, so
        // the same offsets are valid for both.
        Spannable spannable = new SpannableString(text);
        String plain = text.toString();
        for (int i = 0; i < CODES.length; i++) {
            // Each search resumes after the previous match: for "[smile][smile]" it finds 0, then
            // 7 (0 + 7), then -1 at 14, so spans never overlap.
            for (int at = plain.indexOf(CODES[i]); at >= 0; at = plain.indexOf(CODES[i], at + CODES[i].length())) {
                spannable.setSpan(new ImageSpan(context, IMAGES[i]), at, at + CODES[i].length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** Replaces the text view's emoticon codes by their images. */
    public static void transSmils(Context context, TextView textView) {
        textView.setText(getSmiledText(context, textView.getText()));
    }
}
