/*
 * Bundles several callback implementations into one class, and the kind number picks the
 * behaviour. Object creation, collection construction and media source binding differ by kind,
 * while GIF data encoding is the same for every kind and several methods do nothing for any kind.
 * The companion object holds standalone byte-string helpers: they decode Base64 and hex text,
 * encode a string with the app charset, and copy a byte array into an ImmutableBytes. No state is
 * kept between calls beyond the kind fixed at construction. Callers must pass a source whose
 * runtime type matches the kind, or the casts throw.
 */
package app.codec

import analytics.EventLogger
import bitmaps.BitmapStore
import buffers.BufferFiles
import charsets.AppCharsets
import crashlogs.LogStore
import decoding.BufferMediaSource
import decoding.DecodeListener
import decoding.MediaSourceBinder
import engine.LockedValue
import engine.ResourceHolder
import gif.AnimatedImage
import keys.DigestHolder
import loading.KeyUpdater
import loading.LoadOptions
import loading.ResultEncoder
import galteto.SegmentLookup
import model.DataLoader
import model.DelegatingLoader
import model.LoaderFactory
import model.LoaderRegistry
import model.RemoteUrl
import net.io.ByteUtils
import net.io.ImmutableBytes
import net.io.SurfaceCopyListener
import objects.ObjectFactory
import pools.PoolFactory
import pools.PoolResetter

import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.manager.j_2
import com.bumptech.glide.manager.n_2

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour of the
 * methods that differ between uses.
 */
