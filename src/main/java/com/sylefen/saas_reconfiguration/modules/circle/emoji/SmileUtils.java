package com.sylefen.saas_reconfiguration.modules.circle.emoji;

import android.content.Context;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/** Emoji codes that comments carry (e.g. "[smile]"), shown as their emoji. */
public class SmileUtils {

    private static final Map<String, String> EMOJI = new LinkedHashMap<>();

    static {
        EMOJI.put("[smile]", "\uD83D\uDE0A");
        EMOJI.put("[like]", "\uD83D\uDC4D");
        EMOJI.put("[heart]", "\u2764");
    }

    /** Replaces the emoji codes in the view's current text. */
    public static void transSmils(Context context, TextView textView) {
        String text = textView.getText().toString();
        for (Map.Entry<String, String> emoji : EMOJI.entrySet()) {
            text = text.replace(emoji.getKey(), emoji.getValue());
        }
        textView.setText(text);
    }
}
