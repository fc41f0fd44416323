/*
 * Lets implementers be used in Kotlin for-loops through an operator iterator.
 */
package unnamed

public interface ElementIterable<out T> {
    public operator fun iterator(): Iterator<T>
}
