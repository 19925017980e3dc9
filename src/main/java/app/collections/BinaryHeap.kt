/*
 * Keeps HeapNode items in a growable array as a min-heap, where the node comparing smallest sits
 * at slot 0. Each node stores its own slot index, so removeItem can delete any node by sifting
 * from that slot. swap keeps every index in step with its slot. peek and removeItem lock on the
 * heap, but add does not.
 */
package app.collections

import heap.HeapNode
import heap.HeapOwner
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class BinaryHeap {
    @Volatile
    private var _size: Int = 0

    @JvmField
    var items: Array<HeapNode?>? = null

    fun add(item: HeapNode) {
        item.setHeap(this as HeapOwner)
        if (items == null) {
            items = arrayOfNulls<HeapNode>(4)
        } else if (_size >= items!!.size) {
            items = items!!.copyOf(_size * 2)
        }
        val pos = _size++
        items!![pos] = item
        item.index = pos
        siftUp(pos)
    }

    fun peek(): HeapNode? {
        synchronized(this) {
            return if (items == null) null else items!![0]
        }
    }

    fun removeItem(item: HeapNode) {
        synchronized(this) {
            // removeAt clears a node's heap, so a node already removed is skipped instead of
            // acting on its stale index of -1.
            if (item.getHeap() != null) removeAt(item.index)
        }
    }

    fun removeAt(pos: Int): HeapNode {
        var pos = pos
        val items = items!!
        // Size drops first, so _size now names the last occupied slot. That last node fills the
        // gap, and the removed node ends up at _size, where it is detached below.
        _size--
        if (pos < _size) {
            swap(pos, _size)
            val index = (pos - 1) / 2
            // A moved node smaller than its parent can only rise. For example, at pos 5 the parent
            // is 2. Otherwise it sinks.
            if (pos > 0 && items[pos]!!.compareTo(items[index]!!) < 0) {
                swap(pos, index)
                siftUp(index)
            } else {
                while (true) {
                    val left = 2 * pos + 1
                    val right = 2 * pos + 2
                    if (left >= _size) break
                    // The smaller child is chosen, and ties go to the left child.
                    val next = if (right < _size && items[right]!!
                            .compareTo(items[left]!!) < 0
                    ) right else left
                    if (items[pos]!!.compareTo(items[next]!!) <= 0) break
                    swap(pos, next)
                    pos = next
                }
            }
        }
        val result = items[_size]
        result!!.setHeap(null)
        result.index = -1
        items[_size] = null
        return result
    }

    fun siftUp(pos: Int) {
        var pos = pos
        while (pos > 0) {
            val items = items!!
            val index = (pos - 1) / 2
            // Equal keys stop the climb, so nodes are not swapped needlessly.
            if (items[index]!!.compareTo(items[pos]!!) <= 0) return
            swap(pos, index)
            pos = index
        }
    }

    fun swap(pos1: Int, pos2: Int) {
        val items = items!!
        val tmp = items[pos2]
        items[pos2] = items[pos1]
        items[pos1] = tmp
        items[pos1]!!.index = pos1
        items[pos2]!!.index = pos2
    }

    companion object {
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<BinaryHeap> =
            AtomicIntegerFieldUpdater.newUpdater<BinaryHeap>(
                BinaryHeap::class.java,
                "_size"
            )
    }
}
