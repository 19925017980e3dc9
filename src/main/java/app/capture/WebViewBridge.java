/*
 * Methods a WebView page calls back through its JavaScript bridge, reporting rectangles to hide,
 * key presses and scrolls. hideViews parses each JSON rect and drops any whose width or height is
 * not positive. The rest are scaled by device density and stored as HiddenRect entries in
 * MaskRenderer.trackedViews. hideViews counts down MaskRenderer.initLatch both after a normal run
 * and when parsing throws, so a thread waiting on it is released.
 */
package app.capture;

import android.os.SystemClock;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import pro.userx.DeviceInfo;

public final class WebViewBridge {

    public static void addHiddenRect(int x, int y, int width, int height) {
        final float scaleFactor = DeviceInfo.getDensity();
        // Converts page units with the device density. Example: x = 10 at density 2.5 gives left =
        // 25.
        final int left = (int) (x * scaleFactor);
        final int top = (int) (y * scaleFactor);
        final int w = (int) (width * scaleFactor);
        final int h = (int) (height * scaleFactor);

        if (MaskRenderer.scaleFactor == 0.0F) {
            MaskRenderer.scaleFactor = MaskRenderer.scale;
        }

        float angle = 0f;
        final int xPos = (int) (left * (1.0f));
        final int yPos = (int) (top * (1.0f));
        final int newWidth = (int) (w * (1.0f));
        final int newHeight = (int) (h * (1.0f));

        int[] position = {xPos, yPos};
        HiddenRect rect = new HiddenRect();
        rect.position = position;
        rect.angle = angle;
        rect.width = newWidth;
        rect.height = newHeight;
        // Entries are keyed by rect.hashCode(), so HiddenRect's hashing decides whether a repeated
        // rect replaces an earlier one.
        MaskRenderer.trackedViews.put(rect.hashCode(), rect);
    }

    @JavascriptInterface
    public void hideViews(String[] rects) {
        try {
            if ((rects != null && rects.length != 0)) {
                for (String obj : rects) {
                    JSONObject rect = new JSONObject(obj);
                    // Missing or non-numeric fields read as 0, which drops the rect at the size
                    // check below.
                    int w = (int) rect.optDouble("rectWidth", 0);
                    int h = (int) rect.optDouble("rectHeight", 0);

                    if (w > 0 && h > 0) {
                        int left = (int) rect.optDouble("rectLeft", 0);
                        int top = (int) rect.optDouble("rectTop", 0);

                        addHiddenRect(left, top, w, h);
                    }
                }
            }

            MaskRenderer.initLatch.countDown();
        } catch (Throwable t) {
            MaskRenderer.initLatch.countDown();
            t.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onKeyDown() {
        Log2.warn("u0", "onKeyDown in WebView detected!");
        TextChangeWatcher.handleKeyDown();
    }

    @JavascriptInterface
    public void onDocumentScroll(float x, float y) {
        // A scroll outside an active mask pass schedules a tick 350 ms after now on the recorder's
        // time source.
        if (!MaskRenderer.active.get()) {
            RecordingController.instance.recorder.getTrueTimeSource().onTick(SystemClock.elapsedRealtime() + 350);
        }
    }
}
