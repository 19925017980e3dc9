/*
 * One class that implements five callback interfaces, with the int op fixed at construction
 * deciding what each call does. execute() runs one AdProcessCallback step for ops 4 to 12 and
 * otherwise prepares SessionManager with a Context. fromBundle() rebuilds a media Bundleable for
 * ops 17 to 28. get() returns AdRequest descriptions or Utils values. apply() and
 * getDebugPreviewSurfaceView ignore op entirely.
 */
package io.bidmachine;

import android.content.Context;
import android.os.Bundle;
import android.view.SurfaceView;

import io.bidmachine.core.Utils;
import io.bidmachine.media3.common.Bundleable;
import io.bidmachine.media3.common.DebugViewProvider;
import io.bidmachine.utils.lazy.LazyValue;

public final class DispatchingAdapter implements LazyValue, Executable, Function, Bundleable.Creator, DebugViewProvider {

    public DispatchingAdapter(int op) {
        this.op = op;
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        // op plays no part here; the width and height are passed straight through.
        return io.bidmachine.media3.common.g_2.a(width, height);
    }

    @Override
    public void execute(Object target) {
        // Ops 4 to 12 cast the target to AdProcessCallback and call a single process step. Every
        // other op, such as 0 or 17, casts the target to Context for SessionManager.prepare. A
        // target of the other type therefore throws ClassCastException.
        switch(op) {
            case 4:
                ((io.bidmachine.AdProcessCallback) target).processDestroy();
                return;
            case 5:
                ((io.bidmachine.AdProcessCallback) target).processLoadSuccess();
                return;
            case 6:
                ((io.bidmachine.AdProcessCallback) target).processExpired();
                return;
            case 7:
                ((io.bidmachine.AdProcessCallback) target).processClicked();
                return;
            case 8:
                ((io.bidmachine.AdProcessCallback) target).processShown();
                return;
            case 9:
                ((io.bidmachine.AdProcessCallback) target).processVisibilityTrackerImpression();
                return;
            case 10:
                ((io.bidmachine.AdProcessCallback) target).processClosed();
                return;
            case 11:
                ((io.bidmachine.AdProcessCallback) target).processFillAd();
                return;
            case 12:
                ((io.bidmachine.AdProcessCallback) target).processFinished();
                return;
            default:
                io.bidmachine.SessionManager.prepare((Context) target);
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        // op is ignored and the argument's toString() is returned, so a null argument throws
        // NullPointerException.
        return value.toString();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Each op from 17 to 28 passes the bundle to one type's static method; for example, op 19
        // goes to AudioAttributes.a. Op 21 has no case, so like every op outside 17 to 28 it falls
        // to MediaItem.LiveConfiguration.a.
        switch(op) {
            case 17:
                return io.bidmachine.media3.common.AdPlaybackState.a(bundle);
            case 18:
                return io.bidmachine.media3.common.AdPlaybackState.AdGroup.a(bundle);
            case 19:
                return io.bidmachine.media3.common.AudioAttributes.a(bundle);
            case 20:
                return io.bidmachine.media3.common.ColorInfo.a(bundle);
            case 22:
                return io.bidmachine.media3.common.DeviceInfo.a(bundle);
            case 23:
                return io.bidmachine.media3.common.Format.a(bundle);
            case 24:
                return io.bidmachine.media3.common.HeartRating.b(bundle);
            case 25:
                return io.bidmachine.media3.common.MediaItem.a(bundle);
            case 26:
                return io.bidmachine.media3.common.MediaItem.AdsConfiguration.a(bundle);
            case 27:
                return io.bidmachine.media3.common.MediaItem.ClippingConfiguration.a(bundle);
            case 28:
                return io.bidmachine.media3.common.MediaItem.DrmConfiguration.a(bundle);
            default:
                return io.bidmachine.media3.common.MediaItem.LiveConfiguration.a(bundle);
        }
    }

    @Override
    public final Object get() {
        // Ops 0 to 2 return AdRequest descriptions, op 3 returns DebugPreviewFactory.create() and
        // op 15 returns Utils.createDefaultValue. Any other op, such as 4 or 17, returns
        // Utils.createFallbackValue.
        switch(op) {
            case 0:
                return AdRequest.describeLoadStarted();
            case 1:
                return AdRequest.describeCanceled();
            case 2:
                return AdRequest.describeExpired();
            case 3:
                return DebugPreviewFactory.create();
            case 15:
                return Utils.createDefaultValue();
            default:
                return Utils.createFallbackValue();
        }
    }

    // Selects which action each interface method performs
    public final int op;
}
