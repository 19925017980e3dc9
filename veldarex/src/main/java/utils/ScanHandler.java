package utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler the scan screen's text animation runs on.
 */
public class ScanHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
