/*
 * Builds one downscaled frame of the current activity for recording. takeScreenshot first waits up
 * to 300 ms for a WebView task on the main thread, then calls drawRootsToBitmap. That method sizes
 * a shared cached bitmap and tries a PixelCopy of a Flutter surface. Otherwise it paints each root
 * window, using a PixelCopy of the window or View.draw, then covers registered views, WebView
 * parts and FLAG_SECURE windows with masks, and adds a keyboard placeholder and an optional clock
 * bar. The static bitmaps and mask lists are shared across calls, so each screenshot overwrites
 * the previous result. The latches are released from the main looper, so a caller blocking the
 * main thread only sees them time out.
 */
package app.capture;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.graphics.PaintHolder;
import app.lifecycle.ActivityTracker;
import app.util.BitmapUtils;
import common.GeneralUtils;
import pro.userx.server.model.response.VideoQuality;

public abstract class ScreenshotUtils {

	/**
	 * Pixel count of 100dp, computed once as densityDpi / 160 * 100 and rounded; 0 means not yet
	 * computed, e.g. 420 dpi gives 262.5, stored as 263.
	 */
	public static final AtomicInteger densityPercent = new AtomicInteger(0);
	/**
	 * The bitmap handed back by takeScreenshot; it is reused, so its pixels are overwritten by the
	 * next capture.
	 */
	public static Bitmap cachedMainBitmap = null;
	/**
	 * Full-size scratch target for window PixelCopy; it is erased to transparent after each use.
	 */
	public static Bitmap cachedPixelCopyBitmap = null;

	public static final KeyboardTextWatcher textWatcher = new KeyboardTextWatcher();
	/**
	 * Set when the keyboard first shows and cleared when it hides, so EditTexts are scanned once
	 * per keyboard appearance rather than every frame.
	 */
	public static final AtomicBoolean textWatcherInjected = new AtomicBoolean(false);
	public static final AtomicBoolean keyboardShown = new AtomicBoolean(false);
	/**
	 * Holds SurfaceView instances (entries are cast on use); entries that are detached, hidden or
	 * from another activity are pruned during drawing.
	 */
	public static final List userDefinedSurfaceViews = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Mask rectangles from the previous window draw, painted again on the next one and then
	 * replaced.
	 */
	public static final List previousHiddenRects = Collections.synchronizedList(new ArrayList<>());

	/**
	 * Falls back to the tracked activity and returns null when there is none; otherwise returns
	 * the shared cached bitmap, or null if drawRootsToBitmap stopped before assigning it (for
	 * example a zero-sized result).
	 */
	public static Bitmap takeScreenshot(ArrayList<ViewBounds> options, Activity activity, boolean showKeyboard, boolean showClock, VideoQuality quality, boolean maskSecure) {
		if (activity == null) {
			activity = ActivityTracker.getActivity();
			if (activity == null)
				return null;
		}

		final Bitmap[] bitmapMain = {null};
		final WebView webView = MaskRenderer.getWebView(activity);
		if (webView != null) {
			try {
				// A fresh latch is needed because a latch already counted down would make await
				// return at once; await blocks up to 300 ms and on timeout drawing still goes
				// ahead after logging.
				MaskRenderer.initLatch = new CountDownLatch(1); // recreate latch for each screenshot
				new Handler(RecordingController.getApplication().getMainLooper()).post(new WebViewMaskTask(webView));
				boolean executed = MaskRenderer.initLatch.await(300, TimeUnit.MILLISECONDS);
				if (!executed)
					Log2.logMessage("USERX:WEBVIEW: Unable to get WebView hidden elements. Possible leak of personal data.");
			} catch (Throwable error) {
				error.printStackTrace();
			}
		}
		try {
			// Runs even when the WebView wait failed or timed out, and any error is only logged.
			drawRootsToBitmap(options, activity, bitmapMain, quality, showKeyboard, showClock, maskSecure);
		} catch (Throwable error) {
			Log2.logException("ScreenshotUtils", error);
		}
		return bitmapMain[0];
	}

