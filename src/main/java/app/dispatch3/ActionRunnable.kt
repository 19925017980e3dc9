package app.dispatch3

import adrequest.AdRequestInfo

import utils.KeyboardInfo
import utils.ReflectionUtils

import scheduling.TaskHandler
import scheduling.TaskId
import scheduling.TaskMessage

import android.app.Activity
import android.content.Context
import android.util.Pair

import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.futures.SettableFuture

import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinPostbackListener
import com.google.android.gms.common.util.BiConsumer
import com.ixrerex.solarcleaner.ui.MainViewModel

import livedata.LiveDataUtils
import functions.Callback

import io.bidmachine.AdsFormat
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAd
import io.bidmachine.ads.networks.gam.InternalGAMFullscreenAdPresentListener
import io.bidmachine.ads.networks.gam.InternalLoadListener
import io.bidmachine.ads.networks.gam_dynamic.InternalAd
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAd
import io.bidmachine.ads.networks.gam_dynamic.InternalFullscreenAdPresentListener
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.common.Timeline
import io.bidmachine.media3.common.util.Util
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation
import io.bidmachine.media3.exoplayer.O_2
import io.bidmachine.media3.exoplayer.V_2
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.source.MediaLoadData
import io.bidmachine.media3.exoplayer.source.MediaSource
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener
import io.bidmachine.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener

import java.io.File
import java.io.IOException

/**
 * Runs one of several deferred calls, chosen by [kind], on [target] with [arg1] and [arg2].
 */
class ActionRunnable : Runnable {

    /**
     * The fields are untyped. Each kind fixes the runtime types that target, arg1 and arg2 must
     * have, and a mismatch only fails when run() casts them.
     */
    val target: Any?
    val arg1: Any?
    val arg2: Any?
    val kind: Int

    /**
     * This constructor always builds kind 0 with the fixed key "is_sensors_flow_enabled". Only the
     * consumer and the flag value vary.
     */
    constructor(consumer: BiConsumer<String?, FlagValue?>, flagValue: FlagValue?) {
        this.target = consumer
        this.arg1 = "is_sensors_flow_enabled"
        this.arg2 = flagValue
        this.kind = 0
    }

