/*
 * Adds a drop operation that turns an element iterable and a count into another iterable.
 */
package unnamed

interface ShiftableSource<out T> : ElementIterable<T> {
    fun drop(count: Int): ElementIterable<T>
}
