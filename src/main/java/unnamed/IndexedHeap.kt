/*
 * Keeps HeapNode elements in an array-backed min-heap ordered by compareTo. Each node stores its
 * array slot in index and its owner in heap, so remove can take it out directly. add sifts up from
 * the end, removeAt moves the last element into the gap and sifts it, and swap keeps slots and
 * indices in step.
 */
package unnamed

// Binary min-heap whose nodes keep track of their own position in the backing array.
open class IndexedHeap<T> where T : HeapNode, T : Comparable<in T> {
    var heap: Array<T?>? = null

    @Volatile
    private var _size: Int = 0

    var size: Int
        get() = _size
        set(value) {
            _size = value
        }

    /**
     * Moves the element down by picking the smaller child (right only if present and strictly
     * smaller) until the parent is <= it; e.g. i=1 has children 3 and 4.
     */
    fun siftDown(i: Int) {
        var i = i
        while (true) {
            var left = i * 2 + 1
            if (left >= size) return
            val h = heap!!
            val right = left + 1
            if (right < size)
                if (h[right]!! < h[left]!!) left = right
            if (h[i]!! <= h[left]!!) return
            swap(i, left)
            i = left
        }
    }

    fun peek(): T? = synchronized(this) {
        top()
    }

    /**
     * Size is decremented first, so s is the last occupied slot; after the swap the target sits
     * there and is detached.
     */
    fun removeAt(index: Int): T? {
        val h = heap!!
        val s = --size
        var i = index
        if (i < s) {
            swap(i, s)

            // move the element now at index up or down to restore the heap order
            i = (i - 1) / 2
            if (index > 0 && h[index]!! < h[i]!!) {
                swap(index, i)
                siftUp(i)
            } else {
                siftDown(index)
            }
        }

        // The removed node gets heap null and index -1, which makes a later remove call return
        // false.
        val result = h[s]!!

        result.heap = null
        result.index = -1
        h[s] = null
        return result
    }

    fun isEmpty(): Boolean = size == 0

    fun poll(): T? = synchronized(this) {
        if (size > 0)
            removeAt(0)
        else null
    }
    /**
     * Allocates 4 slots on first use, then doubles once size reaches capacity, e.g. 4 to 8.
     */
    fun growArray(): Array<T?> {
        var array = this.heap

        if (array == null) {
            array = arrayOfNulls<HeapNode>(4) as Array<T?>
            heap = array
        } else if (size >= array.size) {
            array = array.copyOf(size * 2)
            heap = array
        }
        return array
    }
    fun siftUp(i: Int) {
        var i = i
        while (i > 0) {
            val h = heap!!
            val p = (i - 1) / 2
            if (h[p]!! > h[i]!!) {
                swap(i, p)
                i = p
            } else break
        }
    }

    fun top(): T? {
        return heap?.get(0)
    }

    fun remove(node: T): Boolean {
        synchronized(this) {
            return if (node.heap == null) false else {
                removeAt(node.index)
                true
            }
        }
    }

    fun swap(i: Int, j: Int) {
        val h = heap!!
        val vi = h[j]!!
        val vj = h[i]!!
        h[i] = vi
        h[j] = vj
        vi.index = i
        vj.index = j
    }

    fun add(node: T) {
        node.heap = this
        val h = growArray()
        h[size] = node
        node.index = size++
        siftUp(node.index)
    }

}
