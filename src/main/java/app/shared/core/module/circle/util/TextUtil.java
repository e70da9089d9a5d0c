package app.shared.core.module.circle.util;

/** Text checks of the circle's inputs. */
public class TextUtil {

    /** Null, empty or only white space. */
    public static boolean isEmptyText(String text) {
        return text == null || text.trim().isEmpty();
    }
}