	// collect all sensitive view rects for hiding, but exclude other root windows
	// we should hide all sensitive info, but only inside current parent window
	public static ArrayList<Rect> collectHiddenRects(ArrayList<WeakReference<View>> views, ViewBounds options) {
		// Returns one rectangle per live, shown, attached view in the same window as options.view,
		// with a missing window id on either side counted as a match. Rectangles are in window
		// coordinates, shifted by the root scroll and grown by the configured padding; collected
		// or hidden views are skipped.
		ArrayList<Rect> list = new ArrayList<>();
		Rect visibleRect = new Rect();
		View parentView = options.view;
		parentView.getWindowVisibleDisplayFrame(visibleRect);
		int rootScrollY;
		try {
			// The root scroll offset is read from a private field by reflection; a missing field,
			// a non-Integer value or any exception gives 0.
			Field field = ClassLookup.findField("mRootScrollY", parentView.getClass());
			if (field != null) {
				field.setAccessible(true);
				Object value = field.get(parentView);
				if (value instanceof Integer)
					rootScrollY = (Integer) value;
				else
					rootScrollY = 0;
			} else
				rootScrollY = 0;
		} catch (Exception error) {
			rootScrollY = 0;
		}
		for (WeakReference<View> weakView : views) {
			Rect realRect = null;
			View view = weakView.get();
			if (view != null && view.isShown() && view.isAttachedToWindow() && (view.getWindowId() == null || parentView.getWindowId() == null || view.getWindowId().equals(parentView.getWindowId()))) {
					int[] location = new int[2];
					view.getLocationInWindow(location);
					realRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
					// fix location for resized/moved dialogs
					Rect parentRect = options.bounds;
					// Takes the larger of how far the window's top and bottom lie below the
					// visible display frame, e.g. bounds top 600 against visible top 0 gives 600.
					int move = Math.max(parentRect.top - visibleRect.top, parentRect.bottom - visibleRect.bottom);
					if (move > 100) {
						int height = realRect.bottom - realRect.top;
						realRect.top = location[1];
						realRect.bottom = realRect.top + height;
					}

					// Moves the mask by the root's scroll so it stays over the view while the root
					// is scrolled.
					realRect.top += rootScrollY;
					realRect.bottom += rootScrollY;
					int maskPadding = RecordingController.instance.config.maskPadding;
					// Padding grows every side, e.g. 4 px on a 100x40 view yields a 108x48 mask.
					if (maskPadding > 0) {
						realRect.top -= maskPadding;
						realRect.bottom += maskPadding;
						realRect.left -= maskPadding;
						realRect.right += maskPadding;
					}
			}
			if (realRect != null)
				list.add(realRect);
		}
		return list;
	}

	/**
	 * Copies each registered SurfaceView with PixelCopy and draws it onto canvas through
	 * drawClippedView, removing stale entries afterwards.
	 */
	public static void drawUserDefinedSurfaceViews(Activity activity, Canvas canvas) {
		ArrayList<Object> thrashcan = new ArrayList<>();
		for (Object obj : userDefinedSurfaceViews) {
			SurfaceView surfaceView = (SurfaceView) obj;
			// Stale entries are collected first and removed after the loop so the list is not
			// modified while it is being iterated.
			if (!surfaceView.isAttachedToWindow() || surfaceView.getContext() != activity || surfaceView.getVisibility() != View.VISIBLE) {
				thrashcan.add(obj);
				continue;
			}

			try {
				Bitmap bitmapTemp = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
				AtomicBoolean bitmapTaked = new AtomicBoolean(false);
				// The generation id changes when the bitmap's pixels change, so comparing it
				// before and after the request tells whether the copy landed, independent of the
				// listener.
				int generationId = bitmapTemp.getGenerationId();
				CountDownLatch latch = new CountDownLatch(1);
				PixelCopy.request(surfaceView, bitmapTemp, new SurfaceCopyListener(bitmapTaked, latch, 1), new Handler(Looper.getMainLooper()));
				if (bitmapTemp.getGenerationId() > generationId)
					bitmapTaked.set(true);
				else {
					// Waits at most 50 ms; if the pixels are still unchanged the view is skipped
					// and only an info line is logged.
					latch.await(50, TimeUnit.MILLISECONDS);
					if (bitmapTemp.getGenerationId() == generationId)
						bitmapTaked.set(false);
				}
				if (bitmapTaked.get()) {
					drawClippedView(surfaceView, bitmapTemp, canvas);
				} else
					Log2.logInfo("ScreenshotUtils", "drawUserDefinedSurfaceViews, bitmapTaked is false");
			} catch (Exception e) {
				Log2.logWarning("ScreenshotUtils", "Unable to draw user defined surface view!");
			}
		}
		if (userDefinedSurfaceViews.removeAll(thrashcan)) {
			Log2.logInfo("ScreenshotUtils", "released " + thrashcan.size() + " user defined surface views");
		}
	}

