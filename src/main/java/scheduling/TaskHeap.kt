/*
 * Keeps heap entries ordered by their compareTo, with the smallest at index 0. Every move goes
 * through swap, so each entry's index always names its slot, and remove can find an entry without
 * searching. The size lives in a volatile field changed only through an atomic field updater. add
 * sifts a new entry up from the end. removeAt fills the emptied slot with the last entry and sifts
 * it up or down. A removed entry is detached from the heap.
 */
package scheduling

import concurrency.HeapEntry
import concurrency.HeapHolder
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Binary min-heap; every entry keeps its own position in `index`.
open class TaskHeap {
    // Read and written only through sizeUpdater.
    @Volatile
    private var `_size$volatile`: Int = 0

    /**
     * Slots from size upward are null. The array is created lazily on the first add.
     */
    @JvmField
    var items: Array<HeapEntry?>? = null

    fun add(entry: HeapEntry) {
        // The entry is attached before it is stored, so remove can later find its heap.
        entry.setHeap(this as HeapHolder)
        var items = this.items
        if (items == null) {
            items = arrayOfNulls<HeapEntry>(4)
            this.items = items
        } else if (sizeUpdater.get(this) >= items.size) {
            // The capacity doubles when full: a full array of 4 grows to 8.
            items = items.copyOf(2 * sizeUpdater.get(this))
            this.items = items
        }
        val position = sizeUpdater.get(this)
        sizeUpdater.set(this, position + 1)
        items[position] = entry
        entry.index = position
        siftUp(position)
    }

    fun remove(taskEntry: HeapEntry) {
        synchronized(this) {
            // An entry already detached has a null heap, so removing it again does nothing.
            if (taskEntry.getHeap() == null) return@synchronized
            removeAt(taskEntry.index)
        }
    }

    fun removeAt(i: Int): HeapEntry {
        val items = this.items!!
        // The new size is the index of the last entry, and that slot ends up holding the removed
        // entry.
        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        var current = i
        if (current < sizeUpdater.get(this)) {
            // Example: with size 5, removeAt(1) makes the size 4 and swaps slots 1 and 4, so the
            // old last entry now sits at 1.
            swap(current, sizeUpdater.get(this))
            val parent = (current - 1) / 2
            var movedUp = false
            if (current > 0) {
                val entry = items[current]!!
                val parentEntry = items[parent]!!
                // The moved entry goes up only if it is strictly smaller than its parent.
                // Otherwise it is sifted down.
                if (entry.compareTo(parentEntry) < 0) {
                    swap(current, parent)
                    siftUp(parent)
                    movedUp = true
                }
            }
            if (!movedUp) {
                while (true) {
                    val doubled = current * 2
                    val left = doubled + 1
                    if (left >= sizeUpdater.get(this)) {
                        break
                    }
                    val heap = this.items!!
                    val right = doubled + 2
                    val child = if (right < sizeUpdater.get(this)) {
                        val rightEntry = heap[right]!!
                        val leftEntry = heap[left]!!
                        // On a tie the left child is chosen. The right child is taken only when it
                        // is strictly smaller.
                        if (rightEntry.compareTo(leftEntry) >= 0) left else right
                    } else {
                        left
                    }
                    val entry = heap[current]!!
                    val childEntry = heap[child]!!
                    if (entry.compareTo(childEntry) <= 0) {
                        break
                    }
                    swap(current, child)
                    current = child
                }
            }
        }
        // After the swap the entry being removed is at the old last slot. It gets a null heap and
        // index -1.
        val removed = items[sizeUpdater.get(this)]!!
        removed.setHeap(null)
        removed.index = -1
        items[sizeUpdater.get(this)] = null
        return removed
    }

    fun siftUp(i: Int) {
        var current = i
        while (current > 0) {
            val items = this.items!!
            val parent = (current - 1) / 2
            val parentEntry = items[parent]!!
            val entry = items[current]!!
            // Equal keys do not swap, so an entry stops below any parent that equals it.
            if (parentEntry.compareTo(entry) <= 0) {
                return
            }
            swap(current, parent)
            current = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val items = this.items!!
        val second = items[j]!!
        val first = items[i]!!
        items[i] = second
        items[j] = first
        // Both indexes are updated here, which keeps each entry's index matching its slot.
        second.index = i
        first.index = j
    }

    companion object {
        /**
         * The string must match the volatile field's name exactly, or newUpdater throws when the
         * class is initialised.
         */
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<TaskHeap> =
            AtomicIntegerFieldUpdater.newUpdater(TaskHeap::class.java, "_size\$volatile")
    }
}
