/*
 * Holds an immutable byte string as an ordered list of array slices rather than one contiguous
 * array. Reads and comparisons use SegmentLookup.indexOfSegment to find the segment to start in,
 * then move forward one segment at a time. Base64, UTF-8, lowercase and toString first flatten the
 * bytes with copyBytes and then delegate to a contiguous ImmutableBytes.
 */
package net.io

import ioutil.SegmentLookup
import java.security.MessageDigest
import kotlin.math.min

/**
 * The superclass receives the empty string's data, and the overrides here read only segments and
 * offsets. Both fields are transient, so default Java serialization skips them.
 */
class SegmentedByteString(
    @field:Transient
    val segments: Array<ByteArray>,
    /**
     * First half: the end offset of each segment within the whole byte string.
     * Second half: the start position of each segment within its own array.
     */
    @field:Transient val offsets: IntArray
) : ImmutableBytes(
    ImmutableBytes.EMPTY.data
) {
    override fun toBase64(): String {
        return ImmutableBytes(toByteArray()).toBase64()
    }

    override fun digest(algorithm: String): ImmutableBytes {
        val messageDigest =
            MessageDigest.getInstance(algorithm)

        var s = 0
        var i = 0
        val segmentsSize = segments.size
        while (s < segmentsSize) {
            // Each segment is fed from its own start position, and limit - i is its length,
            // because i holds the previous segment's end offset.
            val pos = offsets[segmentsSize + s]
            val limit = offsets[s]
            messageDigest.update(segments[s], pos, limit - i)
            i = limit
            s++
        }
        return ImmutableBytes(messageDigest.digest())
    }

    override fun size(): Int {
        // The last end offset is the total length, so segments must hold at least one array.
        return offsets[segments.size - 1]
    }

    override fun toUtf8(): String {
        return ImmutableBytes(toByteArray()).toUtf8()
    }

    override fun toByteArray(): ByteArray {
        return copyBytes()
    }

    /**
     * Allocates a fresh array of size() bytes on every call, then walks the segments in order with
     * i as the running end offset.
     */
    fun copyBytes(): ByteArray {
        val result = ByteArray(size())
        var i = 0
        var s = 0
        val segmentsSize = segments.size
        while (s < segmentsSize) {
            val pos = offsets[segmentsSize + s]
            val limit = offsets[s]
            val segment = segments[s]
            d5.p_2.z(segment, i, pos, result, pos + (limit - i))
            i = limit
            s++
        }
        return result
    }

    override fun equals(o: Any?): Boolean {
        if (o === this) {
            return true
        } else if (o is ImmutableBytes) {
            // Equal sizes plus a prefix match over the full length means every byte matches. Going
            // through startsWith lets o, which may itself be segmented, be read through its own
            // rangeEquals.
            return o.size() == size() && startsWith(
                o,
                size()
            )
        } else {
            return false
        }
    }

    override fun getByte(pos: Int): Byte {
        // Example: segments of 3 and 5 bytes starting at positions 2 and 0 give offsets [3, 8, 2,
        // 0]. For pos 4 in segment 1, segmentOffset is 3 and segmentPos is 0, so the result is
        // segments[1][1].
        ByteUtils.checkOffsetAndCount(
            offsets[segments.size - 1].toLong(),
            pos.toLong(),
            1L
        )
        val s = SegmentLookup.indexOfSegment(this, pos)
        val segmentOffset = if (s == 0) 0 else offsets[s - 1]
        val segmentPos = offsets[segments.size + s]
        return segments[s][pos - segmentOffset + segmentPos]
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int
    ): Boolean {
        // An out-of-range request returns false instead of throwing.
        if (offset < 0 || offset > size() - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount
        ) {
            return false
        }

        var offset = offset
        var otherOffset = otherOffset
        val end = offset + byteCount
        var s = SegmentLookup.indexOfSegment(this, offset)
        while (offset < end) {
            val segmentOffset = if (s == 0) 0 else offsets[s - 1]
            val segmentSize = offsets[s] - segmentOffset

            val segmentPos = offsets[segments.size + s]
            // commonLength stops at whichever comes first, the requested end or the end of this
            // segment, so a range that crosses a boundary is compared in pieces. With the offsets
            // above, offset 2 and byteCount 3 compare 1 byte from segment 0 and then 2 bytes from
            // segment 1.
            val commonLength = min(end, segmentOffset + segmentSize) - offset
            if (!ByteUtils.arrayRangeEquals(
                    segments[s], offset - segmentOffset + segmentPos,
                    otherOffset, other, commonLength
                )
            ) {
                return false
            }

            otherOffset += commonLength
            offset += commonLength
            s++
        }

        return true
    }

    override fun startsWith(
        prefix: ImmutableBytes,
        byteCount: Int
    ): Boolean {
        // Returns false when byteCount exceeds size(). Otherwise it walks from segment 0 and asks
        // prefix to compare each slice.
        if (size() - byteCount >= 0) {
            var s = SegmentLookup.indexOfSegment(this, 0)
            var offset = 0
            var otherOffset = 0
            while (offset < byteCount) {
                val segmentOffset = if (s == 0) 0 else offsets[s - 1]
                val segmentSize = offsets[s] - segmentOffset

                val segmentPos = offsets[segments.size + s]
                val commonLength =
                    min(byteCount, segmentOffset + segmentSize) - offset
                if (!prefix.rangeEquals(
                        otherOffset, segments[s], offset - segmentOffset + segmentPos,
                        commonLength
                    )
                ) {
                    return false
                }

                otherOffset += commonLength
                offset += commonLength
                ++s
            }

            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // A cached value of 0 counts as not yet computed, so a string whose hash really is 0 is
        // rehashed on every call.
        var result = hash
        if (result != 0) return result

        result = 1
        var s = 0
        var i = 0
        val segmentsSize = segments.size
        while (s < segmentsSize) {
            val pos = offsets[segmentsSize + s]
            val limit = offsets[s]
            val segment = segments[s]
            run {
                var j = pos
                val limit = limit - i + pos
                while (j < limit) {
                    result = 31 * result + segment[j]
                    ++j
                }
            }
            i = limit
            s++
        }
        hash = result
        return result
    }

    override fun toAsciiLowercase(): ImmutableBytes {
        return ImmutableBytes(toByteArray()).toAsciiLowercase()
    }

    /**
     * Appends the first byteCount bytes to buffer without building a new array: each slice becomes
     * a Segment that references the existing segment array.
     */
    override fun write(
        byteCount: Int,
        buffer: Buffer
    ) {
        var offset = 0
        var s = SegmentLookup.indexOfSegment(this, 0)
        while (offset < byteCount) {
            val segmentOffset = if (s == 0) 0 else offsets[s - 1]
            val segmentSize = offsets[s] - segmentOffset

            val segmentPos = offsets[segments.size + s]
            val commonLength =
                min(byteCount, segmentOffset + segmentSize) - offset
            var head =
                Segment(
                    segments[s],
                    offset - segmentOffset + segmentPos,
                    offset - segmentOffset + segmentPos + commonLength,
                    true,
                    false
                )
            val tail = buffer.head
            // An empty buffer gets the new segment as a one-element circular list. Otherwise the
            // segment is pushed onto head.prev, the last segment in the circle.
            if (tail == null) {
                head.prev = head

                head.next = head.prev
                buffer.head = head.next
            } else {
                tail.prev!!.push(head)
            }

            offset += commonLength
            s++
        }
        buffer.size += byteCount.toLong()
    }

    override fun toString(): String {
        return ImmutableBytes(toByteArray()).toString()
    }
}
