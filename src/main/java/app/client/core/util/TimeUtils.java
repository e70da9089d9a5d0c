package app.client.core.util;

import android.content.Context;

import com.sylefen.manager_cjzq.R;

import org.joda.time.DateTime;

/**
 * Formats epoch-millisecond times for display (in the device's zone).
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /** "2024.05.06" */
    public static String formatDate(long time) {
        return new DateTime(time).toString("yyyy.MM.dd");
    }

    /** Date and time without the year, "05.06 14:30"; callers spell the year out across years. */
    public static String formatDateTime(long time) {
        return new DateTime(time).toString("MM.dd HH:mm");
    }

    /** Time of day, "14:30". */
    public static String formatTime(long time) {
        return new DateTime(time).toString("HH:mm");
    }

    /** A lesson's start or end, "05.06 14:30". */
    public static String formatLessonTime(long time) {
        return new DateTime(time).toString("MM.dd HH:mm");
    }

    public static boolean isSameDay(long a, long b) {
        return new DateTime(a).toLocalDate().equals(new DateTime(b).toLocalDate());
    }

    public static boolean isSameYear(long a, long b) {
        return new DateTime(a).getYear() == new DateTime(b).getYear();
    }

    /** Audio length in seconds as "mm:ss". */
    public static String formatDuration(long seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatTime(Context context, long time) {
        return formatTime(context, time, false);
    }

    /**
     * Today "14:30", yesterday "Yesterday", this year "05-06", before "2023-05-06"; withTime adds the
     * time of day to the last three.
     */
    public static String formatTime(Context context, long time, boolean withTime) {
        DateTime date = new DateTime(time);
        DateTime now = DateTime.now();
        String clock = withTime ? date.toString(" HH:mm") : "";
        if (isSameDay(time, now.getMillis())) {
            return date.toString("HH:mm");
        } else if (isSameDay(time, now.minusDays(1).getMillis())) {
            return context.getString(R.string.common_util_yesterday) + clock;
        } else if (isSameYear(time, now.getMillis())) {
            return date.toString("MM-dd") + clock;
        }
        return date.toString("yyyy-MM-dd") + clock;
    }

    /** A topic's date in full: as formatTime with the time of day. */
    public static String formatDate(Context context, long time) {
        return formatTime(context, time, true);
    }

    /** "Just now", "5 min ago", "3 h ago" within the last day, then as formatTime. */
    public static String formatFriendlyTime(Context context, long time) {
        long ago = System.currentTimeMillis() - time;
        if (ago >= 0 && ago < MINUTE) {
            return context.getString(R.string.common_util_just_now);
        } else if (ago >= 0 && ago < HOUR) {
            return context.getString(R.string.common_util_minutes_ago, ago / MINUTE);
        } else if (ago >= 0 && ago < 24 * HOUR) {
            return context.getString(R.string.common_util_hours_ago, ago / HOUR);
        }
        return formatTime(context, time, false);
    }
}
