/*
 * Reads a segmented byte buffer. It compares bytes across linked segments, reads one line and
 * consumes its terminator, and matches the buffer's start against a trie of options. Segment next
 * links wrap back to the head, and selectPrefix uses that wrap to detect the end of data.
 */
package galteto

import net.io.Buffer
import net.io.BufferSegment
import net.io.Options

@JvmField
val HEX_DIGITS = "0123456789abcdef".toByteArray()

/**
 * Compares bytes from index 1 up to bytesOffset against the data starting at segmentPos, and moves
 * to the next segment whenever pos reaches limit. Index 0 is never checked, and bytesOffset acts
 * as an end index: with bytes "abc" and bytesOffset 3, only 'b' and 'c' are compared.
 */
fun segmentRangeEquals(segment: BufferSegment, segmentPos: Int, bytes: ByteArray, bytesOffset: Int): Boolean {
    var s = segment
    var pos = segmentPos

    var limit = s.limit
    var data = s.data

    var i = 1
    while (i < bytesOffset) {
        if (pos == limit) {
            s = s.next!!

            pos = s.pos
            limit = s.limit
            data = s.data
        }

        if (data[pos] != bytes[i])
            return false

        i++
        pos++
    }

    return true
}

/**
 * newline is the index of the '\n' byte. For "ab\r\n" with newline 3, the preceding '\r' is
 * excluded, "ab" is returned, and 2 bytes are skipped. Without '\r', the string holds newline
 * bytes and only the '\n' is skipped.
 */
fun readUtf8Line(buffer: Buffer, newline: Long): String {
    val string: String
    if (newline > 0 && buffer.getByte(newline - 1) == '\r'.code.toByte()) {
        string = buffer.readString(newline - 1, Charsets.UTF_8)
        buffer.skip(2)
    } else {
        string = buffer.readString(newline, Charsets.UTF_8)
        buffer.skip(1)
    }
    return string
}

/**
 * Each trie node starts with an options count and a prefix index, where -1 means none. A negative
 * count scans that many literal bytes; a non-negative one selects among that many byte choices,
 * followed by their targets. Returns the last prefix index seen when a byte fails to match.
 * Returns -2 instead when selectTruncated is set and the data runs out.
 */
fun selectPrefix(buffer: Buffer, options: Options, selectTruncated: Boolean): Int {
    val h = buffer.head
    if (h == null) return if (selectTruncated) -2 else -1

    var s: BufferSegment? = h
    var data = s!!.data
    var pos = s.pos
    var limit = s.limit

    val trie = options.trie
    var trieIndex = 0

    var prefixIndex = -1

    loop@while (true) {
        val trieOptions = trie[trieIndex++]
        val scanOrSelect = trie[trieIndex++]
        if (scanOrSelect != -1) {
            prefixIndex = scanOrSelect
        }

        if (s == null) {
            break
        }

        if (trieOptions < 0) {
            // Scan: the next bytes must match a run of trie entries one by one.
            val trieLimit = trieIndex + (trieOptions * -1)

            do {
                val selectChoice = data[pos++].toInt() and 0xff
                val isDone = ++trieIndex == trieLimit
                if (selectChoice != trie[trieIndex - 1]) {
                    return prefixIndex
                }

                if (pos == limit) {
                    s = s!!.next
                    pos = s!!.pos
                    limit = s.limit
                    data = s.data

                    // Wrapping to the head means the data is exhausted. Mid-scan this ends the
                    // loop; at the scan's end, s becomes null so the next node only records its
                    // prefix index.
                    if (s === h) {
                        if (!isDone) break@loop
                        s = null
                    }
                }

                if (isDone) {
                    trieIndex = trie[trieIndex]
                    break
                }
            } while (true)
        } else {
            // Select: pick the trie entry that matches the next byte.
            val selectChoice = data[pos++].toInt() and 0xff
            val jumpOffset = trieIndex + trieOptions
            do {
                if (trieIndex == jumpOffset) return prefixIndex
                val trieChc = trie[trieIndex]
                if (selectChoice != trieChc) {
                    trieIndex++
                    continue
                }
                trieIndex = trie[trieIndex + trieOptions]
                if (pos == limit) {
                    s = s!!.next
                    pos = s!!.pos
                    limit = s.limit
                    data = s.data

                    if (s === h) s = null
                }
                break
            } while (true)
        }

        // A negative value continues at that trie position, otherwise it is the result.
        if (trieIndex < 0) {
            trieIndex = -trieIndex
        } else return trieIndex
    }

    return if (selectTruncated) -2 else prefixIndex
}
