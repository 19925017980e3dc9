// The library kinds that were merged into MultiCallback (Firebase Sessions, Glide, Gson, TrueTime,
// Task listeners, a root-shell runner, a fingerprint library): left out of the build (README).
package app.applock.callbacks

import D5.W
import J1.F_2
import L1.o_2
import N.C
import N.q_2
import N.r_2
import N.z_2
import P1.m
import P1.u_2
import P5.A_2
import Q5.n_2
import X5.Y_2
import X5.d0_2
import X5.g0_2
import X5.k0_2
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import c5.w_2
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.ixrerex.solarcleaner.notification.NotificationService
import com.ixrerex.solarcleaner.ui.applock.activities.LockScreen
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import x0.t_2

// Shared callback whose behaviour depends on [kind]; [target] holds the state for that kind.
class MultiCallbackLibraryKinds : OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, OnCompleteListener<Any?>, o_2, r_2<Any?, Any?>,
    H.b_2<Any?>, m<Any?>, Q.k, s0.a_2, l.e {
    @JvmField
    val kind: Int
    @JvmField
    var target: Any? = null

    constructor(marker: Char, type: Int) {
        kind = type
    }

    constructor(type: Int, marker: Byte) {
        kind = type
        target = when (type) {
            19 -> LinkedHashMap<String, P5.m>()
            21 -> ConcurrentHashMap<M5.g_2, MutableMap<n_2, Any?>>(16)
            11 -> C(7)
            12 -> N.n_2(500L)
            16 -> MultiCallback(12, 0.toByte())
            else -> CountDownLatch(1)
        }
    }

    constructor(value: Any?, type: Int) {
        kind = type
        target = value
    }

    constructor(count: Int, factory: ThreadFactory, type: Int) {
        kind = type
        target = when (type) {
            24 -> Array(count) { X4.a_2(factory, 1) }
            else -> Array(count) { N4.a_2(factory, 0) }
        }
    }

    constructor(context: Context, type: Int) {
        kind = type
        target = when (type) {
            10 -> context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData ?: Bundle.EMPTY
            else -> W(context, 10)
        }
    }

    constructor(threads: Int): this(ThreadPoolExecutor(threads, threads, 5, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>()), 28)

    fun putNotificationCount(key: String, count: Int, source: I2.a_2) {
        val svc = target as NotificationService
        val isTemp = key.contains("\$\$\$")
        val cleanKey = key.replace("\$\$\$", "")
        svc.d[cleanKey] = count
        if (isTemp) {
            svc.b()
        }
    }

    fun sendSessionEvent(event: F_2) {
        val transportFactory = (target as w1.b_2<*>).get() as u0.e
        val encoding = u0.b_2("json")
        val transformer = D0.g_2(this, 6)
        (transportFactory as t_2).a("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .a(u0.a_2(event, u0.c.DEFAULT), io.bidmachine.media3.extractor.ts.a_2(14))
    }

    override fun b(): z5.a_2? {
        val bundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            z5.a_2(V5.b_2.q(bundle.getInt("firebase_sessions_sessions_restart_timeout"), z5.c.SECONDS))
        } else null
    }

    override fun a(): Boolean? {
        val bundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) {
            bundle.getBoolean("firebase_sessions_enabled")
        } else null
    }

    @Throws(IOException::class)
    override fun k(): Short {
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfFileException()
        }
        return read.toShort()
    }

    // Falls back to single-byte reads when skip() makes no progress.
    @Throws(IOException::class)
    override fun skip(byteCount: Long): Long {
        var remaining = byteCount
        if (remaining < 0L) {
            return 0L
        }
        while (remaining > 0L) {
            val skipped = (target as InputStream).skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            if ((target as InputStream).read() == -1) {
                break
            }
            remaining--
        }
        return byteCount - remaining
    }

    override fun onCanceled() { (target as CountDownLatch).countDown() }

    fun toSerializableMap(): A_2 {
        val map = target as LinkedHashMap<String, P5.m>
        return A_2(map)
    }

    override fun l(obj: Any?, file: File, options: H.i): Boolean {
        val input = obj as InputStream
        val data = target as K.g_2
        val buffer = data.d(ByteArray::class.java, 65536) as ByteArray
        var stream: OutputStream? = null
        var success = false
        try {
            stream = FileOutputStream(file)
            while (true) {
                val n = input.read(buffer)
                if (n == -1) {
                    break
                }
                stream.write(buffer, 0, n)
            }
            stream.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                }
            }
            data.h(buffer)
        }
        return success
    }

    override fun h(e: Exception) {
        (target as LockScreen).l()
    }

    override fun d(event: H5.i) {
        val status = l.g_2.b(event.b)
        val screen = target as LockScreen
        if (status != 0) {
            if (status == 2) {
                screen.l()
            }
        } else {
            screen.o()
        }
    }

    override fun onFailure(e: Exception) { (target as CountDownLatch).countDown() }

    // Reads a big-endian 16-bit value.
    @Throws(IOException::class)
    override fun c(): Int {
        return (this.k().toInt() shl 8) or this.k().toInt()
    }

    override fun e(): Double? {
        val bundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_sampling_rate")) {
            bundle.getDouble("firebase_sessions_sampling_rate")
        } else {
            null
        }
    }

    @Throws(IOException::class)
    override fun j(buffer: ByteArray, byteCount: Int): Int {
        var total = 0
        var read = 0
        while (total < byteCount) {
            val chunk = (target as InputStream).read(buffer, total, byteCount - total)
            if (chunk == -1) {
                read = chunk
                break
            }
            total += chunk
            read = chunk
        }
        if (total == 0 && read == -1) {
            throw EndOfFileException()
        }
        return total
    }

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val cont = target as A5.k<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                cont.g(null)
            } else {
                cont.resumeWith(Result.success(task.result))
            }
        } else {
            cont.resumeWith(Result.failure(exception))
        }
    }

    override fun i(continuation: g5.d_2<in w_2>): Any {
        return w_2.a
    }

    fun lookupCached(descriptor: M5.g_2, key: n_2): Any? {
        val descriptorImpl = target as ConcurrentHashMap<M5.g_2, MutableMap<n_2, Any?>>
        return (descriptorImpl[descriptor])?.get(key)
    }

    fun isCacheMissing(): Boolean {
        if (target as X5.g_2? == null) {
            X5.C.g("DiskCacheClient", "Cannot use disk caching strategy for TrueTime. CacheInterface unavailable")
            return true
        }
        return false
    }

    fun putElement(element: P5.m, key: String): P5.m? {
        return ((target as LinkedHashMap<String, P5.m>).put(key, element))
    }

    override fun f(): Any? {
        if (kind == 17) {
            val rawType = target as Class<*>
            try {
                return u_2.a.a(rawType)
            } catch (ex: Exception) {
                throw RuntimeException(
                    "Unable to create instance of " + rawType + ". Registering an InstanceCreator or"
                            + " a TypeAdapter for this type, or adding a no-args constructor may fix this"
                            + " problem.", ex
                )
            }
        } else {
            val constructor = target as Constructor<*>
            return try {
                constructor.newInstance()
            } catch (ex: InstantiationException) {
                throw RuntimeException("Failed to invoke constructor '" + R1.c.b(constructor) + "' with no args", ex)
            } catch (ex: InvocationTargetException) {
                throw RuntimeException("Failed to invoke constructor '" + R1.c.b(constructor) + "' with no args", ex.cause)
            } catch (ex: IllegalAccessException) {
                throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", ex)
            }
        }
    }

    override fun onSuccess(o: Any?) { (target as CountDownLatch).countDown() }

    fun cacheTrueTime(info: J.h) {
        if (isCacheMissing()) {
            return
        }
        val sntpTime = (info.d as AtomicLong).get()
        val uptime = (info.c as AtomicLong).get()
        val bootTime = sntpTime - uptime
        val message = "Caching true time info to disk sntp [" + sntpTime + "] device [" + uptime + "] boot [" + bootTime + "]"
        if (X5.C.a) {
            Log.i("UserX:" + "DiskCacheClient", message)
        }
        (target as X5.g_2).a.edit().putLong("cached_boot_time", bootTime).apply()
        (target as X5.g_2).a.edit().putLong("cached_device_uptime", uptime).apply()
        (target as X5.g_2).a.edit().putLong("cached_sntp_time", sntpTime).apply()
    }

    fun getTrueTimeSource(): Y_2 {
        if (target as Y_2? == null) {
            if (X5.c.j.b.q) {
                target = g0_2(false)
            } else if (Build.VERSION.SDK_INT >= 24) {
                target = k0_2()
            } else {
                target = d0_2(false)
            }
        }
        return target as Y_2
    }

    override fun g(factory: z_2): q_2<Any?, Any?> {
        return when {
            kind == 11 -> (N.c(target as C, 1))
            else -> (O.a_2(target as MultiCallback))
        }
    }

    fun scheduleLoad(request: C3.c) {
        try {
            H4.b_2.k(true).b(request)
        } catch (e: Exception) {
            x3.b_2.z(target as Activity, e)
        }
    }
}
