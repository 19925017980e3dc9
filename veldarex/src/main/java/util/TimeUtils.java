package util;

/**
 * When a screen that the cleaned screen offers was last opened (epoch ms, 0 = never): its card
 * shows again once a day has passed.
 */
public class TimeUtils {
    public static final long DAY_MS = 24 * 60 * 60_000L;

    public static boolean shouldShow(long openedAtMs) {
        return System.currentTimeMillis() - openedAtMs >= DAY_MS;
    }
}
