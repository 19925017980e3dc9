// Library helpers that were merged into AppUtils.kt (serialization, channels, buffers, time
// units, ASCII case): left out of the build (README).
package app.util

import C5.d_2
import C5.g_2
import C5.m
import K5.c
import O5.H_2
import O5.b0_2
import O5.s0_2
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import java.util.Collections
import java.util.Locale

// capacity: 0 rendezvous, -1 conflated, -2 buffered, Int.MAX_VALUE unlimited;
// onBufferOverflow: 1 is the default, 2 drops the oldest element
fun createChannel(
    capacity: Int = 0,
    onBufferOverflow: Int = 1
): d_2 =
        when (capacity) {
            -1 -> {
                // A conflated channel accepts only the default overflow; any other value throws
                // IllegalArgumentException.
                require(onBufferOverflow == 1) {
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                }
                // Conflated becomes one slot with overflow code 2, which the comment above gives
                // as dropping the oldest element.
                m(1, 2, null)
            }
            // A rendezvous with a non-default overflow becomes a one-slot buffer using that
            // overflow, since a zero-size buffer holds nothing to drop.
            0 -> {
                if (onBufferOverflow == 1) {
                    d_2(0, null)
                } else {
                    m(1, onBufferOverflow, null)
                }
            }
            Int.MAX_VALUE -> d_2(Int.MAX_VALUE, null)
            -2 -> {
                if (onBufferOverflow == 1) {
                    // Buffered takes its size from g_2.b.
                    d_2(g_2.b, null)
                } else {
                    m(1, onBufferOverflow, null)
                }
            }
            else -> {
                if (onBufferOverflow == 1) {
                    // Any other number is used directly as the capacity.
                    d_2(capacity, null)
                } else {
                    m(
                            capacity,
                            onBufferOverflow,
                            null
                    )
                }
            }
        }
fun wrapFlow(serializer: c): H_2 {
    return H_2(s0_2.a, serializer, 1)
}

/**
 * Only alpha is scaled, with rounding; alpha 200 and factor 0.5 give 100, and the RGB channels are
 * kept.
 */
fun withAlpha(factor: Float, color: Int): Int {
    val alpha = Math.round(Color.alpha(color) * factor)
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    return Color.argb(alpha, red, green, blue)
}

fun Decoder.asJsonDecoder(): JsonDecoder =
    (this as? JsonDecoder) ?: error(
        "This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${this::class}"
    )

fun Encoder.asJsonEncoder(): JsonEncoder =
    (this as? JsonEncoder) ?: error(
        "This serializer can be used only with Json format." +
                "Expected Encoder to be JsonEncoder, got ${this::class}"
    )
/**
 * Calls d, then sets d to true; when c is at most 0 it returns the shared e5.c.f instead of this.
 */
fun e5.c.emptyIfClosed() : e5.c {
    this.d()
    this.d = true
    return if (this.c <= 0) e5.c.f else this
}

fun Any?.requireNotNull(message:String){
    if (this == null){
        throw NullPointerException(message)
    }
}


/**
 * When the target unit is coarser, converting one source unit truncates to 0, so it divides by the
 * reverse ratio instead; 90 seconds to minutes gives a rate of 0, a ratio of 60, and a result of
 * 1.5.
 */
fun convertDouble(value: Double, sourceUnit: z5.c, targetUnit: z5.c): Double {
    val exchangeRate = targetUnit.b.convert(1, sourceUnit.b)
    return if (exchangeRate > 0) {
        value * exchangeRate
    } else {
        val ratio = sourceUnit.b.convert(1, targetUnit.b)
        value / ratio
    }
}

// for long
fun convertLong(value: Long, sourceUnit: z5.c, targetUnit: z5.c): Long {
    // Integer conversion truncates, so 90 seconds become 1 minute.
    return targetUnit.b.convert(value, sourceUnit.b)

}
fun newBuffer(): e5.c = e5.c(10)

// ASCII-only case-insensitive comparison
fun String.equalsIgnoreCase(other: String): Boolean {
    val length = length
    if (this === other) return true
    if (length != other.length) return false
    for (i in 0 until length) {
        val c1 = this[i]
        val c2 = other[i]
        if (c1 == c2) continue
        // differing characters must be the same ASCII letter in another case
        val letterIndex = ((c1.code or 0x20) - 'a'.code).toChar()
        if (letterIndex >= '\u001a' || letterIndex != ((c2.code or 0x20) - 'a'.code).toChar()) return false
    }
    return true
}
fun contrastingTextColor(color:Int):Int{
  // The brightness is weighted 299/587/114 per thousand; yellow (255, 255, 0) scores 225, which is
  // at least 149, so it gets dark gray text.
  return if ((Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 >= 149 && color != Color.BLACK){
        // dark gray on light backgrounds
        0xFF333333.toInt()
    }else{
      Color.WHITE
    }
}
fun c.asNullable():c{
    // Returns this when descriptor.b() is true; otherwise it wraps this in b0_2.
    return if (descriptor.b()) this else b0_2(this)
}
fun <E> wrapAsList(value: E): List<E> = Collections.singletonList<E>(value)
fun String.interleave(other: String): String {
    val left = this
    val right = other
    // The left string must be equal in length to the right one or one longer;
    // "ace".interleave("bd") gives "abcde".
    require(left.length - right.length in 0..1) { "Invalid input received" }

    return with(StringBuilder(left.length + right.length)) {
        for (i in left.indices) {
            append(left[i])
            if (right.length > i) append(right[i])
        }

        toString()
    }
}

fun <T> clearElement(index: Int, array: Array<T?>) {
    // An index at or past the end is ignored instead of throwing.
    if (index < array.size) array[index] = null
}

/**
 * Returns the same instance when there is no A–Z; otherwise it copies the string and flips bit
 * 0x20 from the first uppercase letter on, so "abC1" becomes "abc1".
 */
fun String.toLowerAscii(): String {
    for (i in this.indices) {
        val char = this[i]
        if (char in 'A'..'Z') {
            val chars = this.toCharArray()
            for (j in i until chars.size) {
                val innerChar = chars[j]
                if (innerChar in 'A'..'Z') {
                    chars[j] = (innerChar.code xor 0x20).toChar()
                }
            }
            return String(chars)
        }
    }
    return this
}
/**
 * Mirrors toLowerAscii for a–z; "aB1" becomes "AB1", and a string with no lowercase letters is
 * returned unchanged.
 */
fun String.toUpperAscii(): String {
    for (i in this.indices) {
        val char = this[i]
        if (char in 'a'..'z') {
            val chars = this.toCharArray()
            for (j in i until chars.size) {
                val innerChar = chars[j]
                if (innerChar in 'a'..'z') {
                    chars[j] = (innerChar.code xor 0x20).toChar()
                }
            }
            return String(chars)
        }
    }
    return this
}

/**
 * Holds 2, the overflow code that the comment on createChannel gives for dropping the oldest
 * element.
 */
@JvmField
var defaultOverflow = 2
