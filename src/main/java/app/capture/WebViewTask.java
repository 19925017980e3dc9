/*
 * Runnable that either prepares a WebView for masking or destroys one, depending on which
 * constructor built it. Mode 0 (a plain WebView) clears MaskRenderer.renderedRects when the URL
 * changed, then injects the masking script into a page that is fully loaded. The paths that do not
 * inject count down MaskRenderer.initLatch themselves so a waiter is released. Modes 1 to 3 take
 * the WebView from a holder, panel or dialog and destroy it.
 */
package app.capture;

import android.webkit.WebView;

import app.webdialog.WebDialog;
import app.webpanel.WebPanel;
import app.webview.WebViewHolder;

import java.lang.ref.WeakReference;

public final class WebViewTask implements Runnable {
    public final int mode;
    public final WebView webView;

    public WebViewTask(WebView webView) {
        this.mode = 0;
        this.webView = webView;
    }

    public WebViewTask(WebViewHolder client) {
        this.mode = 1;
        this.webView = client.webView;
    }

    public WebViewTask(WebPanel client) {
        this.mode = 2;
        this.webView = client.webView;
    }

    public WebViewTask(WebDialog client) {
        this.mode = 3;
        this.webView = client.webView;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    if (webView != null) {
                        String prevUrl = MaskRenderer.lastScript;
                        String newUrl = webView.getUrl();

                        if (!com.bumptech.glide.c.c(prevUrl, newUrl)) {
                            MaskRenderer.renderedRects.clear();
                        }
                        // lastScript holds the URL seen on the previous run and is compared on the
                        // next one.
                        MaskRenderer.lastScript = webView.getUrl();

                        // After injecting the script the latch is released by the page callback
                        if (MaskRenderer.scanning.get()) {
                            // While scanning, a page at 100 % progress is injected at once. A page
                            // still loading is registered and queued as a weak reference only when
                            // trackingWebViews is set, and the latch is then released below.
                            if (webView.getProgress() >= 100) {
                                RecordingController.instance.registerView(webView);
                                // Rects from earlier pages are cleared so the ones reported by
                                // hideViews for this page replace them.
                                MaskRenderer.trackedViews.clear();
                                MaskRenderer.injectScript(webView);
                                return;
                            } else if (RecordingController.trackingWebViews.get()) {
                                RecordingController.instance.registerView(webView);
                                RecordingController.pendingWebViews.add(new WeakReference(webView));
                            }
                        } else {
                            MaskRenderer.trackedViews.clear();
                            MaskRenderer.injectScript(webView);
                            return;
                        }
                    }

                    // Reached when webView is null or the page is still loading during a scan.
                    MaskRenderer.initLatch.countDown();
                } catch (Throwable t) {
                    MaskRenderer.initLatch.countDown();
                }
                break;
            case 1:
                webView.destroy();
                break;
            case 2:
                webView.destroy();
                break;
            case 3:
            default:
                webView.destroy();
        }
    }
}
