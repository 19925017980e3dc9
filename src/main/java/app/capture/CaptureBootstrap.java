package app.capture;

public abstract class CaptureBootstrap {

    public static final RecordingController instance;

    static {
        // Loading this class creates the controller singleton and installs CrashHandler. The
        // default handler read on the next line must be taken before it is replaced.
        RecordingController.instance = new RecordingController();
        // Remember the previous default handler before installing our own
        CrashHandlerHolder.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        instance = RecordingController.instance;
    }

}