class DataFactory(val kind: Int) : KeyUpdater, PoolFactory, LoaderFactory, ObjectFactory, DecodeListener,
    MediaSourceBinder, ResultEncoder, EventLogger, n_2, PoolResetter, LogStore {

    companion object {
        /**
         * Decodes standard or URL-safe Base64, skipping whitespace and trailing padding.
         * Returns null when the input holds an invalid character or an impossible length.
         */
        @JvmStatic
        fun decodeBase64(text: String): ImmutableBytes? {
            val alphabet = ByteUtils.ALPHABET
            // Trims trailing '=' padding and whitespace so only data characters bound the main
            // loop. Input made only of padding leaves limit at 0 and yields an empty result.
            var limit = text.length
            while (limit > 0) {
                val c = text[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Upper bound on output size: every data character carries 6 bits, so limit 8 gives 6
            // bytes. The Long arithmetic keeps limit times 6 from overflowing Int. Embedded
            // whitespace makes this an overestimate, which is trimmed at the end.
            val capacity = (limit * 6L / 8L).toInt()
            var out = ByteArray(capacity)
            var outCount = 0
            var inCount = 0
            var word = 0
            for (pos in 0 until limit) {
                val c = text[pos]
                // Maps both alphabets to the same 6-bit values: '+' and '-' are 62, and '/' and
                // '_' are 63. Standard and URL-safe characters may therefore be mixed in one
                // input.
                val bits = when (c) {
                    in 'A'..'Z' -> c - 'A'
                    in 'a'..'z' -> c - 'a' + 26
                    in '0'..'9' -> c - '0' + 52
                    '+', '-' -> 62
                    '/', '_' -> 63
                    '\n', '\r', ' ', '\t' -> continue
                    else -> return null
                }
                // Shifts each 6-bit group in. Older bits overflow off the top of the Int, but each
                // output byte is taken from the low 24 bits, so those lost bits are never needed.
                word = (word shl 6) or bits
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }
            // Handles characters left over after the last full group. One leftover gives only 6
            // bits, too few for a byte, so the input is rejected. Two give 12 bits, shifted up so
            // their top 8 form one byte (QQ== gives 65). Three give 18 bits, shifted by 6 to yield
            // two bytes (TWE= gives 77, 97).
            when (inCount % 4) {
                1 -> return null
                2 -> out[outCount++] = ((word shl 12) shr 16).toByte()
                3 -> {
                    val shifted = word shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            // Without embedded whitespace the estimate is exact, so the array is copied only when
            // whitespace made it too large.
            if (outCount != capacity) {
                out = out.copyOf(outCount)
            }
            return ImmutableBytes(out)
        }

        /**
         * Turns each pair of characters into one byte, with the first character as the high four
         * bits and the second as the low four. Odd-length input fails the require with
         * IllegalArgumentException before any decoding.
         */
        @JvmStatic
        fun decodeHex(text: String): ImmutableBytes {
            require(text.length % 2 == 0) { "Unexpected hex string: $text" }
            val byteCount = text.length / 2
            val result = ByteArray(byteCount)
            for (index in 0 until byteCount) {
                val pos = index * 2
                val high = SegmentLookup.hexDigit(text[pos]) shl 4
                result[index] = (SegmentLookup.hexDigit(text[pos + 1]) + high).toByte()
            }
            return ImmutableBytes(result)
        }

        /**
         * Encodes with AppCharsets.DEFAULT and stores the source text in cachedString, so the
         * result carries both the bytes and the text.
         */
        @JvmStatic
        fun encodeUtf8(text: String): ImmutableBytes {
            val bytes = text.toByteArray(AppCharsets.DEFAULT)
            val result = ImmutableBytes(bytes)
            result.cachedString = text
            return result
        }

        /**
         * Copies the whole array after checkRange is given the span 0 to size, so later writes to
         * the caller's array leave the result unchanged.
         */
        @JvmStatic
        fun fromBytes(bytes: ByteArray): ImmutableBytes {
            val empty = ImmutableBytes.EMPTY
            val length = bytes.size
            SurfaceCopyListener.checkRange(bytes.size, 0, length)
            val copy = bytes.copyOfRange(0, length)
            return ImmutableBytes(copy)
        }
    }

    /**
     * The teardown, updateKey, reset, onDecodeComplete, onObtainBounds and writeToLog overrides
     * are empty for every kind, and logAsString always returns null.
     */
    override fun teardown() {}

    override fun updateKey(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    /**
     * Kind 3 yields a fresh LockedValue. Any other kind yields a DigestHolder with a new SHA-256
     * MessageDigest, and a missing algorithm surfaces as an unchecked RuntimeException.
     */
    override fun create(): Any {
        return when (kind) {
            3 -> LockedValue()
            else -> try {
                DigestHolder(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }
    }

    override fun reset(value: Any?) {}

    override fun logAsString(): String? = null

    /**
     * Returns a new empty collection on each call: kind 7 gives an insertion-ordered set, 8 a
     * list, 9 a concurrent map, and any other kind an insertion-ordered map.
     */
    override fun construct(): Any {
        return when (kind) {
            7 -> LinkedHashSet<Any?>()
            8 -> ArrayList<Any?>()
            9 -> ConcurrentHashMap<Any, Any>()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Asks the registry for a loader from RemoteUrl to InputStream and wraps it in a
     * DelegatingLoader built with 1.
     */
    override fun build(registry: LoaderRegistry): DataLoader =
        DelegatingLoader(registry.build(RemoteUrl::class.java, InputStream::class.java), 1)

    override fun onDecodeComplete(pool: BitmapStore, bitmap: Bitmap) {}

    override fun onObtainBounds() {}

    /**
     * Kind 12 expects a ByteBuffer and reads it through BufferMediaSource; every other kind
     * expects a ParcelFileDescriptor. A source of the wrong type throws ClassCastException.
     */
    @Throws(IOException::class)
    override fun initExtractor(extractor: MediaExtractor, source: Any?) {
        when (kind) {
            12 -> {
                val buffer = source as ByteBuffer
                extractor.setDataSource(BufferMediaSource(buffer))
            }

            else -> extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    /**
     * Ignores the event bundle. It only writes a notice, and only when that tag is loggable at
     * level 3 (DEBUG).
     */
    override fun logEvent(params: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Writes the decoder's raw bytes for the animated image to the file. The read-only view has
     * its own position, so writing it does not move the decoder's buffer. When the write throws
     * IOException, the method returns false and logs a warning if level 5 is enabled.
     */
    override fun encode(data: Any?, file: File, options: LoadOptions): Boolean {
        val image = (data as ResourceHolder).get() as AnimatedImage
        var success: Boolean
        try {
            BufferFiles.writeToFile(image.state.frameLoader.decoder.rawData.asReadOnlyBuffer(), file)
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            success = false
        }
        return success
    }

    /**
     * Applies the same split as initExtractor to a MediaMetadataRetriever: ByteBuffer for kind 12,
     * ParcelFileDescriptor otherwise.
     */
    override fun initRetriever(retriever: MediaMetadataRetriever, source: Any?) {
        when (kind) {
            12 -> {
                val buffer = source as ByteBuffer
                retriever.setDataSource(BufferMediaSource(buffer))
            }

            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun writeToLog(timestamp: Long, message: String) {}

    /**
     * Always reports strategy 1, whatever the options.
     */
    override fun encodeStrategy(options: LoadOptions): Int = 1

    /**
     * Ignores both arguments and fixes kind to 25. That value matches none of the kind branches,
     * so every method takes its default path.
     */
    public constructor(retriever: j_2, manager: FragmentManager) : this(25) {}
}
