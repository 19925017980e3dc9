/*
 * Provides hex digit helpers and maps a byte position to the index of the segment holding it,
 * treating directory as cumulative end offsets.
 */
package galteto

import net.io.SegmentedByteString

@JvmField
val HEX_DIGIT_CHARS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)

fun hexDigitToInt(c: Char): Int = when (c) {
    in '0'..'9' -> c.code - '0'.code
    in 'a'..'f' -> c.code - 'a'.code + 10
    in 'A'..'F' -> c.code - 'A'.code + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: " + c)
}

/**
 * Return the segment index for some byte `pos`. This implementation
 * is based on a binary search.
 */
fun segmentIndex(segmented: SegmentedByteString, pos: Int): Int {
    // An end offset equal to pos + 1 means pos is that segment's last byte. With ends [3, 7], pos
    // 6 hits index 1 exactly. Otherwise min lands on the first end beyond pos + 1: pos 4 gives 5,
    // so min ends at 1.
    val oneBasedPosition = (pos + 1)
    val segments = segmented.segments
    val endOffsets = segmented.directory

    var min = 0
    var max = segments.size - 1
    while (min <= max) {
        val midOffset = (min + max) ushr 1
        val directlyAtSegment = endOffsets[midOffset]

        if (directlyAtSegment < oneBasedPosition) {
            min = midOffset + 1
        } else if (directlyAtSegment > oneBasedPosition) {
            max = midOffset - 1
        } else {
            return midOffset
        }
    }

    return if (min < 0) {
        min.inv()
    } else min
}
