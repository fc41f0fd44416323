/*
 * Declares a source whose value is obtained by suspending in await.
 */
package unnamed

public interface Emitter<T> {
    public suspend fun await(): T
}