	/**
	 * Walks up every ViewGroup ancestor and clears the areas where that ancestor's other children
	 * overlap the surface's visible rect. It then draws the result, unscaled, at the surface's
	 * global visible top-left.
	 */
	public static void drawClippedView(View view, Bitmap surfaceViewBmp, Canvas outBitmap) {
		Rect svRect = new Rect();
		Point svOffset = new Point();
		view.getGlobalVisibleRect(svRect, svOffset);
		Canvas newCanvas = new Canvas(surfaceViewBmp);
		View viewCurr = view;
		while (true) {
			ViewParent parent = viewCurr.getParent();
			if (!(parent instanceof ViewGroup)) {
				break;
			}
			ViewGroup parentViewGroup = ((ViewGroup) parent);
			for (int i = 0; i < parentViewGroup.getChildCount(); i++) {
				View child = parentViewGroup.getChildAt(i);

				if (child != viewCurr) {
					Rect rect = new Rect();
					child.getGlobalVisibleRect(rect);
					// Sibling rects are shifted by the surface's global offset before being
					// intersected with svRect.
					rect.left -= svOffset.x;
					rect.right -= svOffset.x;
					rect.top -= svOffset.y;
					rect.bottom -= svOffset.y;
					Rect intersectsRect = new Rect(svRect);
					if (intersectsRect.intersect(rect)) {
						// cut out the parts covered by sibling views
						if (PaintHolder.clearPaint == null) {
							PaintHolder.clearPaint = new Paint();
							PaintHolder.clearPaint.setStyle(Paint.Style.FILL);
							PaintHolder.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
						}
						newCanvas.drawRect(intersectsRect, PaintHolder.clearPaint);
					}
				}
			}
			viewCurr = parentViewGroup;
		}
		outBitmap.drawBitmap(surfaceViewBmp, svRect.left, svRect.top, null);
	}

