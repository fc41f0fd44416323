package unnamed

/**
 * A node of an IndexedHeap: the heap holding it (null when detached) and its position there.
 */
interface HeapNode {
    var heap: IndexedHeap<*>?
    var index: Int
}
