package common.app.core.module.circle.helper;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the votes (title and options) sent in this run, so the same vote is not sent twice, also
 * by a second tap while the first is on its way. A send that fails gives its vote back.
 */
public class VoteChecker {

    private static final Set<String> SENT = new HashSet<>();
    private static String last;

    /** Whether the vote was sent before; if not, it counts as sent from now on. */
    public static boolean isRepeated(String vote) {
        if (!SENT.add(vote)) {
            return true;
        }
        last = vote;
        return false;
    }

    /** The last vote did not go through: it may be sent again. */
    public static void sendFailed() {
        SENT.remove(last);
    }
}
