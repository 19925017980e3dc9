/*
 * Captures a screenshot of the current activity on each captureScreen call and appends it to a
 * per-stream binary file when it differs from the last frame written. The method passes through a
 * chain of gates in order: view collection, a touch-node check, a session from the subclass's
 * getSession, a storage-size check cached for 10 seconds, an optional frame-timing probe on the
 * main looper, and a fragment animation window. It returns at the first gate that fails. The
 * atomics hold timing shared with FrameTimingCallback, which writes lastFrameMillis from
 * Choreographer while captureScreen waits on a latch. Subclasses supply the session and the
 * lifecycle hooks.
 */
package app.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.activity.ActivityHelper;
import app.collections.ImageStreamFrame;
import app.fileutil.FileUtils;
import app.fragments.PreferenceStore;
import app.tasks.DispatchTask;
import app.util.LiveDataUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import pro.userx.server.model.request.ScreenOrientation;
import pro.userx.server.model.response.VideoQuality;
import pro.userx.streaming.events.ImageStreamEvent;

public abstract class AbstractRecorder {

    /**
     * Reused list of ViewBounds entries filled by ScreenTitles.collectViews. It is cleared at the
     * start of every captureScreen call and then handed to ScreenshotUtils.
     */
    public final ArrayList views;
    /**
     * Time in ms of the last Choreographer frame seen by FrameTimingCallback. 0 means no frame has
     * been seen yet, so the first measured duration is reported as 0.
     */
    public final AtomicLong lastFrameMillis;
    /**
     * elapsedRealtime of the last call that got past the animation gate, recorded before the
     * screenshot is taken.
     */
    public final AtomicLong lastCaptureMillis;
    public final AtomicLong lastAttemptMillis;
    /**
     * Starts at -1 and is reset to -1 each time a capture gets past the animation gate.
     */
    public final AtomicLong pendingCaptureMillis;
    public final boolean watchSurfaces;
    /**
     * Lowercase hex SHA-1 of the last compressed frame appended to screens.bin. A new frame with
     * the same hash is not written, and a failed write leaves it unchanged.
     */
    public String lastImageHash;
    /**
     * Result of the storage-size lookup, or -1 when the lookup threw. A value of 0 forces a new
     * lookup on the next call.
     */
    public long cachedFreeSpace;
    public long freeSpaceCheckedAt;
    /**
     * True when any collected view contains a SurfaceView. It is only updated when watchSurfaces
     * is set.
     */
    public final AtomicBoolean surfaceVisible;

    public AbstractRecorder(boolean watchSurfaces) {
        this.views = new ArrayList();
        this.lastFrameMillis = new AtomicLong(0);
        this.lastCaptureMillis = new AtomicLong(0);
        this.lastAttemptMillis = new AtomicLong(0);
        this.pendingCaptureMillis = new AtomicLong(-1);
        this.lastImageHash = null;
        this.cachedFreeSpace = 0L;
        this.freeSpaceCheckedAt = 0L;
        this.surfaceVisible = new AtomicBoolean(false);
        this.watchSurfaces = watchSurfaces;
    }

    /**
     * Takes config.fps and falls back to the "FPS" preference (default 3) when fps is not
     * positive, then to 3 if that is also not positive. Below API 26 the result is capped at 2.
     * Example: config 0 and preference 5 on API 24 give 2.
     */
    public static long getFrameRate() {
        long fps = RecordingController.instance.config.fps;
        if (fps <= 0) {
            fps = Prefs.instance.prefs.getInt("FPS", 3);
            if (fps <= 0)
                fps = 3;
        }
        if (Build.VERSION.SDK_INT < 26 && fps > 2) {
            fps = 2;
        }
        return fps;
    }

