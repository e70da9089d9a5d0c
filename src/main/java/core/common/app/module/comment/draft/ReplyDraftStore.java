package core.common.app.module.comment.draft;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Unsent reply texts, one per key (e.g. a teacher's id), kept while the app runs.
 */
public class ReplyDraftStore {

    private static final Map<String, String> DRAFTS = new HashMap<String, String>();

    /** The draft under key, or "" when there is none. */
    public static String getDraft(String key) {
        String draft = DRAFTS.get(key);
        return draft == null ? "" : draft;
    }

    /** Keeps the text under key; empty text drops the draft. */
    public static void saveDraft(String key, String text) {
        if (text == null || text.isEmpty()) {
            DRAFTS.remove(key);
        } else {
            DRAFTS.put(key, text);
        }
    }

    /** Shows the draft under key in the view; without a draft the view shows its hint. */
    public static void showDraft(TextView view, String key) {
        view.setText(getDraft(key));
    }
}