	/**
	 * Writes into bitmapMain[0]; every early return after the assignment below still leaves the
	 * caller a bitmap.
	 */
	public static void drawRootsToBitmap(List<ViewBounds> options, Activity activity, Bitmap[] bitmapMain, VideoQuality quality, boolean showKeyboard, boolean showClock, boolean maskSecure) {
		if (activity == null)
			return;

		// A null or empty list means all root windows of the activity are drawn.
		if (options == null || options.isEmpty())
			options = ViewUtils.getRootViews(activity);

		// The output spans from the origin to the furthest right and bottom edge of any window.
		int maxRight = Integer.MIN_VALUE;
		int maxBottom = Integer.MIN_VALUE;
		for (ViewBounds bounds : options) {
			int right = bounds.bounds.right;
			if (right > maxRight)
				maxRight = right;
			int bottom = bounds.bounds.bottom;
			if (bottom > maxBottom)
				maxBottom = bottom;
		}

		float TARGET_WIDTH = 250.0f * 1.0f;
		// The scale is the smaller of width/250 and the quality value. For 1080x2340 with quality
		// 2: 4.32 vs 2 gives 2, so 540x1170. With quality 5 the scale is 4.32, so 250x541.
		float screenScale = Math.min(maxRight * 1.0f / TARGET_WIDTH, quality.getValue());

		int resultWidth = (int) (maxRight / screenScale);
		int resultHeight = (int) (maxBottom / screenScale);

		// Bitmap.createBitmap rejects zero dimensions, so nothing is captured.
		if (resultWidth == 0 || resultHeight == 0)
			return;

		// Reuses the bitmap and resizes it in place with reconfigure when needed; reconfigure
		// throws if the new size needs more memory than the original allocation, and then a new
		// bitmap is created.
		if (cachedMainBitmap == null)
			cachedMainBitmap =  Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
		else if (cachedMainBitmap.getWidth() != resultWidth || cachedMainBitmap.getHeight() != resultHeight) {
			try {
				cachedMainBitmap.reconfigure(resultWidth, resultHeight, cachedMainBitmap.getConfig());
			} catch (Exception error) {
				cachedMainBitmap =  Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
				Log2.logError("ScreenshotUtils", "bitmapCachedMain.reconfigure error! Create new bitmap.", error);
			}
		}

		bitmapMain[0] = cachedMainBitmap; // get reference to main bitmap

		// get content from the first found FlutterSurfaceView
		boolean draw = false;
		if(Build.VERSION.SDK_INT >= 26 ) {
			try {
				// Looked up by name so the code runs without Flutter present. When a copy
				// succeeds, the method returns at once, so the frame gets no window drawing,
				// masks, keyboard or clock overlay.
				Class flutterViewCls = ClassLookup.findClass("io.flutter.embedding.android.FlutterSurfaceView");
				if (flutterViewCls != null) {
					ViewGroup decorView = activity.findViewById(android.R.id.content);
					View flutterView = ViewUtils.findViewOfClass(decorView.getChildAt(0), flutterViewCls);
					if (flutterView != null) {
						// Same generation-id test as for user surface views, with a 50 ms wait.
						int generationId = cachedMainBitmap.getGenerationId();

						CountDownLatch latch = new CountDownLatch(1);
						PixelCopy.request((SurfaceView) flutterView, cachedMainBitmap, new PixelCopyListener(latch, 0), new Handler(Looper.getMainLooper()));
						if (cachedMainBitmap.getGenerationId() > generationId)
							draw = true;
						else {
							latch.await(50, TimeUnit.MILLISECONDS);
							if (cachedMainBitmap.getGenerationId() != generationId)
								draw = true;
						}
					}
				}
			} catch (Exception error) {
				draw = false;
			}
		}
		if (draw)
			return;

		Bitmap bitmapDraw = bitmapMain[0];

		KeyboardInfo keyboardInfo;
		if (showKeyboard) {
			// minimal keyboard height: 100dp in pixels
			if (densityPercent.get() == 0)
				densityPercent.set(Math.round(activity.getResources().getDisplayMetrics().densityDpi / 160.0f * 100.0f));
			ViewGroup contentView = activity.findViewById(android.R.id.content);
			View firstChild = contentView.getChildAt(0);
			if (firstChild != null) {
				Rect visibleRect = new Rect();
				firstChild.getWindowVisibleDisplayFrame(visibleRect);
				View rootView = firstChild.getRootView();
				int rootHeight = rootView.getHeight();
				// Keyboard height is the root height minus the visible frame height, e.g. 2340 -
				// 1500 = 840, above a 263 px threshold, so it counts as shown; smaller gaps such
				// as system bars count as no keyboard.
				int keyboardHeight = rootHeight - visibleRect.height();
				if (keyboardHeight > densityPercent.get())
					keyboardInfo = new KeyboardInfo(keyboardHeight, rootHeight, rootView.getWidth());
				else
					keyboardInfo = new KeyboardInfo();
			} else
				keyboardInfo = new KeyboardInfo();
		} else
			keyboardInfo = new KeyboardInfo();

		if (RecordingController.instance.config.injectTextWatcher) {
			try {
				// Only the content's first child is scanned: either it is an EditText, or one
				// match is sought under each of its direct children. Removing before adding keeps
				// the same watcher from being registered twice on one field.
				if (keyboardInfo.shown && !textWatcherInjected.get()) {
					textWatcherInjected.set(true);
					ViewGroup contentView = activity.findViewById(android.R.id.content);
					View firstChild = contentView.getChildAt(0);
					if (firstChild != null) {
						ArrayList<View> textViews = new ArrayList<>();
						if (firstChild instanceof EditText)
							textViews.add(firstChild);
						else if (firstChild instanceof ViewGroup) {
							ViewGroup group = (ViewGroup) firstChild;
							int childCount = group.getChildCount();
							for (int j = 0; j < childCount; j++) {
								View editText = ViewUtils.findViewOfClass(group.getChildAt(j), EditText.class);
								if (editText != null)
									textViews.add(editText);
							}
						}
						for (View view : textViews) {
							((EditText) view).removeTextChangedListener(textWatcher);
							((EditText) view).addTextChangedListener(textWatcher);
						}

					}
					Log2.logInfo("ScreenshotUtils", "Text watcher injected");
				} else if (!keyboardInfo.shown && textWatcherInjected.get()) {
					textWatcherInjected.set(false);
					Log2.logInfo("ScreenshotUtils", "Release text watcher");
				}
			} catch (Exception error) {
				Log2.logError("ScreenshotUtils", "error in getKeyboardInfo!", error);
			}
		}

		// Exposes the keyboard state computed for this frame to the rest of the code.
		keyboardShown.set(keyboardInfo.shown);

		for (int i = 0; i < options.size(); i++) {
			ViewBounds bounds = options.get(i);

			boolean screenRec = false;
			if (maskSecure) {
				// Reads the view's window through the mWindow field, then through the
				// outer-instance field this$0; a Window with FLAG_SECURE makes the whole window
				// masked.
				Object windowObj = ClassLookup.getFieldValue("mWindow", bounds.view);
				if (windowObj == null)
					windowObj = ClassLookup.getFieldValue("this$0", bounds.view);
				if (windowObj instanceof Window) {
					Window window = (Window) windowObj;
					int flags = window.getAttributes().flags;
					screenRec = ((flags & WindowManager.LayoutParams.FLAG_SECURE) == WindowManager.LayoutParams.FLAG_SECURE);
				}
			}

			final boolean firstWindow = i == 0;
			// An alias of the static list, not a copy, so clearing it below clears the shared
			// state.
			final List<Rect> secureHiddenRects = previousHiddenRects;
			try {
				WindowManager.LayoutParams params = bounds.params;
				Rect bothBound = bounds.bounds;
				View windowView = bounds.view;

				// dim
				if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
					// Dim alpha is 255 * dimAmount, e.g. 0.6 gives 153, painted as black over the
					// windows already drawn beneath this one.
					Canvas dimCanvas = new Canvas(bitmapDraw);
					int color = (int) (255.0f * options.get(i).params.dimAmount);
					dimCanvas.drawARGB(color, 0 ,0 ,0);
				}

				// prepare canvas to draw view to bitmap
				int[] tmp = new int[2];
				windowView.getLocationInWindow(tmp);
				Canvas canvasDraw = new Canvas(bitmapDraw);
				// Places the window at its bounds plus its vertical offset in the window, then
				// scales so later drawing can use window pixel coordinates.
				canvasDraw.translate(bothBound.left / screenScale, (bothBound.top + tmp[1]) / screenScale);
				canvasDraw.scale(1.0f / screenScale, 1.0f / screenScale);

				if (screenRec) {
					int width = windowView.getWidth();
					int height = windowView.getHeight();
					int startX = tmp[0];
					int startY = tmp[1];
                    float realWidth = width + startX;
                    float realHeight = height + startY;

                    canvasDraw.drawRect(realWidth, realHeight, startX, startY, PaintHolder.maskPaint());
					// The secure window's content is never drawn; the loop moves on to the next
					// window.
					continue;
				}

				// A copy of the registered views is taken so the list can change while masks are
				// computed.
				ArrayList<Rect> hiddenRects = collectHiddenRects(new ArrayList<>(RecordingController.registeredViews), bounds);

				// View.draw is used when forced by config or below API 26, where the window
				// PixelCopy path is skipped.
				boolean useViewDraw = RecordingController.instance.config.forceViewDraw || Build.VERSION.SDK_INT < 26;

				Drawable background = windowView.getBackground();
				if (background != null)
					background.draw(canvasDraw);

				if (!useViewDraw && Build.VERSION.SDK_INT >= 26) {
					Window window = (Window) ClassLookup.getFieldValue("mWindow", windowView);
					if (window != null) {
						try {
							// Falls back to the bounds' right and bottom when the view has not
							// been measured yet.
							int viewRealWidth = windowView.getMeasuredWidth();
							int viewRealHeight = windowView.getMeasuredHeight();
							if (viewRealWidth == 0 || viewRealHeight == 0) {
								viewRealWidth = bothBound.right;
								viewRealHeight = bothBound.bottom;
							}

							if (cachedPixelCopyBitmap == null)
								cachedPixelCopyBitmap = BitmapUtils.createBitmap(viewRealWidth, viewRealHeight, Bitmap.Config.ARGB_8888);
							else if (cachedPixelCopyBitmap.getWidth() != viewRealWidth || cachedPixelCopyBitmap.getHeight() != viewRealHeight) {
								try {
									cachedPixelCopyBitmap.reconfigure(viewRealWidth, viewRealHeight, cachedMainBitmap.getConfig());
								} catch (Exception error) {
									cachedPixelCopyBitmap = Bitmap.createBitmap(viewRealWidth, viewRealHeight, Bitmap.Config.ARGB_8888);
									Log2.logError("ScreenshotUtils", "bitmapCachedPixelCopy.reconfigure error! Create new bitmap.", error);
								}
							}

							int generationId = cachedPixelCopyBitmap.getGenerationId();
							CountDownLatch latch = new CountDownLatch(1);
							PixelCopy.request(window, cachedPixelCopyBitmap, new PixelCopyListener(latch, 1), new Handler(Looper.getMainLooper()));
							// If the generation id has not moved, waits up to 50 ms; an unchanged
							// bitmap after that switches to View.draw.
							if (cachedPixelCopyBitmap.getGenerationId() <= generationId) {
								latch.await(50, TimeUnit.MILLISECONDS);
								// no content copied, fall back to View.draw
								if (cachedPixelCopyBitmap.getGenerationId() == generationId)
									useViewDraw = true;
							}
							if (!useViewDraw) {
								canvasDraw.drawBitmap(cachedPixelCopyBitmap, 0, 0, null);
							}
							cachedPixelCopyBitmap.eraseColor(Color.TRANSPARENT);
						} catch (Exception e) {
							useViewDraw = true;
						}
					} else
						useViewDraw = true;
				}

				// On API 26 and above the View.draw fallback happens only if config allows it;
				// otherwise the window keeps just its background.
				if (useViewDraw) {
					if (Build.VERSION.SDK_INT >= 26)
						useViewDraw = RecordingController.instance.config.allowViewDraw;
				}
				if (useViewDraw) {
					try {
						windowView.draw(canvasDraw);
					} catch (Exception error) {
						Log2.logErrorMessage("ScreenshotUtils", "View.draw in compat logic error! Msg: " + error.getMessage());
					}
				}

				// Draws WebView masks, passing whether this is the first window and the window's
				// location.
				MaskRenderer.draw(activity, firstWindow, tmp, canvasDraw);

				// Masks are painted after the content so they cover it.
				for (Rect rect : hiddenRects)
					canvasDraw.drawRect(rect, PaintHolder.maskPaint());

				// Rects kept from the previous window draw are painted as well, so a mask outlives
				// its view by one draw. The list is then refilled with this window's rects only
				// when keepHiddenRects is set. With several windows, each window also receives the
				// previous window's masks.
				for (Rect rect : secureHiddenRects)
					canvasDraw.drawRect(rect, PaintHolder.maskPaint());
				secureHiddenRects.clear();
				if (RecordingController.instance.config.keepHiddenRects)
					secureHiddenRects.addAll(hiddenRects);

				// Map views are drawn only on the View.draw path.
				if (useViewDraw)
					MapState.drawMapViews(windowView, canvasDraw);

				try {
					MapState.drawYandexMaps(activity, canvasDraw);
				} catch (Exception error) {
					Log2.logError("MapsService", "drawYandexMap error!", error);
				}

				// User surface views are drawn last, on top of everything else drawn for this
				// window.
				if (Build.VERSION.SDK_INT >= 26)
					drawUserDefinedSurfaceViews(activity, canvasDraw);

			} catch (Throwable error) {
				// Errors are caught per window, so one failing window does not stop the others.
				Log2.logError("ScreenshotUtils", "DrawRootsToBitmapError!", error);
			}
		}