    /**
     * When checkFrameRate is false, the main-thread timing probe is skipped and the duration
     * counts as 0. Every early return leaves lastCaptureMillis and lastImageHash untouched.
     */
    public final void captureScreen(Activity activity, boolean checkFrameRate) throws InterruptedException {
        views.clear();
        try {
            // A failure here is only logged, and the capture continues with whatever views were
            // added before the failure.
            ScreenTitles.collectViews(activity, views);
        } catch (Exception t) {
            Log2.error("AbstractRecorder", "Unable to observe screens!", t);
        }

        if (watchSurfaces) {
            // Cleared before the scan so that a SurfaceView gone since the last call resets the
            // flag.
            surfaceVisible.set(false);
            for (Object obj : views) {
                ViewBounds state = (ViewBounds) obj;
                if (ViewUtils.findView(state.view, SurfaceView.class) != null) {
                    surfaceVisible.set(true);
                    break;
                }
            }
        }

        // Only the first node that is not visible and has other than one child decides
        boolean skipCapture = false;
        final TouchGestureCallback tracker = TouchGestureCallback.instance;
        if (tracker != null && tracker.nodes != null) {
            for (ViewNode node : (List<ViewNode>) tracker.nodes) {
                if (!node.visible && node.children != null && node.children.size() != 1) {
                    // The skip follows the inverse of config.allowCapture. A WebView present while
                    // MaskRenderer is not active forces a skip whatever that setting says.
                    skipCapture = !RecordingController.instance.config.allowCapture;
                    if (!MaskRenderer.active.get() && MaskRenderer.getWebView(activity) != null) {
                        skipCapture = true;
                    }
                    break;
                }
            }
        }

        if (skipCapture) {
            return;
        }

        // The same elapsedRealtime value goes to getSession and later to lastCaptureMillis.
        final long now = SystemClock.elapsedRealtime();
        final pro.userx.Session currentSession = this.getSession(now);

        // A null session means there is nothing to record into, so no screenshot is taken.
        if (currentSession == null) {
            return;
        }

        final long currentTimeMillis = System.currentTimeMillis();
        // Re-measures when nothing is cached or the cache is more than 10 s old. Example: checked
        // at 1000 ms, a call at 9000 ms reuses the value and one at 11001 ms measures again. A
        // failed lookup stores -1, which is not 0, so it waits the full 10 s too.
        if (cachedFreeSpace == 0 || (currentTimeMillis - freeSpaceCheckedAt) > 10000) {
            long fileSize = -1L;
            try {
                String rootPath = pro.userx.DeviceInfo.getStoragePath();
                fileSize = FileUtils.sizeOf(new File(rootPath));
            } catch (Exception ignored) {
            }

            cachedFreeSpace = fileSize;
            freeSpaceCheckedAt = currentTimeMillis;
        }

        // Skips the frame when the cached size is at least config.minFreeSpace. The analytics
        // event goes out only while notEnoughSpaceReported is still false and a current activity
        // exists, and it then sets the flag.
        if (cachedFreeSpace >= RecordingController.instance.config.minFreeSpace) {
            Log2.warn("AbstractRecorder", "Not enough free space to record session!");
            if (!SystemKeyTracker.notEnoughSpaceReported.get() && ActivityHelper.getCurrentActivity() != null) {
                SystemKeyTracker.notEnoughSpaceReported.set(true);
                Analytics.sendEvent("SKIP_SCREEN_CAPTURE", "clause", "NOT_ENOUGH_SPACE");
            }
            return;
        }

        final CountDownLatch latch = new CountDownLatch(1);
        // Starts at Integer.MAX_VALUE, so if nothing writes a duration before the wait ends, the
        // slowness check below fails.
        final AtomicInteger duration = new AtomicInteger(Integer.MAX_VALUE); // ms
        if (checkFrameRate) {
            Looper mainLooper = Looper.getMainLooper();
            new Handler(mainLooper).post(new DispatchTask(this, duration, 1, latch));
        } else {
            duration.set(0);
        }

        // Waits at most 3 s, and a timeout is treated the same as slow rendering.
        boolean timelyRendering = checkFrameRate && latch.await(3000, TimeUnit.MILLISECONDS);
        // The limit is 1.5 frame periods at getFrameRate. Example: at 2 fps the limit is 1.5 × 500
        // = 750 ms, so a measured 800 ms frame skips the capture.
        if (checkFrameRate && (!timelyRendering || duration.get() > (long) (1.5 * (1000.0 / getFrameRate())))) {
            Log2.warn("AbstractRecorder", "Skip screen capture! Slow rendering, frame dur: " + duration.get());
            return;
        }

        final Object fragmentHost = PreferenceStore.fragmentHost;
        Object fragmentNode = null;
        if (fragmentHost != null) {
            // Reads fragments through a reflective no-arg call. A result that is not a non-empty
            // List leaves fragmentNode null and lastScreen unchanged.
            final Object result = ClassLookup.invokeNoArgMethod(fragmentHost, "getFragments");
            if (result instanceof List) {
                List items = (List) result;
                if (!items.isEmpty()) {
                    fragmentNode = LiveDataUtils.getItem(items, 1);
                    final String fragmentName = fragmentNode.toString();
                    ScreenSnapshot last = PreferenceStore.lastScreen;
                    // A fragment whose string differs from the stored key starts a new
                    // ScreenSnapshot stamped now. durationMs is -1 to mark that its animation
                    // length has not been resolved yet.
                    if (last == null || !((String) last.key).equals(fragmentName)) {
                        long systemCurrentTime = System.currentTimeMillis();
                        final ScreenSnapshot snapshot = new ScreenSnapshot();
                        snapshot.durationMs = -1L;
                        snapshot.key = fragmentName;
                        snapshot.timestamp = systemCurrentTime;
                        PreferenceStore.lastScreen = snapshot;
                    }
                }
            }
        }

        long inAnimationDurationMs = 0L;
        boolean animating = false;
        if (PreferenceStore.lastScreen != null) {
            long systemCurrentTime = System.currentTimeMillis();
            final ScreenSnapshot snapshot = PreferenceStore.lastScreen;
            long systemLeftTime = systemCurrentTime - snapshot.timestamp;
            inAnimationDurationMs = snapshot.durationMs;
            // The duration is resolved only once per snapshot and stored below, so later calls on
            // the same screen skip the reflection.
            if (inAnimationDurationMs == -1L) {
                try {
                    // Reads the fragment's mView field by reflection and uses the duration of the
                    // animation running on it, if there is one.
                    final Object fragmentViewObj = ClassLookup.getFieldValue("mView", fragmentNode);
                    final View fragmentView = (View) fragmentViewObj;
                    if (fragmentView != null && fragmentView.getAnimation() != null) {
                        inAnimationDurationMs = fragmentView.getAnimation().getDuration();
                    } else {
                        inAnimationDurationMs = -1L;
                    }
                } catch (Exception e) {
                    inAnimationDurationMs = -1L;
                }

                if (inAnimationDurationMs != -1L) {
                    // Adds a 100 ms margin. Example: a 300 ms animation keeps captures off for 400
                    // ms after the screen change.
                    inAnimationDurationMs += 100L;
                } else if (fragmentNode != null) {
                    try {
                        // With no running view animation, loads the pending animation resource
                        // held in mAnimationInfo.mNextAnim and uses its duration plus the same 100
                        // ms margin.
                        final Object mAnimationInfoObj = ClassLookup.getFieldValue("mAnimationInfo", fragmentNode);
                        if (mAnimationInfoObj != null) {
                            final Object mNextAnimVal = ClassLookup.getFieldValue("mNextAnim", mAnimationInfoObj);
                            if (mNextAnimVal != null) {
                                inAnimationDurationMs = AnimationUtils.loadAnimation(
                                        activity,
                                        (Integer) mNextAnimVal
                                ).getDuration();
                                inAnimationDurationMs += 100L;
                            }
                        }
                    } catch (Exception ignore) {
                    }
                }

                if (inAnimationDurationMs == -1L) {
                    // When neither source gives a duration, PreferenceStore.defaultDurationMs is
                    // used instead.
                    inAnimationDurationMs = PreferenceStore.defaultDurationMs;
                }
                PreferenceStore.lastScreen.durationMs = inAnimationDurationMs;
            }

            // Skips the capture while the time since the screen change is still inside the window.
            // Example: changed at 1000, now 1300, window 400 means animating.
            if (systemLeftTime < inAnimationDurationMs) {
                animating = true;
            }
        }

        boolean shouldSkip = animating;
        if (!shouldSkip) {
            // Both values are set before the screenshot attempt, so they change even if the
            // screenshot or memory check fails.
            pendingCaptureMillis.set(-1);
            lastCaptureMillis.set(now);

            Bitmap screenshot = null;
            AppConfig cfg = RecordingController.instance.config;
            boolean includeWebView = cfg.includeWebView;
            boolean includeSurf = cfg.includeSurfaces;
            VideoQuality quality = cfg.videoQuality;
            boolean maskTyping = cfg.maskTyping;
            boolean allowed;

            if (!SessionState.isAllowed()) {
                allowed = false;
            } else {
                Runtime rt = Runtime.getRuntime();
                // Used heap is (total − free) in MiB and headroom is (max MiB − used). Example:
                // max 256, total 100, free 20 gives used 80 and headroom 176, so the capture is
                // allowed because it is above 10.
                long memUsed = (rt.totalMemory() - rt.freeMemory()) / 1048576L;
                long freeMem = (rt.maxMemory() / 1048576L) - memUsed;
                allowed = freeMem > 10.0;
            }

            if (allowed) {
                try {
                    // Catches Throwable, so errors such as OutOfMemoryError while drawing are
                    // logged and the frame is dropped.
                    Bitmap bitmap = ScreenshotUtils.takeScreenshot(views, activity, includeWebView, includeSurf, quality, maskTyping);
                    screenshot = bitmap;
                } catch (Throwable e) {
                    Log2.error("ScreenshotUtils", "Unable to take screenshot to bitmap of activity " + e.getMessage());
                }
            }
            if (screenshot != null) {
                final String previousImageHash = lastImageHash;
                ImageStreamFrame lastFrame = null;
                // The first written frame creates a stream id from wall-clock milliseconds and
                // resets frameCounter. Later frames share the same directory until streamId is
                // cleared elsewhere.
                if (Analytics.streamId == null) {
                    Analytics.streamId = String.valueOf(System.currentTimeMillis());
                    Analytics.frameCounter.set(0);
                }

                String mRootPath = pro.userx.DeviceInfo.getStoragePath();
                String streamPath = mRootPath + "/streams/" + Analytics.streamId;
                File streamDir = new File(streamPath);
                if (!streamDir.exists()) {
                    streamDir.mkdirs();
                }

                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    // The hash is taken over these compressed WEBP bytes (quality 30), so two
                    // frames with identical compressed output count as unchanged.
                    screenshot.compress(Bitmap.CompressFormat.WEBP, 30, bos);
                    byte[] byteArray = bos.toByteArray();

                    MessageDigest digest = MessageDigest.getInstance("SHA-1");
                    byte[] hash = digest.digest(byteArray);
                    Formatter formatter = new Formatter();
                    for (byte b : hash)
                        formatter.format("%02x", b);
                    String hashString = formatter.toString();

                    // previousImageHash is null before the first write, so the first frame is
                    // always appended.
                    if (!hashString.equals(previousImageHash)) {
                        File streamFile = new File(streamPath, "screens.bin");
                        long eventForServer = SystemClock.elapsedRealtime();
                        // Opened in append mode, so every written frame adds one record to the
                        // same file.
                        FileOutputStream fos = new FileOutputStream(streamFile, true);
                        byte[] timestampBytes = new byte[8];

                        // Frame record: 8-byte big-endian timestamp, 4-byte big-endian length, image bytes
                        for (int i = 7; i >= 0; --i) {
                            // Writes the most significant byte first. Example: i = 7 puts bits
                            // 56–63 into index 0.
                            timestampBytes[7 - i] = (byte) (eventForServer >> (i * 8));
                        }

                        try {
                            fos.write(timestampBytes);
                            int totalLength = byteArray.length;
                            byte[] lenbuff = new byte[4];

                            for (int i = 3; i >= 0; --i) {
                                // A length of 300 (0x12C) is written as 00 00 01 2C.
                                lenbuff[3 - i] = (byte) (totalLength >> (i * 8));
                            }
                            fos.write(lenbuff);
                            bos.writeTo(fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }

                        // lastFrame is set only after a successful append, so lastImageHash only
                        // advances for frames actually written.
                        lastFrame = new ImageStreamFrame(eventForServer, hashString);
                        ScreenOrientation orientation = com.bumptech.glide.c.p(RecordingController.getApplication());
                        // The event carries the same elapsedRealtime timestamp as the record just
                        // written to the file.
                        ImageStreamEvent event = new ImageStreamEvent(eventForServer, orientation);
                        Analytics.sendImageEvent(event);
                    }

                    bos.flush();
                    bos.close();
                } catch (Exception e) {
                    // Compression, digest or file errors are logged only. The hash is left as it
                    // was, so the same image is tried again on the next call.
                    Log2.error("FileUtils", e.getMessage(), e);
                }

                lastImageHash = lastFrame != null ? lastFrame.hash : lastImageHash;

                // Clears the bitmap's pixels to transparent once the frame has been handled.
                screenshot.eraseColor(0);
            }
        }
    }

    public abstract void onTick(long when);

    /**
     * Returning null stops the capture before any storage or timing checks. The argument is the
     * elapsedRealtime value that becomes lastCaptureMillis.
     */
    public abstract pro.userx.Session getSession(long now) throws InterruptedException;

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onResume();
}