    /**
     * The parameter order is target, arg1, kind, arg2, so kind comes third. Swapping it with arg1
     * still compiles, because both are typed as Any.
     */
    constructor(target: Any?, arg1: Any?, kind: Int, arg2: Any?) {
        this.kind = kind
        this.target = target
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Kinds 0 to 27 each pick one call. Every other value, including negatives, falls to the last
     * branch, so a wrong kind surfaces as a cast failure rather than a missing case.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (target as BiConsumer<String?, FlagValue?>).accept(arg1 as String?, arg2 as FlagValue?)
            }
            1 -> {
                // This branch casts to non-null types, so a null target, activity or callback
                // throws here. The other branches use nullable casts and pass null on to the
                // callee.
                val mainViewModel: MainViewModel = target as MainViewModel
                val activity: Activity = arg1 as Activity
                val onAdDismissed: Callback<Boolean, Unit> = arg2 as Callback<Boolean, Unit>
                // A null ad counts as not ready and takes the else path. A non-null value of
                // another type throws a ClassCastException.
                if ((mainViewModel.interstitialAd.value as MaxInterstitialAd?)?.isReady() == true) {
                    (mainViewModel.interstitialAd.value as MaxInterstitialAd?)?.showAd(activity)
                } else {
                    // When no ad can be shown, the caller is told false at once and the failure
                    // LiveData is reset afterwards.
                    onAdDismissed.invoke(false)
                    LiveDataUtils.resetLiveData(mainViewModel.adFailureLiveData)
                }
            }
            2 -> {
                // Kinds 2 and 3 differ only in how the bind arguments arrive: an array here, a
                // list in kind 3.
                QueryInterceptorDatabase.l(target as QueryInterceptorDatabase?, arg1 as String?, arg2 as Array<Any?>?)
            }
            3 -> {
                QueryInterceptorDatabase.g(target as QueryInterceptorDatabase?, arg1 as String?, arg2 as List<Any?>?)
            }
            4 -> {
                Processor.c(target as Processor?, arg1 as TaskId?, arg2 as WorkerWrapper?)
            }
            5 -> {
                WorkerUpdater.b(target as SettableFuture<*>?, arg1 as WorkManagerImpl?, arg2 as WorkRequest?)
            }
            6 -> {
                com.applovin.impl.adview.a_2.n(target as com.applovin.impl.adview.a_2?, arg1 as String?, arg2 as String?)
            }
            7 -> {
                com.applovin.impl.sdk.network.b_2.f(
                    target as com.applovin.impl.sdk.network.b_2?,
                    arg1 as com.applovin.impl.sdk.network.d_2?,
                    arg2 as AppLovinPostbackListener?
                )
            }
            8 -> {
                com.vungle.ads.internal.downloader.l_2.a(
                    target as com.vungle.ads.internal.downloader.l_2?,
                    arg1 as com.vungle.ads.internal.downloader.n_2?,
                    arg2 as com.vungle.ads.internal.downloader.i?
                )
            }
            9 -> {
                com.vungle.ads.internal.load.j_2.a(
                    target as com.vungle.ads.internal.load.k?,
                    arg1 as Throwable?,
                    arg2 as AdRequestInfo?
                )
            }
            10 -> {
                com.vungle.ads.internal.load.j_2.b(
                    target as com.vungle.ads.internal.load.k?,
                    arg1 as AdRequestInfo?,
                    arg2 as com.vungle.ads.internal.network.j_2?
                )
            }
            11 -> {
                com.vungle.ads.internal.load.m.b(target as File?, arg1 as File?, arg2 as File?)
            }
            12 -> {
                com.vungle.ads.internal.load.m.a(
                    target as com.vungle.ads.internal.downloader.d_2?,
                    arg1 as com.vungle.ads.internal.downloader.n_2?,
                    arg2 as File?
                )
            }
            13 -> {
                com.vungle.ads.internal.network.l_2.b(
                    target as com.vungle.ads.internal.network.l_2?,
                    arg1 as String?,
                    arg2 as String?
                )
            }
            // The arguments are passed out of field order. arg2 must hold the AdsFormat and arg1
            // the n_2 value.
            14 -> {
                io.bidmachine.ads.networks.gam.l_2.a(
                    target as io.bidmachine.ads.networks.gam.l_2?,
                    arg2 as AdsFormat?,
                    arg1 as io.bidmachine.ads.networks.gam.n_2?
                )
            }
            15 -> {
                InternalGAMAd.b(target as InternalGAMAd?, arg1 as Context?, arg2 as InternalLoadListener?)
            }
            16 -> {
                InternalGAMFullscreenAd.h(
                    target as InternalGAMFullscreenAd?,
                    arg1 as Activity?,
                    arg2 as InternalGAMFullscreenAdPresentListener?
                )
            }
            17 -> {
                InternalAd.e(
                    target as InternalAd?,
                    arg1 as Context?,
                    arg2 as io.bidmachine.ads.networks.gam_dynamic.InternalLoadListener?
                )
            }
            18 -> {
                InternalFullscreenAd.i(
                    target as InternalFullscreenAd?,
                    arg1 as Activity?,
                    arg2 as InternalFullscreenAdPresentListener?
                )
            }
            19 -> {
                // arg2 is passed without a cast, so this kind accepts any type or null for it.
                Util.e(target as TaskHandler?, arg1 as Runnable?, arg2)
            }
            20 -> {
                Util.d(target as TaskId?, arg1 as TaskHandler?, arg2 as TaskMessage?)
            }
            21 -> {
                O_2.a(target as O_2?, arg1 as KeyboardInfo?, arg2 as MediaSource.MediaPeriodId?)
            }
            22 -> {
                V_2.b(target as V_2?, arg1 as Pair<*, *>?, arg2 as Exception?)
            }
            // Kind 23 and the last branch take the same argument types. They differ only in going
            // to the audio or the video dispatcher.
            23 -> {
                AudioRendererEventListener.EventDispatcher.c(
                    target as AudioRendererEventListener.EventDispatcher?,
                    arg1 as Format?,
                    arg2 as DecoderReuseEvaluation?
                )
            }
            24 -> {
                DrmSessionEventListener.EventDispatcher.c(
                    target as DrmSessionEventListener.EventDispatcher?,
                    arg1 as DrmSessionEventListener?,
                    arg2 as Exception?
                )
            }
            25 -> {
                MediaSourceEventListener.EventDispatcher.d(
                    target as MediaSourceEventListener.EventDispatcher?,
                    arg1 as MediaSourceEventListener?,
                    arg2 as MediaLoadData?
                )
            }
            26 -> {
                io.bidmachine.media3.exoplayer.source.ads.d_2.b(
                    target as io.bidmachine.media3.exoplayer.source.ads.d_2?,
                    arg1 as MediaSource.MediaPeriodId?,
                    arg2 as IOException?
                )
            }
            27 -> {
                ServerSideAdInsertionMediaSource.a(
                    target as ServerSideAdInsertionMediaSource?,
                    arg1 as ReflectionUtils?,
                    arg2 as Timeline?
                )
            }
            else -> {
                // This branch also serves as the fallback for any kind not matched above.
                VideoRendererEventListener.EventDispatcher.b(
                    target as VideoRendererEventListener.EventDispatcher?,
                    arg1 as Format?,
                    arg2 as DecoderReuseEvaluation?
                )
            }
        }
    }
}