		if (keyboardInfo.shown) {
			Canvas canvasDraw = new Canvas(bitmapDraw);
			canvasDraw.scale(1.0f / screenScale, 1.0f / screenScale);
			// Covers the keyboard area with black, e.g. screen 2340 and keyboard 840 put the top
			// at 1500, and places the label near x = width/2 - 100 and y = 2340 - 390 = 1950.
			float keyboardTop = (float)(keyboardInfo.screenHeight - keyboardInfo.height);
			if (PaintHolder.keyboardPaint == null) {
				PaintHolder.keyboardPaint = new Paint();
				PaintHolder.keyboardPaint.setStyle(Paint.Style.FILL);
				PaintHolder.keyboardPaint.setColor(Color.BLACK);
			}
			canvasDraw.drawRect(0, keyboardTop, keyboardInfo.screenWidth, keyboardInfo.screenHeight, PaintHolder.keyboardPaint);
			float texDrawX = (float)(keyboardInfo.screenWidth/2 - 100);
			float texDrawY = (float)(keyboardInfo.screenHeight - keyboardInfo.screenHeight/6);
			if (PaintHolder.keyboardTextPaint == null) {
				PaintHolder.keyboardTextPaint = new Paint();
				PaintHolder.keyboardTextPaint.setStyle(Paint.Style.FILL);
				PaintHolder.keyboardTextPaint.setColor(Color.WHITE);
				PaintHolder.keyboardTextPaint.setTextSize(50);
			}
			canvasDraw.drawText("Keyboard", texDrawX, texDrawY, PaintHolder.keyboardTextPaint);
		}

		if (showClock) {
			Canvas clockCanvas = new Canvas(bitmapDraw);
			clockCanvas.scale(1.0f / screenScale, 1.0f / screenScale);
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.GRAY);
			paint.setAlpha(150);
			// A 50 px translucent bar across the full system display width, drawn in unscaled
			// pixels and then shrunk by the canvas scale.
			clockCanvas.drawRect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, 50, paint);
			Paint textPaint = new Paint();
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(40);

			// Uses the time supplied by GeneralUtils.getTimeOrNow, formatted in the default locale
			// and time zone.
			long currentOrNtp = GeneralUtils.getTimeOrNow();
			Date currentDate = new Date(currentOrNtp);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss z");

			String formattedDate = dateFormat.format(currentDate);
			int halfScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
			// Starts the text 250 px left of the display centre, e.g. 540 - 250 = 290 for a 1080
			// px wide display.
			float textX = halfScreenWidth - 250;
			float textY = 40;


			clockCanvas.drawText(formattedDate, textX, textY, textPaint);
		}
	}
}
