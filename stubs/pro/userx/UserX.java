// Stand-in for the UserX session-recording SDK's UserX entry point: records nothing and sends
// nothing. It keeps only what the app sets (api key, user id, session started, screen name).
package pro.userx;

public final class UserX {

    private static volatile String apiKey;
    private static volatile String userId;
    private static volatile boolean autodetectFragments = true;
    private static volatile boolean sessionStarted;
    private static volatile String screenName;

    private UserX() {
    }

    /** Manual mode: a session starts only when startSession is called. */
    public static void manualMode(String key) {
        apiKey = key;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setAutodetectFragments(boolean enabled) {
        autodetectFragments = enabled;
    }

    public static void startSession() {
        sessionStarted = true;
    }

    public static void addScreenName(String name) {
        screenName = name;
    }
}
