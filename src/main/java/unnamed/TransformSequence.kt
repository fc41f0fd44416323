/*
 * Lazily maps an ElementIterable: each iteration applies transformer to one element per next call,
 * computing nothing ahead and caching no results.
 */
package unnamed

class TransformSequence<T, R>(
    private val sequence: ElementIterable<T>,
    private val transformer: (T) -> R
) : ElementIterable<R> {

    override fun iterator(): Iterator<R> {
        return TransformIterator()
    }

    private inner class TransformIterator: Iterator<R> {

        /**
         * Each TransformIterator opens its own source iterator, so separate iterations never share
         * position.
         */
        private val iterator = sequence.iterator()

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        override fun next(): R {
            return transformer(iterator.next())
        }
    }
}
