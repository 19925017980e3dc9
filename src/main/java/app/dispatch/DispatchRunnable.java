/*
 * Packs one deferred call into a Runnable: the constructor stores a target, three arguments and an
 * integer kind, and run() switches on kind to cast those objects and hand them to one routine.
 * Most kinds forward straight to a static method. Kinds 0, 12 and 13 carry their own logic:
 * scheduling a transport event through a registered backend, writing user metadata into session
 * files, and launching a view intent for a sanitized URI. Callers must pair each kind with objects
 * of exactly the types its branch casts, or run() throws ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import app.backend.TransportBackend;
import app.common.AppLog;
import app.common.UiThread;
import app.delivery.DeliveryBackend;
import app.intent.IntentLauncher;
import app.io.IoUtils;
import app.persistence.PersistentStore;
import app.provider.ServiceProvider;
import app.schedule.ScheduleCallback;
import app.session.UserMetadata;
import app.storage.MetadataJson;
import app.storage.MetadataStore;
import app.sync.SyncGuard;
import app.transport.TransportContext;
import app.transport.TransportContextImpl;
import app.transport.TransportEvent;
import app.url.UrlSanitizer;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.c5_2;
import com.applovin.impl.fc;
import com.applovin.impl.ka;
import com.applovin.impl.la;
import com.applovin.impl.sb;
import com.applovin.impl.sdk.j_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.v_2;
import com.applovin.sdk.AppLovinAd;
import com.vungle.ads.internal.downloader.n_2;
import com.vungle.ads.internal.downloader.o_2;
import com.vungle.ads.internal.executor.l_2;
import com.vungle.ads.internal.n0_2;
import com.vungle.ads.internal.util.x_2;

import io.bidmachine.media3.exoplayer.source.MediaLoadData;
import io.bidmachine.media3.exoplayer.source.MediaSource;
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 13 have their own cases and every other value falls
     * to the default media event dispatch.
     */
    public final int kind;
    /**
     * Receiver or first argument of the deferred call; its required type depends on kind.
     */
    public final Object target;

    /**
     * Positional arguments whose types are fixed per kind; a branch may pass them to its callee in
     * a different order than they are stored.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Stores the references as given with no null or type check, so a mismatch shows up only when
     * run() casts them.
     */
    public DispatchRunnable(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        // Each kind forwards the stored target and arguments to one deferred call
        switch (kind) {
            case 0: {
                // The callback gets IllegalArgumentException when no backend is registered under
                // the context's name, null once the task has been handed to the guard, or whatever
                // exception was thrown along the way.
                EventScheduler scheduler = (EventScheduler) target;
                TransportContext jobInfo = (TransportContext) arg1;
                ScheduleCallback callback = (ScheduleCallback) arg2;
                TransportEvent event = (TransportEvent) arg3;
                Logger logger = EventScheduler.LOGGER;
                try {
                    // jobInfo must be a TransportContextImpl, since the backend name is read from
                    // that class directly.
                    TransportBackend transportBackendWI = scheduler.backendRegistry.get(((TransportContextImpl) jobInfo).backendName);
                    if (transportBackendWI == null) {
                        String format = "Transport backend '" + ((TransportContextImpl) jobInfo).backendName + "' is not registered";
                        logger.warning(format);
                        callback.onScheduled(new IllegalArgumentException(format));
                    } else {
                        // The backend must be a DeliveryBackend; the task is built with the event
                        // returned by prepare, not the original one.
                        TransportEvent transformedInput = ((DeliveryBackend) transportBackendWI).prepare(event);
                        SyncGuard guard = scheduler.guard;
                        ScheduleTask task = new ScheduleTask(scheduler, jobInfo, 0, transformedInput);
                        ((PersistentStore) guard).runLocked(task);
                        // Reached only if runLocked returns without throwing.
                        callback.onScheduled(null);
                    }
                } catch (Exception exc) {
                    // Failures from the casts, prepare and runLocked all end here and go to the
                    // callback instead of propagating out of run().
                    logger.warning("Error scheduling event " + exc.getMessage());
                    callback.onScheduled(exc);
                }
                return;
            }
            case 1: {
                Configuration configuration = (Configuration) arg2;
                WorkDatabase workDatabase = (WorkDatabase) arg3;
                // Forwards the list, generational id, configuration and database in stored order.
                Schedulers.b((List) target, (WorkGenerationalId) arg1, configuration, workDatabase);
                return;
            }
            case 2: {
                c5_2 controller = (c5_2) target;
                com.applovin.impl.adview.a_2 adViewImpl = (com.applovin.impl.adview.a_2) arg1;
                Activity activity = (Activity) arg2;
                String label = (String) arg3;
                c5_2.b(controller, adViewImpl, activity, label);
                return;
            }
            case 3: {
                AppLovinAdViewEventListener appLovinAdViewEventListener = (AppLovinAdViewEventListener) target;
                AppLovinAd appLovinAd = (AppLovinAd) arg1;
                AppLovinAdView appLovinAdView = (AppLovinAdView) arg2;
                AppLovinAdViewDisplayErrorCode appLovinAdViewDisplayErrorCode = (AppLovinAdViewDisplayErrorCode) arg3;
                fc.H(appLovinAdViewEventListener, appLovinAd, appLovinAdView, appLovinAdViewDisplayErrorCode);
                return;
            }
            case 4: {
                la listHolder = (la) target;
                ka entry = (ka) arg1;
                List list = (List) arg3;
                // arg2 is passed uncast, so any object type is accepted for it.
                la.b(listHolder, entry, arg2, list);
                return;
            }
            case 5: {
                sb presenter = (sb) target;
                ViewGroup container = (ViewGroup) arg1;
                Context context = (Context) arg2;
                AppLovinFullscreenAdViewObserver appLovinFullscreenAdViewObserver = (AppLovinFullscreenAdViewObserver) arg3;
                // The stored arguments are reordered here: the context (arg2) and observer (arg3)
                // come before the container (arg1).
                sb.a(presenter, context, appLovinFullscreenAdViewObserver, container);
                return;
            }
            case 6: {
                com.applovin.impl.sdk.c sdkComponent = (com.applovin.impl.sdk.c) target;
                File file = (File) arg1;
                com.applovin.impl.sdk.c.c_2 options = (com.applovin.impl.sdk.c.c_2) arg2;
                com.applovin.impl.sdk.c.a_2 listener = (com.applovin.impl.sdk.c.a_2) arg3;
                com.applovin.impl.sdk.c.b(sdkComponent, file, options, listener);
                return;
            }
            case 7: {
                j_2 sdk = (j_2) target;
                String imageUrl = (String) arg1;
                ImageView imageView = (ImageView) arg2;
                Uri uri = (Uri) arg3;
                ImageViewUtils.d(sdk, imageUrl, imageView, uri);
                return;
            }
            case 8: {
                v_2 tracker = (v_2) target;
                v_2.b_2 listener = (v_2.b_2) arg1;
                String key = (String) arg2;
                String value = (String) arg3;
                v_2.a(tracker, listener, key, value);
                return;
            }
            case 9: {
                // Unlike most kinds, target here is a plain Context used as the first argument of
                // a static call.
                n0_2.c((Context) target, (String) arg1, (n0_2) arg2, (ServiceProvider) arg3);
                return;
            }
            case 10: {
                com.vungle.ads.internal.load.e.a((File) target, (com.vungle.ads.internal.load.e) arg1, (n_2) arg2,
                        (com.vungle.ads.internal.load.i) arg3);
                return;
            }
            case 11: {
                com.vungle.ads.internal.load.n_2.a((com.vungle.ads.internal.load.l_2) target, (x_2) arg1, (o_2) arg2,
                        (l_2) arg3);
                return;
            }
            case 12: {
                UserMetadata userMetadata = (UserMetadata) target;
                // The id is read from the markable reference without looking at its mark. A null
                // id skips only the user-data file; keys and entries below are still written.
                String userId = (String) ((AtomicMarkableReference) userMetadata.userIdRef).getReference();
                String sessionId = (String) arg1;
                MetadataStore crashlyticsFileMarker = (MetadataStore) userMetadata.store;
                if (userId != null) {
                    String currentUserId = (String) ((AtomicMarkableReference) userMetadata.userIdRef).getReference();
                    // The user-data file is opened with a plain FileOutputStream, which truncates
                    // it, so each run replaces its content with one JSON object holding userId.
                    File file = crashlyticsFileMarker.fileStore.getSessionFile(sessionId, "user-data");
                    BufferedWriter bufferedWriter = null;
                    try {
                        JSONObject json = new MetadataJson();
                        json.put("userId", currentUserId);
                        String content = json.toString();
                        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file),
                                MetadataStore.CHARSET));
                        bufferedWriter.write(content);
                        bufferedWriter.flush();
                    } catch (Exception e) {
                        // Serialization and write failures are logged and swallowed, so the keys
                        // and entries below are still written.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e);
                    } finally {
                        // Runs on every path, including when opening the stream failed and the
                        // writer is still null.
                        IoUtils.closeOrLog(bufferedWriter, "Failed to close user metadata file.");
                    }
                }
                // arg2 and arg3 must be non-null, since isEmpty is called on them. An empty map or
                // list skips its write entirely.
                Map<String, String> map = (Map) arg2;
                if (!map.isEmpty()) {
                    crashlyticsFileMarker.writeKeys(sessionId, map, false);
                }
                List<String> list = (List) arg3;
                if (!list.isEmpty()) {
                    crashlyticsFileMarker.writeEntries(sessionId, list);
                }
                return;
            }
            case 13: {
                Uri uri = (Uri) arg2;
                String uriString = uri.toString();
                // The URI is sanitized as a string and parsed again; a null result counts as
                // invalid and goes to the else branch.
                Uri targetUri = IntentLauncher.parseUri(UrlSanitizer.sanitize(uriString));
                Runnable onLaunch = (Runnable) arg3;
                if (targetUri != null) {
                    Intent intent = new Intent("android.intent.action.VIEW", targetUri);
                    intent.setFlags(268435456);
                    Context context = (Context) arg1;
                    // Lists every activity that can handle the view intent, with no filter flags.
                    List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
                    ComponentName component = null;
                    if (!activities.isEmpty()) {
                        // Prefer the Play Store when it can handle the link, else take the first match
                        ActivityInfo chosen = activities.get(0).activityInfo;
                        // Example: for matches [a browser, com.android.vending], the loop swaps
                        // the browser for the store entry; with only [a browser], the first entry
                        // stays chosen.
                        for (ResolveInfo resolveInfo : activities) {
                            if (resolveInfo.activityInfo.packageName.equals("com.android.vending")) {
                                chosen = resolveInfo.activityInfo;
                                break;
                            }
                        }
                        component = new ComponentName(chosen.packageName, chosen.name);
                    }
                    if (component != null) {
                        intent.setComponent(component);
                    } else {
                        AppLog.INSTANCE.log(4, "IntentLauncher", "Component not found to handle intent: %s",
                                new Object[]{targetUri.toString()});
                    }
                    try {
                        if (onLaunch != null) {
                            // onLaunch is posted to the UI thread before startActivity, so it is
                            // queued even when the launch then throws.
                            UiThread.post(onLaunch);
                        }
                        context.startActivity(intent);
                    } catch (Exception e) {
                        AppLog.INSTANCE.log(4, "IntentLauncher", "Failed to launch intent: %s",
                                new Object[]{e.getMessage()});
                    }
                } else {
                    AppLog.INSTANCE.log(4, "IntentLauncher", "Invalid uri: %s", new Object[]{uri});
                    if (onLaunch != null) {
                        // An invalid URI still posts onLaunch, so the caller's continuation runs
                        // without a launch.
                        UiThread.post(onLaunch);
                    }
                }
                return;
            }
            default: {
                // Catches every kind other than 0 to 13, so any unexpected kind is treated as a
                // media load event and fails on the casts if the objects differ.
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) target;
                MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) arg1;
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) arg2;
                MediaLoadData mediaLoadData = (MediaLoadData) arg3;
                MediaSourceEventListener.EventDispatcher.e(eventDispatcher, mediaSourceEventListener, mediaPeriodId, mediaLoadData);
                return;
            }
        }
    }
}
